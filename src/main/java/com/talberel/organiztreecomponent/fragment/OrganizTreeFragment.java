/*
 * Shows an organization tree of favorites, groups, devices and channels as a flat, lazily expanded
 * list in a RecyclerView, and passes the items the user picks to other components through an event
 * bus. When the view is created, the mode comes from the arguments; initData then starts a
 * background poll for the root group, and loadRootNode seeds treeItems when that result arrives on
 * groupInfoHandler. Each tap goes to onTreeItemSelected, which checks the node type. It either
 * inserts or removes child rows in treeItems through updateTreeItems, with group pages fetched
 * asynchronously into treeLoadHandler and pageLoadHandler, or it acts on a device or channel
 * according to the mode string. Expanded, selected and loading flags are stored in each node's
 * extended attributes under keys that start with keyPrefix, and loadDataMap records paging state
 * so a collapse removes exactly the rows that were inserted. Chosen items are posted as serial
 * codes in a DataStore keyed by groupKey or mode.
 */
package com.talberel.organiztreecomponent.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.component.proxy.AccessComponentProxy;
import app.component.proxy.OrganizTreeProxy;
import app.component.proxy.VideoTalkComponentServiceProxy;
import app.base.recycler.BaseRecyclerAdapter;
import app.eventbus.DataStore;
import app.eventbus.EventBusHolder;
import app.grouptree.GroupTreeAdapter;
import app.grouptree.GroupTreeAdapter3;
import grouptree.listener.IndexSelectListener;
import grouptree.listener.PositionListener;
import grouptree.listener.ItemCallback;
import app.counter.CounterUtils;

import com.android.business.common.CommonModuleProxy;
import com.android.business.common.SafeBaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleProxy;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.DeviceType;
import com.android.business.entity.FolderDBO;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LoadDataInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.entity.LoginInfo;
import com.android.business.exception.BusinessException;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.business.group.GroupModuleProxy;
import com.android.business.user.UserModuleProxy;
import com.android.dahua.dhcommon.util.PreferenceHelper;
import com.velvara.ui.title.CommonTitle;
import com.talberel.dssdecouplelibrary.ActionCallback;
import com.talberel.padgrouptreecomponent.R;
import com.talberel.uicommonlib.base.BaseFragment;

