/*
 * Callback raised when a group tree node needs its data loaded.
 */
package com.mm.dss.groupTree;

import com.mm.dss.groupTree.entity.GroupTreeNode;

public interface IOnLoadNodeListener
{
	/** 加载分组树结点数据事件 */
	public void onNeedLoadNode(GroupTreeNode groupListItem);
}
