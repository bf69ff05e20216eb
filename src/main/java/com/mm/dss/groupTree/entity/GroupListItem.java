/*
 * A node of the display tree behind the group list. Each item wraps one source: a GroupTreeNode
 * (department, device or channel), a favorites folder or channel, or just a type or a name. It
 * also holds a parent link, a child list, and UI flags for expansion, selection and icon. Level
 * and collapse state are computed by walking parent links upward. add never sets the child's
 * parent, so callers must also call setParent to keep getLevel and isParentCollapsed correct.
 */
package com.mm.dss.groupTree.entity;

import com.jalnovo.dcmbase.group.ChannelInfo_t;
import com.mm.dss.favorites.data.FavoritesChannel;
import com.mm.dss.favorites.data.FavoritesFolder;
import com.mm.dss.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class GroupListItem {
    /**
     * The GroupTreeNode constructor copies the node's type unchanged, so node type codes must
     * match these values; code 3 also triggers the channel-info lookup.
     */
    public static final int TYPE_DEPARTMENT = 1;
    public static final int TYPE_DEVICE = 2;
    public static final int TYPE_CHANNEL = 3;
    public static final int TYPE_FAVORITES_FOLDER = 4;
    public static final int TYPE_FAVORITES_CHANNEL = 5;
    public static final int TYPE_TOP_LEVEL = 6;
    private GroupListItem parent = null;
    private List<GroupListItem> children = null;
    // the image id
    private int icon = -1;// No image set
    private boolean isSelected = false;
    private boolean isExpanded = false;
    private FavoritesFolder favoritesFolder = null;
    private FavoritesChannel favoritesChannel = null;
    /**
     * For channel items this is taken from the ChannelNode at construction; for favorites channels
     * it is only filled through setChannelInfo.
     */
    private ChannelInfo_t channelInfoExt = null;
    String name = "";
    String id = "";
    /**
     * Stays 0 for items built with the no-argument or name constructors.
     */
    int type = 0;

    private GroupTreeNode treeNode;

    public GroupListItem() {
        children = new ArrayList<GroupListItem>();
    }

    public GroupListItem(FavoritesChannel favoritesChannel) {
        this.type = TYPE_FAVORITES_CHANNEL;
        this.favoritesChannel = favoritesChannel;
        name = this.favoritesChannel.getChannelName();
        id = favoritesChannel.getChannelId();
        children = new ArrayList<GroupListItem>();
    }

    public GroupListItem(FavoritesFolder favoritesFolder) {
        this.type = TYPE_FAVORITES_FOLDER;
        this.favoritesFolder = favoritesFolder;
        name = this.favoritesFolder.getFolderName();
        // Folder items keep an empty id, because only the favorites-channel and tree-node
        // constructors set it.
        children = new ArrayList<GroupListItem>();
    }

    public GroupListItem(int type) {
        children = new ArrayList<GroupListItem>();
        this.type = type;
    }

    public GroupListItem(GroupTreeNode treeNode) {
        this.treeNode = treeNode;
        id = treeNode.getId();
        name = this.treeNode.getName();
        this.type = treeNode.getType();
        children = new ArrayList<GroupListItem>();
        // Any node reporting type 3 must be a ChannelNode, or this cast throws.
        if (treeNode.getType() == TYPE_CHANNEL) {
            this.channelInfoExt = ((ChannelNode) treeNode).getBaseChannelInfo();
        }
    }

    public GroupListItem(String name) {
        children = new ArrayList<GroupListItem>();
        this.name = name;
    }

    public void add(GroupListItem object) {
        // Duplicates are detected through List.contains, which compares with equals and scans
        // linearly.
        if (!children.contains(object)) {
            children.add(object);
        }
    }

    public void add(List<GroupListItem> objects) {
        for (GroupListItem object : objects) {
            add(object);
        }
    }

    public void clear() {
        children.clear();
    }

    public ChannelInfo_t getChannelInfo() {
        return channelInfoExt;
    }

    public List<GroupListItem> getChildren() {
        return children;
    }

    public int getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public int getLevel() {
        // The root is at 0, its child at 1 and a grandchild at 2; the recursion depth equals the
        // depth in the tree.
        return (parent == null) ? 0 : parent.getLevel() + 1;
    }

    public String getName() {
        return name;
    }

    public GroupListItem getParent() {
        return parent;
    }

    public String getText() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean hasParent() {
        return parent != null;
    }

    public boolean hasRight(long dwRight) {
        // Items without channel info have no rights at all. Otherwise the check on uRight against
        // the requested right is left to Utils.
        return channelInfoExt != null && Utils.getChannelRight(channelInfoExt.uRight, dwRight);
    }

    public boolean isExpanded() {
        return this.isExpanded;
    }

    public boolean isLeaf() {
        // Depends only on the children currently attached, not on the type, so a device with no
        // loaded channels counts as a leaf.
        return children.size() < 1;
    }

    public boolean isOffline() {
        // Devices and channels count as online only when enumStatus equals 1. Departments, folders
        // and other types always report online.
        if (this.type == TYPE_DEVICE) {
            DeviceNode deviceNode = (DeviceNode) treeNode;
            if (deviceNode != null) {
                return (deviceNode.getDeviceInfo().enumStatus != 1);
            }

        } else if (this.type == TYPE_CHANNEL) {
            ChannelNode channelNode = (ChannelNode) treeNode;
            if (channelNode != null) {
                return (channelNode.getBaseChannelInfo().enumStatus != 1);
            }
        } else if (this.type == TYPE_FAVORITES_CHANNEL) {
            // A favorites channel with no attached channel info counts as offline.
            if (this.channelInfoExt == null) {
                return true;
            } else {
                return this.channelInfoExt.enumStatus != 1;
            }

        }
        return false;
    }

    /**
     * A root answers with its own collapsed state; any other item answers true if some ancestor is
     * collapsed. For example, with A expanded, B collapsed and C under B, C returns true. With A
     * and B both expanded, C returns false.
     */
    public boolean isParentCollapsed() {
        if (parent == null) {
            return !isExpanded;
        }

        if (parent.isExpanded()) {
            return parent.isParentCollapsed();
        }

        return true;

    }

    public boolean isRoot() {
        // Only meaningful for items built from a GroupTreeNode, because the other constructors
        // leave treeNode null.
        return treeNode.isRoot();
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void remove(int index) {
        // Removes by position, unlike remove(GroupListItem), which ignores items that are absent.
        children.remove(index);
    }

    public void remove(GroupListItem object) {
        if (children.contains(object)) {
            children.remove(object);
        }
    }

    public void removeAll(List<GroupListItem> objects) {
        // Drops every occurrence of each listed item.
        children.removeAll(objects);
    }

    public void setChannelInfo(ChannelInfo_t channelInfoExt) {
        this.channelInfoExt = channelInfoExt;
    }

    public void setChecked(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setExpanded(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setParent(GroupListItem parent) {
        this.parent = parent;
    }

    public void setType(int type) {
        this.type = type;
    }
}
