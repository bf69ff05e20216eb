/*
 * Reads two localized XML assets at init and keeps what the rest of the module needs from them.
 * load first parses the alarm config, collecting disabled group ids from groupDisable elements and
 * per-group device trees through GroupTreeParser. It then parses the alarm group type file and
 * hands the resulting groups and alarm types to DataAdapterImpl. The singleton's list and map are
 * filled in place and read later by AlarmStoreImpl through getDisabledGroupIds and getDeviceTree.
 * A missing asset or a parse failure is printed and leaves the affected data unfilled instead of
 * stopping init.
 */
package com.velvara.business.config;

import android.content.Context;
import android.support.v4.util.ArrayMap;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.entity.AlarmTypeGroupInfo;
import com.android.business.entity.AlarmTypeInfo;
import com.android.business.entity.MsgGroupInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhcommon.util.CollectionUtils;
import com.velvara.business.group.model.GroupTreeNode;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * description:从assets目录下读取config, 获取到的一级分组,具有的告警列表,
 * 需要进行组dev设置的id,一些不需要的组的id,通过AlarmTypeGroupInfo封装
 */
public class AlarmConfigLoader {

    private List<MsgGroupInfo> groups = new ArrayList<>();

    private ArrayMap<Integer, String> alarmNames = new ArrayMap<>();

    private List<String> disabledGroupIds = new ArrayList<>();

    private Map<String, GroupTreeNode> deviceTrees = new ArrayMap<>();

    public static AlarmConfigLoader getInstance() {
        return SingletonHolder.instance;
    }

    static class SingletonHolder {
        static AlarmConfigLoader instance = new AlarmConfigLoader();
    }

    /**
     * Turns each element child of a group node into an AlarmTypeInfo and appends it to the group's
     * list. The first attribute is taken as the numeric alarm type id and the second as its name;
     * text and comment nodes are skipped.
     */
    private void parseAlarmTypes(AlarmTypeGroupInfo item, Node groupItem) {
        NodeList nodeList = groupItem.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); i++) {
            Node node = nodeList.item(i);
            if (node.getNodeType() == Node.ELEMENT_NODE) {
                NamedNodeMap attributes = node.getAttributes();
                AlarmTypeInfo alarmTypeInfo = new AlarmTypeInfo();
                alarmTypeInfo.setAlarmTypeId(Integer.valueOf(attributes.item(0).getNodeValue()));
                alarmTypeInfo.setAlarmName(attributes.item(1).getNodeValue());
                item.getAlarmTypeInfoList().add(alarmTypeInfo);
            }
        }
    }

    private void loadAlarmGroupTypes(Context context, String language) {
        List<AlarmTypeGroupInfo> alarmTypes = new ArrayList<>();
        String filename;
        String assetPath = "alarm_group_type";

        // Any language string containing zh selects the Chinese file, so zh_CN reads
        // alarm_group_type_zh.xml; every other language reads the _en file.
        if (language.contains("zh")) {
            filename = assetPath + "_zh.xml";
        } else {
            filename = assetPath + "_en.xml";
        }

        InputStream inputStream;

        try {
            inputStream = context.getAssets().open(filename);
        } catch (IOException e) {
            e.printStackTrace();
            // Without the asset nothing is parsed, and DataAdapterImpl is never given config
            // types.
            return;
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            Document dt;
            try {
                dt = db.parse(inputStream);
                Element element = dt.getDocumentElement();
                NodeList nodeList = element.getChildNodes();
                for (int i = 0; i < nodeList.getLength(); i++) {
                    Node node = nodeList.item(i);
                    if (node.getNodeType() == Element.ELEMENT_NODE) {
                        AlarmTypeGroupInfo item = new AlarmTypeGroupInfo();
                        item.setAlarmTypeInfoList(new ArrayList<AlarmTypeInfo>());
                        // Group id and name are read by attribute position, first and second, not
                        // by attribute name.
                        item.setGroupId(node.getAttributes().item(0).getNodeValue());
                        item.setGroupName(node.getAttributes().item(1).getNodeValue());
                        parseAlarmTypes(item, node);

                        alarmTypes.add(item);
                    }
                }
                // Runs only after the whole document has parsed; a SAX or IO error skips this
                // hand-off entirely.
                DataAdapterImpl.getInstance().initAlarmTypesFromConfig(alarmTypes);
            } catch (SAXException | IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            // Once the stream is open it is closed on every path, including a parser setup
            // failure.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void loadAlarmConfig(Context context, String language) {
        String assetPath = "alarm_config";
        InputStream inputStream;
        String fileName;
        if (language.contains("zh")) {
            fileName = assetPath + "_zh.xml";
        } else {
            fileName = assetPath + "_en.xml";
        }

        try {
            inputStream = context.getAssets().open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        Element element;
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            try {
                Document dt = db.parse(inputStream);
                element = dt.getDocumentElement();
                // Both sections come from the same root element, and a parse error leaves disabled
                // ids and device trees as they were.
                parseDisabledGroups(element);
                parseDeviceTrees(element);
            } catch (SAXException | IOException e) {
                e.printStackTrace();
            }
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void parseDisabledGroups(Element element) {
        NodeList disabledGroups = element.getElementsByTagName("groupDisable");
        for (int i = 0; i < disabledGroups.getLength(); i++) {
            Node node = disabledGroups.item(i);
            // sortIds is a comma-separated list, so sortIds="3,5" adds "3" and "5". Ids are
            // appended without clearing, so a second load adds them again.
            String[] ids = node.getAttributes().getNamedItem("sortIds").getNodeValue().split(",");
            for (String id : ids) {
                disabledGroupIds.add(id);
            }
        }
    }

    private void parseDeviceTrees(Element element) {
        if (element == null) {
            return;
        }
        List<GroupTreeNode> trees = GroupTreeParser.parseGroupTree(element);
        if (CollectionUtils.isEmpty(trees)) {
            return;
        }
        for (GroupTreeNode tree : trees) {
            if (deviceTrees == null) {
                deviceTrees = new ArrayMap<>();
            }
            // Trees are keyed by group id, and a later tree with the same id replaces the earlier
            // one.
            deviceTrees.put(tree.getGroupId(), tree);
        }
    }

    public List<String> getDisabledGroupIds() {
        return disabledGroupIds;
    }

    public GroupTreeNode getDeviceTree(String groupId) {
        // Returns null for a group that the config gives no tree.
        return deviceTrees.get(groupId);
    }

    /**
     * <p>读取xml配置文件</p>
     *
     * @param context Application context
     * @param language 本地语言
     */
    public void load(Context context, String language) {
        try {
            // The config file is read before the group type file. A BusinessException escaping
            // either step is printed and swallowed, so the second step is skipped if the first
            // throws, but init still returns normally.
            loadAlarmConfig(context, language);
            loadAlarmGroupTypes(context, language);
        } catch (BusinessException e) {
            e.printStackTrace();
        }
    }
}
