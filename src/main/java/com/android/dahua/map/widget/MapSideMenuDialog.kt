/*
 * Shows a bottom-anchored dialog where the user picks a map cover, either from a fixed GIS list or
 * from a grating list fetched asynchronously from the map module. gisMaps and gratingMaps hold the
 * two sources, and displayedMaps is the one list the adapter renders. displayedMaps is refilled in
 * place from one source when the mode changes, and may be refilled when a grating is added or
 * removed. onCreateView must run first, because it builds the adapter that later refreshes
 * dereference. Gratings are fetched once and reused until a reload confirmation clears
 * gratingsLoaded. Selection lives both in each cover's selected flag and in selectedMap, and item
 * clicks report it through the listener.
 */
package com.android.dahua.map.widget

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Message
import android.support.annotation.NonNull
import android.support.v4.app.DialogFragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.business.common.BaseHandler
import com.bumptech.glide.Glide
import com.android.business.emap.EMapModuleProxy
import com.android.business.entity.emap.GratingMap
import com.android.dahua.map.MapIconCache
import com.android.dahua.map.R
import com.android.dahua.map.grating.GratingMapCache
import com.android.dahua.map.model2.GratingCover
import com.talberel.uicommonlib.base.BaseDialogFragment
import com.mm.android.commonlib.widget.DialogHelper

/**
 * 栅格地图侧边栏
 **/
@SuppressLint("ValidFragment")
class MapSideMenuDialog : BaseDialogFragment {

    /**
     * Set once in onCreateView from the GIS-enabled setting; the mode buttons change only the
     * views, not this field.
     */
    private var isGratingMode = false                          // 是否为栅格地图模式
    /**
     * Set true after a successful fetch so that later switches to grating mode reuse gratingMaps
     * without a request; only the reload confirmation clears it.
     */
    private var gratingsLoaded = false
    private val gisMaps = ArrayList<GratingCover>()            // GIS地图列表
    private val gratingMaps = ArrayList<GratingCover>()        // 记录栅格主体
    /**
     * The adapter holds this same list, so it is cleared and refilled in place, and rows change
     * only after notifyDataSetChanged.
     */
    private val displayedMaps = ArrayList<GratingCover>()      // 展示在控件中的数据
    private var callback: GratingCoverListener? = null
    private var gisMapView: TextView? = null
    private var gratingMapView: TextView? = null
    private var dialog: Dialog? = null

    private var mapTypeLayout: LinearLayout? = null
    private var refreshView: TextView? = null
    private var adapter: MapChildAdapter? = null
    /**
     * The last chosen cover. Its index tells which source is active, and after a reload its
     * grating id is used to reselect the matching cover.
     */
    private var selectedMap: GratingCover? = null
    private var cache: HashMap<*,*>? = null

