/*
 * Shows the organisation group tree in a ListView through an adapter handed in at creation, and
 * lets the user pick channels to play or, when the "IS_FAVORITES" argument is true, to confirm as
 * favourites. onCreate gets the GroupTreeManager singleton and a GroupListHelper, onCreateView
 * builds the views, and onActivityCreated loads the root node. Between onStart and onStop the
 * fragment is registered with the manager; its update and reload callbacks are posted to the UI
 * thread. Adapter callbacks drive scrolling on expand or collapse and lazy node loading, and play
 * or confirm clicks go to the IGroupListFragmentListener.
 */
package com.mm.dss.groupTree;

import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.groupTree.entity.GroupTreeNode;
import com.mm.dss.view.CommonTitle;

import java.util.List;

public class GroupListFragment extends BaseFragment implements CommonTitle.OnTitleClickListener, View.OnClickListener, GroupTreeManager.INotificationListener, IOnItemExpandStateChangeListener, IOnLoadNodeListener {
	private CommonTitle mTitle = null;
	private GroupListBaseAdapter groupListBaseAdapter = null;
	private EditText mSearchEt = null;
    FavoritesDataService.FavoritesDataClient favoritesDataClient  = null;
	//添加底部的通道选择界面
	private TextView mSeletedChannelsNumTv = null;
	private ImageView mSeletedChannelsIv;
	private RelativeLayout mRealPlayRlt = null;
	private Button mPlayBtn;
	private ListView groupListView;
	/**
	 * Built in onCreate from the host activity; it owns the selected-channels popup, which
	 * onDestroy dismisses.
	 */
	protected GroupListHelper mGroupListHelper = null;
	/**
	 * Optional; onClick drops play and confirm clicks while it is null.
	 */
	IGroupListFragmentListener mListener = null;
	/**
	 * Screen width in pixels, read once in onCreate and used as the popup's horizontal offset.
	 */
	private int screenWidth = 0;
	//标记是否用于选择收藏通道
	private boolean isUsedForSelectFavoritesChannel = false;
	/**
	 * Cached root node; once set, getGroupList returns at once, so the fetch runs at most once per
	 * instance.
	 */
	private GroupTreeNode root = null;
	private ProgressBar wattingPb = null;
	/**
	 * Position of the last expanded item, scrolled back to when an item collapses.
	 */
	private int prePosion = 0;
    private GroupTreeManager groupTreeManager = null;

	
    /**
     * The adapter may be null. initView, updateSelectChannels and the handlers below check for
     * that.
     */
    public static GroupListFragment newInstance(GroupListBaseAdapter adapter){
    	// No arguments Bundle is set here, so favourites mode stays off unless the caller sets
    	// arguments before the view is created.
    	GroupListFragment fragment = new GroupListFragment();
    	fragment.setAdapter(adapter);
    	return fragment;
    }
    
    private void setAdapter(GroupListBaseAdapter adapter){
    	groupListBaseAdapter = adapter;
    }
    
