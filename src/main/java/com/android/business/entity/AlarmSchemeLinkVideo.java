/*
 * A public-field holder that inherits uuid, node type and extra attributes from DataInfo; all four
 * strings start null.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object): a video channel linked to an alarm. */
public class AlarmSchemeLinkVideo extends DataInfo {
    public String codeChannelId;
    public String strChannelName;
    public String strStreamType;
    public String strScreenId;
}
