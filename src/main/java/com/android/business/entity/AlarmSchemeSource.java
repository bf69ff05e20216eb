/*
 * A serializable record of one alarm source in a scheme, with public fields only and no logic;
 * both index fields start at -1, so an unset source has neither a channel nor an input.
 */
package com.android.business.entity;

import java.io.Serializable;
import java.util.List;

/** One alarm source of a scheme: the source id ("dev$1$0$ch", "dev$3$0$in" or a device id), alarm type and linked videos. */
public class AlarmSchemeSource implements Serializable {
    /** The device, channel index (-1 none) and alarm input index (-1 none) the source id is made from. */
    public String codeAlarmDevice;
    public int iChl = -1;
    public int iInput = -1;
    public String strAlarmSrcCoding;
    public String strAlarmDeviceName;
    public boolean bChannelSrc;
    public int iAlarmType;
    /** The alarm type's display name, for lists of sources. */
    public String strAlarmTypeName;
    /**
     * Starts null rather than empty, so check it before iterating.
     */
    public List<AlarmSchemeLinkVideo> listLinkVideo;
}
