/*
 * Lets the user pick one channel, from the group tree or a search, and then queries for recordings
 * before returning. Both selection paths store the channel in mChannelInfoExt and open
 * GroupListHelper's time popup. Tree clicks also need type 3 and hasRight(2L). A message whose
 * what is 1005 carries a GregorianCalendar in obj and an option index in arg1. From these,
 * handleClickPlayback builds a DssPlayBackVo and starts a QueryRecordTask when none is running.
 * onQueryRecord finishes with the vo only after a successful query that found records.
 */
package com.mm.dss.groupTree;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.RelativeLayout;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.R;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;
import com.mm.dss.playback.task.QueryRecordTask;

import java.util.GregorianCalendar;

public class PlayBackGroupListActivity extends GroupListBaseActivity implements QueryRecordTask.QueryRecordListener,IOnSingleSelectItemClickListener{
	
	private ChannelInfo_t mChannelInfoExt = null;
	private DssPlayBackVo mPlayBackVo;
	private QueryRecordTask mQueryRecordTask;
	private GroupListHelper mGroupListHelper = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mGroupListHelper = new GroupListHelper(PlayBackGroupListActivity.this);
	};
	
	/**Override:创建分组树*/
	protected GroupListFragment createGroupListFragment(){
		GroupListFragment fragment = super.createGroupListFragment();
		AdapterMode mode = new AdapterMode(8);
		groupListAdapter.setMode(mode);
		groupListAdapter.setOnSingleSelectItemClickListener(this);
		return fragment;
	}
	
	/**Override:创建搜索界面*/
	protected SearchChannelFragment createSearchChannelFragment(){
		SearchChannelsAdapter adapter = new SearchChannelsAdapter(this);
		AdapterMode mode = new AdapterMode(8);
		adapter.setMode(mode);
		SearchChannelFragment fragment = SearchChannelFragment.newInstance(adapter, this);
		return fragment;
	}
	
	@Override
	public void handlerMessage(Message msg){
		super.handlerMessage(msg);
		switch (msg.what) {
		case 1005:
			int itemId = msg.arg1;
			Object object = msg.obj;
			handleClickPlayback(object,itemId);
			break;
		default:
			break;
		}
	}
	
	private void handleClickPlayback(Object object,int msg){
		// Does nothing until a channel has been selected.
		if(mChannelInfoExt != null)
		{
			DssPlayBackVo vo = new DssPlayBackVo();
			vo.setName(mChannelInfoExt.strChnlName);
			vo.setCameraId(mChannelInfoExt.codeChannel);
			vo.setDate((GregorianCalendar) object);
			// 选项决定录像来源与码流类型
			switch (msg) {
			case 0:
				vo.setRecordSource(3);
				vo.setStreamType(1);
				break;
			case 1:
				vo.setRecordSource(3);
				vo.setStreamType(2);
				break;
			case 2:
				vo.setRecordSource(2);
				vo.setStreamType(1);
				break;
			case 3:
				vo.setRecordSource(2);
				vo.setStreamType(2);
				break;
			default:
				break;
			}
			vo.setRequestMode(1);
			// While a query is running, a new request is dropped. mPlayBackVo is assigned only
			// when a task starts, so the vo that is returned always matches the query that ran.
			if(mQueryRecordTask == null){
				mPlayBackVo = vo;
				mQueryRecordTask = new QueryRecordTask(mPlayBackVo, this);
				mQueryRecordTask.execute(new String[0]);
			}
		}
	}
	
	@Override
	public void onQueryRecord(int nRet, int count){
		// Clearing the task first lets the user start another query after a failure or an empty
		// result.
		mQueryRecordTask = null;
		if(nRet != 0){
			showToast(R.string.playback_query_failed);
		}else{
			if(count == 0){
				showToast(R.string.playback_query_success_no_record);
			}else{
				Intent mIntent = new Intent();
				mIntent.putExtra("vo", mPlayBackVo);
				// -1 is Activity.RESULT_OK; the caller receives the queried vo under "vo".
				setResult(-1, mIntent);
				finish();
			}
		}
	}
	
	@Override
	public void onSingleSelected(ChannelInfo_t channelInfoExt){
		super.onSingleSelected(channelInfoExt);
		mChannelInfoExt = channelInfoExt;
		mGroupListHelper.openSetTimePopupWindow((RelativeLayout)findViewById(R.id.group_list_rlt));
	}
	
	@Override
	public void onSingleSelectItemClick(GroupTreeNode groupListItem, int position){
		if(groupListItem.getType() == 3){
			// Channel nodes without this right get a toast, and no time popup is opened.
			if(groupListItem.hasRight(2L)){
				mChannelInfoExt = ((ChannelNode)groupListItem).getBaseChannelInfo();
				mGroupListHelper.openSetTimePopupWindow((RelativeLayout)findViewById(R.id.group_list_rlt));
			}else{
				showToast(R.string.search_channel_no_playback_right);
			}
		}
	}
}
