/*
 * Runs a search screen over the organisation group tree: the user's text is sent to the group
 * module as an asynchronous search, and the hits fill a list the adapter shows. Past search terms
 * are kept in preferences as one joined string, under a key built from the server host, the user
 * id, the login address and the user name. The tree type from the fragment arguments (searchType)
 * decides which search call is made, what a click on a hit does, and whether the confirm button
 * shows. When hits arrive, a clone of each one is stored by uuid, so that cancelling can undo any
 * selection changes made after the search. createView binds the views that initView and initData
 * use, and the setters that feed the adapter take effect only if they are called before initData.
 */
package com.talberel.organiztreecomponent.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.eventbus.DataStore;
import app.eventbus.EventBusHolder;
import app.grouptree.GroupTreeAdapter2;

import grouptree.listener.ChannelDeviceListener;
import grouptree.listener.DataSelectListener;
import grouptree.listener.PositionListener;

import com.android.business.common.BaseHandler;
import com.android.business.common.CommonModuleProxy;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.LoginInfo;
import com.android.business.exception.BusinessException;
import com.android.business.group.GroupModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.ActivityHelper;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.ui.widget.CommonSearchView;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseFragment;
import com.mm.android.commonlib.base.BaseRecyclerAdapter;
import com.mm.android.commonlib.widget.HistorySearchViewForPadGroupTree;

import constant.ExtraKeys;

import app.component.proxy.AccessComponentProxy;
import app.component.proxy.VideoTalkComponentServiceProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Acts as the listener for the history view, for clicks on list items and for the cancel and
 * confirm clicks, so each of those callbacks comes back into this one object.
 */
