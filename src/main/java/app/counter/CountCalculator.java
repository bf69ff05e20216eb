/*
 * Three shared calculators count the online and total channels or devices under a tree node. Each
 * runs on a ThreadPool worker and reports through CountCallback, so callers never block. The group
 * calculator pages through child nodes and reports after every page. The device and favorite
 * calculators each gather one list and report once. Callbacks arrive on the worker thread, so
 * receivers must pass results to the main thread themselves.
 */
package app.counter;

import android.util.Log;

import com.android.business.common.ThreadPool;
import com.android.business.device.ChannelModuleProxy;
import com.android.business.device.DeviceModuleImpl;
import com.android.business.entity.ChannelDBO;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.DeviceInfo;
import com.android.business.entity.FolderDBO;
import com.android.business.entity.GroupInfo;
import com.android.business.entity.LogicalInfo;
import com.android.business.exception.BusinessException;
import com.android.business.favorite.FavoriteDBProxy;
import com.android.business.group.GroupModuleImpl;

import grouptree.GroupTreeHelper;
import constant.ExtraKeys;

import java.util.ArrayList;
import java.util.List;

public interface CountCalculator {

	/**
	 * Returns at once after queuing the work, and results arrive later through callback, possibly
	 * several times.
	 */
	void count(String type, DataInfo dataInfo, CountCallback callback);

	interface CountCallback {
		/**
		 * online and total are running totals since count was called, so a receiver can overwrite
		 * earlier numbers instead of adding to them.
		 */
		void onProgress(int online, int total, boolean finished);
	}

