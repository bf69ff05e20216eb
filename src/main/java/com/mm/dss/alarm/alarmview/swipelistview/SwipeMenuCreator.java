/*
 * Callback that adds buttons to an empty menu for each new row.
 */
package com.mm.dss.alarm.alarmview.swipelistview;

/**
 * Fills the swipe menu of each row of a SwipeMenuListView.
 */
public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
