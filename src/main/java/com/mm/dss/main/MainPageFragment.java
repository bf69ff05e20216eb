/*
 * Builds the app's main page from three parts: a child header fragment, a grid of module shortcuts
 * that open other screens, and a list of recently played channels. View lookups happen in
 * onCreateView, and onActivityCreated then adds the header, fills the grid and wires the history
 * clicks, so views exist before they are used. The history list is reloaded on resume, on becoming
 * visible and from the blank view's button. Each reload reads the recent channels, asks
 * ChannelModuleProxy for those channels by serial code and keeps only the ones the proxy can still
 * resolve, showing either the list or the blank view. Tapping a history row loads that channel and
 * opens live play if it is online.
 */
package com.mm.dss.main;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecentChannel;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaymodule.playback.PlayBackActivity;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.android.dahua.recentplaymodule.api.RecentChannelManager;
import com.example.dhcommonlib.util.PreferencesHelper;
import com.mm.android.commonlib.base.BaseFragment;
import com.mm.dss.R;
import com.mm.dss.alarm.activities.AlarmSchemeActivity;
import com.mm.dss.app.DSSApplication;
import com.mm.dss.common.DSSHandler;
import com.mm.dss.device.event.DeviceUpdateEvent;
import com.talberel.favoritecomponent.FavoriteFolderActivity;
import com.mm.dss.mainpage.ChannelHistoryAdapter;
import com.mm.dss.mainpage.MainHeadFragment;
import com.mm.dss.mainpage.MainPageModuleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 主界面
 */
public class MainPageFragment extends BaseFragment implements AdapterView.OnItemClickListener {

    private static final String TAG = "23918" + MainPageFragment.class.getSimpleName();

    /**
     * Written to preferences as the installed local-file version when the plugin install succeeds;
     * nothing shown here changes it from 0.
     */
    private int mLocalFileVersion = 0;

    /**
     * Bundle keys under which newInstance stores its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * One entry per grid cell, in the same order as the adapter, so a clicked position indexes
     * straight into this list.
     */
    private List<MainPageModuleAdapter.MainPageModuleItemData> mListModuleData;
    private MainPageModuleAdapter mMainPageAdapter;

    private TextView tvBlankBtn;
    private TextView tvBlankTip1;
    private TextView tvBlankTip2;
    private ImageView ivBlankImg;
    private RelativeLayout rlHistoryNull;

    private ListView lvHistory;
    /**
     * Holds only the handler of the latest history request; refreshHostroyList calls cancle() on
     * it before replacing it.
     */
    private DSSHandler historyHandler; // 加载历史通道的handler
    private ChannelHistoryAdapter mChannelHistoryAdapter;

    /**
     * Main-thread handler; onDestroy removes any pending runnable from it so the runnable does not
     * run after the fragment is destroyed.
     */
    private Handler mPageHandler = new Handler();
    private boolean isRefreshing = false;