    public void setListener(IGroupListFragmentListener listener) {
    	this.mListener = listener;
    }
    
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		
		Log.w(getClass().getSimpleName(), "-----onCreateView  this" + this + "activity = "+getActivity());
		// Read on each view creation; a missing Bundle or key leaves the flag false.
		Bundle arg = getArguments();
		if (arg != null) {
			isUsedForSelectFavoritesChannel = arg.getBoolean("IS_FAVORITES",false);
		}
	   
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View rootView = inflater.inflate(R.layout.group_list_fragment,container, false);
		initView(rootView);
		return rootView;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}
	
	private void initView(View rootView) {
		mTitle = (CommonTitle) rootView.findViewById(R.id.title);
		mTitle.setOnTitleClickListener(this);
		mTitle.setRightVisible(View.INVISIBLE);
		mSearchEt =	(EditText) rootView.findViewById(R.id.search_et);
		// Consumes every touch, so the field never takes focus or shows a keyboard here; on
		// ACTION_DOWN it asks the host activity, which must be a BaseActivity, to begin the
		// search.
		mSearchEt.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (MotionEvent.ACTION_DOWN == event.getAction()) {
					mSearchEt.setFocusable(false);
					((BaseActivity)getActivity()).sendMessage(GroupListMsg.MSG_GROUPLIST_SEARCH_BEGIN, 0, 0);
				}
				return true;
			}
		});
		mRealPlayRlt = (RelativeLayout) rootView.findViewById(R.id.real_play_rlt);
		//先判断groupListBaseAdapter是否为空
		if (groupListBaseAdapter != null && groupListBaseAdapter.getMode().isSingleSelected()) {
			mRealPlayRlt.setVisibility(View.GONE);
		}
		mPlayBtn = (Button) rootView.findViewById(R.id.play_btn);
        mSeletedChannelsIv = (ImageView) rootView.findViewById(R.id.selected_channels_iv);
        mSeletedChannelsNumTv = (TextView) rootView.findViewById(R.id.selected_channels_num_tv);
        mPlayBtn.setOnClickListener(this);
        mSeletedChannelsIv.setOnClickListener(this);
        // Favourites mode relabels the title and the play button; onClick then calls
        // onConfirmBtnClick instead of onPlayBtnClick.
        if(isUsedForSelectFavoritesChannel){
        	mTitle.setText(R.string.select_channel);
        	mPlayBtn.setText(R.string.common_confirm);
        }
        wattingPb = (ProgressBar)rootView.findViewById(R.id.grouplist_waitting_pb);
        groupListView = (ListView) rootView.findViewById(R.id.group_list);
        //先判断groupListBaseAdapter是否为空
        if(groupListBaseAdapter != null) {
        	groupListBaseAdapter.setOnItemExpandStateChangeListener(this);
        	groupListBaseAdapter.setOnLoadNodeListener(this);
        	groupListView.setAdapter(groupListBaseAdapter);
        }
        updateSelectChannels();
	}
	
	
	private void onSelectedClick() {
		if (groupListBaseAdapter == null) {
			return;
		}
		List<ChannelInfo_t> selectNnodes  = groupListBaseAdapter.getSeletedNodes();
		// With nothing selected no popup opens.
		if(selectNnodes.size() == 0) {
			return;
		}
		mGroupListHelper.openSelectedPopupWindow(selectNnodes,mSeletedChannelsIv,screenWidth);
	}
	
	/**
	 * Shows the selected-channel count badge: with 3 nodes selected it reads "3"; with zero, or
	 * with no adapter, it is hidden. Called from initView and after every onUpdate.
	 */
	public void updateSelectChannels() {
		List<ChannelInfo_t> selectNnodes  = null;
		if (groupListBaseAdapter != null) {
			selectNnodes = groupListBaseAdapter.getSeletedNodes();
		}
		if (selectNnodes != null && selectNnodes.size() > 0) {
			mSeletedChannelsNumTv.setVisibility(View.VISIBLE);
			mSeletedChannelsNumTv.setText(""+ selectNnodes.size());
		} else {
			mSeletedChannelsNumTv.setVisibility(View.GONE);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs here rather than in onCreate because getGroupList needs the progress bar from
		// onCreateView and an attached activity to send messages to.
		getGroupList();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		favoritesDataClient = FavoritesDataService.getInstance().createFavoritesDataClient();
		mGroupListHelper = new GroupListHelper((BaseActivity) getActivity());
		Display display = getActivity().getWindowManager().getDefaultDisplay();
		groupTreeManager = GroupTreeManager.getInstance();
		screenWidth = display.getWidth();
	}

	@Override
	public void onDestroy() {
		Log.w(getClass().getSimpleName(), "-----onDestroy  this" + this + "activity = "+getActivity());
		// Drops the adapter's data before the fragment goes away.
		if (groupListBaseAdapter != null) {
			groupListBaseAdapter.clearData();
		}
    	super.onDestroy();
 		mGroupListHelper.closeSelectedPopupWindow();
	}
	
	@Override
	public void onStart() {
    	// Paired with onStop: manager notifications only reach this fragment while it is started.
    	groupTreeManager.registerNotificationListener(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		Log.w(getClass().getSimpleName(), "-----onStop  this" + this + "activity = "+getActivity());
		groupTreeManager.unregisterNotificationListener(this);
		super.onStop();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.selected_channels_iv:
			onSelectedClick();
			break;
		case R.id.play_btn:
			if (mListener != null) {
				 if(isUsedForSelectFavoritesChannel){
					 mListener.onConfirmBtnClick();
				 }else{
					 mListener.onPlayBtnClick();
				 }
			}
			break;
		default:
			break;
		}
	}
	
	/**标题栏监听 */
	@Override
	public void onCommonTitleClick(int id) {
		switch (id) {
		// Id 0 finishes the host activity; any other title id is ignored.
		case 0:
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	
	public void showWaitingProgress(boolean bShow) {
		if (bShow) {
			wattingPb.setVisibility(View.VISIBLE);
		} else {
			wattingPb.setVisibility(View.GONE);
		}
	}
	
	public boolean isWaitingProgressShowing() {
		// True only for VISIBLE; INVISIBLE and GONE both give false.
		return wattingPb.getVisibility() == View.VISIBLE ? true : false;
	}


	/**
	 * 获取组织树根节点
	 */
	private void getGroupList() {
		// Skips the fetch when a root node is already held, for example if onActivityCreated runs
		// again for this instance.
		if (root != null) {
			return;
		}
		root = groupTreeManager.getRootNode();
		// No root in the manager yet: show the spinner and empty the list so no stale nodes show
		// while loading.
		if (root == null){
			wattingPb.setVisibility(View.VISIBLE);
			if (groupListBaseAdapter != null) {
				groupListBaseAdapter.clearData();
				groupListBaseAdapter.notifyDataSetChanged();
			}
		}
		// A root already held by the manager only needs the activity to rebuild the list;
		// otherwise the manager's root task is started. In the shown code only onReloadFinish
		// hides the spinner again.
		if (root != null) {
			((BaseActivity)getActivity()).sendMessage(GroupListMsg.MSG_GROUPLIST_UPDATELIST, 0, 0);
		} else {
			wattingPb.setVisibility(View.VISIBLE);
			groupTreeManager.startGetRootTask();
		}
	}

	public void ExpandOrCollapseGoupList( int position ) {
		groupListBaseAdapter.expandOrCollapseItem(position);
	}

	/**
	 * 刷新列表中指定的节点的显示
	 * @param node
	 * 
	 */
	@Override
	public void onRefresh(GroupTreeNode node) {
		// Calls the adapter on the caller's thread, unlike onUpdate, which posts to the UI thread.
		if (groupListBaseAdapter != null) {
			groupListBaseAdapter.onRefresh(node);
		}
	}
	
	@Override
	public void onUpdate(final GroupTreeNode node) {
		// Posted to the UI thread because the adapter's list and the count badge are views and
		// must be changed there.
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(groupListBaseAdapter != null) {
					groupListBaseAdapter.update(node);
					updateSelectChannels();
				}
			}
		});
	}

	@Override
	public void onItemExpandStateChange(int position, boolean isExpand) {
		// Expanding scrolls to the top and remembers the item; collapsing scrolls back. Example:
		// expand item 7, selection goes to 0 and prePosion to 7; collapse, selection returns to 7.
		if (isExpand) {
			groupListView.setSelection(0);
			prePosion = position;
		} else {
			groupListView.setSelection(prePosion);
		}
	}
	
	@Override
	public void onReloadStart() {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				showToast(R.string.grouplist_updating);
			}
		});
	}

	@Override
	public void onReloadFinish(final boolean bSucced, final int errCode) {
		getActivity().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The fragment may have been detached by the time the posted Runnable runs, so the
				// activity is checked again.
				if (getActivity() == null) {
					return;
				}
				((BaseActivity)getActivity()).sendMessage(GroupListMsg.MSG_GROUPLIST_RELOAD, 0, 0);
				showWaitingProgress(false);
				if(!bSucced){
					showToast(R.string.grouplist_getgroup_fail);
				}
			}
		});
	}

	@Override
	public void onNeedLoadNode(GroupTreeNode node) {
		// Queues the load of this node ahead of other pending group-list tasks.
		GroupTreeManager.getInstance().startGroupListGetTaskAtFront(node, true, false);
	}

	@Override
	public boolean onBackPressed() {
		// The back press counts as handled only if an adapter exists and its own onBackPressed
		// returns true.
		return groupListBaseAdapter != null && groupListBaseAdapter.onBackPressed();
	}
	
	/**
	 * Receives the bottom button click: onPlayBtnClick in normal mode, onConfirmBtnClick in
	 * favourites mode.
	 */
	public interface IGroupListFragmentListener {
		public void onPlayBtnClick();
		public void onConfirmBtnClick();
	}

}
