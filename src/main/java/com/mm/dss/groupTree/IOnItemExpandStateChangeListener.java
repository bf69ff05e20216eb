/*
 * Callback with the item's list position and its new expanded state.
 */
package com.mm.dss.groupTree;

/**
 * Told when a tree item at a position is expanded or collapsed.
 */
public interface IOnItemExpandStateChangeListener {
	void onItemExpandStateChange(int position, boolean isExpanded);
}
