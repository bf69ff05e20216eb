/*
 * Starts from the top-level groups, loaded asynchronously, and marks them as roots with an empty
 * path. If there is only one root, it is opened right away. The adapter attaches itself to the
 * list and sends every row tap back to onClickTreeItem. A tap collapses an open group or device,
 * or loads and inserts its children, or picks or checks a channel. Opening a group chains two
 * asynchronous loads, sub-groups first and then its devices and channels. Devices read their
 * channels synchronously. Each child is given its parent's path before the adapter inserts it.
 */
package com.mm.dss.devicetree.organiztree.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.android.business.common.BaseHandler;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.GroupInfo;
import com.android.business.group.GroupModuleProxy;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.mm.android.commonlib.base.BaseActivity;
import com.mm.dss.devicetree.R;
import com.mm.dss.devicetree.organizecommon.OrganizeConstant;
import com.mm.dss.devicetree.organiztree.adapter.OrganizTreeAdapter;
import com.mm.dss.devicetree.organiztree.adapter.TreeListViewAdapter;
import com.mm.dss.view.CommonTitle;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The middle-version organisation tree of the type given under OrganizeConstant.TREETYPE: groups
 * open into their sub-groups and devices, devices into their video channels. In the single-choice
 * trees (single preview, playback, map) a tapped channel is the result; in the others channels are
 * checked (at most 16 outside the favourite tree) and the title's right button returns them, as
 * the result extra SELECTEDCHANNEL.
 */
