/*
 * Lets an object build a group tree node for the list.
 */
package com.mm.dss.groupTree.entity;

public interface IGernerateGroupListItem {
	public GroupTreeNode generateGroupListItem();
}
