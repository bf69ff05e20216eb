/*
 * Maps a tree key to the ITree that serves it: the six built-in keys return shared singletons, and
 * any other string is looked up as a custom filter title. The int overload only turns the number
 * into its decimal string, so getTree(3) and getTree("3") give the same tree.
 */
package com.android.business.group.tree;

import com.android.business.cusfilter.CustomFilterSources;

/**
 * The tree of a kind by its key: 1 live, 2 playback, 3 alarm query, 4 device, 5 door, 6 video talk;
 * 4 is the device tree (GroupTreeVideo also names key 4; the device tree answers it). Any other key may
 * be the title of a custom tree filter (CustomFilterSources: each message group registers its "id&name").
 */
public class GroupTreeFactory {
    private static final GroupTreeFactory INSTANCE = new GroupTreeFactory();

    public static GroupTreeFactory getInstance() {
        return INSTANCE;
    }

    public ITree getTree(int treeType) {
        return getTree(String.valueOf(treeType));
    }

    /** The tree of the key, or the custom tree registered under it as a title, or null for an unknown key. */
    public ITree getTree(String treeType) {
        if (treeType == null) {
            return null;
        }
        switch (treeType) {
            case "1":
                return GroupTreeReal.getInstance();
            case "2":
                return GroupTreePlayBack.getInstance();
            case "3":
                return GroupTreeAlarmQuery.getInstance();
            case "4":
                return GroupTreeDevice.getInstance();
            case "5":
                return GroupTreeDoor.getInstance();
            case "6":
                return GroupTreeVideoTalk.getInstance();
            default:
                // A custom key builds a new GroupTreeCustom on every call, unlike the singletons
                // above; a title with no registered filter yields null.
                CustomFilterSources.Filter filter = CustomFilterSources.getInstance().getFilter(treeType);
                return filter == null ? null : new GroupTreeCustom(filter);
        }
    }
}