public class OrganizTreeActivity extends BaseActivity implements CommonTitle.OnTitleClickListener,
        TreeListViewAdapter.OnClickTreeItemListener, OrganizTreeAdapter.OnChannelSelectListener {
    /** Group module key of the device tree. */
    private static final int TREE_KEY = 4;

    private String treeType;
    /**
     * This is the same list the adapter uses as its rows. The adapter inserts into it and removes
     * from it, and loadRoots clears and refills it.
     */
    private final List<DataInfo> nodes = new ArrayList<>();
    private OrganizTreeAdapter adapter;
    private PullToRefreshListView treeList;
    private TextView selectedText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_middle_organiz_tree);
        treeType = getIntent().getStringExtra(OrganizeConstant.TREETYPE);
        // A start intent without a type behaves as a single-preview tree.
        if (treeType == null) {
            treeType = OrganizeConstant.SINGLEPREVIEWTYPE;
        }
        CommonTitle title = (CommonTitle) findViewById(R.id.organiz_tree_title);
        title.setOnTitleClickListener(this);
        title.setText(R.string.middle_tree_title);
        // Only the checking trees need the save button, because in the others a single tap ends
        // the screen.
        if (!isSingleChoice()) {
            title.setRightIcon(android.R.drawable.ic_menu_save);
        }
        selectedText = (TextView) findViewById(R.id.organiz_tree_selected);
        treeList = (PullToRefreshListView) findViewById(R.id.organiz_tree_list);
        // Only pull-down reloads. The pull-up callback just ends the refresh indicator.
        treeList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        treeList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                loadRoots();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                treeList.onRefreshComplete();
            }
        });
        try {
            // The adapter throws when the list view or the node list is null. Then the screen
            // closes before any load starts.
            adapter = new OrganizTreeAdapter(treeList, this, nodes, 1, treeType, this);
        } catch (IllegalAccessException e) {
            finish();
            return;
        }
        // Registers this activity as the adapter's channel-select listener, which reports counts
        // through refreshSelectedChannles.
        adapter.setListener(this);
        // Shows a count of 0 before anything is checked.
        refreshSelectedChannles(0);
        loadRoots();
    }

    private boolean isSingleChoice() {
        return OrganizeConstant.SINGLEPREVIEWTYPE.equals(treeType) || OrganizeConstant.PLAYBACK.equals(treeType)
                || OrganizeConstant.MAPTYPE.equals(treeType);
    }

    /** The toast of the tree's adapter (e.g. a channel chosen twice). */
    public void toast(String text) {
        // Made public so the tree's adapter can show messages through this activity.
        super.toast(text);
    }

    @SuppressWarnings("unchecked")
    private void loadRoots() {
        GroupModuleProxy.getInstance().asynGetGroupList(TREE_KEY, null, new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                // The refresh indicator is stopped first, so it ends on success, on failure and
                // while finishing.
                treeList.onRefreshComplete();
                if (isFinishing()) {
                    return;
                }
                // On failure the rows already shown are left as they are.
                if (msg.what != 1 || msg.obj == null) {
                    toast(R.string.middle_tree_load_failed);
                    return;
                }
                nodes.clear();
                for (GroupInfo group : (List<GroupInfo>) msg.obj) {
                    // Marks each node as a root. The empty path makes pathOf return just the group
                    // name, for example "A" rather than "/A".
                    group.setExtandAttributeValue(OrganizeConstant.ROOTNODEMAKE, 0);
                    group.setExtandAttributeValue(OrganizeConstant.PARENTADDRESSSTR, "");
                    nodes.add(group);
                }
                adapter.notifyDataSetChanged();
                // A single root is opened at once, so the user does not have to tap the only row
                // there is.
                if (nodes.size() == 1) {
                    onClickTreeItem(nodes.get(0), 0);
                }
            }
        });
    }

    /**
     * For example, a root group "A" gives "A". Its device "Cam", whose parent path is "A", gives
     * "A/Cam". Nodes that are neither groups nor devices contribute an empty name.
     */
    private String pathOf(DataInfo node) {
        String parent = (String) node.getExtandAttributeValue(OrganizeConstant.PARENTADDRESSSTR);
        String name = node instanceof GroupInfo ? ((GroupInfo) node).getGroupName()
                : node instanceof DeviceInfo ? ((DeviceInfo) node).getName() : "";
        return parent == null || parent.isEmpty() ? name : parent + "/" + name;
    }

    /**
     * Every child carries its parent's full path. expand then replaces any children already shown
     * under the parent.
     */
    private void showChildren(DataInfo parent, List<? extends DataInfo> children) {
        String path = pathOf(parent);
        for (DataInfo child : children) {
            child.setExtandAttributeValue(OrganizeConstant.PARENTADDRESSSTR, path);
        }
        adapter.expand(parent, children);
    }

    @SuppressWarnings("unchecked")
    private void openGroup(final GroupInfo group) {
        GroupModuleProxy.getInstance().asynGetGroupList(TREE_KEY, group.getUuid(), new BaseHandler() {
            @Override
            public void handleBusiness(Message msg) {
                final List<DataInfo> children = new ArrayList<>();
                if (msg.what == 1 && msg.obj != null) {
                    children.addAll((List<GroupInfo>) msg.obj);
                }
                // Starts only after the sub-group load has answered, so the order of the children
                // stays fixed whichever load is slower.
                GroupModuleProxy.getInstance().asynBatchLoadGroupDevChannelDepth(TREE_KEY, group.getUuid(), null, 100, new BaseHandler() {
                    @Override
                    public void handleBusiness(Message page) {
                        if (page.what == 1 && page.obj != null) {
                            children.addAll((List<DataInfo>) page.obj);
                        }
                        if (!isFinishing()) {
                            showChildren(group, children);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void onClickTreeItem(DataInfo node, int position) {
        // Types 1 and 2 open and close, with 1 treated as a GroupInfo and 2 looked up by uuid in
        // the channel module. Type 3 is a pickable leaf, and every other type is ignored.
        if (node.getNodeType() == 1 || node.getNodeType() == 2) {
            if (adapter.isExpanded(node)) {
                adapter.collapse(node);
            } else if (node.getNodeType() == 1) {
                openGroup((GroupInfo) node);
            } else {
                List<ChannelInfo.ChannelCategory> categories = new ArrayList<>();
                categories.add(ChannelInfo.ChannelCategory.videoInputChannel);
                // Only video input channels are shown under a device. A null answer becomes an
                // empty list, so the device still counts as expanded.
                List<ChannelInfo> channels = ChannelModuleProxy.getInstance().getChannelListByCategory(node.getUuid(), categories);
                showChildren(node, channels == null ? new ArrayList<ChannelInfo>() : channels);
            }
        } else if (node.getNodeType() == 3) {
            if (isSingleChoice()) {
                // The tapped node itself is returned, and the screen ends.
                setResult(RESULT_OK, new Intent().putExtra(OrganizeConstant.SELECTEDCHANNEL, node));
                finish();
            } else {
                // The adapter toggles the check and reports the new count back through
                // refreshSelectedChannles.
                adapter.setCheckImg(node);
            }
        }
    }

    @Override
    public void refreshSelectedChannles(int num) {
        selectedText.setText(getString(R.string.middle_tree_selected, num));
        // The warning fires only when the count is exactly 16, that is, when the limit is reached,
        // not on every later change.
        if (num == 16 && !OrganizeConstant.FAVORITETYPE.equals(treeType)) {
            toast(R.string.middle_tree_selected_max);
        }
    }

    @Override
    public void onCommonTitleClick(int id) {
        if (id == CommonTitle.ID_LEFT) {
            // Finishing without setResult leaves Android's default cancelled result.
            finish();
        } else if (id == CommonTitle.ID_RIGHT) {
            // The selection is copied into an ArrayList so the extra is a serializable list,
            // whatever collection the adapter returns.
            setResult(RESULT_OK, new Intent().putExtra(OrganizeConstant.SELECTEDCHANNEL,
                    (Serializable) new ArrayList<>(adapter.getSeletChannels())));
            finish();
        }
    }
}
