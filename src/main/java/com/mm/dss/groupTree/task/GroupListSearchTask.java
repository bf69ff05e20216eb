/*
 * Finds channels whose name contains a keyword in the background and hands the result to a
 * listener. call picks the source. For a large group it pages through a native database query
 * using the start index and count given at construction. Otherwise it scans the in-memory channel
 * index, skips channels already in the named favorites folder and puts online channels before
 * offline ones. onSuccess reports true with the list, and onException reports false with null.
 * setKeyValue and setFolderName must be called before the task runs.
 */
package com.mm.dss.groupTree.task;

import android.app.Activity;
import android.util.Log;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.group.QueryChnlInfoResult_t;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginResultInfo;
import com.google.inject.Inject;
import com.mm.dss.common.baseclass.ProgressRoboAsyncTask;
import com.mm.dss.favorites.data.FavoritesChannel;
import com.mm.dss.favorites.data.FavoritesDataService;
import com.mm.dss.favorites.data.FavoritesFolder;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.webservice.module.IDssServiceStub;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GroupListSearchTask extends ProgressRoboAsyncTask<List<QueryChnlInfoResult_t>> {
	public interface IOnSearchSuccessListener {
		public void onSearchSuccess(boolean isSuccess, List<QueryChnlInfoResult_t> result);
	}

	private IOnSearchSuccessListener mOnSearchSuccessListener;

	private String mSearch = "";
	private String folderName = "";
	/**
	 * Paging window used only by the database search; the in-memory scan ignores it.
	 */
	private int mStartIndex = 0;
	private int mQueryCount = 0;

	@Inject
	private IDssServiceStub mDssServiceStub;

	public GroupListSearchTask(Activity context, int startIndex, int queryCount) {
		super(context);
		mStartIndex = startIndex;
		mQueryCount = queryCount;
	}

	public void setListener(IOnSearchSuccessListener onSuccessListener) {
		mOnSearchSuccessListener = onSuccessListener;
	}

	public void setKeyValue(String search) {
		mSearch = search;
	}

	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}

	@Override
	public List<QueryChnlInfoResult_t> call() throws Exception {
		// 大域，从DB中搜索，小域则从内存树中搜索
		return GroupTreeManager.getInstance().isLargeGroup() ? getLocaleFromDB(mSearch) : getLocale(mSearch);
	}
	
	/**
	 * Fills a fresh login struct from the native login manager and returns the numeric user id as
	 * a string.
	 */
	private String getUserId() {
		LoginResultInfo loginResultInfo = new LoginResultInfo();
		LoginManager.GetLoginResultInfo(loginResultInfo);
		return loginResultInfo.iUserId + "";
	}
	
	/**
	 * Same lookup as getUserId, but it logs the level and returns it as a string.
	 */
	private String getUserLevel() {
		LoginResultInfo loginResultInfo = new LoginResultInfo();
		LoginManager.GetLoginResultInfo(loginResultInfo);
		Log.e(getClass().getSimpleName(), "UserLevel:" + loginResultInfo.iUserLevel);
		return loginResultInfo.iUserLevel + "";
	}

	@Override
	public void onSuccess(List<QueryChnlInfoResult_t> channelInfoExtList) throws Exception {
		super.onSuccess(channelInfoExtList);
		if (null != mOnSearchSuccessListener) {
			mOnSearchSuccessListener.onSearchSuccess(true, channelInfoExtList);
		}
	}

	@Override
	protected void onException(Exception e) throws RuntimeException {
		super.onException(e);
		if (null != mOnSearchSuccessListener) {
			mOnSearchSuccessListener.onSearchSuccess(false, null);
		}
	}

	/**
	 * Linear scan by channel code; an empty favorites list always yields false.
	 */
	private boolean containInFavoritesChannels(QueryChnlInfoResult_t channelInfoExt,
			List<FavoritesChannel> favoritesChannels) {
		boolean isContained = false;
		for (FavoritesChannel favoritesChannel : favoritesChannels) {
			if (favoritesChannel.getChannelId().equals(channelInfoExt.codeChannel)) {
				isContained = true;
				break;
			}
		}

		return isContained;
	}

	/**
	 * Channels whose status is neither 1 nor 2 are left out. insertIndex counts online hits, so
	 * each online channel goes after earlier online ones but before every offline one. Example:
	 * offline A, then online B, then online C gives [A], then [B,A], then [B,C,A].
	 */
	private ArrayList<QueryChnlInfoResult_t> getLocale(String strSub) {
		ArrayList<QueryChnlInfoResult_t> channelInfoExtList = new ArrayList<QueryChnlInfoResult_t>();
		int insertIndex = 0;

		List<FavoritesChannel> favoritesChannels = new ArrayList<FavoritesChannel>();
		// If the folder is missing the favorites list stays empty, so no channel is excluded.
		FavoritesFolder favoritesFolder = FavoritesDataService.getInstance().createFavoritesDataClient()
				.getFolder(folderName);
		if (null != favoritesFolder) {
			favoritesChannels = favoritesFolder.getChannels();
		}

		if (GroupTreeManager.getInstance().getChannelNodeIndex().size() > 0) {
			ConcurrentHashMap<String, ChannelNode> chnlNodeIndex = GroupTreeManager.getInstance()
					.getChannelNodeIndex();
			Iterator<Map.Entry<String, ChannelNode>> iter = chnlNodeIndex.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, ChannelNode> entry = iter.next();
				ChannelNode chnlNode = entry.getValue();
				ChannelInfo_t chnlInfo = chnlNode.getBaseChannelInfo();
				String strName = chnlInfo.strChnlName;
				if (strName.contains(strSub)) {
					QueryChnlInfoResult_t queryChannelInfo = new QueryChnlInfoResult_t();
					String szCode = chnlInfo.codeChannel;
					queryChannelInfo.codeChannel = szCode;
					queryChannelInfo.strChnlName = chnlInfo.strChnlName;
					// Status comes from a fresh native lookup by code, not from the node's cached
					// info.
					queryChannelInfo.iStatus = GroupManager.GetEncChannelInfoByCode(szCode).enumStatus;
					if (!containInFavoritesChannels(queryChannelInfo, favoritesChannels)) {
						// offline channels go to the end, online ones are kept in front
						if (queryChannelInfo.iStatus == 2) {
							channelInfoExtList.add(queryChannelInfo);
						} else if (queryChannelInfo.iStatus == 1) {
							channelInfoExtList.add(insertIndex, queryChannelInfo);
							++insertIndex;
						}
					}
				}
			}
		}

		return channelInfoExtList;
	}

	/**
	 * A null result from the native query gives an empty list rather than failing the task.
	 */
	private ArrayList<QueryChnlInfoResult_t> getLocaleFromDB(String strSub) {
		ArrayList<QueryChnlInfoResult_t> channelInfoExtList = new ArrayList<QueryChnlInfoResult_t>();
		long start = System.currentTimeMillis();
		QueryChnlInfoResult_t[] queryResults = GroupManager.QueryChnlInfoByChnlName(strSub, mStartIndex, mQueryCount);
		Log.v("", "hyd QueryChnlInfoByChnlName cost " + (System.currentTimeMillis() - start));
		if (queryResults != null) {
			for (int i = 0; i < queryResults.length; i++) {
				channelInfoExtList.add(queryResults[i]);
			}
		}
		return channelInfoExtList;
	}
}
