/*
 * Answers group and device queries on top of the native SDK: it fetches XML snapshots from
 * GeneralManager, parses them with GroupXMLPullParser or DeviceXMLPullParser, and returns
 * entities. queryGroup must run before getDeviceList(String) can answer, because it fills
 * deviceMap, the group-to-device index that call reads. Parsing the group tree also fills
 * SortCacheMap, which later device parsing reads. The other lookups resolve device IDs and end in
 * getDeviceList(List), which joins the IDs and asks the SDK for device and channel XML. A single
 * shared instance is reached through getInstance.
 */
package com.android.business.adapter.group;

import android.text.TextUtils;
import android.util.Log;

import com.android.business.adapter.DeviceWithChannelList;
import com.android.business.dpsdk.GeneralManager;
import com.android.business.dpsdk.PtzNativeManager;
import com.android.business.dpsdk.entity.DeviceTreeOrganization;
import com.android.business.dpsdk.entity.LoadDevicesResp;
import com.android.business.dpsdk.entity.Organization;
import com.android.business.entity.GroupInfo;
import com.android.business.exception.BusinessException;
import com.android.business.util.ErrorCodeConvertor;
import com.velvara.logmodule.LogHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.xmlpull.v1.XmlPullParserException;

//查询 接口
public  class GroupDataAdapterImpl implements GroupDataAdapterInterface {

    private final   String TAG =this.getClass().getSimpleName();
    /**
     * Maps a group ID to that group's device IDs. Hashtable throws NullPointerException on a null
     * key or value, so every put needs both.
     */
    private  Map<String, List<String>> deviceMap = new Hashtable<>();

    /**
     * Holder class: the JVM creates the single instance when Instance is first loaded, which
     * happens on the first getInstance call.
     */
    static class Instance {

        static GroupDataAdapterImpl instance = new GroupDataAdapterImpl();

    }
    public static GroupDataAdapterImpl getInstance() {
        return Instance.instance;
    }
    @Override
    public DeviceWithChannelList getDeviceList(String groudID) {
        List<String> devList;
        // An empty or null ID merges every cached group; the HashSet drops devices shared by
        // several groups but gives no fixed order. An ID not in the map yields null, and the list
        // overload then returns null.
        if(TextUtils.isEmpty(groudID)){
            HashSet<String> devs = new HashSet<>();
            for(Map.Entry<String,List<String>> entry : deviceMap.entrySet()){
                devs.addAll(entry.getValue());
            }
            devList = new ArrayList<>(devs);
        }else {
            devList = deviceMap.get(groudID);
        }
        return  getDeviceList(devList);
    }


    /**
     * SneakyThrows lets the checked BusinessException leave a method whose interface signature
     * does not declare it.
     */
    @SneakyThrows
    @Override
    public DeviceWithChannelList getDeviceListByChannelList(List<String> channelIDList) {
        if(channelIDList==null ||channelIDList.size()==0){
            throw new BusinessException(10);
        }
        HashSet<String> devs = new HashSet<>();
        for(String channelID:channelIDList){
            // The device ID is the text before the first "$", so "abc$1" gives "abc". IDs with no
            // "$" or with a leading "$" are skipped, and if all are skipped an empty list is
            // passed on.
            int index =channelID.indexOf("$");
            if(index>0){
                devs.add(channelID.substring(0,index));
            }
        }
        return getDeviceList(new ArrayList<>(devs));
    }

