/*
 * Package-private callback for a single-select click on a tree node at a list position.
 */
package com.mm.dss.groupTree;

import com.mm.dss.groupTree.entity.GroupTreeNode;

interface IOnSingleSelectItemClickListener{
	public void onSingleSelectItemClick(GroupTreeNode groupListItem, int position);
}