    // 结束刷新状态并重新加载历史记录
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Clears the refreshing flag before reloading so the reload runs with the flag already
            // reset.
            isRefreshing = false;
            refreshHostroyList();
        }
    };

    /**
     * The pager can call this before onCreateView, so refreshHostroyList returns without work
     * while the adapter is still null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            refreshHostroyList(); // 如果切换到主页面，重新刷新一遍
        }
    }

    /**
     * Factory that stores both strings under ARG_PARAM1 and ARG_PARAM2; the system can recreate
     * the fragment from these arguments.
     */
    public static MainPageFragment newInstance(String param1, String param2) {
        MainPageFragment fragment = new MainPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onEventMainThread(DeviceUpdateEvent event) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy; the pair must stay balanced so the bus
        // does not keep a destroyed fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_page, container, false);

        //准备模块列表
        gvModule = (GridView) view.findViewById(R.id.gvModule);
        //准备历史记录列表
        initBlankView(view);
        // The adapter starts empty; rows are filled only once a history refresh succeeds, in
        // showHistoryRefreshNotNull.
        lvHistory = (ListView) view.findViewById(R.id.lvHistory);
        mChannelHistoryAdapter = new ChannelHistoryAdapter(getActivity());
        lvHistory.setAdapter(mChannelHistoryAdapter);

        return view;
    }
    
    /**
     * Binds the shared blank-state views, sets the empty-history image and makes its button retry
     * the history load. It starts in the "refreshing" texts with the button disabled.
     */
    private void initBlankView (View view) {
        rlHistoryNull = (RelativeLayout) view.findViewById(R.id.common_blank_layout);
        ivBlankImg = (ImageView) view.findViewById(R.id.common_blank_img);
        tvBlankTip1 = (TextView) view.findViewById(R.id.common_blank_tip1);
        tvBlankTip2 = (TextView) view.findViewById(R.id.common_blank_tip2);
        tvBlankBtn = (TextView) view.findViewById(R.id.common_blank_btn);

        ivBlankImg.setImageResource(R.mipmap.main_history_null);
        tvBlankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshHostroyList();
            }
        });
        // The button stays unclickable until showHistoryRefreshNull enables it, so it cannot start
        // a retry while the first load is still pending.
        showHistoryRefreshingstate();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshHostroyList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPageHandler != null) {
            // Both the handler removal and the bus unregister happen here, so neither outlives the
            // fragment.
            mPageHandler.removeCallbacks(runnable);
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: the grid and history click handlers use gvModule and lvHistory, which
        // onCreateView has already bound.
        initHeadView();
        initGridView();
        initEvent();
    }

    private void initHeadView(){
        MainHeadFragment mainHeadFragment = new MainHeadFragment();
        FragmentManager fm = getChildFragmentManager();
        // After recreation the child manager may already hold a header in flHead; returning here
        // avoids stacking a second one. The instance created above is then discarded.
        if (fm.findFragmentById(R.id.flHead) != null) {
            return;
        }
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.add(R.id.flHead,mainHeadFragment);
        transaction.show(mainHeadFragment);
        transaction.commit();
    }



    private GridView gvModule;

    private void initGridView() {
        mListModuleData = new ArrayList<>();
        MainPageModuleAdapter.MainPageModuleItemData mainPageModuleItemData = null;
        String[] strings = getResources().getStringArray(R.array.Chinese_Module_Type);
        // Column count equals the number of module names, so every module sits in one row; five
        // names give five columns.
        gvModule.setNumColumns(strings.length);
        for (String name : strings) {
            if (name.equals(getString(R.string.module_live))) {
                mainPageModuleItemData = new MainPageModuleAdapter.MainPageModuleItemData(R.mipmap.main_livepreview_n, getStringResId(R.string.MODULE_REALPLAY), name);
            } else if (name.equals(getString(R.string.module_playback))) {
                mainPageModuleItemData = new MainPageModuleAdapter.MainPageModuleItemData(R.mipmap.main_playback_n, getStringResId(R.string.MODULE_PLAYBACK), name);
            } else if (name.equals(getString(R.string.module_alarm_scheme))) {
                mainPageModuleItemData = new MainPageModuleAdapter.MainPageModuleItemData(R.mipmap.main_alarmevent_n, getStringResId(R.string.MODULE_ALARM), name);
            } else if (name.equals(getString(R.string.module_favorite))) {
                mainPageModuleItemData = new MainPageModuleAdapter.MainPageModuleItemData(R.mipmap.main_favoritefolders_n, getStringResId(R.string.MODULE_FAVORITE), name);
            } else if (name.equals(getString(R.string.module_local_file))) {
                mainPageModuleItemData = new MainPageModuleAdapter.MainPageModuleItemData(R.mipmap.main_localfile_n, getStringResId(R.string.MODULE_LOCALFILE), name);
            }
            // Each name is matched against the five module_* strings, which onItemClick compares
            // against again, so the array and these strings must agree.
            mListModuleData.add(mainPageModuleItemData);
        }
        mMainPageAdapter = new MainPageModuleAdapter(getActivity(), mListModuleData);
        gvModule.setAdapter(mMainPageAdapter);
        gvModule.setOnItemClickListener(this);
    }

    /**
     * Resolves a string resource through the hosting activity, so it needs the fragment attached;
     * getActivity() is dereferenced directly.
     */
    private String getStringResId(int resId)
    {
        return getActivity().getResources().getString(resId);
    }

    private void initEvent() {
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // The tapped row's channel id is used as the serial code for an asynchronous
                // single-channel load.
                RecentChannel recentChannel = mChannelHistoryAdapter.getItem(position);
                ChannelModuleProxy.getInstance().asynLoadChannelBySn(recentChannel.getChannelId(), new DSSHandler() {
                    @Override
                    public void handleBusiness(Message msg) {
                        // The reply can arrive after the fragment has detached; with no activity
                        // the result is dropped and nothing is shown.
                        if (getActivity() != null) {
                            // Only what == 1 with a non-null ChannelInfo opens playback. Any other
                            // code or a null object falls through to the failure toast.
                            if (msg.what == 1) {
                                ChannelInfo channelInfo = (ChannelInfo)msg.obj;
                                if (channelInfo != null) {
                                    playActivity(channelInfo);
                                    return;
                                }
                            }
                            String strError = getStringResId(R.string.get_channel_failed);
                            toast(strError);
                        }
                    }
                });
            }
        });
    }

    /**
     * Only an Online channel is played. It is wrapped in a one-element list because the live
     * player reads a channel list from the extra.
     */
    private void playActivity (ChannelInfo channelInfo) {
        if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
            List<ChannelInfo> channelInfos = new ArrayList<>();
            channelInfos.add(channelInfo);
            Intent intent = new Intent(getActivity(), PlayOnlineActivity.class);
            // ArrayList is Serializable, so the cast holds for the list built just above.
            intent.putExtra("Key_device_info_list", (Serializable) channelInfos);
            startActivity(intent);
        } else {
            toast(R.string.common_channel_not_online);
        }
    }

    private void initData(){
    }

    /**
     * Reads recent channels, collects their ids in the same order, and requests them all in one
     * call. Success with a non-empty reply shows the filtered recent list; failure or an empty
     * reply shows the blank view. The adapter null check skips the whole reload before views
     * exist.
     */
    private void refreshHostroyList() {
        if (mChannelHistoryAdapter != null) {
            final List<RecentChannel> recentChannels = RecentChannelManager.getInstance(getActivity()).getRecentChannels();
            final List<String> channelSNCodeList = new ArrayList<>();
            for (RecentChannel recentChannel : recentChannels) {
                channelSNCodeList.add(recentChannel.getChannelId());
            }
            if (historyHandler != null) {
                historyHandler.cancle();
            }
            // Captures recentChannels, so the rows shown are the ones read at request time,
            // filtered again, not the ChannelInfo list returned.
            historyHandler = new DSSHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    if (msg.what == 1) {
                        List<ChannelInfo> channelInfos = (List<ChannelInfo>)msg.obj;
                        // The returned list is checked only for being non-empty; which channels
                        // survive is decided by checkRecentChannelExist.
                        if (channelInfos != null && channelInfos.size() > 0) {
                            showHistoryView(checkRecentChannelExist(recentChannels));
                            return;
                        }
                    }
                    // 请求设备列表失败、或返回的设备列表为空
                    showHistoryRefreshNull();
                }
            };
            ChannelModuleProxy.getInstance().asynloadChannelListBySn(channelSNCodeList, historyHandler);
        }
    }

    /**
     * Keeps, in original order, each recent channel that getChannelBySn resolves. A
     * BusinessException or null result drops it; for recents A, B, C where B throws, the result is
     * A, C.
     */
    private List<RecentChannel> checkRecentChannelExist (List<RecentChannel> list) {
        List<RecentChannel> recentChannelList = new ArrayList<>();
        ChannelInfo channelInfo;
        for (RecentChannel channelDBO : list) {
            // Reset every pass so a failed lookup cannot reuse the previous channel's result and
            // wrongly keep its entry.
            channelInfo = null;
            try {
                channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
            } catch (BusinessException e) {
                e.printStackTrace();
            }
            if (channelInfo != null) {
                recentChannelList.add(channelDBO);
            }
        }
        return recentChannelList;
    }

    /**
     * A null or empty filtered list falls back to the blank view, for example when every recent
     * channel failed to resolve.
     */
    private void showHistoryView(List<RecentChannel> recentChannelList) {
        if (recentChannelList == null || recentChannelList.size() == 0) {
            showHistoryRefreshNull();
        } else {
            showHistoryRefreshNotNull(recentChannelList);
        }
    }

    /*数据刷新中状态*/
    private void showHistoryRefreshingstate() {
        tvBlankTip1.setText(R.string.main_history_refresh_tip1);
        tvBlankTip2.setText(R.string.main_history_refresh_tip2);
        tvBlankBtn.setText(R.string.main_history_refresh_tip3);
        // Only texts and the click state change here; the visibility of the blank layout and the
        // list is left as it was.
        tvBlankBtn.setClickable(false);
    }

    /* 数据刷新为空状态 */
    private void showHistoryRefreshNull() {
        tvBlankTip1.setText(R.string.main_history_null_tip1);
        tvBlankTip2.setText(R.string.main_history_null_tip2);
        tvBlankBtn.setText(R.string.common_refresh);
        rlHistoryNull.setVisibility(View.VISIBLE);
        lvHistory.setVisibility(View.GONE);
        // Re-enables the button disabled by the refreshing state so the user can retry.
        tvBlankBtn.setClickable(true);
    }

    /* 数据刷新为非空状态 */
    private void showHistoryRefreshNotNull(List<RecentChannel> recentChannelList) {
        rlHistoryNull.setVisibility(View.GONE);
        lvHistory.setVisibility(View.VISIBLE);
        // The adapter gets the new list and is told to redraw; the blank layout is hidden first so
        // only the list shows.
        mChannelHistoryAdapter.setDateSets(recentChannelList);
        mChannelHistoryAdapter.notifyDataSetChanged();
    }

    /**
     * Opens the local-file screen as a component inside this app's own package, passing the host
     * package name as an extra. A missing activity is caught and reported with a toast instead of
     * crashing.
     */
    private void startAARLocalFileApp() {
        // 打开对应包名的apk Local_File
        Intent otherIntent = new Intent();
        otherIntent.setComponent(new ComponentName(getActivity().getPackageName(), "com.android.dahua.localfilemodule.main.LocalFileActivity"));
        otherIntent.putExtra("LocalFile_Apk_HostAPP_Package_Name", getActivity().getPackageName());
        try {
            startActivity(otherIntent);
        } catch (ActivityNotFoundException e) {
            // 启动apk 失败
            toast(R.string.common_plugin_activity_start_failed);
        }
    }

    /**
     * Same launch, but addressed to a separately installed package rather than to this app's
     * package.
     */
    private void startLocalFileApp() {
        // 打开对应包名的apk Local_File
        Intent otherIntent = new Intent();
        otherIntent.setClassName("com.android.dahua.localfile", "com.android.dahua.localfilemodule.main.LocalFileActivity");
        otherIntent.putExtra("LocalFile_Apk_HostAPP_Package_Name", getActivity().getPackageName());
        try {
            startActivity(otherIntent);
        } catch (ActivityNotFoundException e) {
            // 启动apk 失败
            toast(R.string.common_plugin_activity_start_failed);
        }
    }

    private void pluginlSuccess() {
        // The stored local app file is deleted before the UI work, and that deletion runs on the
        // calling thread.
        DSSApplication.getApplication().deleteLocalAppFile();
        // UI updates are posted to the main thread, so this can be called from a worker thread;
        // the activity must still be attached.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissmissProgressDialog();
                // The install flag and version are saved before launching, so they are recorded
                // even if the launch then fails.
                PreferencesHelper.getInstance(getActivity()).set("Local_File_Apk_Install", true);
                PreferencesHelper.getInstance(getActivity()).set("Local_File_Version", mLocalFileVersion);
                startLocalFileApp();
            }
        });
    }

    /**
     * Hides the progress dialog and shows a loading error on the main thread.
     */
    private void pluginlFailed() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dissmissProgressDialog();
                toast(R.string.common_loading_error);
            }
        });
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The position indexes mListModuleData, which the grid adapter was built from in
        // initGridView, so both share one order.
        String moudleType = mListModuleData.get(position).getModuleType();

        if (moudleType.equals(getString(R.string.module_live))) {
            Intent intent = new Intent(getContext(), PlayOnlineActivity.class);
            startActivity(intent);
        } else if (moudleType.equals(getString(R.string.module_playback))) {
            Intent intent = new Intent(getContext(), PlayBackActivity.class);
            startActivity(intent);
        }else if (moudleType.equals(getString(R.string.module_alarm_scheme))) {
            Intent intent = new Intent(getContext(), AlarmSchemeActivity.class);
            startActivity(intent);
        } else if (moudleType.equals(getString(R.string.module_favorite))) {
            startActivity(new Intent(getActivity(), FavoriteFolderActivity.class));
        } else if (moudleType.equals(getString(R.string.module_local_file))) {
            // The local-file module is opened through the in-app component route rather than the
            // separate package.
            startAARLocalFileApp();
        }
    }

}
