/*
 * Callback for a checkbox toggle on a tree node at a list position.
 */
package com.mm.dss.groupTree;

import com.mm.dss.groupTree.entity.GroupTreeNode;

public interface IOnCheckBoxClick{
	public void onCheckBoxClick(GroupTreeNode groupListItem, boolean isChecked, int position);
}