    @Override
    public List<GroupInfo> queryGroup(String groupId) throws BusinessException {
        String id = groupId;
        // A null ID falls back to "001" and loads the whole tree, so the groups of an earlier tree go.
        if(groupId == null){
            id = "001";
            deviceMap.clear();
        }

        LogHelper.info(TAG, "query group begin");

        // A null snapshot throws here, but a parse failure or an empty group list below returns
        // null instead of throwing.
        String orglevel = GeneralManager.getOrgXMLSnapShot(id, 0, -1);
        if(orglevel==null){
            throw new BusinessException(10);
        }
        LogHelper.info(TAG, "query group result ok");
        InputStream is = new ByteArrayInputStream(orglevel.getBytes());
        GroupXMLPullParser parser = new GroupXMLPullParser();
        Organization organization = null;
        try {
            // Parse exceptions are printed and swallowed, which leaves organization null. A
            // non-numeric sort attribute raises NumberFormatException from the parser, and these
            // catches do not handle it.
            organization = parser.parser(is);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogHelper.info(TAG, "parse group result ok");
        if(organization == null){
            return null;
        }

        List<Organization.InnerGroup> innerGroups = organization.getGroupList();
        if(innerGroups == null || innerGroups.size()==0){
            return  null;
        }
        List<GroupInfo> groups = new ArrayList<GroupInfo>();
        
        for(Organization.InnerGroup group:innerGroups){

            GroupInfo info = group.getGroupInfo();
            // Rewrites the raw list in place with duplicates removed, keeping first occurrences:
            // [a, b, a] becomes [a, b].
            if(info.getRawDevList() != null){
                LinkedHashSet<String> devices = new LinkedHashSet<String>(info.getDevList());
                info.getRawDevList().clear();
                info.getRawDevList().addAll(devices);
            }
            if(info.getRawChannelList() != null){
                LinkedHashSet<String> chns = new LinkedHashSet<String>(info.getChannelList());
                info.getRawChannelList().clear();
                info.getRawChannelList().addAll(chns);
            }
            // Querying a group again overwrites its entry; only a null ID clears the whole map.
            deviceMap.put(info.getGroupId(), info.getDevList());
            groups.add(group.getGroupInfo());

        }
        return groups;
    }

    @Override
    public GroupInfo queryGroupInfo(String groupId) throws BusinessException {
        String id = groupId;
        if(groupId == null){
            id = "001";
        }

        LogHelper.info(TAG, "query group info begin");

        // Unlike queryGroup, this neither touches deviceMap nor returns null: every failure
        // throws, and only the first group parsed is returned.
        String orglevel = GeneralManager.getOrgXMLSnapShot(id, 0, 1);
        if(orglevel==null){
            throw new BusinessException(7);
        }
        LogHelper.info(TAG, "query group info result ok");
        InputStream is = new ByteArrayInputStream(orglevel.getBytes());
        GroupXMLPullParser parser = new GroupXMLPullParser();
        Organization organization = null;
        try {
            organization = parser.parser(is);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        LogHelper.info(TAG, "parse group result ok");
        if(organization == null){
            throw new BusinessException(12);
        }

        List<Organization.InnerGroup> innerGroups = organization.getGroupList();
        if(innerGroups == null || innerGroups.size()==0){
            throw new BusinessException(10);
        }
        return  innerGroups.get(0).getGroupInfo();
    }




    private GroupDataAdapterImpl() {
    }



    @Override
    public void queryChannelStatus(String chnID, int streamType) {
        PtzNativeManager.queryChannelStatus(chnID, streamType);
    }

    //根据设备ID列表 获取设备及其通道数据
    @SneakyThrows
    @Override
    public DeviceWithChannelList getDeviceList(List<String> devIDList) {

        if (devIDList == null) {
            return null;
        }

        Log.i(TAG, "getDeviceList size = " + devIDList.size());

        // Joins the IDs with commas and then strips the trailing one: [a, b] gives "a,b," and then
        // "a,b"; an empty list sends "".
        String devs = "";
        for (String dev : devIDList) {
            devs = devs + dev + ",";
        }

        if (devs.endsWith(",")) {
            devs = devs.substring(0, devs.lastIndexOf(","));
        }

        LoadDevicesResp result = GeneralManager.getDevicesInfoXML(devs);

        // A nonzero result is mapped to a business error code and thrown.
        if( result.result!=0){
            LogHelper.debug(TAG,"load device failed");
            throw new BusinessException(ErrorCodeConvertor.convert(result.result));
        }
        String xmlStr=result.xml;
        // Any reply of 38 characters or fewer is taken as holding no devices, and the method
        // returns null.
        if(xmlStr=="<?xml version=\"1.0\" encoding=\"UTF-8\"?>"||xmlStr.length()<=38){
            return null;
        }

        Log.i(TAG, "parse device xml begin");

        InputStream is = new ByteArrayInputStream(result.xml.getBytes());
        DeviceXMLPullParser parser = new DeviceXMLPullParser();

        DeviceTreeOrganization organization = null;
        try {
            organization = parser.parse(is);
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        Log.i(TAG, "parse device xml end");

        // Closed here because DeviceXMLPullParser.parse leaves the stream open.
        try {
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if(organization == null){
            return null;
        }

        // When parse gives null, whether from an error or a document without an Organization tag,
        // this method returns null too.
        return organization.getDeviceListWithChannels();
    }


}
