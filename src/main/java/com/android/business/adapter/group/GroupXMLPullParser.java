/*
 * Parses the organization tree XML into an Organization whose departments nest recursively and
 * hold device and channel entries. parser finds the top-level Department tags and hands each one
 * to readDepartment. readDepartment attaches the department to its parent or to the organization,
 * reads its children, recurses for sub-departments and returns on its own end tag. Along the way
 * it copies each device's and channel's sort into SortCacheMap, which DeviceXMLPullParser reads
 * later, so this parse must run first if device trees are to get those sorts.
 */
package com.android.business.adapter.group;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.android.business.dpsdk.entity.OrgTreeChannel;
import com.android.business.dpsdk.entity.OrgTreeDepartment;
import com.android.business.dpsdk.entity.OrgTreeDevice;
import com.android.business.dpsdk.entity.Organization;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

//解析xml
public class GroupXMLPullParser {
    private final String TAG_ORG    = "Organization";
    private final String TAG_DEP    = "Department";
    private final String TAG_DEV    = "Device";
    private final String TAG_CHANNEL= "Channel";

    /**
     * Set on the Organization tag. readDepartment adds top-level departments to it, so a
     * Department tag before Organization throws NullPointerException.
     */
    private Organization organization;

    public Organization parser(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(is, "utf-8");
        int event = parser.getEventType();

        while(event != XmlPullParser.END_DOCUMENT){
            switch(event){
                case XmlPullParser.START_TAG:

                    String name = parser.getName();
                    if(name.equals(TAG_ORG))
                    {
                        organization = new Organization();

                    }else if(name.equals(TAG_DEP)){

                        // Null marks a top-level department. readDepartment consumes the whole
                        // subtree, so nested departments never reach this loop.
                        readDepartment(null, parser);
                    }
                    break;
                default:
                    break;
            }
            event = parser.next();
        }
        return organization;
    }

    void readChannelAttr(@NonNull OrgTreeChannel channel, XmlPullParser parser)
    {
        channel.id = parser.getAttributeValue("", "id");

        String sort = parser.getAttributeValue("", "sort");

        // A missing or empty sort becomes 0 and "7" becomes 7; text that is not a number throws
        // NumberFormatException out of parser.
        channel.sort = TextUtils.isEmpty(sort) ? 0 : Integer.parseInt(sort);
    }

    void readDepartment(OrgTreeDepartment parentDepartment, XmlPullParser parser) throws XmlPullParserException, IOException
    {

        OrgTreeDepartment nowDepartment = new OrgTreeDepartment();
        readDepartmentAtr(nowDepartment, parser);

        if(null == parentDepartment)
        {
            if (null == organization.departmentList) {
                organization.departmentList = new ArrayList<>();
            }
            organization.departmentList.add(nowDepartment);
        }
        else
        {
            if (null == parentDepartment.departmentList) {
                parentDepartment.departmentList = new ArrayList<>();
            }
            parentDepartment.departmentList.add(nowDepartment);
        }

        // Device and Channel tags are read from their attributes only. Their end tags arrive here
        // and are passed over, since only a Department end tag ends the loop.
        int event = parser.next();
        while(true){
            switch(event){
                case XmlPullParser.START_TAG:
                    String name = parser.getName();
                    if(name.equals(TAG_DEP))
                    {
                        // The recursive call returns on the child's end tag, so the first
                        // Department end tag this loop sees is its own.
                        readDepartment(nowDepartment, parser);

                    }
                    else if(name.equals(TAG_CHANNEL))
                    {
                        OrgTreeChannel channel = new OrgTreeChannel();
                        readChannelAttr(channel, parser);
                        if (null == nowDepartment.channelList) {
                            nowDepartment.channelList = new ArrayList<>();
                        }
                        nowDepartment.channelList.add(channel);

                    }else if(name.equals(TAG_DEV)){

                        OrgTreeDevice device = new OrgTreeDevice();
                        readDeviceAtr(device, parser);
                        if (null == nowDepartment.deviceList) {
                            nowDepartment.deviceList = new ArrayList<>();
                        }
                        nowDepartment.deviceList.add(device);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    String endName = parser.getName();
                    if(endName.equals(TAG_DEP)){
                        return;
                    }
                    break;
                default:
                    break;
            }

            // 缓存设备和通道的排序值, 供设备树解析时使用
            if (null!= nowDepartment.deviceList )
            {
                for (OrgTreeDevice item : nowDepartment.deviceList )
                {
                    SortCacheMap.Instance.instance.deviceSortMap.put(item.id, item.sort);
                }
            }

            if (null != nowDepartment.channelList )
            {
                for (OrgTreeChannel item : nowDepartment.channelList )
                {
                    SortCacheMap.Instance.instance.channelSortMap.put(item.id, item.sort);
                }
            }

            event = parser.next();
        }

    }

    void readDepartmentAtr(@NonNull OrgTreeDepartment department, XmlPullParser parser){

        department.coding = parser.getAttributeValue("", "coding");
        department.name = parser.getAttributeValue("", "name");

        String sort = parser.getAttributeValue("", "sort");

        // Same rule as for channels: a missing or empty sort gives 0.
        department.sort = TextUtils.isEmpty(sort) ? 0 : Integer.parseInt(sort);
    }

    void readDeviceAtr(@NonNull OrgTreeDevice device, XmlPullParser parser){
        device.id = parser.getAttributeValue("", "id");
        String sort = parser.getAttributeValue("", "sort");
        device.sort = TextUtils.isEmpty(sort) ? 0 : Integer.parseInt(sort);
    }

}