    constructor()
    /**
     * The listener receives cover selections and refresh notifications, and it is set only through
     * this constructor.
     */
    constructor(callBack: GratingCoverListener) : this() {
        this.callback = callBack
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before onCreateDialog builds the dialog, for it to take
        // effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.map_bottom_dialog_style)
    }

    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The dialog is kept so that onStart can reach its window; back or a tap outside closes
        // it.
        dialog = super.onCreateDialog(savedInstanceState)
        dialog!!.setCancelable(true)
        dialog!!.setCanceledOnTouchOutside(true)
        return dialog as Dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_map_side_menu, null, false)
        gisMapView = view.findViewById(R.id.tx_gis_map)
        gratingMapView = view.findViewById(R.id.tx_grating_map)
        mapTypeLayout = view.findViewById(R.id.layout_map_type)
        refreshView = view.findViewById(R.id.tx_grating_refresh)
        val recyclerParents: RecyclerView = view.findViewById(R.id.recycler_map_child)
        gisMapView!!.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MapSideMenuDialog.showGisMode()
            }
        })
        gratingMapView!!.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MapSideMenuDialog.showGratingMode()
            }
        })

        // 加载栅格的事件
        refreshView!!.setOnClickListener (object : View.OnClickListener {
            override fun onClick(v: View?) {
                this@MapSideMenuDialog.showReloadDialog()
            }
        })

        // Grating mode is chosen whenever GIS is disabled. The list is set up before either mode
        // is shown because both modes notify the adapter it creates.
        isGratingMode = !MapIconCache.getInstance().isGisEnabled
        this@MapSideMenuDialog.setupMapList(recyclerParents)
        if (isGratingMode){
            showGratingMode()
        } else {
            showGisMode()
        }
        return view
    }

    @SuppressLint("MissingSuperCall")
    override fun onStart() {
        super.onStart()
        val window = dialog!!.window!!
        window.setGravity(Gravity.BOTTOM)
        window.getAttributes().windowAnimations = R.style.dialog_anim_translate
        val lp = window.getAttributes()
        lp.width = feedbackHelper.getScreenWidth()
        // The height is four ninths of the screen but at least 300 density-scaled pixels. For
        // example, a 1920-pixel screen at density 3 gives 1920*4/9 = 853, which is below 900, so
        // the height becomes 900.
        lp.height = if ((feedbackHelper.getScreenHeight() * 4 / 9) < (300 * feedbackHelper.getDensity())) {
            (300 * feedbackHelper.getDensity()).toInt()
        } else {
            feedbackHelper.getScreenHeight() * 4 / 9
        }
        window.setAttributes(lp)
    }

    /**
     * 展示对话框，确认重新加载栅格地图
     */
    private fun showReloadDialog() {
        // Confirming clears gratingsLoaded and the grating-enabled setting, so fetchGratingMaps
        // sends a fresh query with its flag true and then calls onRefresh. Cancelling only closes
        // the dialog.
        DialogHelper.buildMessageDialog(context, getString(R.string.map_grating_reload), DialogInterface.OnClickListener{ dialog, _ ->
            dialog.dismiss()
            gratingsLoaded = false
            MapIconCache.getInstance().isGratingEnabled = false
            fetchGratingMaps(true)
        }, DismissClickListener.dismissListener).show()
    }

    @Suppress("UNCHECKED_CAST")
    private fun fetchGratingMaps(needUpdate: Boolean) {
        val refresh = !gratingsLoaded
        if (!refresh){
            displayedMaps.clear()
            displayedMaps.addAll(gratingMaps)
            adapter!!.notifyDataSetChanged()
            return
        }
        feedbackHelper.showProgress()

        // 请求栅格地图
        EMapModuleProxy.getInstance().asynQueryGratingMaps(MapIconCache.getInstance().isGratingEnabled.not(), object : BaseHandler(){
            override fun handleBusiness(msg: Message) {
                // Progress is dismissed for every reply. A what other than 1 leaves the lists and
                // gratingsLoaded untouched, so the next switch to grating mode queries again.
                feedbackHelper.dismissProgress()
                if (msg.what == 1) {
                    gratingsLoaded = true
                    val maps = msg.obj as ArrayList<GratingMap>
                    // Taken before clearing. It separates a repeat load, which restores the prior
                    // selection, from a first load, which may select the first entry.
                    val hasCache = gratingMaps.size > 0
                    gratingMaps.clear()
                    val covers = maps.map {
                        val map = it
                        // Index 0 tags the cover as a grating, and the map is kept so later
                        // updates and removals can match it by id.
                        GratingCover(0, map.name, map.path, map)
                    }
                    covers.forEach { gratingMaps.add(it) }

                    // 获取到网络的地图信息
                    displayedMaps.clear()
                    displayedMaps.addAll(gratingMaps)

                    // 第二次获得数据需要获取缓存中选中的信息
                    if (hasCache) {
                        // New covers start unselected, so the earlier choice is restored by
                        // matching grating ids. If that map is gone, or the selection was a GIS
                        // cover, nothing is selected.
                        if (null != selectedMap && null != selectedMap!!.gratingMap) {
                            for (cover in gratingMaps) {
                                if (null != cover.gratingMap && TextUtils.equals(cover.gratingMap!!.id, selectedMap!!.gratingMap!!.id)) {
                                    cover.selected = true
                                    break
                                }
                            }
                        }
                    } else {

                        // 第一次加载地图信息，需要选中第一个
                        if (isGratingMode && displayedMaps.size > 0) {
                            selectedMap = displayedMaps[0]
                            displayedMaps[0].selected = true
                        }
                    }
                    adapter!!.notifyDataSetChanged()
                    if (needUpdate) {
                        callback!!.onRefresh()
                    }
                }
            }
        })
    }

    /**
     * 展示GIS地图界面
     */
    private fun showGisMode() {
        // The reload control only applies to gratings, so it is hidden here.
        refreshView!!.visibility = View.GONE
        gisMapView!!.isSelected = true
        gratingMapView!!.isSelected = false
        showGisList()
    }

    /**
     * 展示栅格地图界面
     */
    private fun showGratingMode(){
        refreshView!!.visibility = View.VISIBLE
        gisMapView!!.isSelected = false
        gratingMapView!!.isSelected = true
        // Passing false means a mode switch never triggers onRefresh.
        fetchGratingMaps(false)
    }

    /**
     * 初始化界面
     */
    fun setupMapList(recycler_map_child: RecyclerView) {
        // The GIS list holds a single cover with index 1, an empty path and no map. In GIS mode it
        // is marked selected only if the Key_Gis_Map_Type argument, which must be present, equals
        // 1.
        gisMaps.clear()
        var name = getString(R.string.map_type_gis_baidu)
        gisMaps.add(GratingCover(1, name, "", null))

        // 选中参数中指定的GIS地图类型
        if (!isGratingMode) {
            val index = arguments!!.getInt("Key_Gis_Map_Type")
            for (cover in gisMaps) {
                if (cover.index == index) {
                    cover.selected = true
                    break
                }
            }
        }
        val layoutManager = GridLayoutManager(activity , 3)
        layoutManager.orientation = LinearLayoutManager.VERTICAL
        // Converts 10 density-scaled units to pixels with rounding; density 2.75 gives 27.5 + 0.5
        // = 28.
        val gap = (10 * feedbackHelper.getDensity() + 0.5f).toInt()
        recycler_map_child.addItemDecoration(GratingDividerDecoration(gap, true, false))
        recycler_map_child.layoutManager = layoutManager
        // The adapter is given displayedMaps itself, which is why every refill keeps the same list
        // object.
        adapter = MapChildAdapter(context!!, displayedMaps)
        recycler_map_child.adapter = adapter
    }

    /**
     * 展示GIS的图片列表
     */
    private fun showGisList() {
        displayedMaps.clear()
        displayedMaps.addAll(gisMaps)
        // selectedMap becomes the GIS cover without changing its selected flag. While it is
        // selected, addGrating and removeGrating no longer refill the visible list.
        selectedMap = displayedMaps[0]
        adapter!!.notifyDataSetChanged()
    }

    /**
     * 添加栅格地图
     */
    fun addGrating(grating: GratingMap) {
        // The cover is always stored, even while GIS is shown, so it appears on the next refill;
        // the notify runs only while the fragment is added.
        gratingMaps.add(GratingCover(0, grating.name, grating.path, grating))
        // Index 0 marks grating covers and 1 the GIS cover. The visible list is replaced only
        // while a grating map is selected, or while nothing is selected yet in grating mode.
        if ((selectedMap?.index ?: 0) == 0) {
            displayedMaps.clear()
            displayedMaps.addAll(gratingMaps )
            if (this.isAdded) adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * 移除地图
     */
    fun removeGrating(grating: GratingMap) {
        // Scans from the end and stops at the first id match, so only one cover is removed per
        // call. Every stored cover must carry a map, since gratingMap is dereferenced.
        for (index in gratingMaps.indices.reversed()) {
            if (TextUtils.equals(gratingMaps[index].gratingMap!!.id, grating.id )) {
                gratingMaps.removeAt(index)
                if ((selectedMap?.index ?: 0) == 0) {
                    displayedMaps.clear()
                    displayedMaps.addAll(gratingMaps )
                    if (this.isAdded) adapter!!.notifyDataSetChanged()
                }
                break
            }
        }
    }

    /**
     * 更新Grating 信息
     */
    fun updateGrating(grating: GratingMap) {
        // Edits the matching cover and its map in place. displayedMaps holds the same cover
        // objects, so the change shows after the notify without a refill.
        for (index in gratingMaps.indices.reversed()) {
            if (TextUtils.equals(gratingMaps[index].gratingMap!!.id, grating.id)) {
                gratingMaps[index].gratingMap!!.path = grating.path
                gratingMaps[index].gratingMap!!.name = grating.name
                gratingMaps[index].name = grating.name
                gratingMaps[index].coverId = grating.path
                if (this.isAdded) adapter!!.notifyDataSetChanged()
                break
            }
        }
    }

    /**
     * 清空缓存表
     */
    fun clearCache() {
        cache?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The lists outlive the view, so a recreated view rebuilds the adapter over the kept
        // gratings and skips the fetch if they are already loaded.
        clearCache()
    }

    /**
     * 栅格地图显示列表
     **/
    inner class MapChildAdapter(mContext: Context, list: List<GratingCover>?) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

        private var items = list
        private var context = mContext
        private val inflater = LayoutInflater.from(context)

        override fun getItemCount(): Int {
            return items?.size ?: 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return MapChildViewHolder(inflater.inflate(R.layout.item_child_map, null, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewHolder = holder as MapChildViewHolder
            // Covers without a map are GIS entries with a fixed drawable chosen by index. Grating
            // covers load a locally cached file for the server address plus path, or fall back to
            // a placeholder drawable when no file is cached.
            if (items!![position].gratingMap == null) {
                viewHolder.coverView.setImageResource(if (items!![position].index == 1) R.drawable.icon_map_type_baidu else R.drawable.icon_map_type_google)
            } else {
                var icon = "${EMapModuleProxy.getInstance().mapServerAddress}/${items!![position].gratingMap!!.path}"
                val file = GratingMapCache.getInstance().getFile(icon)
                if (null != file) {
                    Glide.with(context).load(file).into(viewHolder.coverView)
                } else {
                    viewHolder.coverView.setImageResource(R.drawable.icon_map_type_tiandi)
                }
            }
            viewHolder.nameView.setText(items!![position].name)
            viewHolder.itemView.isSelected = items!![position].selected!!
            viewHolder.itemView.setOnClickListener (object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The other source's flags are cleared so that switching back to it shows no
                    // leftover selection. Then this list gets exactly one selected item before the
                    // listener is told.
                    selectedMap = items!![position]
                    if (null != selectedMap!!.gratingMap) {
                       clearGisItems()
                    } else {
                        clearGratingItems()
                    }
                    setSelectedPosition(position )
                    callback!!.onCoverSelected(selectedMap!!)
                }
            })
        }

        private fun clearGisItems() {
            for (index in 0 until gisMaps.size) {
                gisMaps[index].selected = false
            }
        }

        private fun clearGratingItems() {
            for (index in 0 until gratingMaps.size) {
                gratingMaps[index].selected = false
            }
        }

        private fun setSelectedPosition(position: Int) {
            // Marks only the item at position as selected; for position 2 of 4 the flags become
            // false, false, true, false. All rows are then redrawn.
            val size = items!!.size
            for (index in 0 until size) {
                items!![index].selected = (position == index)
            }
            notifyDataSetChanged()
        }

        inner class MapChildViewHolder(contentView: View) : RecyclerView.ViewHolder(contentView){
            val coverView: ImageView = itemView.findViewById(R.id.img_map_cover)
            val nameView: TextView = itemView.findViewById(R.id.tx_map_name)
        }
    }
}
