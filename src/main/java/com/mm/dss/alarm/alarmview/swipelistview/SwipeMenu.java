/*
 * Holds the ordered list of buttons that a SwipeMenuCreator fills for one row.
 */
package com.mm.dss.alarm.alarmview.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons a row shows when it is swiped open, in order from left to right.
 */
public class SwipeMenu {
    private final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the internal list itself, so adding to it changes the menu directly.
        return items;
    }
}
