/*
 * Package-private callback for a multi-select click on a tree node, with its checked state.
 */
package com.mm.dss.groupTree;

import com.mm.dss.groupTree.entity.GroupTreeNode;

interface IOnMultipleSelectItemClickListener{
	public void onMultipleSelectItemClick(GroupTreeNode groupListItem, boolean isChecked, int position);
}
