/*
 * Turns a device-info XML reply into a DeviceTreeOrganization that holds devices, their unit nodes
 * and each unit's channels. parse drives one pull parser and passes it down the tree. On each
 * Device start tag it calls readDevice, which reads the attributes and walks forward to the
 * matching end tag, calling readUnitNode for each UnitNodes element; readUnitNode in turn calls
 * readChannel for each channel tag. Each reader leaves the parser on its own element's end tag, so
 * the caller's next() carries on after it. Device and channel sort values come from SortCacheMap,
 * which GroupXMLPullParser fills; IDs not cached there keep the sort they were constructed with.
 */
package com.android.business.adapter.group;

import com.android.business.dpsdk.entity.DeviceTreeChannel;
import com.android.business.dpsdk.entity.DeviceTreeDevice;
import com.android.business.dpsdk.entity.DeviceTreeOrganization;
import com.android.business.dpsdk.entity.DeviceTreeUnitNodes;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

//解析设备树xml
public class DeviceXMLPullParser {
    /**
     * Tag names are matched case-sensitively with equals, so the channel tag has to be written in
     * lower case, as it is here.
     */
    private final String TAG_ORG      = "Organization";
    private final String TAG_DEVICES  = "Devices";
    private final String TAG_DEVICE   = "Device";
    private final String TAG_UNIT     = "UnitNodes";
    private final String TAG_CHANNEL  = "channel";


    /**
     * Created only when an Organization start tag is met, and kept on the instance; a later parse
     * that meets another Organization tag replaces it.
     */
    DeviceTreeOrganization organization;

    //还原通道信息
    private DeviceTreeChannel readChannel(XmlPullParser parser)
    {
        DeviceTreeChannel returnChannel = new DeviceTreeChannel();
        readChannelAttr(returnChannel, parser);
        // A null lookup means the organization tree has cached no sort for this channel id, so the
        // constructed value stays.
        Integer sort = SortCacheMap.Instance.instance.channelSortMap.get(returnChannel.id);
        if (null != sort)
        {
            returnChannel.sort = sort;
        }

        return returnChannel;
    }

    private void readChannelAttr(DeviceTreeChannel channel, XmlPullParser parser)
    {
        // getAttributeValue returns null for an absent attribute, so each missing attribute leaves
        // its field null; because names are case-sensitive, channels read "Status" while devices
        // read "status".
        channel.id = parser.getAttributeValue("", "id");
        channel.name = parser.getAttributeValue("", "name");
        channel.alarmType = parser.getAttributeValue("", "alarmType");
        channel.alarmLevel = parser.getAttributeValue("", "alarmLevel");
        channel.cameraType = parser.getAttributeValue("", "cameraType");
        channel.channelType = parser.getAttributeValue("", "channelType");
        channel.status = parser.getAttributeValue("", "Status");
        channel.rights = parser.getAttributeValue("", "rights");
        channel.latitude = parser.getAttributeValue("", "latitude");
        channel.longitude = parser.getAttributeValue("", "longitude");
        channel.cameraFunctions = parser.getAttributeValue("", "cameraFunctions");
        channel.channelSN=parser.getAttributeValue("", "channelSN");
        channel.height = parser.getAttributeValue("", "height");
    }

