/*
 * Builds or extends the group tree from native department objects once group data is loaded. With
 * no parent node it creates the root department, wraps it in a DepartmentNode and installs it as
 * the manager's root. For a large group it loads only the first level and starts a separate task
 * for each child department; otherwise it loads the whole tree in one recursive pass. With a
 * parent node it fills that department's children once, guarded by its loaded flag. getGroupTree
 * adds departments first, then devices and channels, releasing filtered-out native objects and
 * registering kept nodes in the manager's indexes.
 */
package com.mm.dss.groupTree.task;

import android.util.Log;

import com.jalnovo.dcmbase.group.Channel;
import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.Department;
import com.jalnovo.dcmbase.group.Device;
import com.jalnovo.dcmbase.group.Device_Info_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.mm.dss.application.DssApplication;
import com.mm.dss.groupTree.GroupTreeManager;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.DepartmentNode;
import com.mm.dss.groupTree.entity.DeviceNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;
import com.mm.dss.util.Utils;

import java.util.ArrayList;

public class GroupTreeGetTask implements Runnable {
	private GroupTreeNode mParentNode = null;

	private boolean mIsDisplayDevice = false;
	private boolean mHasLogicOrg = false;
	private boolean mIsLargeGroup = false;

	private boolean mNeedNotify = false;
	private boolean mRecurse = false;

	/**
	 * needNotify decides whether listeners hear of completion; bRecurse only applies when an
	 * existing parent node is given.
	 */
	public GroupTreeGetTask(GroupTreeNode node, boolean needNotify,
			boolean bRecurse) {
		mParentNode = node;
		mNeedNotify = needNotify;
		mRecurse = bRecurse;
	}