import constant.ExtraKeys;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrganizTreeFragment extends BaseFragment implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener,
        AdapterView.OnItemClickListener, GroupTreeAdapter3.OnCheckedListener, IndexSelectListener, BaseRecyclerAdapter.TitleButtonListener,
        CommonTitle.OnTitleClickListener {

    /**
     * Colors and drawable ids for the tree rows. initViews resolves them and hands them to
     * treeAdapter, so changing a value later has no effect unless it is passed to the adapter
     * again.
     */
    private int textColorDark;
    private int textColorGray;
    private int disabledTextColor;
    private int deviceOnlineIcon;
    private int deviceOfflineIcon;
    private int channelNormalOnlineIcon;
    private int channelHalfOnlineIcon;
    private int channelPtzOnlineIcon;
    private int channelNormalOfflineIcon;
    private int channelHalfOfflineIcon;
    private int channelPtzOfflineIcon;
    private int favouriteIcon;

    private int organizeIcon;

    private int checkSelector;

    private int lineColor;

    /**
     * Colors and drawables for the bottom panel and the preview popup. showPreviewPopup reads
     * previewBackground and borderColor each time it builds the popup.
     */
    private int previewBgColor;
    private int previewIcon;
    private int previewBackground;

    private int bgColorWhite;

    private int borderColor;

    private int textColorPrimary;

    /**
     * Pull-to-refresh container. refreshTree turns its spinner on, and the delayed task in
     * loadRootNode turns it off after the root rows are added.
     */
    private SwipeRefreshLayout refreshLayout;

    private LinearLayout groupTreeLayout;
    private RelativeLayout searchLayout;
    private RelativeLayout bottomPanel;
    private RelativeLayout playLayout;
    private RelativeLayout channelSelectLayout;
    /**
     * Bottom-panel action button. setItemSelected and onIndexSelected keep it enabled only while
     * at least one item is selected, and a click on it sends the selection out through
     * deleteSelectedChannels or deleteChannelsByUuid.
     */
    private TextView playButton;
    private ImageView selectChannelIcon;
    /**
     * Badge with the number of selected items. It is hidden when the count is zero.
     */
    private TextView countText;

    /**
     * Tree mode read from the KEY_TREE_TYPE argument. It chooses the request type, the channel
     * categories, the rights filter, the tap action and the bottom-panel layout. Many paths call
     * mode.equals directly, so mode must be non-null once the view exists.
     */
    private String mode;

    /**
     * Value of the KEY_FILTER_VALUE argument. It is the request type and channel-list filter for
     * the ALARMTYPE modes, and it is also given to the adapter as the custom tree key.
     */
    private String filterValue;

    /**
     * Prefix for the selected, expanded and loading attribute keys, so that fragments with
     * different prefixes keep separate flags on the same DataInfo objects. It is copied into
     * treeAdapter in initViews, so setKeyPrefix must run before the view is created.
     */
    private String keyPrefix = "";
    /**
     * Copy of checkSelector, used as the check image of the preview adapter.
     */
    private int checkSelectorValue;


    /**
     * 树形图已选中文案控件
     */
    private TextView clearAllButton;
    /**
     * Views of the preview popup. showPreviewPopup inflates them again on every call, and onClick
     * compares the clicked view against the latest instances.
     */
    private TextView confirmButton;
    private ListView previewListView;
    private LinearLayout previewLayout;
    private PopupWindow previewPopup;

    /**
     * 树形图适配器
     */
    public GroupTreeAdapter treeAdapter;

    /**
     * 多画面最大显示窗格
     */
    private int maxChannelCount = 16;

    /**
     * 树形图树形数据
     */
    private final List<DataInfo> treeItems = new ArrayList<>();

    /**
     * 已加载的节点，用于清除扩展属性
     */
    private final Set<DataInfo> selectedItems = new HashSet<>();

    /**
     * 树形图广播监听
     */
    private OrganizTreeBroadcast broadcastReceiver;
    /**
     * 是否根据推送刷新树形图，根据配置而定
     */
    private boolean isTreeRefreshEnabled;

    /**
     * Callback run after a selection is posted to the event bus and when title index 0 is clicked.
     * initViews also hands it to treeAdapter as the select listener, so it must be set before the
     * view is created.
     */
    private ActionCallback decoupleListener;

    /**
     * Item listener handed to treeAdapter in initViews. It has to be set before that call to reach
     * the adapter.
     */
    private ItemCallback actionCallback;

    /**
     * Receives onPositionChanged(1) when the search layout is clicked or when title index 1 is
     * clicked.
     */
    private PositionListener searchCallback;

    //是否显示已选通道面板
    private boolean showSelectChannelPanel;

    //标题
    private CommonTitle titleBar;
    /**
     * Kept so that initData can apply the title again after a refresh.
     */
    private String customTitle;

    /**
     * In VIDEOTALK mode this flag chooses which device type is removed from loaded pages. It also
     * decides whether a device tap opens the call dialog and whether the bottom panel shows.
     * initViews reads it to make the adapter checkable, so it must be set before the view is
     * created.
     */
    private boolean isVideoTalkVts = false;

    private View titleLine;

    /**
     * In ALARMDOOR mode, when alarmDoorFilter is "0", a tap on an online channel toggles its
     * selection instead of opening the door dialog. The flag is also forwarded to the adapter's
     * toggle display.
     */
    private boolean alarmDoorMode = false;

    /**
     * In ALARMDOOR mode the value "0" takes one branch of the channel tap handling, and any other
     * non-empty value checks the adapter's door channel codes first.
     */
    private String alarmDoorFilter = "0";

    /**
     * Button text set through setConfirmText. initData applies it again after the mode-specific
     * text.
     */
    private String customButtonText;

    /**
     * True only when OrganizTreeProxy reports a limit of 0. In that case the selection limit comes
     * from a per-user preference, and onResume reads that preference again.
     */
    private boolean useChannelMaxPreference = false;


    /**
     * Handles the root group posted by the polling thread with what equal to 100. The loading
     * indicator is dismissed for any such message, but loadRootNode runs only when the object is a
     * GroupInfo.
     */
    private SafeBaseHandler.BaseHandlerCallBack groupInfoCallback = new SafeBaseHandler.BaseHandlerCallBack() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                feedbackHelper.dismissLoading();
                Object obj = msg.obj;
                if (obj instanceof GroupInfo) {
                    DataInfo groupInfo = (GroupInfo) msg.obj;
                    if (groupInfo != null) {
                        loadRootNode(groupInfo);
                    }
                }
            }
        }
    };

    /**
     * Handler bound to groupInfoCallback. startGroupPolling posts to it so that loadRootNode runs
     * on this handler's thread and not on the polling thread.
     */
    private SafeBaseHandler groupInfoHandler = new SafeBaseHandler(groupInfoCallback);

    /**
     * 当前点击的节点位置
     */
    private int currentPosition;

    /**
     * 当前数据信息
     */
    private DataInfo currentDataInfo;

    /**
     * 当前分组信息
     */
    private GroupInfo currentGroupInfo;

    /**
     * 当前节点路径
     */
    private String currentPath;

    /**
     * 当前节点信息
     */
    private DataInfo currentNodeInfo;

    /**
     * 树形图是否展开
     */
    private boolean isExpanded;

    /**
     * 树形图选中预览适配器
     */
    private GroupTreeAdapter3 previewAdapter;


    /**
     * Handles the first page of a group's children, requested in onTreeItemSelected. The page is
     * copied and filtered. When it is full, a LoadDataInfo "load more" row (node type 4) is added
     * at its end. The rows get a parent id and a level, and are inserted under the tapped row. The
     * current* fields it reads are those of the latest tap.
     */
    private SafeBaseHandler.BaseHandlerCallBack treeLoadCallback = new SafeBaseHandler.BaseHandlerCallBack() {
        @Override
        public void handleMessage(Message msg) {

            feedbackHelper.dismissLoading();
            // The loading flag is cleared before msg.what is checked. Otherwise a failed request
            // would leave the node marked as loading, and onTreeItemSelected would ignore every
            // later tap on it.
            currentNodeInfo.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_LOADING, false);
            if (msg.what == 1) {
                List<DataInfo> resultList = new ArrayList<>();
                Object objArray = msg.obj;
                if (objArray instanceof ArrayList) {
                    ArrayList<DataInfo> list = (ArrayList<DataInfo>) objArray;
                    for (DataInfo info : list) {
                        resultList.add(info);
                    }
                }
                // A full page means more data may follow. For example, with maxPageSize 20000, a
                // result of 20000 items sets remain and 19999 does not.
                boolean remain = false;
                if (resultList.size() >= maxPageSize) {
                    remain = true;
                }
                if (resultList.size() > 0) {
                    // In VIDEOTALK mode, devices (node type 2, cast to DeviceInfo) of one type are
                    // removed. The VTO confirm type is dropped when isVideoTalkVts is false, and
                    // the VTS type is dropped when it is true. The iterator's remove is used so
                    // the list can shrink while it is being walked.
                    if (!TextUtils.isEmpty(mode) && mode.equals("VIDEOTALK")) {
                        Iterator<DataInfo> iterator = resultList.iterator();
                        while (iterator.hasNext()) {
                            DataInfo info = iterator.next();
                            if (info.getNodeType() == 2) {
                                if (!isVideoTalkVts) {
                                    if (((DeviceInfo) info).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()) {
                                        iterator.remove();
                                    }
                                } else {
                                    if (((DeviceInfo) info).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
                                        iterator.remove();
                                    }
                                }
                            }
                        }
                    }
                }

                // Only a non-empty page changes the tree. An empty page leaves the node collapsed,
                // because updateTreeItems is not called and its expanded flag is unchanged.
                if (resultList.size() > 0) {
                    LoadDataInfo loadDataInfo;
                    // An existing paging entry for this parent is reused, and the same object
                    // becomes the "load more" row, so removeLoadMore and pageLoadCallback both
                    // work on the row that is shown.
                    if (loadDataMap.containsKey(currentDataInfo.getUuid())) {
                        loadDataInfo = loadDataMap.get(currentDataInfo.getUuid());
                    } else {
                        loadDataInfo = new LoadDataInfo();
                    }
                    loadDataInfo.setDataInfo(currentDataInfo);
                    // lastDataInfo is taken before the marker is appended, so it points at the
                    // last real child. The next page request starts after that child, and
                    // removeLoadMore follows it to find the end of the inserted rows.
                    loadDataInfo.setLastDataInfo(resultList.get(resultList.size() - 1));
                    loadDataInfo.setNodeType(4);
                    if (remain) {
                        loadDataInfo.setIsShow(true);
                        // The marker is appended last so that it is shown below the children of
                        // this page.
                        resultList.add(loadDataInfo);
                    } else {
                        loadDataInfo.setIsShow(false);
                    }
                    // Keyed by the parent's uuid. removeLoadMore starts its walk from that uuid
                    // when the parent is collapsed.
                    loadDataMap.put(currentDataInfo.getUuid(), loadDataInfo);
                    setParentId(resultList, currentDataInfo.getUuid());
                    // Children are given the parent's level plus one. The parent must carry
                    // KEY_LEVEL, because a null value fails when it is unboxed to int.
                    setNodeLevel(resultList, (Integer) currentDataInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL));
                    // isExpanded was false when this page was requested, so updateTreeItems
                    // inserts the rows right after the parent's position.
                    updateTreeItems(currentPosition, currentNodeInfo, resultList, currentPath, isExpanded);
                }
            }
        }
    };

    /**
     * 树形图加载节点回调
     */
    private SafeBaseHandler treeLoadHandler = new SafeBaseHandler(treeLoadCallback);

    /**
     * 树形图加载下一页回调
     */
    private SafeBaseHandler.BaseHandlerCallBack pageLoadCallback = new SafeBaseHandler.BaseHandlerCallBack() {
        // Handles a further page requested by tapping a "load more" row. currentDataInfo and
        // currentNodeInfo are then that marker, and currentGroupInfo is the group it belongs to.
        // New items go just above the marker. The marker is removed when the page is short, and
        // the paging entry moves forward to the new last item.
        @Override
        public void handleMessage(Message msg) {
            feedbackHelper.dismissLoading();
            // The loading flag is cleared before the result is checked, for the same reason as in
            // treeLoadCallback.
            currentNodeInfo.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_LOADING, false);
            if (msg.what == 1) {
                List<DataInfo> resultList = new ArrayList<>();
                Object objArray = msg.obj;
                if (objArray instanceof ArrayList) {
                    ArrayList<DataInfo> list = (ArrayList<DataInfo>) objArray;
                    for (DataInfo info : list) {
                        resultList.add(info);
                    }
                }
                boolean remain = false;
                if (resultList.size() >= maxPageSize) {
                    remain = true;
                }
                if (!TextUtils.isEmpty(mode) && mode.equals("VIDEOTALK")) {
                    Iterator<DataInfo> iterator = resultList.iterator();
                    while (iterator.hasNext()) {
                        DataInfo info = iterator.next();
                        if (info.getNodeType() == 2) {
                            if (!isVideoTalkVts) {
                                if (((DeviceInfo) info).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTO_CONFIRM.getValue()) {
                                    iterator.remove();
                                }
                            } else {
                                if (((DeviceInfo) info).getType().getValue() == DeviceType.DEV_TYPE_VIDEO_VTS.getValue()) {
                                    iterator.remove();
                                }
                            }
                        }
                    }
                }
                // The marker's level is one more than its group's, so one is subtracted and
                // setNodeLevel adds it back. For example, a group at level 1 has a marker at level
                // 2, and the new items get 2 - 1 + 1 = 2, the same as their siblings.
                int level = ((int) currentDataInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL)) - 1;
                setNodeLevel(resultList, level);
                // Inserting after currentPosition - 1 places the items at the marker's index and
                // pushes the marker down. For example, with the marker at 10 and 5 new items, the
                // items fill 10 to 14 and the marker moves to 15.
                updateTreeItems(currentPosition - 1, currentNodeInfo, resultList, currentPath, false);
                List<DataInfo> r = new ArrayList<>();
                // A short page means nothing is left. Passing true removes the single marker row
                // from treeItems instead of inserting it.
                if (resultList.size() < maxPageSize) {
                    r.add(lastLoadInfo);
                    updateTreeItems(currentPosition, currentNodeInfo, r, currentPath, true);
                }
                //更新数据及状态
                LoadDataInfo loadInfo = loadDataMap.get(currentGroupInfo.getUuid());
                if (loadInfo == null) {
                    loadInfo = new LoadDataInfo();
                    loadInfo.setDataInfo(currentDataInfo);
                    loadInfo.setNodeType(4);
                }
                if (resultList.size() > 0) {
                    loadInfo.setLastDataInfo(resultList.get(resultList.size() - 1));
                }
                loadInfo.setIsShow(remain);
                loadDataMap.put(currentGroupInfo.getUuid(), loadInfo);
            }
        }
    };

    private SafeBaseHandler pageLoadHandler = new SafeBaseHandler(pageLoadCallback);


    /**
     * 收藏的通道数量，用于判断是否加载完毕
     */
    private int favoriteChannelCount = 0;

    /**
     * 收藏树形图数据
     */
    private List<DataInfo> favoriteItems = new ArrayList<>();

    /**
     * 加载下一页数据
     */
    private LoadDataInfo lastLoadInfo;

    /**
     * 缓存下一页数据
     */
    private Map<String, LoadDataInfo> loadDataMap = new HashMap<>();

    /**
     * 收藏树形图节点下面的通道信息
     */
    private Map<String, List<DataInfo>> favoriteChannelCache = new HashMap<>();

    /**
     * 收藏下面的通道信息
     */
    private List<DataInfo> favoriteChannels;

    /**
     * Page size for every group request, and also the threshold above which a page is treated as
     * having more data. It is static, so all instances share it.
     */
    private static int maxPageSize = 20000;

    /**
     * When set, it takes the place of the mode as the tree request type, as the channel filter for
     * the face and analysis modes, as the adapter's tree category and as the DataStore key.
     */
    private String groupKey;

    /**
     * Title button presses from the adapter are handled like taps, with groupChildIndex used as
     * the index into treeItems.
     */
    @Override
    public void onItemButtonClick(int groupChildIndex, int index) {
        onTreeItemSelected(groupChildIndex);
    }


    /**
     * 更新选中状态
     *
     * @param dataInfo 节点信息
     * @param selected 是否选中
     */
    private void setItemSelected(DataInfo dataInfo, boolean selected) {
        // A null item is ignored. The confirm button path passes null when a preview item has no
        // match among the adapter's selected items.
        if (dataInfo == null) {
            return;
        }
        dataInfo.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_SELECTED, selected);
        if (dataInfo instanceof ChannelInfo) {
            // Channels also update the adapter's per-parent selection. The parent id comes from
            // the "Key_Parnet_ID" attribute that setParentId writes.
            treeAdapter.updateChannelSelection((ChannelInfo)dataInfo,selected,(String) dataInfo.getExtandAttributeValue("Key_Parnet_ID"));
        }
        // Keeps the adapter's selected list free of duplicates, then updates the badge and the
        // button from its size. For example, 3 items show "3" with the button enabled, and 0 hides
        // the badge and disables the button.
        if (!selected) {
            treeAdapter.getSelectedItems().remove(dataInfo);
        } else {
            if (!treeAdapter.getSelectedItems().contains(dataInfo)) {
                treeAdapter.getSelectedItems().add(dataInfo);
            }
        }
        if (treeAdapter.getSelectedItems().size() == 0) {
            playButton.setEnabled(false);
            countText.setVisibility(View.GONE);
        } else {
            playButton.setEnabled(true);
            countText.setVisibility(View.VISIBLE);
            countText.setText(treeAdapter.getSelectedItems().size() + "");
        }
        treeAdapter.notifyDataSetChanged();
    }


    /**
     * 展开或收起节点下面的数据
     *
     * @param parentPos  父节点索引
     * @param parentInfo 父节点信息
     * @param data       加载数据存储对象
     * @param path       节点路径
     * @param isExpand   树形图是否展开
     */
    private void updateTreeItems(int parentPos, DataInfo parentInfo, List<DataInfo> data, String path, boolean isExpand) {

        if (data != null && data.size() > 0) {
            for (DataInfo info : data) {
                info.setExtandAttributeValue(ExtraKeys.KEY_PATH, path);
                if (isExpand) {
                    //设置展开状态
                    if (info instanceof LogicalInfo) {
                        ((LogicalInfo) info).getDataInfo().setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_EXPANDED, !isExpand);
                    } else {
                        info.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_EXPANDED, !isExpand);
                    }
                }
            }
        }
        // Collapse. Group nodes (type 1) are checked before the level test, so the level-0 root
        // group is not taken for the favorite root.
        if (isExpand) {
            if (parentInfo.getNodeType() == 1) {
                if (data != null) {
                    treeItems.removeAll(data);
                }
            } else {
                DataInfo searchInfo = parentInfo;
                //层级为0的收藏根节点
                if (searchInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL) != null && (int) searchInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL) == 0) {
                    treeItems.removeAll(favoriteItems);
                } else if (parentInfo.getNodeType() == 0) {
                    treeItems.removeAll(favoriteChannels);
                } else {
                    if (data != null) {
                        treeItems.removeAll(data);
                    }
                }
            }
        } else {
            // Expand. If parentPos + 1 is past the end, the rows are appended. For example, with
            // size 3 and parentPos 5 they go in at index 3. Every inserted node is recorded in
            // selectedItems so that clearSelection can strip its attributes later.
            if (treeItems.size() < parentPos + 1) {
                if (data != null) {
                    treeItems.addAll(treeItems.size(), data);
                    selectedItems.addAll(data);
                }
            } else {
                if (data != null) {
                    treeItems.addAll(parentPos + 1, data);
                    selectedItems.addAll(data);
                }
            }
        }

        //更新节点扩展状态
        parentInfo.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_EXPANDED, !isExpand);
        // The adapter shows treeItems itself, so this refresh is enough to show the insertions and
        // removals.
        treeAdapter.notifyDataSetChanged();
    }


    /**
     * Strips the prefixed flags and resets the CounterUtils value, passing null, on every node
     * ever inserted. It then empties treeItems, selectedItems and loadDataMap. favoriteItems and
     * favoriteChannelCache are not touched here.
     */
    private void clearSelection() {
        if (!selectedItems.isEmpty()) {
            for (DataInfo info : selectedItems) {
                info.getExtandAttributeTable().remove(keyPrefix + ExtraKeys.KEY_SELECTED);
                info.getExtandAttributeTable().remove(keyPrefix + ExtraKeys.KEY_EXPANDED);
                info.getExtandAttributeTable().remove(keyPrefix + ExtraKeys.KEY_LOADING);

                CounterUtils.storeCountValue(info, null);
            }
        }
        treeItems.clear();
        selectedItems.clear();
        loadDataMap.clear();
    }


    /**
     * Collapses a group or device by working out how many rows below it belong to it. Nothing
     * happens when the node has no entry in loadDataMap.
     */
    private void removeLoadMore(DataInfo removeInfo, int position, boolean isExpanded) {
        if (loadDataMap.containsKey(removeInfo.getUuid())) {
            LinkedList<LoadDataInfo> removeList = new LinkedList<>();
            String currentId = removeInfo.getUuid();
            // Follows the chain of paging entries. Each entry's lastDataInfo uuid is used as the
            // next key, so if the last child was itself expanded, its rows are included too. For
            // example, A's last child is B, and B's last child is C, so the range ends after C.
            // The walk stops at an entry whose marker is shown, because nothing expanded can
            // follow a marker.
            while (true) {
                if (!loadDataMap.containsKey(currentId)) {
                    break;
                } else {
                    // 获取旧数据
                    LoadDataInfo loadInfo = loadDataMap.get(currentId);
                    // 清除旧数据
                    loadDataMap.remove(currentId);
                    currentId = loadInfo.getLastDataInfo().getUuid();
                    removeList.add(loadInfo);
                    if (loadInfo.isShow()) {
                        break;
                    }
                }
            }
            // The range ends after the marker row if one is shown, and otherwise after the last
            // data item. It is clamped to the list size.
            LoadDataInfo lastData = removeList.getLast();
            int startIndex = position + 1;
            int endIndex = treeItems.indexOf(lastData) + 1;
            if (!lastData.isShow()) {
                endIndex = treeItems.indexOf(lastData.getLastDataInfo()) + 1;
            }
            List<DataInfo> removeTreeList = new ArrayList<>();
            if (endIndex >= treeItems.size()) {
                endIndex = treeItems.size();
            }
            // The rows are copied out of subList, because updateTreeItems removes them from
            // treeItems and a subList view would then be invalid. If the range is empty, nothing
            // changes, and that includes the node's expanded flag.
            if (startIndex < endIndex) {
                removeTreeList.addAll(treeItems.subList(startIndex, endIndex));
                updateTreeItems(position, removeInfo, removeTreeList, currentPath, isExpanded);
                // Also removes entries keyed by each recorded parent's uuid, so that no stale
                // paging state is left for the collapsed nodes.
                for (LoadDataInfo info : removeList) {
                    if (info == null || info.getDataInfo() == null) {
                        continue;
                    }
                    loadDataMap.remove(info.getDataInfo().getUuid());
                }
            }
        }
    }

    private void dismissPreview() {
        dismissPopup(previewPopup);
        previewPopup = null;
    }

    /**
     * Does nothing when the fragment is detached or the activity is finishing. An exception from
     * dismiss is printed and not rethrown.
     */
    private void dismissPopup(PopupWindow popup) {
        Activity act = getActivity();
        if (act == null) {
            return;
        }
        if (popup != null) {
            if (act.isFinishing()) {
                return;
            }
            try {
                popup.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 树形图条目选中回调
     *
     * @param position 树形图条目索引
     */
    private void onTreeItemSelected(int position) {
        // Stores the tapped row in the current* fields. The async handlers read these fields when
        // their results arrive, so they always describe the most recent tap.
        currentPosition = position;
        currentDataInfo = treeItems.get(position);
        if (currentDataInfo instanceof LogicalInfo) {
            currentNodeInfo = ((LogicalInfo) currentDataInfo).getDataInfo();
        } else {
            currentNodeInfo = currentDataInfo;
        }
        boolean isSearch = false;
        // isSearch is true while a request for this node is still running. It is used to ignore
        // repeated expand taps.
        if (currentNodeInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.KEY_LOADING) != null && (boolean) currentNodeInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.KEY_LOADING)) {
            isSearch = true;
        }

        // A missing expanded flag counts as collapsed.
        isExpanded = currentNodeInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.KEY_EXPANDED) != null && (boolean) currentNodeInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.KEY_EXPANDED);

        // Node type 0 is a favorite node. The level-0 root lists one node per favorite folder from
        // FavoriteDBProxy. Each folder node is also added to favoriteItems, so collapsing the root
        // removes it.
        if (currentNodeInfo.getNodeType() == 0) {
            currentPath = buildNodePath(currentNodeInfo, (String) currentNodeInfo.getExtandAttributeValue(ExtraKeys.KEY_NAME));
            if (currentDataInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL) != null && (int) currentDataInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL) == 0) {
                List<DataInfo> favoriteList = new ArrayList<>();
                List<FolderDBO> folders = FavoriteDBProxy.getInstance().getFolders();
                for (FolderDBO folder : folders) {
                    DataInfo info = new DataInfo();
                    info.setNodeType(0);
                    info.setExtandAttributeValue(ExtraKeys.KEY_NAME, folder.getFolderName());
                    favoriteList.add(info);
                    favoriteItems.add(info);
                }
                setNodeLevel(favoriteList, (Integer) currentDataInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL));
                updateTreeItems(position, currentNodeInfo, favoriteList, currentPath, isExpanded);
            } else {
                // Any other favorite node is a folder. Its channels are loaded or removed by
                // folder name.
                loadFavoriteChannels((String) currentNodeInfo.getExtandAttributeValue(ExtraKeys.KEY_NAME), currentDataInfo, position, currentNodeInfo, isExpanded);
            }
        } else if (currentNodeInfo.getNodeType() == 1) {
            // Group node. An expand is ignored while a request is running, and otherwise the node
            // is marked as loading until a handler clears the flag.
            if (!isExpanded) {
                if (isSearch) {
                    return;
                } else {
                    currentNodeInfo.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_LOADING, true);
                }
            }
            currentPath = buildNodePath(currentDataInfo, ((GroupInfo) currentNodeInfo).getGroupName());
            if (!isExpanded) {
                //加载第一页数据
                feedbackHelper.showLoading();
                // The first page starts from a null last item. The result arrives in
                // treeLoadCallback.
                GroupModuleProxy.getInstance().asynGetGroupTreePageData(getTreeRequestType(mode), currentNodeInfo.getUuid(), null, maxPageSize, treeLoadHandler);
            } else {
                //清除下一页数据
                removeLoadMore(currentDataInfo, position, isExpanded);
            }
        } else if (currentNodeInfo.getNodeType() == 2) {
            if (mode.equals("VIDEOTALK")) {
                if (!isVideoTalkVts) {
                    try {
                        if (((DeviceInfo) currentNodeInfo).getState() == DeviceInfo.DeviceState.Offline) {
                            feedbackHelper.showToast(R.string.organize_device_not_online2);
                        } else {
                            VideoTalkComponentServiceProxy.startVideoTalkDialog(getChildFragmentManager(), ((DeviceInfo) currentNodeInfo).getSnCode(), ((DeviceInfo) currentNodeInfo).getName(), ((DeviceInfo) currentNodeInfo).getCallNumber());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else if (mode.equals("ALARMTYPE_DEVICE")) {
                List<String> snCodeList = new ArrayList<>();
                snCodeList.add(currentNodeInfo.getUuid());
                deleteChannelsByUuid(snCodeList);
            } else {
                if (!isExpanded) {
                    // Devices expand only when CommonModuleProxy enables device nodes in the tree.
                    // Otherwise the tap is ignored.
                    if (!CommonModuleProxy.getInstance().getGroupTreeShowDeviceNode()) {
                        return;
                    }
                    currentPath = buildNodePath(currentDataInfo, ((DeviceInfo) currentNodeInfo).getName());
                    List<ChannelInfo.ChannelCategory> categoryList = new ArrayList<>();
                    // The channel categories to list depend on the mode. ALARMDOOR asks only for
                    // door channels, the two ALARMTYPE modes ask for seven categories, and every
                    // other mode asks for video input, mix input and picture input.
                    switch (mode) {
                        case "ALARMDOOR":
                            categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                            break;
                        case "ALARMTYPE":
                        case "ALARMTYPE_DEVICE":
                            categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.videoOutputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.alarmInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.alarmOutputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.doorChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                            break;
                        default:
                            categoryList.add(ChannelInfo.ChannelCategory.videoInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.mixInputChannel);
                            categoryList.add(ChannelInfo.ChannelCategory.picInputChannel);
                            break;
                    }
                    try {
                        List<? extends DataInfo> channelList;
                        // The alarm, face and analysis modes use the custom tree list filtered by
                        // filterValue, or by groupKey or the mode. Other modes list channels by
                        // category. These calls are synchronous, unlike the group page requests.
                        switch (mode) {
                            case "ALARMTYPE":
                            case "ALARMTYPE_DEVICE":
                                channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(filterValue, currentNodeInfo.getUuid());
                                break;
                            case "FACETREEYTYPE":
                            case "VIDEOANALYSE":
                            case "FACERECONGNITION":
                            case "FACERECONGNITION_SINGLEMODE":
                                String filterVal = mode;
                                if (!TextUtils.isEmpty(groupKey)) {
                                    filterVal = groupKey;
                                }
                                channelList = GroupModuleProxy.getInstance().getCustomTreeChannelListOfDev(filterVal, currentNodeInfo.getUuid());
                                break;
                            default:
                                channelList = ChannelModuleProxy.getInstance().getChannelListByCategory(currentNodeInfo.getUuid(), categoryList);
                                break;
                        }

                        if (channelList != null && channelList.size() > 0) {
                            //单独处理通道权限
                            List<DataInfo> dataInfos = new ArrayList<>();
                            for (DataInfo info : channelList) {
                                ChannelInfo channelInfo = (ChannelInfo) info;
                                // Rights filter on each channel. The preview modes keep a channel
                                // only if bit 1 is set, the playback modes only if bit 2 is set,
                                // and other modes keep every channel.
                                switch (mode) {
                                    case "SINGLEPREVIEWTYPE":
                                        if (((channelInfo.getRights() & 1L) > 0L)) {
                                            dataInfos.add(channelInfo);
                                        }
                                        break;
                                    case "PREVIEWTYPE":
                                        if (((channelInfo.getRights() & 1L) > 0L)) {
                                            dataInfos.add(channelInfo);
                                        }
                                        break;
                                    case "PLAYBACK":
                                        if (((channelInfo.getRights() & 2L) > 0L)) {
                                            dataInfos.add(channelInfo);
                                        }
                                        break;
                                    case "MULTIPLEPLAYBACK":
                                        if (((channelInfo.getRights() & 2L) > 0L)) {
                                            dataInfos.add(channelInfo);
                                        }
                                        break;
                                    default:
                                        dataInfos.add(channelInfo);
                                        break;
                                }
                            }
                            // addList and parentList hold the same channel objects, so the levels
                            // set through addList also apply to the rows that parentList inserts.
                            List<DataInfo> addList = new ArrayList<>();
                            addList.addAll(dataInfos);
                            setNodeLevel(addList, (Integer) currentDataInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL));
                            List<DataInfo> parentList = new ArrayList<>();
                            parentList.addAll(dataInfos);
                            updateTreeItems(position, currentNodeInfo, parentList, currentPath, isExpanded);
                            //记录下一页数据状态
                            LoadDataInfo loadDataInfo;
                            if (loadDataMap.containsKey(currentDataInfo.getUuid())) {
                                loadDataInfo = loadDataMap.get(currentDataInfo.getUuid());
                            } else {
                                loadDataInfo = new LoadDataInfo();
                            }
                            loadDataInfo.setDataInfo(currentDataInfo);
                            loadDataInfo.setLastDataInfo(parentList.get(parentList.size() - 1));
                            loadDataInfo.setNodeType(4);
                            loadDataInfo.setIsShow(false);
                            loadDataMap.put(currentDataInfo.getUuid(), loadDataInfo);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    removeLoadMore(currentDataInfo, position, isExpanded);
                }
            }
        } else if (currentNodeInfo.getNodeType() == 4) {
            lastLoadInfo = (LoadDataInfo) treeItems.get(position);
            currentGroupInfo = (GroupInfo) lastLoadInfo.getDataInfo();
            DataInfo lastData = lastLoadInfo.getLastDataInfo();
            if (!isExpanded) {
                if (isSearch) {
                    return;
                } else {
                    currentNodeInfo.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_LOADING, true);
                }
            }
            currentPath = buildNodePath(currentGroupInfo, currentGroupInfo.getGroupName());
            feedbackHelper.showLoading();
            GroupModuleProxy.getInstance().asynGetGroupTreePageData(getTreeRequestType(mode), currentGroupInfo.getUuid(), lastData, maxPageSize, pageLoadHandler);
        } else if (currentNodeInfo.getNodeType() == 3) {
            if (!TextUtils.isEmpty(mode)) {
                if (mode.equals("VIDEOANALYSE") || mode.equals("FACERECONGNITION") || mode.equals("FACERECONGNITION_SINGLEMODE")) {
                    treeAdapter.toggleSelection(currentNodeInfo);
                }
                switch (mode) {
                    // SINGLEPREVIEWTYPE plays an online channel at once, while PREVIEWTYPE toggles
                    // it into the multi-selection. Both show a toast for an offline channel.
                    case "SINGLEPREVIEWTYPE":
                        if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Offline) {
                            feedbackHelper.showToast(R.string.organize_channel_not_online2);
                        } else if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Online) {
                            playChannel((ChannelInfo) currentNodeInfo);
                        }
                        break;
                    case "PREVIEWTYPE":
                        if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Offline) {
                            feedbackHelper.showToast(R.string.organize_channel_not_online2);
                        } else if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Online) {
                            treeAdapter.toggleSelection(currentNodeInfo);
                        }
                        break;
                    // PLAYBACK plays the channel whether it is online or offline.
                    case "PLAYBACK":
                        if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Offline) {
                            playChannel((ChannelInfo) currentNodeInfo);
                        } else if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Online) {
                            playChannel((ChannelInfo) currentNodeInfo);
                        }
                        break;
                    case "MULTIPLEPLAYBACK":
                        treeAdapter.toggleSelection(currentNodeInfo);
                        break;
                    case "FACETREEYTYPE":
                        treeAdapter.toggleSelection(currentNodeInfo);
                        break;
                    case "FAVORITETYPE":
                        treeAdapter.toggleSelection(currentNodeInfo);
                        break;
                    case "MAPTYPE":
                        playChannel((ChannelInfo) currentNodeInfo);
                        break;
                    case "ALARMTYPE":
                        playChannel((ChannelInfo) currentNodeInfo);
                        break;
                    // In ALARMDOOR mode with filter "0", an offline channel shows a toast. An
                    // online one toggles selection when alarmDoorMode is on, or otherwise opens
                    // the door dialog titled with the device name followed by the channel name.
                    // With any other filter, a channel listed in the adapter's door channel codes
                    // opens the status dialog instead.
                    case "ALARMDOOR":
                        if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Offline) {
                            try {
                                if (!TextUtils.isEmpty(alarmDoorFilter)) {
                                    if (alarmDoorFilter.equals("0")) {
                                        feedbackHelper.showToast(R.string.organize_channel_not_online2);
                                    } else {
                                        if (treeAdapter.getDoorChannelCodes().contains(((ChannelInfo) currentNodeInfo).getChnSncode())) {
                                            AccessComponentProxy.startDoorStatusDialog(getChildFragmentManager());
                                        } else {
                                            feedbackHelper.showToast(R.string.organize_channel_not_online2);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (((ChannelInfo) currentNodeInfo).getState() == ChannelInfo.ChannelState.Online) {
                            try {
                                if (!TextUtils.isEmpty(alarmDoorFilter)) {
                                    if (alarmDoorFilter.equals("0")) {
                                        if (alarmDoorMode) {
                                            treeAdapter.toggleSelection(currentNodeInfo);
                                        } else {
                                            DeviceInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(((ChannelInfo) currentNodeInfo).getChnSncode());
                                            AccessComponentProxy.startDoorDialog(getChildFragmentManager(), ((ChannelInfo) currentNodeInfo).getChnSncode(), deviceInfo.getName() + ((ChannelInfo) currentNodeInfo).getName());
                                        }
                                    } else {
                                        if (treeAdapter.getDoorChannelCodes().contains(((ChannelInfo) currentNodeInfo).getChnSncode())) {
                                            AccessComponentProxy.startDoorStatusDialog(getChildFragmentManager());
                                        } else {
                                            DeviceInfo deviceInfo = ChannelModuleProxy.getInstance().getDevicByChnlID(((ChannelInfo) currentNodeInfo).getChnSncode());
                                            AccessComponentProxy.startDoorDialog(getChildFragmentManager(), ((ChannelInfo) currentNodeInfo).getChnSncode(), deviceInfo.getName() + ((ChannelInfo) currentNodeInfo).getName());
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * 构建树形图节点路径
     *
     * @param info     节点信息
     * @param nodeName 节点名
     */
    private String buildNodePath(DataInfo info, String nodeName) {
        // Joins the node's stored path and the name with ">". For example, "Root>Floor1" and "Cam"
        // give "Root>Floor1>Cam". A node with no path gives just the name.
        String path = null;
        if (info.getExtandAttributeValue(ExtraKeys.KEY_PATH) != null) {
            path = (String) info.getExtandAttributeValue(ExtraKeys.KEY_PATH);
        }
        if (path != null) {
            return path + ">" + nodeName;
        } else {
            return nodeName;
        }
    }

    /**
     * 根据收藏夹名称加载收藏夹下面的通道
     *
     * @param name 收藏夹名称
     */
    private void loadFavoriteChannels(String name, DataInfo parentInfo, int parentPosition, DataInfo nodeInfo, boolean isExpanded) {
        // When collapsing with a cached list, the cached rows are removed, since those are the
        // objects in treeItems. Otherwise a new list is built from the favorite database and the
        // cache is replaced.
        FolderDBO folderDBO = FavoriteDBProxy.getInstance().getFolderDBO(name);
        List<ChannelDBO> dboList = FavoriteDBProxy.getInstance().getChannels(folderDBO);
        favoriteChannels = favoriteChannelCache.get(name);
        feedbackHelper.showLoading();
        if (isExpanded && favoriteChannels != null) {
            setNodeLevel(favoriteChannels, (Integer) parentInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL));
            updateTreeItems(parentPosition, nodeInfo, favoriteChannels, currentPath, isExpanded);
            feedbackHelper.dismissLoading();
            return;
        }
        favoriteChannels = new ArrayList<>();
        favoriteChannelCount = 0;
        // Each favorite becomes a clone of the channel from ChannelModuleProxy, marked with the
        // path, as unselected and as a favorite. The count goes up once per database row whether
        // or not the lookup throws, so after the loop it equals dboList.size().
        for (ChannelDBO dbo : dboList) {
            try {
                ChannelInfo channelInfo = (ChannelInfo) ChannelModuleProxy.getInstance().getChannelBySn(dbo.getChannelId()).clone();
                channelInfo.setExtandAttributeValue(ExtraKeys.KEY_PATH, currentPath);
                channelInfo.setExtandAttributeValue(keyPrefix + ExtraKeys.KEY_SELECTED, false);
                channelInfo.setExtandAttributeValue(ExtraKeys.KEY_FAVORITE, true);
                favoriteChannels.add(channelInfo);
                favoriteItems.add(channelInfo);
                favoriteChannelCount++;
            } catch (Exception e) {
                favoriteChannelCount++;
                e.printStackTrace();
            }
        }
        if (favoriteChannelCount == dboList.size()) {
            setNodeLevel(favoriteChannels, (Integer) parentInfo.getExtandAttributeValue(ExtraKeys.KEY_LEVEL));
            updateTreeItems(parentPosition, nodeInfo, favoriteChannels, currentPath, isExpanded);
            favoriteChannelCache.put(name, favoriteChannels);
        }
        feedbackHelper.dismissLoading();
    }

    /**
     * 组织树初始化，主要初始化组织树根节点及收藏节点
     */
    private void loadRootNode(DataInfo data) {
        // Rebuilds the top rows. The four preview, playback and map modes get a favorite root at
        // level 0, followed by the root group at index and level 0. A null group shows a failure
        // toast instead.
        treeItems.clear();
        if (mode.equals("PREVIEWTYPE") || mode.equals("PLAYBACK") || mode.equals("SINGLEPREVIEWTYPE") || mode.equals("MAPTYPE")) {
            //收藏节点
            DataInfo favoriteInfo = new DataInfo();
            favoriteInfo.setNodeType(0);
            Activity act = getActivity();
            if (act != null) {
                favoriteInfo.setExtandAttributeValue(ExtraKeys.KEY_NAME, act.getString(R.string.organize_favorite_name));
            }
            favoriteInfo.setExtandAttributeValue(ExtraKeys.KEY_LEVEL, 0);
            treeItems.add(favoriteInfo);
            selectedItems.add(favoriteInfo);
        }

        if (data == null) {
            feedbackHelper.showToast(R.string.root_failed);
        } else {
            //根节点
            int pos = 0;
            data.setExtandAttributeValue(ExtraKeys.KEY_INDEX, pos);
            data.setExtandAttributeValue(ExtraKeys.KEY_LEVEL, pos);
            treeItems.add(data);
            selectedItems.add(data);
        }

        //根据初始状态默认选择一个节点
        getView().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (treeItems.size() == 1) {
                    onTreeItemSelected(0);
                } else if (treeItems.size() == 2) {
                    onTreeItemSelected(1);
                }
                refreshLayout.setRefreshing(false);
            }
        }, 500);

        // Applies the door mode and door filter to the adapter again after a reload.
        if (mode.equals("ALARMDOOR")) {
            setAlarmDoorMode(alarmDoorMode);
            setAlarmDoorFilter(alarmDoorFilter);
        }
    }

    /**
     * Gives the request type for group page requests. A non-empty groupKey wins, known modes map
     * to fixed codes or to filterValue, and any other mode is passed through unchanged. The
     * ALARMTYPE_DEVICE test reads the field, which is also the value every caller passes.
     */
    private String getTreeRequestType(String mode) {
        //优先使用groupKey
        if (!TextUtils.isEmpty(groupKey)) {
            return groupKey;
        }
        if (TextUtils.equals(mode, "PREVIEWTYPE") || TextUtils.equals(mode, "SINGLEPREVIEWTYPE")) {
            return "1";
        } else if (TextUtils.equals(mode, "PLAYBACK") || TextUtils.equals(mode, "MULTIPLEPLAYBACK") || TextUtils.equals(mode, "MAPTYPE") || TextUtils.equals(mode, "singleplaytype")) {
            return "2";
        } else if (TextUtils.equals(mode, "ALARMTYPE") || this.mode.equals("ALARMTYPE_DEVICE")) {
            return filterValue;
        } else if (TextUtils.equals(mode, "ALARMDOOR")) {
            return "5";
        } else if (TextUtils.equals(mode, "Key_Alarm_Door_Search")) {
            return "5";
        } else if (TextUtils.equals(mode, "FAVORITETYPE")) {
            return "1";
        } else if(TextUtils.equals(mode, "VIDEOTALK")) {
            return "6";
        }
        else {
            return mode;
        }
    }

    /**
     * 等待组织树初始化
     */
    private boolean isPolling;

    /**
     * Asks for the root group (uuid null) every 500 ms on a background thread until it is found or
     * isPolling is cleared by onPause. Exceptions are printed and followed by the same wait. The
     * result goes to groupInfoHandler with what equal to 100. onResume does not restart the poll,
     * but initData, called from onRefresh, does.
     */
    private void startGroupPolling() {
        isPolling = true;
        feedbackHelper.showLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (isPolling) {
                    try {
                        DataInfo dataInfo = GroupModuleProxy.getInstance().getGroupInfoByUuid(null);
                        if (dataInfo == null) {
                            Thread.sleep(500L);
                        } else {
                            isPolling = false;
                            groupInfoHandler.obtainMessage(100, dataInfo).sendToTarget();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        try {
                            Thread.sleep(500L);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    /**
     * Puts the login IP and user name in front of the key, so that preference values are kept per
     * server and user. If the login info cannot be read, the bare key is returned.
     */
    private String getPrefixedKey(String value) {

        try {
            LoginInfo loginInfo = UserModuleProxy.instance().getLoginInfo();
            return loginInfo.getIp() + loginInfo.getUserName() + value;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return value;
    }

    /**
     * Without arguments this returns before initViews, so no views are bound. The mode switch
     * needs KEY_TREE_TYPE to be present, because switching on a null string throws.
     */
    private void initArguments(View view) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        } else {
            mode = (String) bundle.get(ExtraKeys.KEY_TREE_TYPE);
            filterValue = (String) bundle.get(ExtraKeys.KEY_FILTER_VALUE);
            switch (mode) {
                case "MULTIPLEPLAYBACK":
                    maxChannelCount = 4;
                    break;
                // FACETREEYTYPE takes its limit from the arguments, and a value of zero or less
                // falls back to 16.
                case "FACETREEYTYPE":
                    int limitCount = bundle.getInt("Key_LIMIT_MAX_SIZE", 16);
                    maxChannelCount = limitCount > 0 ? limitCount : 16;
                    showSelectChannelPanel = bundle.getBoolean("KEY_IS_SHOW_SELECT_CHANNEL_PANEL", false);
                    break;
                // Other modes use OrganizTreeProxy's limit when it is non-zero. When it is 0, they
                // use the per-user "Key_ChannelMax" preference, which is stored as "16" if empty.
                // For example, a stored "9" gives 9. A parse failure is caught and leaves the 16
                // set just before.
                default:
                    try {
                        int config = OrganizTreeProxy.getMaxTreeCheckCounts();
                        if (config != 0) {
                            maxChannelCount = config;
                        } else {
                            maxChannelCount = 16;
                            useChannelMaxPreference = true;
                            String count = PreferenceHelper.getInstance(getActivity()).getString(getPrefixedKey("Key_ChannelMax"));
                            if (TextUtils.isEmpty(count)) {
                                count = "16";
                                PreferenceHelper.getInstance(getActivity()).putString(getPrefixedKey("Key_ChannelMax"), count);
                            }
                            maxChannelCount = Integer.valueOf(count);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }

        // Read before initViews and the receiver registration. It decides which broadcasts are
        // registered here and unregistered in onDestroy.
        isTreeRefreshEnabled = PreferenceHelper.getInstance(getActivity()).getBoolean(getPrefixedKey("Key_Grouptreerefresh"), false);

        initViews(view);

        // With refresh enabled, the receiver listens for tree-change actions and for door
        // operations. In ALARMDOOR mode without refresh it listens only for door operations.
        // onDestroy unregisters under the same conditions.
        if (isTreeRefreshEnabled) {
            //注册树形图广播监听
            broadcastReceiver = new OrganizTreeBroadcast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("GROUP_ACTION_PUSH_DEL_DEVICE");
            intentFilter.addAction("GROUP_ACTION_PUSH_ADD_DEVICE");
            intentFilter.addAction("DEVICE_ACTION_PUSH_MODIFY_DEVICE");
            intentFilter.addAction("DEVICE_ACTION_PUSH_UPDATE_DEVICE");
            intentFilter.addAction("GROUP_ACTION_PUSH_MODIFY_GROUP");
            intentFilter.addAction("USER_ROLE_CHANGED");
            intentFilter.addAction("CHANNEL_ACTION_PUSH_OPRATE_DOOR");
            Activity act = getActivity();
            if (act != null) {
                LocalBroadcastManager.getInstance(act).registerReceiver(broadcastReceiver, intentFilter);
            }
        } else if (mode.equals("ALARMDOOR")) {
            //注册树形图广播监听
            broadcastReceiver = new OrganizTreeBroadcast();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("CHANNEL_ACTION_PUSH_OPRATE_DOOR");
            Activity act = getActivity();
            if (act != null) {
                LocalBroadcastManager.getInstance(act).registerReceiver(broadcastReceiver, intentFilter);
            }
        }
    }

    private void initViews(View view) {
        groupTreeLayout = view.findViewById(R.id.lly_grouptree);
        selectChannelIcon = view.findViewById(R.id.iv_selectchannel);
        playButton = view.findViewById(R.id.txt_play);
        countText = view.findViewById(R.id.txt_count);
        playLayout = view.findViewById(R.id.rly_play);
        bottomPanel = view.findViewById(R.id.rly_bottompanel);
        channelSelectLayout = view.findViewById(R.id.layout_channel_select);
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.C9);
        searchLayout = view.findViewById(R.id.rly_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == searchLayout) {
                    if (searchCallback != null) {
                        searchCallback.onPositionChanged(1);
                    }
                }
            }
        });

        bgColorWhite = getResources().getColor(R.color.bg_color_ffffff);
        textColorDark = getResources().getColor(R.color.bg_color_1a1a1a);
        textColorGray = getResources().getColor(R.color.bg_color_9a9a9a);
        disabledTextColor = getResources().getColor(R.color.bg_color_9a9a9a);
        favouriteIcon = R.mipmap.icon_grouptree_favourite_online2;
        organizeIcon = R.mipmap.icon_grouptree_organize_online2;
        deviceOnlineIcon = R.mipmap.icon_grouptree_device_online2;
        deviceOfflineIcon = R.mipmap.icon_grouptree_device_offline2;
        channelNormalOnlineIcon = R.mipmap.icon_grouptree_channel_normal_online2;
        channelHalfOnlineIcon = R.mipmap.icon_grouptree_channel_halfbool_online2;
        channelPtzOnlineIcon = R.mipmap.icon_grouptree_channel_ptz_online2;
        channelNormalOfflineIcon = R.mipmap.icon_grouptree_channel_normal_offline2;
        channelHalfOfflineIcon = R.mipmap.icon_grouptree_channel_halfbool_offline2;
        channelPtzOfflineIcon = R.mipmap.icon_grouptree_channel_ptz_offline2;
        checkSelector = R.drawable.selector_grouptree_check2;
        lineColor = getResources().getColor(R.color.bg_color_d0d0d0);
        previewBgColor = getResources().getColor(R.color.bg_color_ffffff);
        previewIcon = R.mipmap.icon_grouptree_preview2;
        previewBackground = R.drawable.shape_grouptree_preview_bkg2;
        textColorPrimary = getResources().getColor(R.color.text_color_2c2c2c);
        borderColor = getResources().getColor(R.color.bg_color_d0d0d0);
        checkSelectorValue = checkSelector;

        titleBar = view.findViewById(R.id.title);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setRightTextVisible(View.GONE);
        titleBar.setOnTitleClickListener(this);
        titleLine = view.findViewById(R.id.v_titleline);
        titleLine.setVisibility(View.VISIBLE);
        searchLayout.setVisibility(View.GONE);

        playButton.setEnabled(false);

        // RecyclerView
        RecyclerView recyclerView = view.findViewById(R.id.rv_tree);
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        recyclerView.setHasFixedSize(true);

        // Adapter
        treeAdapter = new GroupTreeAdapter(getActivity(), treeItems, mode);
        treeAdapter.setListener(this);
        treeAdapter.setSelectListener(decoupleListener);
        treeAdapter.setItemListener(actionCallback);
        treeAdapter.setMaxSelectCount(maxChannelCount);
        treeAdapter.setOnlineTextColor(textColorDark);
        treeAdapter.setOnlineSubTextColor(textColorGray);
        treeAdapter.setOfflineTextColor(disabledTextColor);
        treeAdapter.setRootIcon(favouriteIcon);
        treeAdapter.setGroupIcon(organizeIcon);
        treeAdapter.setOnlineDeviceIcon(deviceOnlineIcon);
        treeAdapter.setOfflineDeviceIcon(deviceOfflineIcon);
        treeAdapter.setOnlineChannelIcon(channelNormalOnlineIcon);
        treeAdapter.setOnlineHalfSdChannelIcon(channelHalfOnlineIcon);
        treeAdapter.setOnlineOtherChannelIcon(channelPtzOnlineIcon);
        treeAdapter.setOfflineChannelIcon(channelNormalOfflineIcon);
        treeAdapter.setOfflineHalfSdChannelIcon(channelHalfOfflineIcon);
        treeAdapter.setOfflineOtherChannelIcon(channelPtzOfflineIcon);
        treeAdapter.setBackgroundColor(lineColor);
        treeAdapter.setSelectIcon(checkSelector);
        treeAdapter.setKeyPrefix(keyPrefix);
        treeAdapter.setCheckable(isVideoTalkVts);
        treeAdapter.setCustomTreeKey(filterValue);
        if (!TextUtils.isEmpty(groupKey)) {
            treeAdapter.setTreeCategory(groupKey);
        }
        treeAdapter.setHasStableIds(true);
        treeAdapter.setMaxSelectCount(maxChannelCount);
        treeAdapter.setCustomTreeKey(filterValue);
        recyclerView.setAdapter(treeAdapter);
        treeAdapter.setTitleButtonListener(recyclerView.getId(), this);

        groupTreeLayout.setBackgroundColor(bgColorWhite);
        bottomPanel.setBackgroundColor(previewBgColor);
        selectChannelIcon.setImageResource(previewIcon);
    }


    /**
     * 发送选中的设备或通道信息
     */
    private void deleteChannels(List<DataInfo> channels) {
        if (mode.equals("VIDEOTALK")) {
            StringBuilder builder = new StringBuilder();
            DataStore dataStore = new DataStore();
            List<String> uuids = new ArrayList<>();
            int total = channels.size();
            int error = 0;
            for (DataInfo info : channels) {
                DeviceInfo channelInfo = (DeviceInfo) info;
                DeviceInfo devInfo = null;
                try {
                    devInfo = (DeviceInfo) channelInfo.clone();
                    DeviceInfo deviceInfo = DeviceModuleProxy.getInstance().getDeviceBySnCode(channelInfo.getSnCode());
                    if (deviceInfo != null) {
                        uuids.add(deviceInfo.getSnCode());
                    }
                } catch (Exception e) {
                    error++;
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(",");
                    }
                    builder.append(String.format(getString(R.string.organize_channel_tip), devInfo != null ? devInfo.getName() : null));

                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(builder.toString())) {
                feedbackHelper.showToastText(builder.append(getString(R.string.organize_channel_delete)).toString());
                refreshTree();
            }
            // Nothing is posted when every item failed. For example, 3 items with 1 failure post 2
            // codes. An empty input gives 0 == 0 and returns without posting.
            if (error == total) {
                return;
            }
            String key = mode;
            if (!TextUtils.isEmpty(groupKey)) {
                key = groupKey;
            }
            // The codes go into a DataStore under groupKey or the mode, are posted on the event
            // bus, and then decoupleListener runs.
            dataStore.putObject(key, uuids);
            EventBusHolder.getInstance().post(dataStore);
            if (decoupleListener != null) {
                decoupleListener.execute();
            }
        } else {
            StringBuilder builder = new StringBuilder();
            DataStore dataStore = new DataStore();
            List<String> uuids = new ArrayList<>();
            int total = channels.size();
            int error = 0;
            for (DataInfo info : channels) {
                ChannelInfo channelInfo = (ChannelInfo) info;
                ChannelInfo deviChannelInfo = null;
                try {
                    deviChannelInfo = (ChannelInfo) channelInfo.clone();
                    ChannelInfo devInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelInfo.getChnSncode());
                    if (devInfo != null) {
                        uuids.add(devInfo.getChnSncode());
                    }
                } catch (Exception e) {
                    error++;
                    if (!TextUtils.isEmpty(builder.toString())) {
                        builder.append(",");
                    }
                    builder.append(String.format(getString(R.string.organize_channel_tip), deviChannelInfo != null ? deviChannelInfo.getName() : null));

                    e.printStackTrace();
                }
            }

            if (!TextUtils.isEmpty(builder.toString())) {
                feedbackHelper.showToastText(builder.append(getString(R.string.organize_channel_delete)).toString());
                refreshTree();
            }
            if (error == total) {
                return;
            }

            String key = mode;
            if (!TextUtils.isEmpty(groupKey)) {
                key = groupKey;
            }
            dataStore.putObject(key, uuids);
            EventBusHolder.getInstance().post(dataStore);
            if (decoupleListener != null) {
                decoupleListener.execute();
            }
        }
    }

    /**
     * 发送指定的设备
     */
    private void deleteChannelsByUuid(List<String> uuids) {
        // Posts the given uuids as they are, with no lookup, under groupKey or the mode, and then
        // runs decoupleListener.
        DataStore dataStore = new DataStore();
        String key = mode;
        if (!TextUtils.isEmpty(groupKey)) {
            key = groupKey;
        }
        dataStore.putObject(key, uuids);
        EventBusHolder.getInstance().post(dataStore);
        if (decoupleListener != null) {
            decoupleListener.execute();
        }
    }


    /**
     * 发送所有选中的通道
     */
    private void deleteSelectedChannels() {
        // Sends the adapter's selected list through deleteChannels.
        deleteChannels(treeAdapter.getSelectedItems());
    }

    private void showPreviewPopup(List<DataInfo> channels, View anchorView) {
        // Any open preview is closed first, so only one popup exists. Nothing is shown if the
        // fragment is detached.
        dismissPreview();

        Activity activity = getActivity();
        LayoutInflater inflater = null;
        if (activity != null) {
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }
        if (inflater == null) {
            return;
        }
        ViewGroup viewpv = (ViewGroup) inflater.inflate(R.layout.dialog_grouptree_preview, null);

        previewLayout = viewpv.findViewById(R.id.lly_preview);
        previewListView = viewpv.findViewById(R.id.lv_preview);
        clearAllButton = viewpv.findViewById(R.id.txt_clearall);
        confirmButton = viewpv.findViewById(R.id.txt_confirm);

        previewListView.setBackground(getResources().getDrawable(previewBackground));

        // Only PREVIEWTYPE and MULTIPLEPLAYBACK show the confirm button, with text built from
        // maxChannelCount.
        if (mode.equals("PREVIEWTYPE") || mode.equals("MULTIPLEPLAYBACK")) {
            confirmButton.setVisibility(View.VISIBLE);
            confirmButton.setText(String.format(getResources().getString(R.string.organize_channel_dialog_tips2), maxChannelCount));
        } else {
            confirmButton.setVisibility(View.GONE);
        }
        clearAllButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);

        // The preview adapter works on the list passed in, which onClick builds as a copy of the
        // adapter's selected items. Its check changes come back through onChecked.
        previewAdapter = new GroupTreeAdapter3(getActivity(), channels);
        previewAdapter.setListener(this);
        previewAdapter.setBackgroundColor(borderColor);
        previewAdapter.setImageResource(checkSelectorValue);
        previewAdapter.setTextColor(textColorPrimary);
        previewAdapter.setKeyPrefix(keyPrefix);

        previewListView.setAdapter(previewAdapter);

        previewPopup = new PopupWindow(viewpv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // measure(0, 0) measures the content with no limits, so its height is known before the
        // popup is shown.
        viewpv.measure(0, 0);
        // An empty drawable background is set along with the outside-touchable and focusable
        // settings, so that touches outside the popup can dismiss it.
        previewPopup.setBackgroundDrawable(new BitmapDrawable(null, (Bitmap) null));
        previewPopup.setOutsideTouchable(true);
        previewPopup.setFocusable(true);
        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        previewPopup.setAnimationStyle(R.style.dialog_anim_translate);
        feedbackHelper.hideDialog();
        // The popup is placed with its bottom at the anchor's top. For example, with the anchor at
        // y 1500 and content 600 high, the popup is drawn at y 900, aligned to the right edge.
        previewPopup.showAtLocation(anchorView, Gravity.TOP | Gravity.RIGHT, 0, location[1] - previewPopup.getContentView().getMeasuredHeight());
    }


    /**
     * 设置层级
     *
     * @param dataList   数据列表
     * @param parentNode 父节点层级
     */
    private void setNodeLevel(List<DataInfo> dataList, int parentNode) {
        // Every node in the list gets the parent's level plus one. For example, a parent at 2
        // gives 3.
        for (DataInfo info : dataList) {
            info.setExtandAttributeValue(ExtraKeys.KEY_LEVEL, parentNode + 1);
        }
    }


    /**
     * 设置树结构父节点Id
     *
     * @param dataList 数据列表
     * @param parentId 父id
     */
    private void setParentId(List<DataInfo> dataList, String parentId) {
        // Writes the "Key_Parnet_ID" attribute that setItemSelected passes to the adapter for
        // channels.
        for (DataInfo info : dataList) {
            info.setExtandAttributeValue("Key_Parnet_ID", parentId);
        }
    }

    /**
     * Shows the spinner, then clears and reloads the tree through onRefresh.
     */
    private void refreshTree() {
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onIndexSelected(int index) {
        // The adapter reports the selection count here. Zero hides the badge. Above the limit in
        // PREVIEWTYPE or PLAYBACK, the badge shows the limit and a toast is displayed. For
        // example, with a limit of 16 and 17 selected, it shows 16.
        if (index == 0) {
            countText.setVisibility(View.INVISIBLE);
            playButton.setEnabled(false);
        } else {
            if (index > maxChannelCount && (mode.equals("PREVIEWTYPE") || mode.equals("PLAYBACK"))) {
                countText.setText(maxChannelCount + "");
                countText.setVisibility(View.VISIBLE);
                playButton.setEnabled(true);
                feedbackHelper.showToastText(String.format(getString(R.string.organize_max_channel_format), maxChannelCount));
            } else {
                countText.setText(index + "");
                countText.setVisibility(View.VISIBLE);
                playButton.setEnabled(true);
            }
        }
    }


    @Override
    protected void initData() {
        // Sets the button text and the panel, title and title line visibility for each mode. It
        // runs again on each refresh, and it restarts the root poll at the end.
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals("VIDEOANALYSE") || mode.equals("FACERECONGNITION") || mode.equals("FACERECONGNITION_SINGLEMODE")) {
                playButton.setText(R.string.organize_dialog_confirm);
                bottomPanel.setVisibility(View.VISIBLE);
            }
            switch (mode) {
                case "SINGLEPREVIEWTYPE":
                    playButton.setText("");
                    bottomPanel.setVisibility(View.GONE);
                    break;
                case "PLAYBACK":
                    playButton.setText("");
                    bottomPanel.setVisibility(View.GONE);
                    break;
                case "FACETREEYTYPE":
                    if (showSelectChannelPanel) {
                        bottomPanel.setVisibility(View.VISIBLE);
                        playButton.setText(R.string.device_select_finish);
                    } else {
                        bottomPanel.setVisibility(View.GONE);
                    }
                    titleBar.setVisibility(View.GONE);
                    break;
                case "FAVORITETYPE":
                    playButton.setText(R.string.device_select_finish);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "MULTIPLEPLAYBACK":
                    playButton.setText(R.string.start_query);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "VIDEOTALK":
                    if (!isVideoTalkVts) {
                        playButton.setText("");
                        titleBar.setVisibility(View.GONE);
                        bottomPanel.setVisibility(View.GONE);
                    } else {
                        playButton.setText(R.string.organize_dialog_confirm);
                        bottomPanel.setVisibility(View.VISIBLE);
                    }
                    break;
                case "PREVIEWTYPE":
                    playButton.setText(R.string.start_play);
                    bottomPanel.setVisibility(View.VISIBLE);
                    break;
                case "ALARMTYPE_DEVICE":
                case "ALARMTYPE":
                    playButton.setText("");
                    bottomPanel.setVisibility(View.GONE);
                    break;
                case "MAPTYPE":
                    playButton.setText("");
                    bottomPanel.setVisibility(View.GONE);
                    break;
                case "ALARMDOOR":
                    bottomPanel.setVisibility(View.GONE);
                    titleBar.setVisibility(View.GONE);
                    titleLine.setVisibility(View.GONE);
                    break;
                default:
                    break;
            }
        }
        // The badge starts hidden and reappears when the selection changes.
        countText.setVisibility(View.GONE);

        // Custom text and title set through the setters are applied after the mode defaults, so
        // they override them.
        if (!TextUtils.isEmpty(customButtonText)) {
            playButton.setText(customButtonText);
        }
        if (!TextUtils.isEmpty(customTitle)) {
            titleBar.setTextValue(customTitle);
        }
        startGroupPolling();
    }

    @Override
    protected void initView() {
        playButton.setOnClickListener(this);
        playLayout.setOnClickListener(this);
        selectChannelIcon.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        // initArguments runs here and is what calls initViews, so views and the adapter exist as
        // soon as the view is created.
        View view = inflater.inflate(R.layout.fragment_grouptree, null, false);
        initArguments(view);
        return view;
    }

    /**
     * 获取选中的数据
     */
    public List<DataInfo> getSelectedDataInfos() {
        // Returns the list that treeAdapter reports as selected.
        return treeAdapter.getSelectedItems();
    }

    /**
     * 树形图推送广播监听
     */
    public class OrganizTreeBroadcast extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String intentAction = intent.getAction();
            if (intentAction == null) {
                return;
            }
            if (isTreeRefreshEnabled) {
                if (intentAction.equals("GROUP_ACTION_PUSH_DEL_DEVICE")
                        || intentAction.equals("GROUP_ACTION_PUSH_ADD_DEVICE")
                        || intentAction.equals("DEVICE_ACTION_PUSH_MODIFY_DEVICE")
                        || intentAction.equals("GROUP_ACTION_PUSH_MODIFY_GROUP")
                        || intentAction.equals("DEVICE_ACTION_PUSH_UPDATE_DEVICE")
                        || intentAction.equals("USER_ROLE_CHANGED")) {
                    refreshTree();
                }
            }
            if (intentAction.equals("CHANNEL_ACTION_PUSH_OPRATE_DOOR")) {
                treeAdapter.notifyDataSetChanged();
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String channelName = bundle.getString("channelname", "");
                    int channelStatus = bundle.getInt("channelstatus", 0);
                    String tips = channelName + (channelStatus == 1 ? getString(R.string.organize_door_open_success) : getString(R.string.organize_door_close_success));
                    feedbackHelper.showToastText(tips);
                }
            }
        }
    }

    public boolean isPolling() {
        return isPolling;
    }

    /**
     * Index 0 runs decoupleListener, and index 1 asks the position listener to show search.
     */
    @Override
    public void onTitleClick(int index) {
        if (index == 0) {
            if (decoupleListener != null) {
                decoupleListener.execute();
            }
        } else {
            if (index == 1) {
                if (searchCallback != null) {
                    searchCallback.onPositionChanged(1);
                }
            }
        }
    }


    /**
     * 播放通道信息
     */
    public void playChannel(ChannelInfo channel) {
        StringBuilder builder = new StringBuilder();
        DataStore dataStore = new DataStore();
        List<String> uuids = new ArrayList<>();
        int total = 1;
        int error = 0;
        for (int index = 0; index < total; index++) {
            ChannelInfo info = null;
            try {
                info = (ChannelInfo) channel.clone();
                ChannelInfo devInfo = ChannelModuleProxy.getInstance().getChannelBySn(channel.getChnSncode());
                if (devInfo != null) {
                    uuids.add(devInfo.getChnSncode());
                }
            } catch (Exception e) {
                error++;
                if (!TextUtils.isEmpty(builder.toString())) {
                    builder.append(",");
                }
                builder.append(String.format(getString(R.string.organize_channel_tip), info != null ? info.getName() : null));
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(builder.toString())) {
            feedbackHelper.showToastText(builder.append(getString(R.string.organize_channel_delete)).toString());
            refreshTree();
        }
        if (error == total) {
            return;
        }
        String key;
        if (!TextUtils.isEmpty(groupKey)) {
            key = groupKey;
        } else {
            key = mode;
        }
        dataStore.putObject(key, uuids);
        EventBusHolder.getInstance().post(dataStore);
        if (decoupleListener != null && !mode.equals("PLAYBACK")) {
            decoupleListener.execute();
        }
    }

    /**
     * Does nothing before the adapter exists.
     */
    public void refreshItem(DataInfo data) {
        if (treeAdapter != null) {
            treeAdapter.toggleSelection(data);
        }
    }

    /**
     * Must be set before the view is created to become the adapter's tree category. Later calls
     * still affect requests and DataStore keys.
     */
    public void setGroupKey(String groupKey) {
        this.groupKey = groupKey;
    }


    /**
     * Stored for initData. A non-empty value also updates the button right away, which requires
     * playButton to be bound.
     */
    public void setConfirmText(String text) {
        customButtonText = text;
        if (!TextUtils.isEmpty(text)) {
            playButton.setText(text);
        }
    }

    /**
     * Stored first, so loadRootNode can apply it again after a reload even if the adapter did not
     * exist yet.
     */
    public void setAlarmDoorMode(boolean alarmDoorMode) {
        this.alarmDoorMode = alarmDoorMode;
        if (treeAdapter != null) {
            treeAdapter.setShowToggle(alarmDoorMode);
            treeAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == playButton || view == playLayout) {
            // ALARMTYPE_DEVICE collects every device from DeviceModuleProxy whose prefixed
            // selected flag is true, because device selection is stored on the device objects. If
            // none are selected, a toast is shown.
            if (mode.equals("ALARMTYPE_DEVICE")) {
                List<String> uuids = new ArrayList<>();
                try {
                    List<DeviceInfo> deviceInfos = DeviceModuleProxy.getInstance().getAllDeviceList();
                    if (deviceInfos != null && deviceInfos.size() > 0) {
                        for (DataInfo dataInfo : deviceInfos) {
                            Object selectedObject = dataInfo.getExtandAttributeValue(keyPrefix + ExtraKeys.KEY_SELECTED);
                            if (selectedObject != null && (boolean) selectedObject) {
                                uuids.add(dataInfo.getUuid());
                            }
                        }
                    }
                } catch (BusinessException e) {
                    e.printStackTrace();
                }
                if (uuids.size() == 0) {
                    feedbackHelper.showToast(R.string.organize_no_select_device);
                } else {
                    deleteChannelsByUuid(uuids);
                }
            } else {
                // Other modes send the adapter's selected items, and an empty selection does
                // nothing.
                if (treeAdapter.getSelectedItems().size() == 0) {
                    return;
                }
                deleteSelectedChannels();
            }
        } else if (view == selectChannelIcon) {
            if (treeAdapter.getSelectedItems().size() == 0) {
                return;
            }
            // The popup gets a copy of the selected list, so unchecking rows in the preview does
            // not change the adapter's list until confirm or clear is pressed.
            List<DataInfo> selectedChannels = new ArrayList<>();
            for (DataInfo info : treeAdapter.getSelectedItems()) {
                try {
                    selectedChannels.add(info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            showPreviewPopup(selectedChannels, selectChannelIcon);
        } else if (view == clearAllButton) {
            // Clear deselects every preview item through setItemSelected, which also updates the
            // badge and the button.
            if (previewAdapter != null) {
                List<DataInfo> selectedSet = previewAdapter.getItems();
                for (DataInfo info : selectedSet) {
                    setItemSelected(info, false);
                }
            }
            dismissPopup(previewPopup);
        } else if (view == confirmButton) {
            // Confirm finds each unchecked preview item among the adapter's selected items by uuid
            // and deselects that object. A missing match passes null, which setItemSelected
            // ignores.
            List<DataInfo> infos = previewAdapter.getUnselectedItems();
            for (DataInfo info : infos) {
                DataInfo adapterInfo = null;
                for (DataInfo adapterItem : treeAdapter.getSelectedItems()) {
                    if (adapterItem.getUuid().equals(info.getUuid())) {
                        adapterInfo = adapterItem;
                        break;
                    }
                }
                setItemSelected(adapterInfo, false);
            }
            dismissPopup(previewPopup);
        }
    }

    @Override
    public void onDestroy() {
        // Strips this fragment's flags from all loaded nodes before the receiver is unregistered
        // under the same conditions used to register it.
        clearSelection();
        if (isTreeRefreshEnabled) {
            Activity act = getActivity();
            if (act != null) {
                LocalBroadcastManager.getInstance(act).unregisterReceiver(broadcastReceiver);
            }
        } else {
            if (mode.equals("ALARMDOOR")) {
                Activity act = getActivity();
                if (act != null) {
                    LocalBroadcastManager.getInstance(act).unregisterReceiver(broadcastReceiver);
                }
            }
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one from the adapter position before using it as the index into treeItems.
        onTreeItemSelected(position - 1);
    }

    @Override
    public void onPause() {
        // Ends the root polling loop at its next check.
        isPolling = false;
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Clears all rows and paging state, then initData restarts the poll that rebuilds the
        // root.
        clearSelection();
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The limit is read again only when it comes from the per-user preference. An empty value
        // is stored as "16", and an unparsable one falls back to 16, before being pushed to the
        // adapter.
        if (!useChannelMaxPreference) {
            return;
        }
        String count = PreferenceHelper.getInstance(getActivity()).getString(getPrefixedKey("Key_ChannelMax"));
        if (TextUtils.isEmpty(count)) {
            count = "16";
            PreferenceHelper.getInstance(getActivity()).putString(getPrefixedKey("Key_ChannelMax"), count);
        }

        try {
            maxChannelCount = Integer.valueOf(count);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            maxChannelCount = 16;
        }

        if (treeAdapter != null) {
            treeAdapter.setMaxSelectCount(maxChannelCount);
        }
    }

    /**
     * Must be called before the view is created so that the adapter uses the same prefix.
     */
    public void setKeyPrefix(String keyPrefix) {
        this.keyPrefix = keyPrefix;
    }

    public void setActionCallback(ActionCallback callback) {
        decoupleListener = callback;
    }

    public void setTreeActionListener(ItemCallback actionCallback) {
        this.actionCallback = actionCallback;
    }

    public void setPositionListener(PositionListener searchCallback) {
        this.searchCallback = searchCallback;
    }

    /**
     * Stored for initData. A non-empty value is applied right away, which requires titleBar to be
     * bound.
     */
    public void setTitleText(String customTitle) {
        this.customTitle = customTitle;
        if (!TextUtils.isEmpty(customTitle)) {
            titleBar.setTextValue(customTitle);
        }
    }

    /**
     * Read by initViews and initData, so it should be set before the view is created.
     */
    public void setVideoTalkVts(boolean isVideoTalkVts) {
        this.isVideoTalkVts = isVideoTalkVts;
    }

    public void showTreeLoading() {
        feedbackHelper.showLoading();
    }

    @Override
    public void onChecked(GroupTreeAdapter3 adapter, DataInfo item, boolean check) {
        setItemSelected(item, check);
    }

    public void setAlarmDoorFilter(String alarmDoorFilter) {
        // Pushes the filter and the global door channel codes to the adapter and redraws.
        // Exceptions from these calls are printed and not rethrown.
        try {
            this.alarmDoorFilter = alarmDoorFilter;

            if (treeAdapter != null) {
                treeAdapter.setDoorMode(alarmDoorFilter);
                treeAdapter.setDoorChannelCodes(AccessComponentProxy.getGlobalDoorChannels());
                treeAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