    // 还原设备
    private DeviceTreeDevice readDevice(XmlPullParser parser)
    {
        DeviceTreeDevice returnDevice = new DeviceTreeDevice();
        readDeviceAttr(returnDevice, parser);
        Integer sort = SortCacheMap.Instance.instance.deviceSortMap.get(returnDevice.id);
        if (null != sort)
        {
            returnDevice.sort = sort;
        }
        // Consumes events until this device's end tag. Start tags other than UnitNodes are
        // skipped, but their children still pass through this loop, so a UnitNodes tag at any
        // depth under the Device is collected.
        try {
            int event;
            while((event = parser.next()) != XmlPullParser.END_DOCUMENT){
                switch(event){
                    case XmlPullParser.START_TAG:
                        String startName = parser.getName();
                        if(startName.equals(TAG_UNIT))
                        {
                            DeviceTreeUnitNodes unit = readUnitNode(parser);

                            // The list is created lazily, so a device without unit nodes keeps a
                            // null list rather than an empty one.
                            if (null == returnDevice.unitNodesList)
                            {
                                returnDevice.unitNodesList = new ArrayList<>();
                            }
                            returnDevice.unitNodesList.add(unit);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endName = parser.getName();
                        if(endName.equals(TAG_DEVICE)){
                            return returnDevice;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Reached when the document ends before </Device> or after an exception, so the device
        // handed back may be incomplete.
        return returnDevice;
    }
    private void readDeviceAttr(DeviceTreeDevice returnDevice, XmlPullParser parser){
        returnDevice.id = parser.getAttributeValue("", "id");
        returnDevice.type = parser.getAttributeValue("", "type");
        returnDevice.name = parser.getAttributeValue("", "name");
        returnDevice.manufacturer = parser.getAttributeValue("", "manufacturer");
        returnDevice.ip = parser.getAttributeValue("", "ip");
        returnDevice.port = parser.getAttributeValue("", "port");
        returnDevice.deviceIp = parser.getAttributeValue("", "deviceIp");
        returnDevice.devicePort = parser.getAttributeValue("", "devicePort");
        returnDevice.callNumber = parser.getAttributeValue("", "callNumber");
        returnDevice.status = parser.getAttributeValue("", "status");
        returnDevice.registDeviceCode = parser.getAttributeValue("", "registDeviceCode");
        returnDevice.loginType = parser.getAttributeValue("", "loginType");
        returnDevice.rights = parser.getAttributeValue("", "rights");
    }

    private DeviceTreeUnitNodes readUnitNode(XmlPullParser parser)
    {
        DeviceTreeUnitNodes returnUnit = new DeviceTreeUnitNodes();
        readUnitNodeAttr(returnUnit, parser);

        try {
            int event;
            while((event = parser.next()) != XmlPullParser.END_DOCUMENT){
                switch(event){
                    case XmlPullParser.START_TAG:
                        String startName = parser.getName();
                        if(startName.equals(TAG_CHANNEL))
                        {
                            DeviceTreeChannel channel = readChannel(parser);

                            if (null == returnUnit.channelList)
                            {
                                returnUnit.channelList = new ArrayList<>();
                            }
                            returnUnit.channelList.add(channel);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        String endName = parser.getName();
                        if(endName.equals(TAG_UNIT)){
                            return returnUnit;
                        }
                        break;
                    default:
                        break;
                }
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return returnUnit;
    }

    private void readUnitNodeAttr(DeviceTreeUnitNodes unit, XmlPullParser parser){
        // A missing type leaves unit.type untouched; a non-numeric value such as "x" throws
        // NumberFormatException, which is swallowed with the same result.
        String type = parser.getAttributeValue("", "type");
        if(type != null){
            try {
                unit.type = Integer.parseInt(type);
            }catch (NumberFormatException e){}
        }

        unit.index = parser.getAttributeValue("", "index");
        unit.channelnum = parser.getAttributeValue("", "channelnum");
        unit.subType = parser.getAttributeValue("", "subType");

        unit.streamType = parser.getAttributeValue("", "streamType");
        unit.zeroChnEncode = parser.getAttributeValue("", "zeroChnEncode");
    }

    /**
     * The stream is decoded as UTF-8 and is not closed here, so the caller has to close it.
     */
    public DeviceTreeOrganization parse(InputStream is) throws XmlPullParserException, IOException {
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
        XmlPullParser parser = factory.newPullParser();
        parser.setInput(is, "utf-8");
        int event = parser.getEventType();

        while(event != XmlPullParser.END_DOCUMENT){
            switch(event){
                case XmlPullParser.START_TAG:

                    String name = parser.getName();
                    // Organization must come before Devices or Device, because those branches
                    // dereference organization and would throw NullPointerException otherwise.
                    if(name.equals(TAG_ORG))
                    {
                        organization = new DeviceTreeOrganization();

                    }else if(name.equals(TAG_DEVICES)){
                        // A second Devices tag replaces the list, which drops the devices gathered
                        // under the first one.
                        organization.orgDeviceList = new ArrayList<>();

                    }else if(name.equals(TAG_DEVICE)){
                        if (null == organization.orgDeviceList)
                        {
                            organization.orgDeviceList = new ArrayList<>();
                        }

                        // readDevice returns with the parser on </Device>, so the next() at the
                        // end of this loop moves past it without reading the device's children
                        // again.
                        organization.orgDeviceList.add(readDevice(parser));
                    }
                    break;

                default:
                    break;
            }
            event = parser.next();
        }
        // Null when the document has no Organization tag.
        return organization;
    }
}