	public void run() {
		// Polls every 500 ms until group data is loaded; an interrupt is printed and the loop
		// keeps waiting.
		while (!DssApplication.get().IsGroupLoaded()) {
			try {
				Thread.sleep(500);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		try {
			mIsDisplayDevice = GroupTreeManager.getInstance().isDisplayDevice();
			mHasLogicOrg = GroupTreeManager.getInstance().hasLogicOrg();
			mIsLargeGroup = GroupTreeManager.getInstance().isLargeGroup();
			System.currentTimeMillis();
			if (DssApplication.get().IsGroupLoaded()) {
				if (mParentNode == null) {
					Department rootDepartment;
					// The root mode passed to the native call depends on whether a logic
					// organization exists.
					if (mHasLogicOrg) {
						// 如果有逻辑组织，就含有逻辑和设备两层。
						rootDepartment = GroupManager.CreateRootDep(1);
					} else {
						rootDepartment = GroupManager.CreateRootDep(0);
					}
					if (rootDepartment != null) {
						mParentNode = new DepartmentNode(
								rootDepartment.GetDepName(),
								rootDepartment.GetDepCode(), rootDepartment);
						if (mIsLargeGroup) {
							// 只加载第一层子目录
							getGroupTree(rootDepartment, mParentNode, false);
							// The root is marked loaded and installed before second-level tasks
							// are queued, so listeners can show the first level at once.
							mParentNode.setIsLoaded();
							ArrayList<GroupTreeNode> childList = new ArrayList<GroupTreeNode>();
							childList.addAll(mParentNode.getChildren());
							GroupTreeManager.getInstance()
									.setRootNode(mParentNode);
							if (mNeedNotify) {
								GroupTreeManager.getInstance().notifyListener(
										true, 0);
							}

							// 第二层各个子目录作为单独的任务来加载
							for (GroupTreeNode child : childList) {
								// Only department children get their own task, with notify on and
								// no recursion; an interrupt stops queuing the rest.
								if (child.getType() == GroupTreeNode.TYPE_DEPARTMENT
										&& !Thread.interrupted()) {
									GroupTreeManager.getInstance()
											.startGroupListGetTask(child, true,
													false);
								}
							}
						} else {
							getGroupTree(rootDepartment, mParentNode, true);
							mParentNode.setIsLoaded();
							GroupTreeManager.getInstance()
									.setRootNode(mParentNode);
							if (mNeedNotify) {
								GroupTreeManager.getInstance().notifyListener(
										true, 0);
							}
						}
					} else {
						// Here listeners are notified even when mNeedNotify is false.
						GroupTreeManager.getInstance().rootTaskFailed(this);
						GroupTreeManager.getInstance().notifyListener(true, 0);
					}
					Log.v("", "hyd load firstLevel");
				} else {
					// The parent is assumed to be a DepartmentNode; an already loaded node is not
					// reloaded but still triggers the update notice.
					if (!mParentNode.isLoadedChild()) {
						getGroupTree(
								((DepartmentNode) mParentNode)
										.getCurrentDepartment(), mParentNode,
								mRecurse);
						mParentNode.setIsLoaded();
					}
					if (mNeedNotify) {
						GroupTreeManager.getInstance().notifyUpdate(
								mParentNode);
					}
				}
			}
		} catch (Exception e) {
			// Any exception is reported through rootTaskFailed, even when a sub-department was
			// being loaded.
			GroupTreeManager.getInstance().rootTaskFailed(this);
			if (mNeedNotify) {
				GroupTreeManager.getInstance().notifyListener(true, 0);
			}
		}
	}

	/**
	 * Synchronized on this task instance only, so separate tasks can run it at the same time.
	 */
	public synchronized void getGroupTree(Department parentDepartment,
			GroupTreeNode curNode, boolean bRecurse) {

		if (curNode != null) {
			// 1.处理当前节点下的子组织，先加载子组织
			Department[] subDeps = parentDepartment.CreateAllSubDepartment();
			for (int i = 0; i < subDeps.length; i++) {
				if( Thread.interrupted() ){
					break;
				}
				DepartmentNode depNode = new DepartmentNode(
						subDeps[i].GetDepName(), subDeps[i].GetDepCode(),
						subDeps[i]);
				// In a recursive small-group pass, a sub-department that ends up with no children
				// is destroyed and skipped, which prunes empty branches bottom-up. In a large
				// group each one gets its own task without notify. Without recursion it is
				// attached unloaded.
				if (bRecurse) {
					if (mIsLargeGroup) {// 大域组织，子组织交给单独的任务加载
						GroupTreeManager.getInstance().startGroupListGetTask(
								depNode, false, bRecurse);
					} else {
						getGroupTree(subDeps[i], depNode, true);
						if (depNode.getChildren().size() == 0) {
							depNode.destroy();
							continue;
						} else {
							depNode.setIsLoaded();
						}
					}
				}

				depNode.setParent(curNode);
				curNode.addChild(depNode);
			}

			// 2.获取子设备、通道
			if (mIsDisplayDevice && !mHasLogicOrg) {// 如果组织树含有组织和设备节点，那么只将类型为视频的设备加到树
				Device[] subDevices = parentDepartment.CreateAllSubDevice();
				if (subDevices.length == 0) {
					Log.v("", "subDevices.length == 0 parentDepartment = "
							+ parentDepartment.GetDepName());
				}
				for (int j = 0; j < subDevices.length; j++) {
					if( Thread.interrupted() ){
						break;
					}
					Device_Info_t deviceInfo_t = subDevices[j].GetDevInfo();
					// Devices with an empty code or a type rejected by isValidDevice are released
					// at once.
					if( !deviceInfo_t.codeDevice.equals("") && Utils.isValidDevice(deviceInfo_t.enumType)) {
						// 过滤各个通道
						int[] channelTypes = { 1 };
						Channel[] subChannels = subDevices[j]
								.CreateAllSubChannel(channelTypes);
						// 没有视频通道的话也不需要显示
						if (subChannels.length == 0) {
							parentDepartment.DestroyDevice(subDevices[j]);
						} else {
							DeviceNode deviceNode = new DeviceNode(
									deviceInfo_t.strName,
									deviceInfo_t.codeDevice, subDevices[j]);
							for (int k = 0; k < subChannels.length; k++) {
								ChannelInfo_t channelInfo_t = subChannels[k]
										.GetBaseChannelInfo();
								String channelId = subChannels[k]
										.GetChannelCode();
								// Small groups also require channel right 1 or 2; large groups
								// check only the id and the channel type.
								if (!mIsLargeGroup) {
									// 过滤各个通道，通道类型须为 1 或 3，且至少有权限 1 或 2
									if (channelId.equals("")
											|| (channelInfo_t.enumChnlType != 1 && channelInfo_t.enumChnlType != 3)
											|| (!Utils.getChannelRight(channelInfo_t.uRight, 1L) && !Utils
													.getChannelRight(
															channelInfo_t.uRight,
															2L))) {
										parentDepartment.DestroyChannel(subChannels[k]);
										continue;
									}
								} else {
									// 大域只要是视频通道就添加
									if (channelId.equals("")
											|| (channelInfo_t.enumChnlType != 1 && channelInfo_t.enumChnlType != 3)) {
										parentDepartment.DestroyChannel(subChannels[k]);
										continue;
									}
								}
								ChannelNode channelNode = new ChannelNode(
										channelInfo_t.strChnlName, channelId,
										subChannels[k]);
								channelNode.setParent(deviceNode);
								deviceNode.addChild(channelNode);
								GroupTreeManager.getInstance().addChannelNode(
										channelNode);
							}
							// A device whose channels were all filtered out is destroyed instead
							// of attached.
							if (deviceNode.getChildren().size() > 0) {
								deviceNode.setParent(curNode);
								curNode.addChild(deviceNode);
								deviceNode.setIsLoaded();
								GroupTreeManager.getInstance().addDeviceNode(
										deviceNode);
							} else {
								deviceNode.destroy();
							}
						}

					} else {
						parentDepartment.DestroyDevice(subDevices[j]);
					}
				}
			} else {
				// 只有一层组织，直接获取当前节点下的所有通道
				int[] channelTypes = { 1 };
				Channel[] subChannels = parentDepartment
						.CreateAllSubChannel(channelTypes);
				// Same filters as the device branch, but channels attach directly to the
				// department node.
				for (int j = 0, k = subChannels.length; j < k; j++) {
					if( Thread.interrupted() ){
						break;
					}
					ChannelInfo_t channelInfo_t = subChannels[j]
							.GetBaseChannelInfo();
					String channelId = subChannels[j].GetChannelCode();
					if (!mIsLargeGroup) {
						if (channelId.equals("")
								|| (channelInfo_t.enumChnlType != 1 && channelInfo_t.enumChnlType != 3)
								|| (!Utils.getChannelRight(channelInfo_t.uRight, 1L) && !Utils
										.getChannelRight(channelInfo_t.uRight,
												2L))) {
							parentDepartment.DestroyChannel(subChannels[j]);
							continue;
						}
					} else {
						if (channelId.equals("")
								|| (channelInfo_t.enumChnlType != 1 && channelInfo_t.enumChnlType != 3)) {
							parentDepartment.DestroyChannel(subChannels[j]);
							continue;
						}
					}
					ChannelNode channelNode = new ChannelNode(
							channelInfo_t.strChnlName, channelId,
							subChannels[j]);
					channelNode.setParent(curNode);
					curNode.addChild(channelNode);
					GroupTreeManager.getInstance().addChannelNode(channelNode);
				}
			}
		}
	}
}