	/**
	 * 分组计数器
	 */
	CountCalculator groupCounter = new CountCalculator(){

		@Override
		public void count(final String type, final DataInfo dataInfo, final CountCallback callback) {
			ThreadPool.submit(new Runnable() {

				@Override
				public void run() {
					// The list is reused for each page and cleared first, so a failed fetch leaves
					// it empty and is handled like an empty page.
					List<DataInfo> dataList = new ArrayList<DataInfo>();
					String uuid = dataInfo.getUuid();
					boolean finish = false;
					DataInfo startItem = null;
					int online = 0;
					int total = 0;
					while(!finish) {
						try {
							// Each request asks for up to 100 nodes after startItem, and any
							// exception from it is printed and swallowed.
							dataList.clear();
							//获取分组下的子节点列表
							List<DataInfo> data = GroupModuleImpl.getInstance().getGroupPageDevOrChlDepth("" + type, uuid, startItem, 100);
							//获取到的数据不为空
							if (!data.isEmpty()) {
								dataList.addAll(data);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}

						if (dataList.size()>0){
							// The last node of this page becomes the cursor for the next request;
							// a group with 250 children is read as 100, 100, 50, then an empty
							// page.
							startItem = dataList.get(dataList.size()-1);

							GroupTreeHelper helper = null;
							if (helper.shouldShowDeviceNode(type)){ //设备列表树走设备统计，通道列表树走通道统计
								for(DataInfo d:dataList){
									// A node may be wrapped in a LogicalInfo, in which case the
									// wrapped object's state is checked; either way it must be a
									// DeviceInfo or the cast fails.
									DeviceInfo deviceInfo = null;
									if (d instanceof LogicalInfo){
										deviceInfo = (DeviceInfo) ((LogicalInfo) d).getDataInfo();
									}else {
										deviceInfo = (DeviceInfo) d;
									}
									if (deviceInfo.getState() == DeviceInfo.DeviceState.Online){
										online++;
									}
								}
							} else {
								for(DataInfo d:dataList){
									// Same unwrapping as the device branch, but every node must be
									// a ChannelInfo.
									ChannelInfo channelInfo = null;
									if (d instanceof LogicalInfo){
										channelInfo = (ChannelInfo) ((LogicalInfo) d).getDataInfo();
									} else {
										channelInfo = (ChannelInfo) d;
									}
									if (channelInfo.getState() == ChannelInfo.ChannelState.Online){
										online++;
									}
								}
							}
							// total grows by every node on the page, online only by those in the
							// Online state; a first page of 100 with 37 online reports (37, 100,
							// false).
							total += dataList.size();
							callback.onProgress(online,total,false);
						} else {
							// An empty page ends the loop only once the device module says all
							// devices are loaded; otherwise the same cursor is queried again and
							// picks up nodes that arrived meanwhile.
							finish = DeviceModuleImpl	//分组树未加载完成则继续循环取数据
									.getInstance()
									.isAllDevLoadFinished();
							// The finished flag is true on every empty page, including ones
							// followed by more passes of the loop.
							callback.onProgress(online, total, true);
						}
					}
					// The cast assumes the counted node is a GroupInfo.
					Log.d("CounterCalculator", "GROUP end: " + ((GroupInfo) dataInfo).getGroupName());
				}
			});
		}
	};

	/**
	 * 设备计数器
	 */
	CountCalculator deviceCounter = new CountCalculator(){

		@Override
		public void count(final String type, final DataInfo dataInfo, final CountCallback callback) {

			ThreadPool.submit(new Runnable() {

				@Override
				public void run() {
					// Stays null if getChannelList throws, which leads to a single (0, 0, true)
					// report.
					List<? extends DataInfo> dataList =null;
					try {
						GroupTreeHelper helper = null;
						dataList = helper.getChannelList(dataInfo, type, null);
					} catch (BusinessException e) {
						e.printStackTrace();
					}
					int total = 0;
					int online = 0;
					if (dataList != null && dataList.size() != 0){
						for(DataInfo d:dataList){
							// Each entry, after unwrapping a LogicalInfo, must be a ChannelInfo.
							ChannelInfo channelInfo = (ChannelInfo) CounterUtils.unwrap(d);
							total++;
							if (channelInfo.getState() == ChannelInfo.ChannelState.Online){
								online++;
							}
						}
					}
					callback.onProgress(online, total, true);
				}
			});
		}
	};

	/**
	 * 收藏夹计数器
	 */
	CountCalculator favoriteCounter = new CountCalculator(){

		@Override
		public void count(final String name, final DataInfo rootDir, final CountCallback callback) {

			ThreadPool.submit(new Runnable() {

				@Override
				public void run() {
					int online = 0, total = 0;
					FolderDBO folderDBO;
					// A FOLDER_LEVEL of 0 marks the favorites root, counted as the sum over every
					// folder; a missing level takes the single-folder branch.
					if(rootDir.getExtandAttributeValue(ExtraKeys.FOLDER_LEVEL) != null && (Integer)rootDir.getExtandAttributeValue(ExtraKeys.FOLDER_LEVEL) == 0){
						//根目录，收藏根根据文件夹来算
						List<FolderDBO> folders = FavoriteDBProxy.getInstance().getFolders();
						for (FolderDBO folder : folders){
							List<ChannelDBO> tempList = FavoriteDBProxy.getInstance().getChannels(folder);
							for (ChannelDBO channelDBO: tempList){
								try {
									// A channel whose lookup throws still adds to total but never
									// to online, so three favorites with one online and one
									// failing lookup give (1, 3).
									ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
									if (channelInfo.getState() == ChannelInfo.ChannelState.Online){
										online++;
									}
									total++;
								}catch (Exception e){
									total++;
									e.printStackTrace();
								}
							}
						}
					}else {
						//非根文件夹
						String uuid = (String)rootDir.getExtandAttributeValue(ExtraKeys.FOLDER_ID);
						// The folder is found by the node's FOLDER_ID attribute, not by its uuid.
						folderDBO = FavoriteDBProxy.getInstance().getFolderDBO(uuid);
						List<ChannelDBO> tempList = FavoriteDBProxy.getInstance().getChannels(folderDBO);
						for (ChannelDBO channelDBO: tempList){
							try {
								ChannelInfo channelInfo = ChannelModuleProxy.getInstance().getChannelBySn(channelDBO.getChannelId());
								if (channelInfo.getState() == ChannelInfo.ChannelState.Online){
									online++;
								}
								total++;
							}catch (Exception e){
								total++;
								e.printStackTrace();
							}
						}
					}
					// The single report carries the finished flag false.
					callback.onProgress(online, total, false);
				}
			});
		}
	};
}
