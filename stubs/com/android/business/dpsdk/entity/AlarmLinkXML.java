// Stand-in for the platform SDK's scheme XML part <AlarmLink> (com.android.business.dpsdk.entity.AlarmLinkXML).
package com.android.business.dpsdk.entity;

public class AlarmLinkXML {
    public String schemeID;
    public String ruleID;
    /** The escaped XML inside <Todo>, and what it parses to. */
    public String alarmConfigXML;
    public SchemeAlarmConfigXML alarmConfig;
}
