package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/** One alarm source of a scheme: the source id ("dev$1$0$ch", "dev$3$0$in" or a device id), alarm type and linked videos. */
public class AlarmSchemeSource implements Serializable {
    public String strAlarmSrcCoding;
    public String strAlarmDeviceName;
    public boolean bChannelSrc;
    public int iAlarmType;
    public List<AlarmSchemeLinkVideo> listLinkVideo;
}
