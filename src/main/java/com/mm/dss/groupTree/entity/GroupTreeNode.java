/*
 * Base node of the group tree: holds a name, id, parent link, an ordered child list and per-node
 * flags for selection, expansion and whether children were loaded. Subclasses override getType and
 * hasRight, and isOffline downcasts by type to read device or channel status. Attaching a child
 * takes both setParent on the child and addChild on the parent, since neither method calls the
 * other. destroy tears down a whole subtree depth-first.
 */
package com.mm.dss.groupTree.entity;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.jalnovo.dcmbase.group.Device_Info_t;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class GroupTreeNode {

	public static final int TYPE_DEPARTMENT = 1;
	public static final int TYPE_DEVICE = 2;
	public static final int TYPE_CHANNEL = 3;
	public static final int TYPE_FAVORITES_FOLDER = 4;
	public static final int TYPE_TOP_LEVEL = 6;

	// 节点的名称
	private String name;
	// 节点id
	private String id;
	// 父节点
	private GroupTreeNode parent;
	// 子节点
	protected final List<GroupTreeNode> children = new ArrayList<GroupTreeNode>();
	// 节点类型
	int mNodeType = TYPE_DEPARTMENT;

	/**
	 * Handle from a native observer registration, set by subclasses such as ChannelNode so it can
	 * be unregistered later.
	 */
	public long mObserverHandle;

	private boolean isSelected = false;

	private boolean isExpanded = false;

	/**
	 * Atomic so concurrent loader tasks can race on setIsLoaded and only one of them wins.
	 */
	private AtomicBoolean isLoadedChild = new AtomicBoolean(false);

	public GroupTreeNode(String name, String id) {
		this.id = id;
		this.name = name;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the id
	 */
	public String getId() {
		return id;
	}

	/**
	 * Sets the parent.
	 */
	public void setParent(GroupTreeNode node) {
		parent = node;
	}

	public GroupTreeNode getParent() {
		return parent;
	}

	/**
	 * @return true if this element is the root of the tree.
	 */
	public boolean isRoot() {
		return (parent == null);
	}

	/**
	 * @return the children
	 */
	public List<GroupTreeNode> getChildren() {
		return children;
	}
	
	public boolean isEmptyGroup(){
		return false;
	}

	public void addChild(GroupTreeNode node) {
		if (!children.contains(node)) {
			children.add(node);
		}
	}

	/**
	 * Inserts the node just before the last existing child of the given type, or at the front if
	 * no child has that type; duplicates are ignored. Example: child types [1,1,2] with type 1
	 * scans back from index 2, finds type 1 at index 1 and inserts there, giving [1,new,1,2].
	 */
	public void addChildByType(GroupTreeNode node, int type) {		
		int i;		
		if( null != children && children.size()>0)
		{
			if (!children.contains(node)) 
			{
				for( i =children.size() -1; i >=0 ; i--) 
				{
					if( children.get(i).getType() == type )
					{
						children.add(i, node);
						break;
					}
				}
				if( i == -1)
				{
					children.add(0, node);
				}
			}
		}
		else
		{
			if (!children.contains(node)) 
			{
				children.add(node);
			}
		}
	}
	
	public void clear(){
		children.clear();
	}

	public void removeChild(GroupTreeNode node) {
		children.remove(node);
	}

	public void removeChild(int location) {
		children.remove(location);
	}

	public void removeAll(List<GroupTreeNode> items) {
		children.removeAll(items);
	}

	/**
	 * @return the level
	 */
	public int getLevel() {
		// Recurses up to the root, so a root returns 0 and its direct children return 1.
		if (parent == null) {
			return 0;
		} else {
			return parent.getLevel() + 1;
		}

	}

	/**
	 * @return true if this element do not has any children.
	 */
	public boolean isLeaf() {
		return (children.size() < 1);
	}

	/**
	 * Walk up the parents and search for this element.
	 * 
	 * @param node
	 * @return true if this element is a parent of the current element.
	 */
	public boolean isParent(GroupTreeNode node) {
		if (parent == null) {
			return false;
		}
		// Compares with equals up the ancestor chain; the node itself is not counted as its own
		// parent.
		return node.equals(parent) ? true : parent.isParent(node);
	}

	public int getType() {
		return mNodeType;
	}

	public void setType(int t) {
		mNodeType = t;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public boolean isExpanded() {
		return isExpanded;
	}
	
	/**
	 * Status 1 counts as online, so any other value, including an unknown one, reports offline;
	 * department and folder types are never offline.
	 */
	public boolean isOffline() {
		boolean offline = false;
		if( getType() == TYPE_DEVICE )
		{
			DeviceNode devNode = (DeviceNode)this;
			if( null != devNode )
			{
				Device_Info_t devInfo = devNode.getDeviceInfo();
				// status 1 means online
				if( devInfo.enumStatus != 1)
				{
					offline = true;
				}
			}
		}
		else if( getType() == TYPE_CHANNEL )
		{
			ChannelNode channelNode = (ChannelNode)this;
			if( null != channelNode )
			{
				ChannelInfo_t channelInfo = channelNode.getBaseChannelInfo();
				if( channelInfo.enumStatus != 1)
				{
					offline = true;
				}
			}
		}
		return offline;
	}
	
	public boolean hasRight(long rightFlag) {
		return false;
	}
	
	public boolean isLoadedChild(){
		return isLoadedChild.get();
	}

	/**
	 * Returns true only for the first caller that flips the flag; later calls return false and
	 * leave it set.
	 */
	public boolean setIsLoaded() {
		return isLoadedChild.compareAndSet(false, true);
	}

	/**
	 * Recursion lets subclasses such as ChannelNode release native resources for every descendant.
	 */
	public void destroy()
	{
		parent = null;
		for( GroupTreeNode child : children)
		{
			child.destroy();
		}
		children.clear();
	}
}
