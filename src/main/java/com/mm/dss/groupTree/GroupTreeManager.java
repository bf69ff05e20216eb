/*
 * Holds one process-wide group tree: a root node, indexes of device and channel nodes keyed by id,
 * and a worker thread that runs queued fetch tasks one after another. Callers queue a root fetch
 * or per-node fetches, and the loader thread starts on the first queued task. setRootNode, the add
 * methods and the notify methods are the public paths by which results enter the tree and events
 * reach registered listeners. At most one root fetch is tracked in mGetRootNodeTask until
 * startGroupListGetTask, rootTaskFailed or clearData resets it. clearData stops and joins the
 * loader, empties both indexes and destroys the root. The class also asks the native group and
 * login SDK directly for a device's channels, the platform version and whether a logic root
 * department exists.
 */
package com.mm.dss.groupTree;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.Department;
import com.jalnovo.dcmbase.group.Device;
import com.jalnovo.dcmbase.group.EncChannelInfo_t;
import com.jalnovo.dcmbase.group.GroupManager;
import com.jalnovo.dcmbase.login.LoginManager;
import com.jalnovo.dcmbase.login.LoginResultInfo;
import com.mm.dss.application.AppConfig;
import com.mm.dss.groupTree.entity.ChannelNode;
import com.mm.dss.groupTree.entity.DeviceNode;
import com.mm.dss.groupTree.entity.GroupTreeNode;
import com.mm.dss.groupTree.task.GroupTreeGetTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class GroupTreeManager
{
	/** 接口监听类 */
	public static interface INotificationListener
	{
		public void onReloadStart();

		public void onReloadFinish(boolean bNeedBroadcast, int recNo);

		public void onUpdate(GroupTreeNode groupListItem);

		public void onRefresh(GroupTreeNode groupListItem);
	}

	/** 唯一实例 */
	static private GroupTreeManager groupListManager = null;
	/** 分组树根节点 */
	private GroupTreeNode rootNode = null;
	/**
	 * The root fetch queued last. While it is non-null, startGetRootTask queues nothing more.
	 */
	private GroupTreeGetTask mGetRootNodeTask;
	/** 通知队列 */
	private List<INotificationListener> notificationListeners = null;
	/** 设备索引 */
	private ConcurrentHashMap<String, DeviceNode> deviceNodeIndex = null;

	/**
	 * Returns the live map itself, so changes made through it also change lookups made here.
	 */
	public ConcurrentHashMap<String, DeviceNode> getDeviceNodeIndex()
	{
		return deviceNodeIndex;
	}

	/**
	 * Synchronized with isFinish and rootTaskFailed, which read rootNode under the same lock.
	 */
	public synchronized void setRootNode(GroupTreeNode rootNode)
	{
		this.rootNode = rootNode;
	}

	/** 通道索引 */
	private ConcurrentHashMap<String, ChannelNode> channelNodeIndex = null;
	/**
	 * Worker thread that runs queued tasks in order. It is created on first use and set back to
	 * null by clearData.
	 */
	private GroupTreeLoader mGroupTreeLoader;
	private boolean mIsDisplayDevice = false;
	private boolean mIsLargeGroup = false;

	public ConcurrentHashMap<String, ChannelNode> getChannelNodeIndex()
	{
		return channelNodeIndex;
	}
	
	/** 默认构造函数，单例模式 */
	public GroupTreeManager()
	{
		deviceNodeIndex = new ConcurrentHashMap<String, DeviceNode>();
		channelNodeIndex = new ConcurrentHashMap<String, ChannelNode>();
		notificationListeners = new ArrayList<INotificationListener>();
		// Both flags are read from AppConfig once, here, so a changed setting takes effect only
		// after clearInstance and a new getInstance.
		mIsDisplayDevice = AppConfig.getBoolean("KEY_IS_DISPLAY_DEVICE", true);
		mIsLargeGroup = AppConfig.getBoolean("KEY_IS_LARG_GROUP", false);
	}

	/** 获取唯一实例 */
	public static synchronized GroupTreeManager getInstance()
	{
		// Created lazily under the class lock, so concurrent first calls share one instance.
		if(groupListManager == null)
		{
			groupListManager = new GroupTreeManager();
		}
		return groupListManager;
	}

	private void createGroupLoader()
	{
		// The thread is started once; later calls reuse it until clearData nulls the field.
		if(mGroupTreeLoader == null)
		{
			mGroupTreeLoader = new GroupTreeLoader();
			mGroupTreeLoader.start();
		}
	}

	/** 重新加载树根（从SDK服务端获取） */
	public synchronized void startGetRootTask()
	{
		// Only one root fetch is queued at a time. Further calls do nothing until clearData resets
		// the task to null, or the fetch ends without a root (rootTaskFailed).
		if(mGetRootNodeTask == null)
		{
			mGetRootNodeTask = new GroupTreeGetTask(null, true, true);
			// Listeners get onReloadStart before the task is queued, so the start is always
			// reported ahead of anything the task does.
			synchronized(notificationListeners)
			{
				for(INotificationListener notificationListener : notificationListeners)
				{
					notificationListener.onReloadStart();
				}
			}
			createGroupLoader();
			mGroupTreeLoader.addTask(mGetRootNodeTask);
		}
	}

	/** Reloads the tree root from the platform, even when a root fetch ran before (pull-down refresh). */
	public synchronized void startGroupListGetTask()
	{
		// Clearing the field first lets startGetRootTask queue a new fetch even while an older one
		// is still pending. The lock is re-entered, because both methods are synchronized on this
		// object.
		mGetRootNodeTask = null;
		startGetRootTask();
	}

	/** The root fetch queued or run last, null while none was started or after one ended without a root. */
	public GroupTreeGetTask getTask()
	{
		return mGetRootNodeTask;
	}

	/** Forgets the given root fetch when it ended without a root, so that the next start fetches again. */
	public synchronized void rootTaskFailed(GroupTreeGetTask task)
	{
		// The identity check means a failure reported by an older task that was already replaced
		// leaves the current task in place. A task that did publish a root is kept as well.
		if(mGetRootNodeTask == task && rootNode == null)
		{
			mGetRootNodeTask = null;
		}
	}

	/** True once the root is published with its children loaded. */
	public synchronized boolean isFinish()
	{
		return rootNode != null && rootNode.isLoadedChild();
	}

	/** 根据传入节点获取节点数据（从SDK本地获取） */
	public void startGroupListGetTask(GroupTreeNode groupTreeNode, boolean needNotification, boolean bIsRecurse)
	{
		// Appended behind any queued work; the loader runs it on its own thread, after the tasks
		// ahead of it.
		GroupTreeGetTask getTask = new GroupTreeGetTask(groupTreeNode, needNotification, bIsRecurse);
		createGroupLoader();
		mGroupTreeLoader.addTask(getTask);
	}
	
	public void startGroupListGetTask(Runnable runnable){
		// Lets any work run on the loader thread, in queue order with the fetch tasks.
		createGroupLoader();
		mGroupTreeLoader.addTask(runnable);
	}
	
	/** 将节点数据放置在加载队列最前面 */
	public void startGroupListGetTaskAtFront(GroupTreeNode groupTreeNode, boolean needNotification, boolean bIsRecurse)
	{
		GroupTreeGetTask getTask = new GroupTreeGetTask(groupTreeNode, needNotification, bIsRecurse);
		createGroupLoader();
		// Placed ahead of tasks already waiting, so this node is loaded next.
		mGroupTreeLoader.addTaskFront(getTask);
	}

	/** 通知监听器更新数据完成 */
	public void notifyListener(boolean needBroadCast, int recNo)
	{
		// Callbacks run on the calling thread while the list lock is held. A register or
		// unregister from another thread waits until every listener has been notified.
		synchronized(notificationListeners)
		{
			for(INotificationListener notificationListener : notificationListeners)
			{
				notificationListener.onReloadFinish(needBroadCast, recNo);
			}
		}
	}

	/** 通知数据更新 */
	public void notifyUpdate(GroupTreeNode groupListItem)
	{
		synchronized(notificationListeners)
		{
			for(INotificationListener notificationListener : notificationListeners)
			{
				notificationListener.onUpdate(groupListItem);
			}
		}
	}

	/** 通知数据刷新 */
	public void notifyRefresh(GroupTreeNode groupListItem)
	{
		synchronized(notificationListeners)
		{
			for(INotificationListener notificationListener : notificationListeners)
			{
				notificationListener.onRefresh(groupListItem);
			}
		}
	}

	public void registerNotificationListener(INotificationListener notificationListener)
	{
		synchronized(notificationListeners)
		{
			// A listener that is already present is not added again, so it gets each event once.
			if(!notificationListeners.contains(notificationListener))
			{
				notificationListeners.add(notificationListener);
			}
		}
	}

	public void unregisterNotificationListener(INotificationListener notificationListener)
	{
		synchronized(notificationListeners)
		{
			// Removing a listener that was never registered does nothing.
			if(notificationListeners.contains(notificationListener))
			{
				notificationListeners.remove(notificationListener);
			}
		}
	}

	/**
	 * 根据通道ID获取对应的通道节点
	 * 
	 * @param channelId
	 * @return ChannelNode
	 */
	public ChannelNode getChannelNodeByChannelId(String channelId)
	{
		return channelNodeIndex.get(channelId);
	}

	/**
	 * 添加通道节点到索引中
	 * 
	 * @param channelNode
	 */
	public void addChannelNode(ChannelNode channelNode)
	{
		// Keyed by getId; a node whose id is already present replaces the old entry.
		channelNodeIndex.put(channelNode.getId(), channelNode);
	}

	/**
	 * 添加设备节点到索引中
	 * 
	 * @param deviceNode
	 */
	public void addDeviceNode(DeviceNode deviceNode)
	{
		deviceNodeIndex.put(deviceNode.getId(), deviceNode);
	}
	
	/**
	 * 获取设备通道信息集合
	 * 
	 */
	public List<ChannelInfo_t> getChannelsByDeviceId(String deviceIdCode){
		List<ChannelInfo_t> arrChannelInfoTemps = null;
		// Each call creates a native device handle, which is destroyed once its channel data has
		// been copied out. A null handle yields an empty list, so the result is never null.
		Device pDevice = GroupManager.CreateDevice(deviceIdCode);
		if(pDevice == null)
		{
			arrChannelInfoTemps = new ArrayList<ChannelInfo_t>();
		}else{
			arrChannelInfoTemps = new ArrayList<ChannelInfo_t>();
			EncChannelInfo_t[] tempEcInfo = pDevice.GetEncChannelInfo();
			for(int j = 0; j < tempEcInfo.length; j++)
			{
				if(null != tempEcInfo[j])
				{
					EncChannelInfo_t channelInfoExt = new EncChannelInfo_t();
					String name = new String(tempEcInfo[j].strChnlName).trim();
					String szId = new String(tempEcInfo[j].codeChannel).trim();
					// Only entries whose trimmed channel id is not empty are kept; for example, an
					// id of three spaces is skipped. Each copy carries only the camera type, id,
					// name and right.
					if(!szId.equals(""))
					{
						channelInfoExt.enumCameraType = tempEcInfo[j].enumCameraType;
						channelInfoExt.codeChannel = szId;
						channelInfoExt.strChnlName = name;
						channelInfoExt.uRight = tempEcInfo[j].uRight;
						arrChannelInfoTemps.add(channelInfoExt);
					}
				}
			}
			GroupManager.DestroyDevice(pDevice);
		}
		return arrChannelInfoTemps;
	}

	public GroupTreeNode getRootNode()
	{
		return rootNode;
	}

	/**
	 * 根据设备ID获取设备
	 * 
	 * @return DeviceNode
	 */
	public DeviceNode getDeviceById(String szDeviceId)
	{
		return deviceNodeIndex.get(szDeviceId);
	}

	/** 清空数据 */
	public void clearData()
	{
		if(mGroupTreeLoader != null)
		{
			// exit and then join wait for the loader thread to end, so no queued task is still
			// running while the indexes and the root are cleared. If the wait is interrupted,
			// clearing goes on anyway.
			mGroupTreeLoader.exit();
			try
			{
				mGroupTreeLoader.join();
			}catch(InterruptedException e)
			{
				e.printStackTrace();
			}
			mGroupTreeLoader = null;
		}
		// Without this reset, the next startGetRootTask would still see the old task and queue
		// nothing.
		mGetRootNodeTask = null;
		channelNodeIndex.clear();
		deviceNodeIndex.clear();
		if(rootNode != null)
		{
			rootNode.destroy();
			rootNode = null;
		}
	}

	/** 清空实例 */
	public static void clearInstance()
	{
		if(groupListManager != null)
		{
			// The data is cleared before the instance is dropped. The next getInstance then builds
			// a fresh one with empty indexes.
			groupListManager.clearData();
			groupListManager = null;
			System.gc();
		}
	}

	public boolean isOldPlatform()
	{
		boolean isOldPlatform = true;
		LoginResultInfo loginResultInfo = new LoginResultInfo();
		LoginManager.GetLoginResultInfo(loginResultInfo);
		String strPlatformVersion = loginResultInfo.strPlatformVersion;
		// The marker index is taken from the original string, and six characters are then cut from
		// the string with its dots removed. For example, "P_V3.2.0.1.5.0" gives index 1, then
		// "P_V320150", then "320150", and 320150 >= 320000 returns false. A string without "_V"
		// stays an old platform.
		int nVerStartIndex = strPlatformVersion.indexOf("_V");
		if(nVerStartIndex >= 0)
		{//去掉"."后取"_V"之后的六位数字作为版本号
			String strSubVersion = strPlatformVersion.replace(".", "");
			String strSubVersionEnd = strSubVersion.substring(nVerStartIndex + 2, nVerStartIndex + 8);
			int nVersion = Integer.parseInt(strSubVersionEnd);
			if(nVersion >= 320000){
				isOldPlatform = false;
			}
		}
		return isOldPlatform;
	}
	
	/**
	 * 是否显示的设备
	 * @return
	 */
	public boolean isDisplayDevice(){
		return mIsDisplayDevice;
	}
	
	/**
	 * 是否有逻辑分组
	 * @return
	 */
	public boolean hasLogicOrg(){
		boolean hasOrg = true;
		// The root department is created only to test whether one exists, and it is released at
		// once. A null result means there is no logic group.
		Department pRootDepartment = GroupManager.CreateRootDep(1);
		if(pRootDepartment != null){
			GroupManager.DestroyDepartment(pRootDepartment);
		}else{
			hasOrg = false;
		}
		return hasOrg;
		
	}
	
	/**
	 * 是否已大分组方式获取数据
	 * @return
	 */
	public boolean isLargeGroup(){
		return mIsLargeGroup;
	}
	
	public void startReload(){
	}
	
	//添加收藏夹节点
	public void addFavoritesNode(GroupTreeNode rootfavoritesItem) {
		if(rootNode != null){
			// Removes and destroys the first child of type 4. The break ends the loop right after
			// the removal, so the changed list is not iterated any further.
			for(GroupTreeNode groupNode:rootNode.getChildren()){
				if(groupNode.getType() == 4){
					rootNode.removeChild(groupNode);
					groupNode.destroy();
					break;
				}
			}
			// The new node goes first among the root's children and gets the root as its parent.
			// With no root, nothing is added.
			rootNode.getChildren().add(0,rootfavoritesItem);
			rootfavoritesItem.setParent(rootNode);
		}
	}
}
