/*
 * Builds GroupTreeNode filters from the groupDevTree section of the alarm config. parseGroupTree
 * walks the group children of the first groupDevTree element. parseGroup reads each group's id
 * list and its device and channel children, and the two filter parsers turn attribute strings into
 * DeviceFilter and ChannelFilter fields. Malformed numbers inside lists are printed and skipped,
 * so one bad entry does not drop the rest of a group.
 */
package com.velvara.business.config;

import android.text.TextUtils;

import com.android.business.entity.ChannelInfo;
import com.velvara.business.group.model.GroupTreeNode;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Parses the groupDevTree section of the alarm config
 */
public class GroupTreeParser {

    public static List<GroupTreeNode> parseGroupTree(Element element) {
        NodeList treeNodes = element.getElementsByTagName("groupDevTree");
        // No groupDevTree element yields null. A tree with no group children also yields null,
        // while a tree whose groups all lack ids yields an empty list.
        if (treeNodes.getLength() < 1) {
            return null;
        }
        // Only the first groupDevTree element is used, and only its direct group children are
        // read.
        Node groupTree = treeNodes.item(0);
        NodeList nodeList = groupTree.getChildNodes();
        List<GroupTreeNode> groupTreeNode = null;
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node child = nodeList.item(i);
            if (child.getNodeName().equals("group")) {
                List<GroupTreeNode> result = parseGroup(child);
                if (groupTreeNode == null) {
                    groupTreeNode = new ArrayList<>();
                }

                if (result != null) {
                    groupTreeNode.addAll(result);
                }
            }
        }
        return groupTreeNode;
    }

    private static GroupTreeNode.ChannelFilter parseChannelFilter(Node channelNode) {
        GroupTreeNode.ChannelFilter channelFilter = new GroupTreeNode.ChannelFilter();
        NamedNodeMap maps = channelNode.getAttributes();
        Node temp = maps.getNamedItem("isShowChl");
        if (temp != null) {
            // Only the exact text true turns channels on; any other value sets showChannel to
            // false.
            channelFilter.showChannel = temp.getNodeValue().equals("true");
        }

        // When channels are hidden, category and capability are not read at all.
        if (!channelFilter.showChannel) {
            return channelFilter;
        } else {
            temp = maps.getNamedItem("category");
            if (temp != null && !TextUtils.isEmpty(temp.getNodeValue())) {
                String[] head = temp.getNodeValue().split(",");

                for (String s : head) {
                    try {
                        int value = Integer.parseInt(s);
                        // The list is created lazily, so it stays null when no entry parses as a
                        // number.
                        if (channelFilter.categories == null) {
                            channelFilter.categories = new ArrayList<>();
                        }
                        ChannelInfo.ChannelCategory category = ChannelInfo.ChannelCategory.valueOf(value);
                        // An entry whose number ChannelCategory.valueOf maps to null is dropped.
                        if (category != null) {
                            channelFilter.categories.add(category);
                        }
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }

            temp = maps.getNamedItem("capability");
            if (temp != null && !TextUtils.isEmpty(temp.getNodeValue())) {
                String[] head = temp.getNodeValue().split(",");
                for (String s : head) {
                    try {
                        int value;
                        // Entries may be decimal, or hex with a 0x or 0X prefix, and they are ORed
                        // into the mask. For example, capability="0x10,4" ORs 16 and 4, which is
                        // 20, into capability.
                        if (!s.startsWith("0X") && !s.startsWith("0x")) {
                            value = Integer.parseInt(s);
                        } else {
                            value = Integer.parseInt(s.substring(2), 16);
                        }
                        channelFilter.capability |= value;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                }
            }
            return channelFilter;
        }
    }

    private static GroupTreeNode.DeviceFilter parseDeviceFilter(Node deviceNode) {
        GroupTreeNode.DeviceFilter deviceFilter = new GroupTreeNode.DeviceFilter();
        NamedNodeMap namedNodeMap = deviceNode.getAttributes();
        Node temp = namedNodeMap.getNamedItem("type");
        if (temp != null && !TextUtils.isEmpty(temp.getNodeValue())) {
            String[] head = temp.getNodeValue().split(",");
            for (String s : head) {
                try {
                    // The types list is created before parsing, so a type attribute whose entries
                    // all fail still leaves an empty, non-null list.
                    if (deviceFilter.types == null) {
                        deviceFilter.types = new ArrayList<>();
                    }
                    deviceFilter.types.add(Integer.parseInt(s));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        Node startNode = namedNodeMap.getNamedItem("startType");
        Node endNode = namedNodeMap.getNamedItem("endType");
        // Both bounds must be present and both must parse. A bad endType also leaves startType
        // unchanged, because assignment happens only after both have parsed.
        if (startNode != null && endNode != null) {
            try {
                int start = Integer.parseInt(startNode.getNodeValue());
                int end = Integer.parseInt(endNode.getNodeValue());
                deviceFilter.startType = start;
                deviceFilter.endType = end;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        temp = namedNodeMap.getNamedItem("matchDevLinkChl");
        if (temp != null) {
            deviceFilter.matchDevLinkChannel = temp.getNodeValue().equals("true");
        }
        return deviceFilter;
    }

    private static List<GroupTreeNode> parseGroup(Node groupNode) {
        if (groupNode == null) {
            return null;
        }

        // Defaults are used when the group has no device or channel child; if there are several,
        // the last one wins.
        GroupTreeNode.DeviceFilter deviceFilter = new GroupTreeNode.DeviceFilter();
        GroupTreeNode.ChannelFilter channelFilter = new GroupTreeNode.ChannelFilter();

        NamedNodeMap maps = groupNode.getAttributes();
        Node temp = maps.getNamedItem("id");
        String id = null;
        if (temp != null) {
            id = temp.getNodeValue();
        }

        if (TextUtils.isEmpty(id)) {
            return null;
        }
        // One config group can stand for several ids. For example, id="1,2" yields two nodes that
        // share the same filter objects, so changing one node's filter changes both.
        String[] ids = id.split(",");

        NodeList nodeList = groupNode.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeName().equals("device")) {
                deviceFilter = parseDeviceFilter(node);
            }
            if (node.getNodeName().equals("channel")) {
                channelFilter = parseChannelFilter(node);
            }
        }

        List<GroupTreeNode> groupTreeNode = new ArrayList<>();
        for (String id1 : ids) {
            groupTreeNode.add(new GroupTreeNode(id1, deviceFilter, channelFilter));
        }

        return groupTreeNode;
    }
}