public class GroupTreeSearchFragment extends BaseFragment implements HistorySearchViewForPadGroupTree.OnHistoryListener
        , BaseRecyclerAdapter.OnItemClickListener, View.OnClickListener {
    /**
     * Built in initData over dataList. searchGroupTree refills dataList in place and then calls
     * notifyDataSetChanged on this adapter.
     */
    private GroupTreeAdapter2 adapter;
    /**
     * Current hits in display order. onItemClick indexes it by the clicked position and casts
     * entries to channel or device types according to searchType.
     */
    private List<DataInfo> dataList = new ArrayList<>();
    /**
     * Maps each hit's uuid to a clone taken when the results arrived. On cancel, onClick compares
     * selection flags against these clones. A repeated uuid keeps only the last clone.
     */
    private Map<String, DataInfo> dataMap = new HashMap<>();
    private List<ChannelInfo> channelList = new ArrayList<>();

    private LinearLayout treeLayout;
    private RecyclerView recyclerView;
    private TextView emptyText;
    private Button confirmButton;
    private View lineView;
    private FrameLayout backgroundLayout;
    private CommonSearchView searchView;
    private TextView cancelText;
    private HistorySearchViewForPadGroupTree historySearchView;

    /**
     * Colours and drawable ids resolved once in initData and only passed on to the adapter for
     * styling.
     */
    private int bgColorWhite;
    private int textColorDark;
    private int textColorGray;
    private int textColorLight;
    private int ptzDrawable;
    private int halfDrawable;
    private int normalDrawable;
    private int checkDrawable;
    private int dividerColor;

    /**
     * Saved history terms: loaded from preferences in initData and replaced by the history view's
     * list on every save.
     */
    private String[] historyStrings = new String[]{};
    /**
     * historyKey is the base key that buildHistoryKey prefixes further. channelType is used only
     * for search types that the switch in searchGroupTree does not map.
     */
    private String historyKey, channelType, groupKey, searchType;
    /**
     * Prefix joined with KEY_SELECTED to form the name of the per-item selection attribute, read
     * and written on cancel and on destroy.
     */
    private String extandAttributeKey = "";
    /**
     * Handler of the pending search. It is cancelled and replaced each time searchGroupTree runs.
     */
    private BaseHandler searchHandler;
    /**
     * With selectMode false, a MAPTYPE click returns the channel through the event bus, and cancel
     * finishes the activity. videoTalkMode makes the adapter checkable and changes the VIDEOTALK
     * filtering and click handling.
     */
    private boolean selectMode = true, videoTalkMode = false;
    private ChannelDeviceListener channelCallback;
    private PositionListener treeCallback;
    private DataSelectListener itemCallback;



    /**
     * setSelectMode, setChannelType and the callback setters are read at click or search time. The
     * item callback, the key prefix and videoTalkMode are copied into the adapter only in
     * initData, so those must be set before it runs.
     */
    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
    }

    public void setChannelType(String type) {
        this.channelType = type;
    }

    public void setExtandAttributeKey(String k) {
        this.extandAttributeKey = k;
    }

    public void setChannelCallback(ChannelDeviceListener channelCallback) {
        this.channelCallback = channelCallback;
    }

    public void setTreeCallback(PositionListener treeCallback) {
        this.treeCallback = treeCallback;
    }

    public void setItemCallback(DataSelectListener itemCallback) {
        this.itemCallback = itemCallback;
    }

    public void setVideoTalkMode(boolean videoTalkMode) {
        this.videoTalkMode = videoTalkMode;
    }

    @Override
    protected void initData() {
        bgColorWhite = getResources().getColor(R.color.bg_color_ffffff);
        textColorDark = getResources().getColor(R.color.bg_color_212020);
        textColorGray = getResources().getColor(R.color.bg_color_414040);
        textColorLight = getResources().getColor(R.color.bg_color_c4c4c4);
        ptzDrawable = R.drawable.selector_grouptree_channel_ptz2;
        halfDrawable = R.drawable.selector_grouptree_channel_boolhalf2;
        normalDrawable = R.drawable.selector_grouptree_channel_normal2;
        checkDrawable = R.drawable.selector_grouptree_preview_check2;
        dividerColor = getResources().getColor(R.color.bg_color_d0d0d0);

        searchView.getInnerEditText().setTextColor(getResources().getColor(R.color.text_color_2c2c2c));
        searchView.getInnerEditText().setHintTextColor(getResources().getColor(R.color.text_color_7f7f7f));
        confirmButton.setBackgroundColor(getResources().getColor(R.color.bg_color_ffffff));
        confirmButton.setTextColor(getResources().getColor(R.color.text_color_2c2c2c));

        // Limits the search text to 32 characters.
        searchView.setMaxLength(32);
        // Posted so that focus and the soft keyboard are requested after the edit text is
        // attached, and not while the fragment is still initialising.
        searchView.getInnerEditText().post(new Runnable() {
            @Override
            public void run() {
                // 这里设置编辑框获取焦点，并且弹出输入法
                searchView.getInnerEditText().requestFocus();
                InputMethodManager imm = (InputMethodManager) searchView.getInnerEditText().getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(searchView.getInnerEditText(), InputMethodManager.SHOW_IMPLICIT);
                }
            }
        });

        // Gives the list area a white background.
        treeLayout.setBackgroundColor(bgColorWhite);

        Bundle bundle = getArguments();
        // Without arguments, initData stops here, so searchType, the history and the adapter are
        // never set up.
        if (null == bundle) {
            return;
        }

        // 获取来源
        searchType = (String) bundle.get(ExtraKeys.KEY_TREE_TYPE);
        groupKey = (String) bundle.get(ExtraKeys.KEY_GROUP_TYPE);
        // If either lookup throws, historyKey stays null, and buildHistoryKey still builds a key
        // from it.
        try {
            historyKey = CommonModuleProxy.getInstance().getEnvironmentInfo().getHost() + UserModuleProxy.instance().getUserInfo().getUserId() + ExtraKeys.KEY_SEARCH_HISTORY;
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        // History is stored as one string. For example, "cam#GroupHistorySearchSplit#door" splits
        // into {"cam","door"}.
        String historyStr = PreferenceHelper.getInstance(getActivity()).getString(buildHistoryKey(historyKey));
        // A missing or empty entry leaves historyStrings as an empty array.
        if (!TextUtils.isEmpty(historyStr)) {
            historyStrings = historyStr.split("#GroupHistorySearchSplit#");
        }

        historySearchView.setClickDecorated(false);
        // Registers this fragment as the history listener, so clearHistory and onSearchSubmit are
        // called back from the history view.
        historySearchView.init(this, historyStrings, searchView.getInnerEditText(), (short) 20);

        adapter = new GroupTreeAdapter2(getActivity(), false,searchType,dataList, channelList);

        // 设置空视图
        View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.layout_common_empty_page_for_pad_grouptree, recyclerView, false);
        ((TextView) inflate.findViewById(R.id.tx_empty_title)).setText(R.string.organize_search_list_null_tip1);
        adapter.setEmptyView(inflate);

        // Clicks are keyed by the recycler's id; onItemClick receives the adapter position.
        adapter.setOnItemClickListener(recyclerView.getId(), this);
        // Passed only if setItemCallback ran before initData; a later call never reaches the
        // adapter.
        if (null != itemCallback) {
            adapter.setListener(itemCallback);
        }

        adapter.setOnlineTitleColor(textColorDark);
        adapter.setOnlineSubtitleColor(textColorGray);
        adapter.setOfflineColor(textColorLight);
        adapter.setPtzIcon(ptzDrawable);
        adapter.setHalfSdIcon(halfDrawable);
        adapter.setDefaultCameraIcon(normalDrawable);
        adapter.setSelectedBgColor(dividerColor);
        adapter.setArrowIconRes(checkDrawable);

        // The prefix lets the adapter read the same selection attribute that this fragment
        // restores on cancel.
        adapter.setKeyPrefix(extandAttributeKey);
        // Items show check boxes only in videoTalkMode.
        adapter.setCheckable(videoTalkMode);

        recyclerView.setAdapter(adapter);

        // Starts on the history view, with the result list and buttons hidden.
        showHistoryView();
    }

    @Override
    protected void initView() {
        // A non-empty term runs the search and is then added to the history before
        // saveSearchHistory runs, so the new term is included in what is written. An empty term
        // only shows a toast.
        searchView.setSearchListener(new CommonSearchView.OnSearchListener() {
            @Override
            public void onSearch(String searchText) {
                if (!TextUtils.isEmpty(searchText)) {
                    startSearch();
                    historySearchView.addHistory(searchText);
                    saveSearchHistory();
                    searchView.clearFocus();
                } else {
                    feedbackHelper.showToast(R.string.organize_input_search_content);
                }
            }

            @Override
            public void onClear() {
                // Clearing the search box switches back to the history view but leaves dataList as
                // it is.
                showHistoryView();
            }
        });

        cancelText.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // Inflated without a parent; createView returns the root for the base fragment to attach.
        View rootView = inflater.inflate(R.layout.fragment_grouptree_search, null);

        lineView = rootView.findViewById(R.id.v_line);
        emptyText = rootView.findViewById(R.id.txt_search_nothing);
        treeLayout = (LinearLayout) rootView.findViewById(R.id.lly_grouptree);
        backgroundLayout = rootView.findViewById(R.id.fly_search_bkg);
        cancelText = rootView.findViewById(R.id.txt_search_cancel);
        confirmButton = rootView.findViewById(R.id.btn_search_confirm);
        recyclerView = rootView.findViewById(R.id.recycler_search);
        searchView = rootView.findViewById(R.id.edit_search_input);
        historySearchView = rootView.findViewById(R.id.history_search_view);

        // Lays out the hits as a vertical list.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        return rootView;
    }

    @Override
    public void clearHistory() {
        // Clears the stored history. The in-memory historyStrings is left as it is until the next
        // save.
        PreferenceHelper.getInstance(getActivity()).putString(buildHistoryKey(historyKey), "");
    }

    @Override
    public void onSearchSubmit(String text, String[] historyStrings) {
        // A search started from the history view does not call addHistory here; the save writes
        // whatever list the history view now holds.
        startSearch();

        // 保存搜索历史
        saveSearchHistory();
    }

    /**
     * Builds the key as login address + user name + key. For example, address A, user U and base
     * key K give "AUK". If the login info cannot be read, the base key is returned unchanged.
     */
    private String buildHistoryKey(String key) {
        String historyKey = key;
        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            // 以访问地址和用户名编码作为历史记录的键值
            historyKey = loginInfo.getIp() + loginInfo.getUserName() + key;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return historyKey;
    }

    /**
     * Handles a click on a hit according to searchType. A few types do nothing here, and their
     * selection is handled by the adapter's item callback.
     */
    @Override
    public void onItemClick(int position, int viewId) {
        // 视频分析
        if (searchType.equals("VIDEOANALYSE")) {

        } else if (searchType.equals("VIDEOTALK")) {   // 对讲选择
            // Only outside videoTalkMode does a click on a device node open a talk dialog; in
            // check mode the click does nothing here.
            if (!videoTalkMode) {
                DataInfo info = dataList.get(position);
                // 2: 设备节点
                if (info.getNodeType() == 2) {
                    final DeviceInfo device = (DeviceInfo) info;
                    if (device.getState() == DeviceInfo.DeviceState.Offline) {
                        // 设备不在线
                        feedbackHelper.showToast(R.string.organize_device_not_online2);
                    } else {
                        // Any failure to open the dialog is only logged.
                        try {
                            VideoTalkComponentServiceProxy.startVideoTalkDialog(getChildFragmentManager(), device.getSnCode(), device.getName()
                                    , device.getCallNumber());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // 人脸识别
        } else if (searchType.equals("FACERECONGNITION") || searchType.equals("FACERECONGNITION_SINGLEMODE")) {

            // 收藏
        } else if (searchType.equals("FAVORITETYPE")) {


            // 实时预览
        } else if (searchType.equals("PREVIEWTYPE")) {
            // For real-time preview, this only warns about offline channels; selection is reported
            // through the item callback.
            DataInfo info = dataList.get(position);
            // 3: 通道节点
            if (info.getNodeType() == 3) {
                if (((ChannelInfo) info).getState() == ChannelInfo.ChannelState.Offline) {
                    // 通道不在线
                    feedbackHelper.showToast(R.string.organize_channel_not_online2);
                }
            }
            // 单通道选择
        } else if (searchType.equals("SINGLEPREVIEWTYPE")) {
            // Every hit is cast to ChannelInfo here. A state other than Online or Offline does
            // nothing.
            ChannelInfo channelInfo = (ChannelInfo) dataList.get(position);
            if (channelInfo.getState() == ChannelInfo.ChannelState.Offline) {
                // 通道不在线
                feedbackHelper.showToast(R.string.organize_channel_not_online2);
            } else if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                if (null != channelCallback) {
                    channelCallback.onChannelSelected(channelInfo);
                }
            }

            // 多画面回放
        } else if (searchType.equals("MULTIPLEPLAYBACK")) {
            // 单画面回放
        } else if (searchType.equals("PLAYBACK")) {
            // For playback, offline and online channels alike go to the channel callback.
            ChannelInfo channelInfo = (ChannelInfo) dataList.get(position);
            if (channelInfo.getState() == ChannelInfo.ChannelState.Offline) {
                if (null != channelCallback) {
                    channelCallback.onChannelSelected(channelInfo);
                }
            } else if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                if (null != channelCallback) {
                    channelCallback.onChannelSelected(channelInfo);
                }
            }
            // 门禁通道
        } else if (searchType.equals("ALARMDOOR")) {
            ChannelInfo channelInfo = (ChannelInfo) dataList.get(position);
            if (channelInfo.getState() == ChannelInfo.ChannelState.Offline) {
                // 通道不在线
                feedbackHelper.showToast(R.string.organize_channel_not_online2);
            } else if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                // The door dialog gets the channel serial and name; any failure is only logged.
                try {
                    AccessComponentProxy.startDoorDialog(getChildFragmentManager(), channelInfo.getChnSncode(), channelInfo.getName());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 电子地图选点
        } else if (searchType.equals("MAPTYPE")) {
            ChannelInfo channelInfo = (ChannelInfo) dataList.get(position);
            // In select mode the channel goes to the callback. Otherwise it is returned through
            // the event bus and the activity closes.
            if (selectMode) {
                if (channelInfo.getState() == ChannelInfo.ChannelState.Offline) {
                    if (null != channelCallback) {
                        channelCallback.onChannelSelected(channelInfo);
                    }
                } else if (channelInfo.getState() == ChannelInfo.ChannelState.Online) {
                    if (null != channelCallback) {
                        channelCallback.onChannelSelected(channelInfo);
                    }
                }
            } else {
                returnChannelSelection(channelInfo);
            }
        } else if (searchType.equals("FACETREEYTYPE")) {


            // 报警通道、设备选择
        } else if(searchType.equals("ALARMTYPE_DEVICE") || searchType.equals("ALARMTYPE")) {
            // Alarm selection reports channel nodes (3) and device nodes (2) through the matching
            // callback method.
            DataInfo info = dataList.get(position);
            if (info.getNodeType() == 3) {
                if (null != channelCallback) {
                    channelCallback.onChannelSelected((ChannelInfo) info);
                }
            } else if (info.getNodeType() == 2) {
                if (null != channelCallback) {
                    channelCallback.onDeviceSelected((DeviceInfo) info);
                }
            }
        }
    }

    // 单选框数据源重置
    private void clearDataList() {
        // Resets each hit's selection flag to false, then empties the list and drops the
        // reference; onDestroy calls it.
        if (null == dataList) { return; }
        if (dataList.size() > 0) {
            for (DataInfo dataInfo : dataList) {
                dataInfo.setExtandAttributeValue(extandAttributeKey + ExtraKeys.KEY_SELECTED, false);
            }
        }
        dataList.clear();
        dataList = null;
    }

    /**
     * Hides the keyboard and shows the result list before starting the search with the current
     * text.
     */
    private void startSearch() {
        hideKeyboard();
        showSearchResult();
        // 进行搜索
        searchGroupTree(searchView.getSearchText());
    }

    /**
     * Uses the focused view's window token. With no focused view, nothing is hidden.
     */
    private void hideKeyboard() {
        Activity activity = getActivity();
        if (activity != null){
            InputMethodManager systemService = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            try {
                // 隐藏键盘
                View v = getActivity().getCurrentFocus();
                if (v != null && systemService != null) {
                    systemService.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Swaps the history view for the result list.
     */
    private void showSearchResult() {
        historySearchView.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Clones the clicked channel and checks that a channel with its serial still exists. If the
     * lookup throws, a message naming the channel is shown and nothing is returned. Otherwise the
     * serial list, which is empty when no channel was found, is posted under searchType and the
     * activity finishes.
     */
    private void returnChannelSelection(ChannelInfo channelInfo) {
        StringBuilder deleteDevice = new StringBuilder();
        boolean noFinish = false;
        DataStore dataStore = new DataStore();
        List<String> channel = new ArrayList<>();
        ChannelInfo selectedChannel = null;
        try {
            selectedChannel = (ChannelInfo) channelInfo.clone();
            ChannelInfo real = ChannelModuleProxy.getInstance().getChannelBySn(channelInfo.getChnSncode());
            // 若该设备仍存在
            if (null != real) {
                channel.add(real.getChnSncode());
            }
        } catch (Exception e) {
            // A comma goes in only before a second name; with one channel this check always finds
            // the builder empty.
            if (!TextUtils.isEmpty(deleteDevice.toString())) {
                deleteDevice.append(",");
            }
            deleteDevice.append(String.format(getString(R.string.organize_channel_tip),
                    selectedChannel != null ? selectedChannel.getName() : null));
            e.printStackTrace();
            noFinish = true;
        }

        // The deleted-channel message is shown only when the catch block wrote a name.
        if (!TextUtils.isEmpty(deleteDevice.toString())) {
            deleteDevice.append(getString(R.string.organize_channel_delete));
            feedbackHelper.showMessage(deleteDevice.toString());
        }

        if (noFinish) {
            // 有不存在的设备
            return;
        }
        // Subscribers read the selected serials under the searchType key.
        dataStore.putObject(searchType, channel);
        EventBusHolder.getInstance().post(dataStore);
        Activity activity = getActivity();
        if (activity != null){
            activity.finish();
        }
    }

    // 进行搜索 1直播 2回放
    private void searchGroupTree(String name) {
        // Marks the search term for the adapter to highlight in the results.
        if (null != adapter) {
            adapter.setHighlightText(name);
        }
        feedbackHelper.showProgressDialog(R.string.common_search_waiting);
        // Cancels the previous search's handler before it is replaced.
        if (null != searchHandler) {
            searchHandler.cancel();
        }

        // Clears the old hits and their snapshots and refreshes the list, so stale results
        // disappear while the search runs.
        dataList.clear();
        dataMap.clear();
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
        searchHandler = new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // Replies that arrive after the fragment is detached are dropped.
                if (!isAdded()) {
                    return;
                }
                feedbackHelper.dismissProgressDialog();
                // Result code 3 carries the hits in msg.obj; any other code goes to the
                // empty-state branch.
                if (msg.what == 3) {
                    try {
                        List<DataInfo> list = new ArrayList<DataInfo>();
                        // An obj that is not an ArrayList leaves the list empty.
                        if (msg.obj instanceof ArrayList) {
                            for (DataInfo data : (ArrayList<DataInfo>) msg.obj) {
                                list.add(data);
                            }
                        }

                        // For VIDEOTALK, device nodes are removed by type: VTO_CONFIRM devices
                        // outside videoTalkMode, VTS devices inside it. Channel nodes are kept.
                        if (!TextUtils.isEmpty(searchType) && searchType.equals("VIDEOTALK")) {
                            for (Iterator<DataInfo> iterator = list.iterator(); iterator.hasNext(); ) {
                                DataInfo data = iterator.next();
                                if (data.getNodeType() == 2) {
                                    if (!videoTalkMode) {
                                        if (((DeviceInfo) data).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()) {
                                            iterator.remove();
                                        }
                                    } else {
                                        if (((DeviceInfo) data).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
                                            iterator.remove();
                                        }
                                    }
                                }
                            }
                        }


                        // Each kept hit gets a clone snapshot before it is listed, so later
                        // selection changes on the listed object do not affect its snapshot.
                        for (DataInfo data : list) {
                            if (TextUtils.equals(searchType,"ALARMTYPE_DEVICE") && data instanceof ChannelInfo){
                                // For ALARMTYPE_DEVICE a ChannelInfo hit is skipped, and the
                                // remaining hits are still listed.
                                continue;
                            }
                            dataMap.put(data.getUuid(), (DataInfo) data.clone());
                            dataList.add(data);
                        }

                        // Counts hits before the ALARMTYPE_DEVICE channel skip. For example, two
                        // channel hits under ALARMTYPE_DEVICE leave dataList empty but still show
                        // the confirm button.
                        if (list.size() > 0) {
                            // Single-pick types not listed here, such as PLAYBACK, MAPTYPE and
                            // ALARMDOOR, hide the confirm button because a click already completes
                            // the choice.
                            if (!searchType.equals("VIDEOTALK") && !searchType.equals("FAVORITETYPE")
                                    && !searchType.equals("VIDEOANALYSE")
                                    && !searchType.equals("FACERECONGNITION") &&
                                    !searchType.equals("PREVIEWTYPE") && !searchType.equals("MULTIPLEPLAYBACK")
                                    && !searchType.equals("FACERECONGNITION_SINGLEMODE")
                                    && !searchType.equals("ALARMTYPE")
                                    && !searchType.equals("ALARMTYPE_DEVICE")){
                                confirmButton.setVisibility(View.GONE);
                                lineView.setVisibility(View.GONE);
                            } else if(searchType.equals("VIDEOTALK")) {
                                if (videoTalkMode) {
                                    confirmButton.setVisibility(View.VISIBLE);
                                    lineView.setVisibility(View.VISIBLE);
                                } else {
                                    confirmButton.setVisibility(View.GONE);
                                    lineView.setVisibility(View.GONE);
                                }
                            } else {
                                confirmButton.setVisibility(View.VISIBLE);
                                lineView.setVisibility(View.VISIBLE);
                            }
                            emptyText.setVisibility(View.GONE);
                        } else {
                            confirmButton.setVisibility(View.GONE);
                            lineView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // The empty text appears only when nothing is listed.
                    if (null != dataList && dataList.size() == 0) {
                        emptyText.setVisibility(View.VISIBLE);
                        confirmButton.setVisibility(View.GONE);
                        lineView.setVisibility(View.GONE);
                    }
                }

                if (null != adapter) {
                    adapter.notifyDataSetChanged();
                }
            }
        };
        // ALARMTYPE searches channels and ALARMTYPE_DEVICE searches devices and channels, both
        // under groupKey. VIDEOTALK searches devices with the fixed type "6".
        if (TextUtils.equals(searchType,"ALARMTYPE")){
            GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth(groupKey, null, name, searchHandler);
        }else if(TextUtils.equals(searchType,"ALARMTYPE_DEVICE")) {
            GroupModuleProxy.getInstance().asynSearchGroupTreeDevChlDepth(groupKey, null, name, searchHandler);
        }else if(TextUtils.equals(searchType, "VIDEOTALK")) {
            GroupModuleProxy.getInstance().asynSearchGroupTreeDevDepth("6", null, name, searchHandler);
        }else {
            // type starts as searchType, is replaced by channelType if that is set, and is then
            // overridden for the listed search types. For example, PLAYBACK with any channelType
            // gives "2", while an unlisted type with no channelType passes searchType itself.
            String type = searchType;
            if (!TextUtils.isEmpty(channelType)) {
                type = channelType;
            }

            switch (searchType) {
                case "SINGLEPREVIEWTYPE": // 单通道选择
                case "FAVORITETYPE": // 收藏
                case "Key_Rn_TreeType":
                case "PREVIEWTYPE": // 实时预览
                case "MAPTYPE":
                    type = "1";
                    break;
                case "PLAYBACK":
                case "MULTIPLEPLAYBACK":  // 单画面回放、多画面回放
                    type = "2";
                    break;
                case "Key_Alarm_Door_Search":
                case "ALARMDOOR":
                    type = "5";
                    break;
            }
            GroupModuleProxy.getInstance().asynSearchGroupTreeChannelsDepth(
                    type, null, name, searchHandler);
        }
    }

    /**
     * Hides the results, confirm button, divider line and empty text, and shows the history.
     */
    private void showHistoryView() {
        historySearchView.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);
        lineView.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);
    }

    /**
     * Joins the history view's terms with the separator and no trailing separator. {"a","b"} gives
     * "a#GroupHistorySearchSplit#b", and an empty list stores "".
     */
    private void saveSearchHistory() {
        StringBuilder stringBuilder = new StringBuilder();
        historyStrings = historySearchView.getHistoryStrings();
        for (int i = 0; i < historyStrings.length; i++) {
            stringBuilder.append(historyStrings[i]);
            if (i != historyStrings.length - 1) {
                stringBuilder.append("#GroupHistorySearchSplit#");
            }
        }
        PreferenceHelper.getInstance(getActivity()).putString(buildHistoryKey(historyKey), stringBuilder.toString());
    }

    // 判断两者数据是否相等
    private boolean isEqual(Object a, Object b) {
        // Treats two nulls as equal and never calls equals on a null first argument.
        return a == b || (a != null && a.equals(b));
    }

    @Override
    public void onClick(View view) {
        // Cancel always calls ActivityHelper.onCancel first. Outside select mode it finishes the
        // activity and returns at once.
        if (view == cancelText) {
            ActivityHelper.onCancel(getActivity());
            // 无返回数据的单选，点击返回
            if (!selectMode) {
                Activity activity = getActivity();
                if (activity != null){
                    activity.finish();
                }
                return;
            }

            // 单个对讲选择
            if (TextUtils.equals("VIDEOTALK", searchType)) {
                // Single-pick video talk finishes the activity, but the code still runs on into
                // the else branch below and restores the selection flags.
                if(!videoTalkMode) {
                    Activity activity = getActivity();
                    if (activity != null){
                        activity.finish();
                    }
                }
            }

            //只能单选门禁
            if(TextUtils.equals("ALARMDOOR", searchType)){
                // ALARMDOOR finishes without restoring any selection.
                Activity activity = getActivity();
                if (activity != null){
                    activity.finish();
                }
            }else {
                searchView.getInnerEditText().setText("");

                // 通过标记符来记录cancel前后list差异
                for (DataInfo dataInfo : adapter.getDataList()) {
                    DataInfo oldInfo = dataMap.get(dataInfo.getUuid());
                    if (isEqual(oldInfo.getExtandAttributeValue(extandAttributeKey + ExtraKeys.KEY_SELECTED), dataInfo.getExtandAttributeValue(extandAttributeKey + ExtraKeys.KEY_SELECTED))) {
                        continue;
                    }

                    dataInfo.setExtandAttributeValue(extandAttributeKey + ExtraKeys.KEY_SELECTED, oldInfo.getExtandAttributeValue(extandAttributeKey + ExtraKeys.KEY_SELECTED));

                    // Only the listed types report each reverted item to the item callback, so the
                    // outer tree can undo it too; other types restore the flag without telling
                    // anyone.
                    switch (searchType) {
                        case "FAVORITETYPE":
                        case "VIDEOANALYSE":
                        case "FACERECONGNITION_SINGLEMODE":
                        case "FACERECONGNITION":
                        case "ALARMTYPE_DEVICE":
                        case "ALARMTYPE":
                        case "MULTIPLEPLAYBACK":
                        case "PREVIEWTYPE":
                            if (null != itemCallback) {
                                itemCallback.onDataSelected(dataInfo);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case "VIDEOTALK":
                            if (null != itemCallback) {
                                itemCallback.onDataSelected(dataInfo);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }

                // Reports position 0 to the tree callback after the selection is restored.
                if (null != treeCallback) {
                    treeCallback.onPositionChanged(0);
                }
            }
        } else if (view == confirmButton) {
            // Confirm keeps the current selections: it only clears the text and reports position
            // 0.
            searchView.getInnerEditText().setText("");

            if (null != treeCallback) {
                treeCallback.onPositionChanged(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Resets the selection flags on the hits before the base class tears the fragment down.
        clearDataList();
        super.onDestroy();
    }
}
