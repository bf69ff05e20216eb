/*
 * Shows the main page: a grid of module shortcuts, a horizontal row of favorite folders, a grid of
 * recently played channels and a card for the newest alarm message. initData sets up each
 * RecyclerView with an adapter over one of the fragment's own mutable lists. Each load runs its
 * query as an AsyncBuilder task, then refills that same list inside a subscribeOnMain callback and
 * notifies the adapter. Resume, visibility changes, broadcasts and event-bus messages start these
 * reloads again or refresh the alarm card. Per-user preferences, keyed with userSpKey as a prefix,
 * store the chosen module order and the most recently used modules.
 */
package com.talberel.mainpagemodule.mainpage

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.support.annotation.WorkerThread
import android.support.v7.widget.CardView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import app.component.proxy.AlarmComponentProxy
import app.component.proxy.FavoriteComponentProxy
import app.component.proxy.FrameComponentProxy
import app.component.proxy.PlayModuleProxy
import app.component.proxy.ScanComponentProxy
import app.eventbus.DataStore
import app.permission.PermissionRequest
import base.ui.common.dialog.ConfirmDialog
import lib.common.ui.utils.RootDetector
import com.android.business.common.CommonModuleProxy
import com.android.business.device.ChannelModuleProxy
import com.android.business.device.DeviceModuleProxy
import com.android.business.entity.AlarmMessageInfo
import com.android.business.entity.ChannelInfo
import com.android.business.entity.FolderDBO
import com.android.business.exception.BusinessException
import com.android.business.favorite.FavoriteDBProxy
import com.android.business.message.MessageModuleProxy
import com.android.business.user.UserModuleProxy
import com.android.dahua.dhcommon.utils.DhCommonUtils
import com.android.dahua.dhcommon.utils.PreferenceHelper
import com.android.dahua.dhcommon.utils.TimeFormatUtil
import com.android.dahua.recentplaymodule.api.RecentChannelManager
import com.velvara.business.cache.AlarmNameCache
import com.velvara.ui.widget.CommonSearchView
import com.talberel.asyncbuilder.AsyncBuilder
import com.talberel.configmanagerlibrary.ComponentMode
import com.talberel.mainpagemodule.R
import com.talberel.mainpagemodule.mainpage.favorite.HistoryChannelAdapter
import com.talberel.mainpagemodule.mainpage.favorite.MainFavoriteAdapter
import com.talberel.mainpagemodule.mainpage.favorite.MainFavoriteAdapter.FavoriteInfo
import com.talberel.mainpagemodule.mainpage.favorite.ModuleAdapter
import com.talberel.mainpagemodule.mainpage.favorite.ModuleAdapter.ModuleItem
import com.talberel.uicommonlib.base.BaseFragment
import com.mm.android.commonlib.base.BaseRecyclerAdapter

/**
 * 主页Fragment
 */
class MainPageFragment : BaseFragment(), HistoryChannelAdapter.OnChannelClickListener, View.OnClickListener, BaseRecyclerAdapter.OnItemClickListener {

    /**
     * Server IP joined with the user name, used as a prefix so each server and user pair gets its
     * own preference entries. It is set in initData and must be set before getSelectedModuleKeys
     * or saveLastUsedModule read it.
     */
    private lateinit var userSpKey: String
    /**
     * Returns the fragment's view without a null check, so it may only be called between
     * createView and the end of the view's life.
     */
    private fun requireView(): View = view!!
    /**
     * Backing list shared with ModuleAdapter. It is refilled in place so the adapter keeps the
     * same reference, and after each load its last entry is the "more" item.
     */
    private val moduleItems: MutableList<ModuleItem> = mutableListOf()
    /**
     * Backing list for MainFavoriteAdapter, holding at most four folders. In onItemClick a
     * position equal to its size means the extra item after the folders.
     */
    private val favoriteFolders: ArrayList<FavoriteInfo> = ArrayList()
    /**
     * Backing list for HistoryChannelAdapter. Click positions index straight into it.
     */
    private val historyChannels: ArrayList<ChannelInfo> = ArrayList()
    /**
     * Only the new-message broadcast sets this. While it is null, updateAlarmView does nothing.
     */
    private var latestAlarm: AlarmMessageInfo? = null
    /**
     * Sent with the alarm detail request. onActivityResult matches it to refresh the alarm card.
     */
    private val alarmRequestCode: Int = 1
    private var moduleAdapter: ModuleAdapter? = null
    private var favoriteAdapter: MainFavoriteAdapter? = null
    private var historyAdapter: HistoryChannelAdapter? = null

