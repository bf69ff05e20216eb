/*
 * Shows the group tree as a pull-down refreshable list fed by the GroupTreeManager singleton,
 * using the adapter passed to newInstance. When the activity is created it either reports an
 * already loaded tree or starts the manager's load task, showing a progress bar while the root
 * node is missing. The fragment receives manager callbacks only between onStart and onStop,
 * because it registers and unregisters itself there. Callbacks that touch views are posted to the
 * UI thread, and message 1000 ends the pull-down refresh animation. The instance is retained
 * across activity recreation, so its adapter survives and is reattached to each new view.
 */
package com.mm.dss.groupTree;

import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.groupTree.entity.GroupTreeNode;
import com.mm.dss.view.PullDownListView;
import com.mm.dss.view.PullDownListView.OnRefreshListioner;

public class GroupListViewFragment extends BaseFragment implements GroupTreeManager.INotificationListener, IOnItemExpandStateChangeListener, OnRefreshListioner {

    private PullDownListView pullDownView = null;
    private GroupTreeNode root = null;
    ProgressBar wattingPb = null;
    /**
     * Row to return to when an item collapses. It is set to the expanded index plus one.
     */
    private int prePosion = 0;

    GroupListBaseAdapter groupListAdapter = null;
    private GroupTreeManager groupTreeManager = null;
    private ListView groupListView;
    

    /**
     * Three cases are handled here. If the tree is loaded and the root exists, completion is
     * signalled. If the root is missing and no task exists, loading starts with the spinner shown.
     * Otherwise a load is already running, so the method only waits.
     */
    private void getGroupList() {
        root = groupTreeManager.getRootNode();
        if (root == null) {
            wattingPb.setVisibility(View.VISIBLE);
        }

        if (groupTreeManager.isFinish() && root != null) {
            // Code 1000 sent to this fragment stops the refresh animation in handleUpdateList. The
            // same code also goes to the hosting activity, which must therefore be a BaseActivity.
            sendMessage(1000, 0, 0);
            ((BaseActivity) getActivity()).sendMessage(1000, 0, 0);
        } else {
            if (root == null && groupTreeManager.getTask() == null) {// 如果任务没启动或者任务已经执行完成
                // and 根节点为空
                wattingPb.setVisibility(View.VISIBLE);
                groupTreeManager.startGroupListGetTask();
            }
        }
    }

    private void handleUpdateList() {
        pullDownView.onRefreshComplete();
    }

    private void init() {
        groupTreeManager = GroupTreeManager.getInstance();
    }

    private void initView(View view) {
        pullDownView = (PullDownListView) view.findViewById(R.id.pulldown_list_view);
        pullDownView.setRefreshListioner(this);
        wattingPb = (ProgressBar) view.findViewById(R.id.waitingProgressBar);
        groupListView = (ListView) view.findViewById(R.id.group_list_view);
        // The adapter can only be set through newInstance, since setAdapter is private; a fragment
        // built any other way shows an empty list.
        if (groupListAdapter != null) {
            groupListAdapter.setOnItemExpandStateChangeListener(this);
            groupListView.setAdapter(groupListAdapter);
        }
    }

    public static GroupListViewFragment newInstance(GroupListBaseAdapter adapter) {
        GroupListViewFragment fragment = new GroupListViewFragment();
        fragment.setAdapter(adapter);
        // Keeps groupListAdapter alive across configuration changes, and onCreateView binds it to
        // the freshly inflated ListView.
        fragment.setRetainInstance(true);
        return fragment;
    }

    private void setAdapter(GroupListBaseAdapter adapter) {
        this.groupListAdapter = adapter;
    }

    /**
     * Expand or collapse the group list item at the given position
     * 
     * @param position list item position
     */
    public void ExpandOrCollapseGoupList(int position) {
    	groupListAdapter.getExpanded(position);
        // onItemExpandStateChange is the listener this fragment registered on the adapter in
        // initView.
        groupListAdapter.expandOrCollapseItem(position);
    }

    @Override
    public void handlerMessage(Message msg) {
        super.handlerMessage(msg);
        // Only code 1000 is handled here; every other code is left to the base class.
        switch (msg.what) {
        case 1000:
            handleUpdateList();
            break;
        default:
            break;
        }
    }

    /**
     * Valid only after onCreateView, because wattingPb is null before then.
     */
    public boolean isWaitingProgressShowing() {
        return wattingPb.getVisibility() == View.VISIBLE;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getGroupList needs the view from onCreateView, which has already run by this point.
        getGroupList();
        // (groupTreeManager.initCallback(): the group observer is registered by DssApplication.onCreateSDKResult)
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Log.w(getClass().getSimpleName(), "-----onCreate  this" + this + "activity = " + getActivity());
        super.onCreate(savedInstanceState);
        init();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_list_view, container, false);
        initView(view);
        return view;
    }

    @Override
    public void onDestroy() {
        Log.w(getClass().getSimpleName(), "-----onDestroy  this" + this + "activity = " + getActivity());
        super.onDestroy();
    }

    @Override
    public void onItemExpandStateChange(int index, boolean isExpand) {
        // Expanding scrolls to the top and remembers the row after the item; collapsing scrolls
        // back to that row. For example, expanding index 4 selects row 0 and stores 5, and a later
        // collapse selects row 5.
        if (isExpand) {
            groupListView.setSelection(0);
            prePosion = index + 1;
        } else {
            groupListView.setSelection(prePosion);
        }
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onRefresh() {
        // A pull-down refresh reloads the whole tree. The animation stops when onReloadFinish
        // posts message 1000.
        groupTreeManager.startGroupListGetTask();
    }

    @Override
    public void onReloadFinish(final boolean success, int count) {
        // The manager may call back off the UI thread, so view work is posted. getActivity() is
        // non-null here because the listener is only registered while the fragment is started.
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                sendMessage(1000, 0, 0);
                ((BaseActivity) getActivity()).sendMessage(1007, 0, 0);
                // On failure the spinner is hidden and a toast is shown, so the user is not left
                // waiting on a load that ended.
                if (!success) {
                    if (wattingPb != null) {
                        wattingPb.setVisibility(View.GONE);
                    }
                    showToast(R.string.group_load_failed);
                }
            }

        });
    }

    @Override
    public void onReloadStart() {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                showToast(R.string.group_load_start);
            }
        });
    }

    @Override
    public void onStart() {
        // Pairs with the unregister call in onStop, so callbacks never reach a stopped fragment.
        groupTreeManager.registerNotificationListener(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        Log.w(getClass().getSimpleName(), "-----onStop  this" + this + "activity = " + getActivity());
        groupTreeManager.unregisterNotificationListener(this);
        super.onStop();
    }

    @Override
    public void onRefresh(GroupTreeNode node) {
        // Unlike the other callbacks, this one calls the adapter directly on the caller's thread.
        groupListAdapter.onRefresh(node);
    }

    @Override
    public void onUpdate(GroupTreeNode node) {
        getActivity().runOnUiThread(new Runnable() {
            public void run() {
                groupListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * true shows the spinner; false removes it from the layout.
     */
    public void showWaitingProgress(boolean isReload) {
        if (isReload) {
            wattingPb.setVisibility(View.VISIBLE);
        } else {
            wattingPb.setVisibility(View.GONE);
        }
    }

}
