/*
 * Shows the devices of the selected group, either as an expandable device tree or as a flat
 * channel list, depending on CommonModuleProxy.getGroupTreeShowDeviceNode(). getGroupDeviceList
 * loads pages of 100 items through GroupModuleProxy. Its DSSHandler callbacks repost each result
 * to mDeviceHander as what 0 (devices) or 1 (channels), which appends to deviceInfos or
 * channelInfos and rebinds the adapters. A full reload first queues what 2 or 3 so that the next
 * result clears the old list before appending. Broadcasts, pull-to-refresh, the group picker and
 * the blank-view button all go through this path, and tapping an online channel opens
 * PlayOnlineActivity.
 */
package com.mm.dss.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.business.common.CommonModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.group.GroupModuleProxy;
import com.android.dahua.dhplaymodule.playonline.PlayOnlineActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.commonlib.base.BaseFragment;
import com.mm.dss.R;
import com.mm.dss.common.DSSHandler;
import com.mm.dss.device.DeviceSearchListActivity;
import com.mm.dss.device.adapter.DeviceChannelAdapter;
import com.mm.dss.device.adapter.DeviceExandableListAdapter;
import com.mm.dss.device.event.DeviceUpdateEvent;
import com.mm.dss.device.popwindow.DeviceFavoritePopwindow;
import com.mm.dss.device.popwindow.DeviceListSelectPopwindow;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Use the {@link DeviceFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DeviceFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Log tag with a fixed numeric prefix followed by the class's simple name.
     */
    private static final String TAG = "26499" + DeviceFragment.class.getSimpleName();

    /**
     * Bundle keys used by newInstance to store its two string arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    /**
     * Group whose contents are shown; null means the root, whose uuid is sent as null. Pull
     * refresh, device broadcasts, the blank-view button and search all reuse it.
     */
    private GroupInfo groupInfo = null;
    private LinearLayout llDeviceTitle;
    private ImageView ivDeviceManage;
    private AutoCompleteTextView actDeviceSearch;
    private ImageView ivDeviceCollection;
    private PullToRefreshExpandableListView prelDeviceList;
    private ExpandableListView elvDeviceList;
    private PullToRefreshListView prlvChannelList;
    private ListView lvChannelList;
    private DeviceExandableListAdapter deviceExandableListAdapter;
    private DeviceChannelAdapter mDeviceChannelAdapter;
    private RelativeLayout rlDeviceNull;

    /**
     * Accumulated pages for each display mode; the last element of each list serves as the cursor
     * for loading the next page.
     */
    private List<DataInfo> deviceInfos = new ArrayList<>();
    private List<DataInfo> channelInfos = new ArrayList<>();

    /**
     * Lets only the first onResume start the initial group load.
     */
    private boolean isFirstVisible = true;
    /**
     * 设备列表选择弹窗
     */
    private DeviceListSelectPopwindow deviceListSelectPopwindow;
    /**
     * 设备收藏弹窗
     */
    private DeviceFavoritePopwindow deviceFavoritePopwindow;
    /**
     * 分组树需要刷新的标记
     */
    private boolean isRefreshGroup = true;
    /**
     * Shared reset flag. Messages 2 and 3 set it, and the next 0 or 1 result clears its list once
     * before appending and then resets the flag.
     */
    private boolean isListInit = false;
    /**
     * Becomes true once any non-empty page arrives; until then, each time the fragment becomes
     * visible the group list is requested again.
     */
    private boolean isFirstGetDeviceListSuccess = false;
    /**
     * Set in onCreate so that setUserVisibleHint does not start a load for a fragment that has not
     * been created yet.
     */
    private boolean isFragmentCreate = false;
    /**
     * Callbacks of the request in flight. Keeping them allows a new full reload or onDestroy to
     * cancel them before they post stale results.
     */
    private DSSHandler baseDeviceHandler;
    private DSSHandler logicDeviceHandler;

    /**
     * 0/1：设备/通道数据返回；2/3：设备/通道列表开始全部刷新
     */
    protected Handler mDeviceHander = new Handler() {
        // All UI updates run here on the main thread, in the order messages were queued.
        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment is detached are dropped, so no views are
            // touched.
            if (isAdded()) {
                switch (msg.what) {
                    case 0:
                        if (getActivity() != null) {
                            EventBus.getDefault().post(new DeviceUpdateEvent());
                            // A full reload queues message 2 before its request starts, so in the
                            // FIFO queue the clear always happens before the first page of the new
                            // load is appended.
                            if (isListInit) {
                                deviceInfos.clear();
                                isListInit = false;
                            }
                            // obj is null when the request failed or returned nothing; the list is
                            // then left as is, but the view is still refreshed so the blank layout
                            // appears if the list is empty.
                            List<DataInfo> deviceMiddleInfos = (List<DataInfo>) msg.obj;
                            if (deviceMiddleInfos != null && deviceMiddleInfos.size() > 0) {
                                deviceInfos.addAll(deviceMiddleInfos);
                                isFirstGetDeviceListSuccess = true;
                            }
                            // false makes the refresh also swap between the blank layout and the
                            // list.
                            refreshDeviceListData(false);
                        }
                        break;
                    case 1:
                        if (getActivity() != null) {
                            // Same flow as case 0, applied to the flat channel list.
                            EventBus.getDefault().post(new DeviceUpdateEvent());
                            if (isListInit) {
                                channelInfos.clear();
                                isListInit = false;
                            }
                            List<DataInfo> infos = (List<DataInfo>) msg.obj;
                            if (infos != null && infos.size() > 0) {
                                channelInfos.addAll(infos);
                                isFirstGetDeviceListSuccess = true;
                            }
                            refreshChannelListData(false);
                        }
                        break;
                    case 2:
                        // Cases 2 and 3 act the same: both only arm the shared reset flag for the
                        // next result.
                        isListInit = true;
                        break;
                    case 3:
                        isListInit = true;
                        break;
                    default:
                        break;
                }
            }
        }
    };

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Retries the whole load each time the page becomes visible until a non-empty result has
        // been received.
        if (isFragmentCreate && isVisibleToUser && !isFirstGetDeviceListSuccess) {
            getGroupList();
        }
    }

    @Override
    protected IntentFilter createBroadCast() {

        // Actions answered by onReceive: status pushes, group and membership changes, and a user
        // role change.
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
        mIntentFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");
        mIntentFilter.addAction("GROUP_ACTION_PUSH_ADD_GROUP");
        mIntentFilter.addAction("GROUP_ACTION_PUSH_DEL_GROUP");
        mIntentFilter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
        mIntentFilter.addAction("GROUP_ACTION_PUSH_ADD_DEVICE");
        mIntentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
        mIntentFilter.addAction("USER_ROLE_CHANGED");

        return mIntentFilter;
    }

    @Override
    protected void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // A status push only rebinds the lists already loaded for the current mode, with no new
        // request, so online states are redrawn.
        if (TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_UPDATE_DEVICE")) {
            //更新设备在线状态
            if (CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
                refreshDeviceListData(false);
            } else {
                refreshChannelListData(false);
            }
        } else if (TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_MODIFY_GROUP") ||
                TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_ADD_GROUP") ||
                TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_DEL_GROUP")) {
            // 通知分组树刷新
            getGroupList();
            // Groups changed, so the picker popup must reload its data the next time it is opened.
            isRefreshGroup = true;
        } else if (TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_DEL_DEVICE") ||
                TextUtils.equals(intent.getAction(), "GROUP_ACTION_PUSH_ADD_DEVICE") ||
                TextUtils.equals(intent.getAction(), "DEVICE_ACTION_PUSH_MODIFY_DEVICE")) {
            // Device membership or details changed: reload the current group from its first page
            // without a progress dialog.
            getGroupDeviceList(groupInfo, false, true);
        } else if (TextUtils.equals(intent.getAction(), "USER_ROLE_CHANGED")) {
            toast(R.string.device_list_role_change);
            // After a role change, access may differ, so the view goes back to the root group and
            // is fully reloaded.
            getGroupDeviceList(null, false, true);
        }
        Log.d(TAG, "onReceive:" + intent.getAction());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes do not reload; updates come from broadcasts or pull-to-refresh.
        if (isFirstVisible) {
            isFirstVisible = false;
            getGroupList();
        }
    }

    public DeviceFragment() {
        // Required empty public constructor
    }

    /**
     * Stores the two strings in the argument bundle under ARG_PARAM1 and ARG_PARAM2.
     */
    public static DeviceFragment newInstance(String param1, String param2) {
        DeviceFragment fragment = new DeviceFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets setUserVisibleHint know that loading can start.
        isFragmentCreate = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_device, container, false);
        initView(view);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Runs after initView has found the views, because initData attaches listeners and
        // adapters to them. Loads start later (onResume or visibility) and depend on the adapters
        // created here.
        initData();
        initEvent();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending callbacks so no result is posted after the fragment is destroyed.
        if (logicDeviceHandler != null) {
            logicDeviceHandler.cancle();
        }
        if (baseDeviceHandler != null) {
            baseDeviceHandler.cancle();
        }
    }

    private void initView(View view) {
        initTitle(view);
        initBlankView(view);

        prelDeviceList = (PullToRefreshExpandableListView) view.findViewById(R.id.deviceExpendlist);
        // BOTH enables pull-down, which reloads from the first page, and pull-up, which appends
        // the next page.
        prelDeviceList.setMode(PullToRefreshBase.Mode.BOTH);
        elvDeviceList = prelDeviceList.getRefreshableView();

        prlvChannelList = (PullToRefreshListView) view.findViewById(R.id.deviceChannellist);
        prlvChannelList.setMode(PullToRefreshBase.Mode.BOTH);
        lvChannelList = prlvChannelList.getRefreshableView();
    }

    private void initTitle(View view) {
        llDeviceTitle = (LinearLayout) view.findViewById(R.id.device_list_title);
        ivDeviceManage = (ImageView) view.findViewById(R.id.device_title_manage);
        ivDeviceCollection = (ImageView) view.findViewById(R.id.device_title_collection);
        actDeviceSearch = (AutoCompleteTextView) view.findViewById(R.id.device_list_search_et);

        // The group picker popup is created together with the title views so it exists before the
        // manage button is clicked.
        initDialog();
    }

    /**
     * 初始化设备列表选择页面
     */
    private void initDialog() {
        deviceListSelectPopwindow = DeviceListSelectPopwindow.newInstance(getActivity(),
                new DeviceListSelectPopwindow.onDeviceListSelectPopupWindowListener() {
                    @Override
                    public void onGroupSelectedListener(GroupInfo groupInfo) {
                        // Choosing a group reloads it from the first page with a progress dialog;
                        // getGroupDeviceList records it as the current group.
                        getGroupDeviceList(groupInfo, true, true);
                    }

                    @Override
                    public void onGroupFailedListener() {
                        // The picker failed to load, so its data is marked stale and refreshed on
                        // the next open.
                        isRefreshGroup = true;
                    }
                });
    }

    /**
     * 初始化空视图
     * @param view
     */
    private void initBlankView(View view) {
        rlDeviceNull = (RelativeLayout) view.findViewById(R.id.common_blank_layout);
        ImageView ivBlankImg = (ImageView) view.findViewById(R.id.common_blank_img);
        TextView tvBlankTip1 = (TextView) view.findViewById(R.id.common_blank_tip1);
        TextView tvBlankTip2 = (TextView) view.findViewById(R.id.common_blank_tip2);
        TextView tvBlankBtn = (TextView) view.findViewById(R.id.common_blank_btn);

        ivBlankImg.setImageResource(R.mipmap.device_list_null);
        tvBlankTip1.setText(R.string.device_list_null_tip1);
        tvBlankTip2.setText(R.string.device_list_null_tip2);
        tvBlankBtn.setText(R.string.common_refresh);
        tvBlankBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries a full load of the current group with a progress dialog.
                getGroupDeviceList(groupInfo, true, true);
            }
        });
    }

    /**
     * 初始化设备收藏弹窗
     */
    private void initFavoritePopwindow() {
        // Created lazily on the first click of the favourites button.
        deviceFavoritePopwindow = DeviceFavoritePopwindow.newInstance(getActivity());
    }

    private void initData() {
        setDeviceListData();
        setChannelListData();
    }

    private void setDeviceListData() {
        // 下拉刷新
        prelDeviceList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ExpandableListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull down: full reload of the current group, which clears the list through the
                // reset message.
                getGroupDeviceList(groupInfo, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
                // Pull up: the next page, using the last loaded device as the cursor.
                getGroupDeviceList(groupInfo, false, false);
            }
        });

        //隐藏系统自带箭头
        elvDeviceList.setGroupIndicator(null);
        //一级项点击事件
        elvDeviceList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning false leaves the default expand and collapse behaviour in place.
                return false;
            }
        });

        // 二级相应的Item点击事件
        elvDeviceList.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                Log.d(TAG, "channel onItemClick groupPosition: " + groupPosition + " childPosition:" + childPosition);
                // Only an online channel opens playback, passed as a one-element list. true
                // consumes the click; an offline channel shows a toast and returns false.
                ChannelInfo channelInfo = deviceExandableListAdapter.getChild(groupPosition, childPosition);
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    final List<ChannelInfo> channelInfos = new ArrayList<>();
                    channelInfos.add(channelInfo);
                    Intent intent = new Intent(getActivity(), PlayOnlineActivity.class);
                    // An ArrayList is Serializable, so the list can travel as an Intent extra.
                    intent.putExtra("Key_device_info_list", (Serializable)channelInfos);
                    startActivity(intent);
                    return true;
                } else {
                    toast(R.string.common_channel_not_online);
                }
                return false;
            }
        });

        deviceExandableListAdapter = new DeviceExandableListAdapter(getActivity());
        elvDeviceList.setAdapter(deviceExandableListAdapter);
    }

    private void setChannelListData() {
        // 下拉刷新
        prlvChannelList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Same refresh scheme as the device tree: pull down reloads, pull up appends after
                // the last loaded channel.
                getGroupDeviceList(groupInfo, false, true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGroupDeviceList(groupInfo, false, false);
            }
        });

        mDeviceChannelAdapter = new DeviceChannelAdapter(getActivity());
        lvChannelList.setAdapter(mDeviceChannelAdapter);
        lvChannelList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.d(TAG, "channel onItemClick position: " + position);
                // The row position is shifted by one to get the adapter index, because the
                // refreshable list shows a header row before the data rows.
                DataInfo dataInfo = mDeviceChannelAdapter.getItem(position - 1);

                ChannelInfo channelInfo = null;
                // An item is either a ChannelInfo or a LogicalInfo that wraps one; both resolve to
                // the channel used for playback.
                if (dataInfo instanceof ChannelInfo) {
                    channelInfo = (ChannelInfo)dataInfo;
                } else if (dataInfo instanceof LogicalInfo){
                    channelInfo = (ChannelInfo) ((LogicalInfo)dataInfo).getDataInfo();
                }
                if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    List<ChannelInfo> channelInfos = new ArrayList<>();
                    channelInfos.add(channelInfo);
                    Intent intent = new Intent(getActivity(), PlayOnlineActivity.class);
                    intent.putExtra("Key_device_info_list", (Serializable)channelInfos);
                    startActivity(intent);
                } else {
                    toast(R.string.common_channel_not_online);
                }
            }
        });
    }

    /**
     * 获取分组数据
     */
    private void getGroupList() {
        // Fetches the group tree with type 4. Only a success code of 1 goes on to load the root
        // group's devices; other codes do nothing.
        GroupModuleProxy.getInstance().asynGetGroupList(4, null, new DSSHandler() {
            @Override
            public void handleBusiness(Message msg) {
                if (msg.what == 1) {
                    // 获取设备列表
                    getGroupDeviceList(null, false, true);
                }
            }
        });
    }

    /**
     * 获取设备数据
     *
     * @param groupInfo 分组信息
     * @param isShowProgress 是否需要显示进度条
     * @param isAllRefresh 是否全部刷新
     */
    private void getGroupDeviceList(GroupInfo groupInfo, boolean isShowProgress, boolean isAllRefresh) {
        // Records the group so later refreshes, search and the adapter all use it.
        this.groupInfo = groupInfo;
        deviceExandableListAdapter.setGroupInfo(groupInfo);
        if (isShowProgress) {
            showProgressDialog();
        }

        // The display mode is read on every call, so a mode change takes effect on the next load.
        if (CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
            //树结构展示设备节点
            if (elvDeviceList != null) {
                // Collapses each row before reloading so that expanded state does not carry over
                // to rows holding different devices.
                int groupCount = elvDeviceList.getCount();
                for (int i = 0; i < groupCount; i++) {
                    elvDeviceList.collapseGroup(i);
                }
            }

            showChannelListView(false);
            // A full reload happens when it is requested or when there is nothing to page from.
            // The old callback is cancelled, any queued results are removed, and message 2 arms
            // the reset. Example: a pull-up with 100 devices loaded sends deviceInfos.get(99) as
            // the cursor and appends; a pull-down sends null and replaces the list.
            if (isAllRefresh || deviceInfos.isEmpty()) {
                if(baseDeviceHandler != null){
                    baseDeviceHandler.cancle();
                }

                if (mDeviceHander != null) {
                    mDeviceHander.removeMessages(0);
                    mDeviceHander.sendEmptyMessage(2);
                }
            }
            // Hides progress, ends the pull animation, and reposts the result as message 0. The
            // list travels in obj only when it is non-empty.
            baseDeviceHandler = new DSSHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    dissmissProgressDialog();
                    if (prelDeviceList != null) {
                        prelDeviceList.onRefreshComplete();
                    }

                    Message message = new Message();
                    message.what = 0;
                    // Only result codes 1, 3 and 4 carry a list. Any other code is still forwarded
                    // with a null obj, so the list and the blank view are refreshed and a pending
                    // reset is consumed.
                    if (msg.what == 1 || msg.what == 3 || msg.what == 4) {
                        List<DeviceInfo> deviceMiddleInfos = (List<DeviceInfo>) msg.obj;
                        if (deviceMiddleInfos != null && deviceMiddleInfos.size() > 0) {
                            // 有数据
                            message.obj = deviceMiddleInfos;
                        }
                    }
                    mDeviceHander.sendMessage(message);
                }
            };

            // Arguments are type 4, the group uuid (null for root), the cursor (null for the first
            // page), a page size of 100, and the callback.
            GroupModuleProxy.getInstance().asynBatchLoadGroupDevChannelDepth(4,
                    groupInfo == null ? null : groupInfo.getUuid(),
                    isAllRefresh || deviceInfos.isEmpty() ? null : deviceInfos.get(deviceInfos.size() - 1),
                    100,
                    baseDeviceHandler);
        } else {
            //树结构展示逻辑节点
            showChannelListView(true);
            // Same reset sequence as above, using message 1 for results and 3 for the reset, for
            // the channel list.
            if (isAllRefresh || channelInfos.isEmpty()) {
                if(logicDeviceHandler != null){
                    logicDeviceHandler.cancle();
                }

                if (mDeviceHander != null) {
                    mDeviceHander.removeMessages(1);
                    mDeviceHander.sendEmptyMessage(3);
                }
            }
            // Reposts channel results as message 1 with the same non-empty rule for obj.
            logicDeviceHandler = new DSSHandler() {
                @Override
                public void handleBusiness(Message msg) {
                    dissmissProgressDialog();
                    if (prlvChannelList != null) {
                        prlvChannelList.onRefreshComplete();
                    }

                    Message message = new Message();
                    message.what = 1;
                    if (msg.what == 1 || msg.what == 3 || msg.what == 4) {
                        List<ChannelInfo> channelInfos = (List<ChannelInfo>) msg.obj;
                        if (channelInfos != null && channelInfos.size() > 0) {
                            // 有数据
                            message.obj = channelInfos;
                        }
                    }
                    mDeviceHander.sendMessage(message);
                }
            };

            List<ChannelInfo.ChannelCategory> channelCategories = new ArrayList<>();
            channelCategories.add(ChannelInfo.ChannelCategory.videoInputChannel);
            // Channel-mode load: same arguments as the device load, with the cursor taken from the
            // last loaded channel.
            GroupModuleProxy.getInstance().asynBatchLoadGroupDevChannelDepth(4,
                    groupInfo == null ? null : groupInfo.getUuid(),
                    isAllRefresh || channelInfos.isEmpty() ? null : channelInfos.get(channelInfos.size() - 1),
                    100,
                    logicDeviceHandler);
        }
    }

    /**
     * 改变设备列表显示状态
     * @param isShow true：显示通道列表；false：显示设备列表
     */
    private void showChannelListView(boolean isShow) {
        // INVISIBLE hides a list but keeps its layout space, so the two lists can swap without the
        // layout shifting.
        if (isShow) {
            lvChannelList.setVisibility(View.VISIBLE);
            elvDeviceList.setVisibility(View.INVISIBLE);
        } else {
            lvChannelList.setVisibility(View.INVISIBLE);
            elvDeviceList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Every call in this class passes false, so the blank layout and the device list are always
     * swapped based on whether deviceInfos is empty.
     */
    private void refreshDeviceListData(boolean isInit) {
        if (deviceExandableListAdapter != null) {
            deviceExandableListAdapter.setGroupDataSets(deviceInfos);
            deviceExandableListAdapter.notifyDataSetChanged();
        }

        if (!isInit) {
            if (deviceInfos == null || deviceInfos.size() == 0) {
                rlDeviceNull.setVisibility(View.VISIBLE);
                prelDeviceList.setVisibility(View.INVISIBLE);
            } else {
                rlDeviceNull.setVisibility(View.INVISIBLE);
                prelDeviceList.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Channel-mode counterpart: rebinds channelInfos and swaps the blank layout with the channel
     * list.
     */
    private void refreshChannelListData(boolean isInit) {
        if (deviceExandableListAdapter != null) {
            mDeviceChannelAdapter.setDataSet(channelInfos);
            mDeviceChannelAdapter.notifyDataSetChanged();
        }

        if (!isInit) {
            if (channelInfos == null || channelInfos.size() == 0) {
                rlDeviceNull.setVisibility(View.VISIBLE);
                prlvChannelList.setVisibility(View.INVISIBLE);
            } else {
                rlDeviceNull.setVisibility(View.INVISIBLE);
                prlvChannelList.setVisibility(View.VISIBLE);
            }
        }
    }

    private void initEvent() {
        ivDeviceManage.setOnClickListener(this);
        ivDeviceCollection.setOnClickListener(this);

        // Only the IME search action is handled; other editor actions return false and keep their
        // default behaviour.
        actDeviceSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    ((InputMethodManager) actDeviceSearch.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(getActivity()
                                            .getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);

                    // The search reads the text before it is cleared, so this order matters;
                    // clearing first would make every search empty.
                    startSearchDeviceList();
                    actDeviceSearch.setText("");
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * An empty query is ignored. The current group's uuid, or an empty string at root, limits the
     * search scope.
     */
    private void startSearchDeviceList() {
        String search = actDeviceSearch.getText().toString();
        if (!TextUtils.isEmpty(search)) {
            Intent intent = new Intent(getActivity(), DeviceSearchListActivity.class);
            intent.putExtra("Key_Device_GroupUuid", groupInfo == null ? "" : groupInfo.getUuid());
            intent.putExtra("Key_Device_SearchContent", search);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.device_title_manage:
                // Recreates the picker if it is missing, then toggles it: a second click dismisses
                // it.
                if (deviceListSelectPopwindow == null) {
                    initDialog();
                }
                if (deviceListSelectPopwindow.isShowing()) {
                    deviceListSelectPopwindow.dismiss();
                } else {
                    // Reloads picker data only when a group broadcast or a failed load has marked
                    // it stale; otherwise the cached tree is shown.
                    if (isRefreshGroup) {
                        deviceListSelectPopwindow.refreshData();
                        isRefreshGroup = false;
                    }
                    // Drops the popup down just below the title bar.
                    deviceListSelectPopwindow.showAsDropDown(llDeviceTitle, 0, 0);
                }
                break;
            case R.id.device_title_collection:
                if (deviceFavoritePopwindow == null) {
                    initFavoritePopwindow();
                }
                // Favourites are reloaded every time before the popup is shown, unlike the group
                // picker.
                deviceFavoritePopwindow.refreshData();
                deviceFavoritePopwindow.showAsDropDown(llDeviceTitle, 0, 0);

                break;
        }
    }
}