    /**
     * Inflates with no parent and attachToRoot false, so the layout's root layout params are not
     * applied against a container here.
     */
    override fun createView(inflater: LayoutInflater?, container: ViewGroup?): View {
        return inflater!!.inflate(R.layout.fragment_main_page, null, false)
    }


    /**
     * Works in a fixed order: the preference prefix first, then the three lists with their
     * adapters, then the first module and favorite loads, then the root check. Recent channels are
     * not loaded here; onResume and setUserVisibleHint load them.
     */
    override fun initData() {
        try {
            // If either proxy throws BusinessException, the error is only printed and userSpKey
            // stays unset.
            userSpKey = "${CommonModuleProxy.getInstance().environmentInfo.serverIp}${UserModuleProxy.instance().userInfo.name}"
        } catch (e: BusinessException) {
            e.printStackTrace()
        }
        //初始化应用模块
        val moduleGridLayoutManager = GridLayoutManager(context, 4)
        // Four columns, matching the column count given to ModuleAdapter on the next line.
        requireView().findViewById<RecyclerView>(R.id.recycler_module).layoutManager = moduleGridLayoutManager
        moduleAdapter = ModuleAdapter(context, 4, moduleItems)
        // The RecyclerView's id is registered with the listener so the two-argument onItemClick
        // can tell the module grid from the favorites row.
        moduleAdapter?.also { it.setOnItemClickListener(this@MainPageFragment.requireView().findViewById<RecyclerView>(R.id.recycler_module).id, this) }
        requireView().findViewById<RecyclerView>(R.id.recycler_module).adapter = moduleAdapter
        //初始化收藏夹
        val toolLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite).layoutManager = toolLayoutManager
        favoriteAdapter = MainFavoriteAdapter(requireContext(), false, favoriteFolders)
        // Inflated against the favorites RecyclerView so it gets that parent's layout params, but
        // it is not attached; the adapter receives it through setEmptyView.
        val emptyView = LayoutInflater.from(context).inflate(R.layout.main_empty_layout, requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite), false)
        emptyView.findViewById<TextView>(R.id.tx_empty_title).apply {
            setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.icon_common_collect_empty, 0, 0)
            setText(R.string.main_favorite_empty)
        }
        favoriteAdapter?.setEmptyView(emptyView)
        favoriteAdapter?.also { it.setOnItemClickListener(this@MainPageFragment.requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite).id, this) }
        requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite).adapter = favoriteAdapter
        // The spacing is 8 density-independent units turned into pixels; at density 2.0 that gives
        // 16 px.
        requireView().findViewById<RecyclerView>(R.id.recycler_main_favorite).addItemDecoration(SpacingItemDecoration((8 * feedbackHelper.density).toInt()))
        //初始化监控历史
        val historyGridLayoutManager = GridLayoutManager(context, 3).apply {
            // Lets the first history item take the whole first row; see FirstRowSpanSizeLookup.
            spanSizeLookup = FirstRowSpanSizeLookup()
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_main_history).layoutManager = historyGridLayoutManager
        requireView().findViewById<RecyclerView>(R.id.recycler_main_history).isNestedScrollingEnabled = false
        historyAdapter = HistoryChannelAdapter(context, historyChannels).apply {
            setOnChannelClickListener(this@MainPageFragment)
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_main_history).adapter = historyAdapter
        //加载数据
        loadModules()
        // Both loads start only after their adapters exist, because their success callbacks call
        // notifyDataSetChanged on those adapters.
        loadFavorites()
        //root检测
        checkRootAndWarn()
    }

    /**
     * The search view opens the module search screen. The scan icon and the alarm card both go to
     * onClick.
     */
    override fun initView() {
        //搜索
        requireView().findViewById<CommonSearchView>(R.id.tx_main_search).setSearchClickListener(object : CommonSearchView.SearchClickListener {
            override fun onSearchClick() {
                startActivity(Intent(this@MainPageFragment.context, ModuleSearchActivity().javaClass))
            }
        })
        requireView().findViewById<ImageView>(R.id.img_main_scan).setOnClickListener(this)
        requireView().findViewById<CardView>(R.id.layout_main_alarm).setOnClickListener(this)
    }

    /**
     * Registers the three actions that onBroadcastReceived branches on.
     */
    override fun getReceiverFilter(): IntentFilter {
        return IntentFilter().apply {
            addAction("USER_ROLE_CHANGED")
            addAction("MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")
            addAction("GROUP_ACTION_PUSH_MODIFY_GROUP")
        }
    }

    /**
     * Branches on the RecyclerView id that was registered in initData.
     */
    override fun onItemClick(position: Int, recyclerViewResId: Int) {
        when (recyclerViewResId) {
            R.id.recycler_module -> {
                val route = moduleItems[position].route
                // The "more" item is found by its route, which loadModules sets to the MODULE_MORE
                // string.
                if (route == getString(R.string.MODULE_MORE)) {
                    startActivity(Intent(activity, ModuleSettingActivity::class.java))
                } else {
                    try {
                        // A route with no matching component returns with no action.
                        val component = FrameComponentProxy.getComponentEntityInfo(route) ?: return
                        component.getInitializer().initialize(activity)
                        // The module is recorded as last used only after initialize returns; if it
                        // throws, the catch skips the save.
                        component.label.also { saveLastUsedModule(it) }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            R.id.recycler_main_favorite -> {
                // The item after the last folder opens the full folder list. With 3 folders,
                // position 3 opens it, while positions 0 to 2 open that folder's channels.
                if (position == favoriteFolders.size) {
                    FavoriteComponentProxy.startFavoritesFolderActivity(context)
                } else {
                    FavoriteComponentProxy.startFavoritesChannelActivity(favoriteFolders[position].name, context)
                }
            }
        }
    }

    /**
     * 点击历史监控后跳转播放
     */
    override fun onItemClick(position: Int) {
        // Plays the clicked history channel; playChannel decides whether it can start.
        playChannel(historyChannels[position])
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the alarm detail result is handled. It redraws the card so the read state set in
        // onClick shows.
        if (requestCode == alarmRequestCode) {
            updateAlarmView()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_main_scan -> {
                // Camera permission is needed before the scanner opens. A denial shows a toast,
                // and a never-ask answer does nothing.
                PermissionRequest(object : PermissionRequest.PermissionCallback {
                    override fun onPermissionGranted() {
                        try {
                            ScanComponentProxy.startScanMainActivity(activity)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    override fun onPermissionDenied() {
                        feedbackHelper.showToastRes(R.string.main_no_camera_permission)
                    }

                    override fun onPermissionNeverAsk(isAllNeverAsk: Boolean) {}
                }).requestPermissions(activity, getString(R.string.app_name), DhCommonUtils.getCameraPermissions(), getString(R.string.function_camera))
            }
            R.id.layout_main_alarm -> {
                // Marks the alarm read on the local object before opening the detail screen, so
                // updateAlarmView hides the unread sign when the screen returns.
                latestAlarm?.readType = AlarmMessageInfo.ReadType.Readed
                // Started through the fragment with alarmRequestCode, so the result comes back to
                // this fragment's onActivityResult.
                AlarmComponentProxy.startAlarmDetailActivityForResultByFragment(this, latestAlarm?.msgGroupInfo!!.id, latestAlarm?.alarmId, alarmRequestCode)
            }
        }
    }


    /**
     * A role change or a group change reloads the recent channels. A new-message broadcast looks
     * up the message by group id and alarm code, then shows and fills the alarm card.
     */
    override fun onBroadcastReceived(context: Context, intent: Intent) {
        super.onBroadcastReceived(context, intent)
        if (intent.action == "USER_ROLE_CHANGED") {
            loadRecentChannels()
        } else if (TextUtils.equals(intent.action, "MESSAGE_ACTION_MSG_GROUP_NEW_MESSAGE")) {
            //接收新的报警消息
            val alarmCode = intent.getStringExtra("Key_ALARM_CODE")
            val msgGroupId = intent.getStringExtra("msgGroupId")
            // If no message matches, latestAlarm and the card stay as they were.
            MessageModuleProxy.instance().getMsgById(msgGroupId, alarmCode)?.let {
                latestAlarm = it
                requireView().findViewById<CardView>(R.id.layout_main_alarm).startAnimation(AnimationUtils.makeInAnimation(context, true))
                requireView().findViewById<FrameLayout>(R.id.layout_main_alarm).visibility = View.VISIBLE
                updateAlarmView()
            }
        } else if (intent.action == "GROUP_ACTION_PUSH_MODIFY_GROUP") {
            loadRecentChannels()
        }
    }

    /**
     * 收到模块刷新事件时重新加载Module列表
     */
    override fun onMessageEvent(event: DataStore) {
        super.onMessageEvent(event)
        // Only the main-module refresh flag starts a module reload; other events are left to the
        // superclass.
        if (event.getBoolean("Key_Event_Bus_Main_Module_Refresh")) {
            loadModules()
        }
    }

    /**
     * With the 3-column history grid, item 0 fills a whole row and every other item takes one
     * cell. For 7 items: row 1 holds item 0, row 2 holds items 1 to 3 and row 3 holds items 4 to
     * 6.
     */
    class FirstRowSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            return if (position == 0) {
                3
            } else {
                1
            }
        }
    }

    override fun onResume() {
        // Recent channels and favorites are queried again each time the fragment resumes, so they
        // reflect the stores at that moment.
        super.onResume()
        loadRecentChannels()
        loadFavorites()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun usesEventBus(): Boolean {
        return true
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Reloads only when the fragment is added and has an activity, since the loads and the
        // alarm update use activity, context and the view.
        if (isVisibleToUser && isAdded && activity != null) {
            loadRecentChannels()
            loadFavorites()
            updateAlarmView()
        }
    }

    /**
     * 跳转播放页面
     */
    private fun playChannel(channelInfo: ChannelInfo) {
        // Only an online channel is played; any other state shows a toast. The channel is wrapped
        // in a one-element list because the play call takes a list.
        if (channelInfo.state === ChannelInfo.ChannelState.Online) {
            val tempChannel: ArrayList<ChannelInfo> = ArrayList()
            tempChannel.add(channelInfo)
            try {
                PlayModuleProxy.startPlayOnlineActivity(activity, tempChannel)
            } catch (e1: Exception) {
                e1.printStackTrace()
            }
        } else {
            feedbackHelper.showToastRes(R.string.common_channel_not_online)
        }
    }

    /**
     * 读取用户选定的模块Key，未设置时取默认可见的模块并保存
     */
    private fun getSelectedModuleKeys(): List<String> {
        // Reads the saved module keys, separated by ";". For example "a;b;" splits to a, b and an
        // empty string, and dropLastWhile removes the trailing empty entry. If nothing is saved,
        // the labels of visible ICON-style components become the default and are stored. If that
        // lookup throws, the labels collected so far are kept and saved.
        val moduleSettingSPString = PreferenceHelper.getInstance(context).getString(userSpKey + "Key_Main_Select_Module")
        val moduleKeyList: MutableList<String> = mutableListOf()
        if (!TextUtils.isEmpty(moduleSettingSPString)) {
            moduleSettingSPString.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toCollection(moduleKeyList)
        } else {
            try {
                for (entity in FrameComponentProxy.getComponentsByStyle(ComponentMode.ICON)) {
                    if (entity.isVisible) {
                        moduleKeyList.add(entity.label)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val moduleKeyStringBuffer = moduleKeyList.map { "$it;" }.joinTo(StringBuffer(), "")
            // With no labels, nothing is saved, so the next call looks up the defaults again.
            if (moduleKeyStringBuffer.isNotEmpty()) {
                // Removes the trailing separator: a and b become "a;b;" and then "a;b".
                val moduleSetting = moduleKeyStringBuffer.substring(0, moduleKeyStringBuffer.length - 1)
                PreferenceHelper.getInstance(activity).putString(userSpKey + "Key_Main_Select_Module", moduleSetting)
            }
        }
        return moduleKeyList
    }

    /**
     * 加载用户选中的模块
     */
    private fun loadModules() {
        // The worker builds a new list, and the old entries are replaced on the main thread.
        val moduleAsyncBuilder = AsyncBuilder.create(object : AsyncBuilder.Task<List<ModuleItem>> {
            override fun call(): List<ModuleItem> {
                return buildModuleEntries()
            }
        })
        moduleAsyncBuilder.subscribeOnMain(null, object : AsyncBuilder.ResultCallback<List<ModuleItem>> {
            override fun onSuccess(moduleEntries: List<ModuleItem>) {
                moduleItems.clear()
                moduleItems.addAll(moduleEntries)
                // The "more" entry is added after the loaded modules, so it is always last, with
                // MODULE_MORE as both title and route.
                moduleItems.add(ModuleItem(R.mipmap.main_more, context?.getString(R.string.MODULE_MORE), context?.getString(R.string.MODULE_MORE)))
                moduleAdapter?.notifyDataSetChanged()
            }

            override fun onError(exception: BusinessException) {
                exception.printStackTrace()
            }
        })
    }

    /**
     * 保存最后一次使用模块的Key
     */
    private fun saveLastUsedModule(moduleKey: String) {
        // Moves moduleKey to the front of the stored list and removes its earlier copy. For
        // example, a stored "a;b;c" with key b becomes b, a, c and is saved as "b;a;c". The list
        // has no length limit.
        val moduleSettingSPString = PreferenceHelper.getInstance(activity).getString(userSpKey + "Key_Main_Last_Used_Module")
        val moduleKeyList: MutableList<String> = mutableListOf()
        if (!TextUtils.isEmpty(moduleSettingSPString)) {
            val localModuleKeys = moduleSettingSPString.split(";".toRegex()).dropLastWhile { it.isEmpty() }
            for (localModuleKey in localModuleKeys) {
                if (!TextUtils.equals(moduleKey, localModuleKey)) {
                    moduleKeyList.add(localModuleKey)
                }
            }
        }
        moduleKeyList.add(0, moduleKey)
        val moduleKeyStringBuffer = moduleKeyList.map { "$it;" }.joinTo(StringBuffer(), "")
        if (moduleKeyStringBuffer.isNotEmpty()) {
            val moduleSetting = moduleKeyStringBuffer.substring(0, moduleKeyStringBuffer.length - 1)
            PreferenceHelper.getInstance(activity).putString(userSpKey + "Key_Main_Last_Used_Module", moduleSetting)
        }
    }

    /**
     * 收藏夹列表刷新
     */
    private fun loadFavorites() {
        val favoriteAsyncBuilder = AsyncBuilder.create(object : AsyncBuilder.Task<List<FavoriteInfo>> {
            override fun call(): List<FavoriteInfo> {
                return buildFavoriteItems()
            }
        })
        favoriteAsyncBuilder.subscribeOnMain(null, object : AsyncBuilder.ResultCallback<List<FavoriteInfo>> {

            override fun onSuccess(favorites: List<FavoriteInfo>) {
                favoriteFolders.clear()
                favoriteFolders.addAll(favorites)
                favoriteAdapter?.notifyDataSetChanged()
            }

            override fun onError(exception: BusinessException) {
                exception.printStackTrace()
            }
        })
    }

    /**
     * 监控历史列表刷新
     */
    private fun loadRecentChannels() {

        // Maps each recent-play record to its channel and attaches the play time as the
        // "recent_play_time" attribute. A record whose channel is missing, or whose lookup throws,
        // is skipped without notice. A null record list gives an empty result.
        val recentChannelAyncBuild = AsyncBuilder.create(object : AsyncBuilder.Task<List<ChannelInfo>> {
            override fun call(): List<ChannelInfo>? {
                val recentChannels = RecentChannelManager.getInstance(activity).getRecentChannels()
                val channelInfos: MutableList<ChannelInfo> = mutableListOf()
                if (recentChannels != null) {
                    for (recentChannelInfo in recentChannels) {
                        try {
                            val channelInfo = ChannelModuleProxy.getInstance().getChannel(recentChannelInfo.channelId)
                            if (channelInfo != null) {
                                channelInfo.setExtandAttributeValue("recent_play_time", recentChannelInfo.time)
                                channelInfos.add(channelInfo)
                            }
                        } catch (e: BusinessException) {
                        }
                    }
                }
                return channelInfos
            }
        })
        recentChannelAyncBuild.subscribeOnMain(null, object : AsyncBuilder.ResultCallback<List<ChannelInfo>> {
            override fun onSuccess(channelInfos: List<ChannelInfo>) {
                historyChannels.clear()
                historyChannels.addAll(channelInfos)
                historyAdapter!!.setShowEmpty(false)
                historyAdapter!!.notifyDataSetChanged()
            }

            override fun onError(exception: BusinessException) {
                exception.printStackTrace()
            }
        })
    }

    /**
     * 更新报警消息相关
     */
    private fun updateAlarmView() {
        // Nothing is drawn until a new-message broadcast has set latestAlarm.
        if (latestAlarm == null) {
            return
        }
        requireView().findViewById<TextView>(R.id.tx_alarm_type).text = AlarmNameCache.getAlarmName(context, latestAlarm!!.alarmType)
        // The alarm time is treated as seconds and multiplied by 1000 for the formatter; for
        // example 1500 becomes 1500000 ms.
        requireView().findViewById<TextView>(R.id.tx_alarm_time).text = TimeFormatUtil.formatTime(latestAlarm!!.time * 1000.toLong())
        // Must run before the next line so the source name text gets the resolved name.
        fillAlarmSourceName(latestAlarm!!)
        requireView().findViewById<TextView>(R.id.tx_alarm_source_name).text = latestAlarm?.name
        requireView().findViewById<ImageView>(R.id.img_alarm_unread_sign).visibility = if (latestAlarm?.readType === AlarmMessageInfo.ReadType.Readed) View.INVISIBLE else View.VISIBLE
    }

    /**
     * 填充报警源内容
     */
    private fun fillAlarmSourceName(alarmMessageInfo: AlarmMessageInfo) {
        // Resolves a name only when the message has none. If the source id equals the device id,
        // the alarm comes from the device itself and the device is looked up; otherwise the source
        // id is treated as a channel id. The name is written back onto the message. An empty
        // result leaves it empty, so a later call tries again, and an exception leaves it
        // unchanged.
        if (TextUtils.isEmpty(alarmMessageInfo.name)) {
            try {
                var name = ""
                if (!TextUtils.isEmpty(alarmMessageInfo.alarmSourceId) && TextUtils.equals(alarmMessageInfo.alarmSourceId, alarmMessageInfo.deviceId)) {
                    val deviceInfo = DeviceModuleProxy.getInstance().getDevice(alarmMessageInfo.deviceId)
                    name = if (deviceInfo != null) deviceInfo.name else ""
                } else {
                    val channelInfo = ChannelModuleProxy.getInstance().getChannel(alarmMessageInfo.alarmSourceId)
                    name = if (channelInfo != null) channelInfo.name else ""
                }
                alarmMessageInfo.name = name
            } catch (e: BusinessException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * 检测Root状态，如果是则弹窗展示
     */
    private fun checkRootAndWarn() {
        // The application context is taken on the calling thread before the task runs, because the
        // task reads preferences three seconds later.
        val appContext = requireContext().applicationContext
        AsyncBuilder.create(object : AsyncBuilder.Task<Boolean> {
            override fun call(): Boolean {
                // Waits three seconds before checking.
                Thread.sleep(3000L)
                val needCheck = PreferenceHelper.getInstance(appContext).getBoolean("Key_Root_Check", false)
                // True only when the "Key_Root_Check" flag is still false and the device is
                // rooted. The positive button sets that flag, so the dialog stops appearing once
                // it is confirmed.
                return !needCheck && RootDetector.isRooted()
            }
        }).subscribeOnMain(null, object : AsyncBuilder.ResultCallback<Boolean> {
            override fun onSuccess(isRooted: Boolean?) {
                if (isRooted!!) {
                    val commonDialog: ConfirmDialog = ConfirmDialog()
                    // Not cancelable, so the user must pick one of the two buttons.
                    commonDialog.isCancelable = false
                    commonDialog
                            .setMessage(getString(R.string.main_system_root_warnning))
                            .setTitle(R.string.common_sure, null)
                            .setNegativeButton(getString(R.string.main_system_root_warnning_exist), object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    // The exit button finishes the activity (on Lollipop and later
                                    // also removing its task) and then ends the process.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                        activity!!.finishAndRemoveTask()
                                    } else {
                                        activity!!.finish();
                                    }
                                    System.exit(0);
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                }
                            })
                            .setPositiveButton(getString(R.string.common_sure), object : View.OnClickListener {
                                override fun onClick(view: View?) {
                                    // Stores the confirmation so later checks return false.
                                    PreferenceHelper.getInstance(activity!!.applicationContext).putBoolean("Key_Root_Check", true)
                                }
                            }).show(fragmentManager!!.beginTransaction(), "RootCheckDialog")
                }

            }

            override fun onError(exception: BusinessException) {
                exception.printStackTrace()
            }
        })
    }

    /**
     * 构造Module列表
     */
    @WorkerThread
    private fun buildModuleEntries(): List<ModuleItem> {
        // Entries follow the order of the saved keys. For each key, a component is kept when its
        // label matches, it is visible, it passes the two menu-right checks and it is not the
        // playback module while checkNoMenuRights returns true for the given code. Its icon comes
        // from extras under ComponentMode.ICON and falls back to 0. The full component list is
        // scanned once per key.
        val moduleKeys = getSelectedModuleKeys()
        val entries: MutableList<ModuleItem> = mutableListOf()
        for (moduleKey in moduleKeys) {
            if (FrameComponentProxy.getComponentEntities() != null) {
                FrameComponentProxy.getComponentEntities()
                        .filter { moduleKey == it.label && it.isVisible && (!UserModuleProxy.instance().checkNoMenuRights("002002") || !TextUtils.equals(PlayModuleProxy.getPlaybackModuleKey(activity),it.label)) && UserModuleProxy.instance().hasMenuRight(it.id)  }
                        .map { ModuleItem(it.extras[ComponentMode.ICON.toString()] as Int? ?: 0, it.title, it.label) }
                        .forEach { entries.add(it) }
            }
        }
        // A new list is returned, and onSuccess copies it into moduleItems on the main thread.
        return entries
    }

    /**
     * 构造收藏夹列表
     */
    private fun buildFavoriteItems(): List<FavoriteInfo> {
        // At most the first four folders are kept: 6 folders give subList(0, 4), and 2 give
        // subList(0, 2).
        val folders: List<FolderDBO> = FavoriteDBProxy.getInstance().getFolders()
        val favoriteFolders = folders.subList(0, if (folders.size > 3) 4 else folders.size)
        return favoriteFolders.map { folderDBO ->
            val folderInfo = FavoriteInfo()
            folderInfo.name = folderDBO.getFolderName()
            val favoriteChannels = FavoriteDBProxy.getInstance().getChannels(folderDBO)
            // The count covers all of the folder's channels, while the cover list holds at most
            // the first four.
            folderInfo.count = favoriteChannels.size
            val coverList = mutableListOf<String>()
            for ((index, channel) in favoriteChannels.withIndex()) {
                // Stops at index 4, so only indices 0 to 3 add cover paths.
                if (index == 4) {
                    break
                }
                coverList.add(RecentChannelManager.getInstance(context!!.applicationContext).getCoverPath(context, channel.channelId))
            }
            folderInfo.coverUrls = coverList.toTypedArray()
            folderInfo
        }
    }

}
