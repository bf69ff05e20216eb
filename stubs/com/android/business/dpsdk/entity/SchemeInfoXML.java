// Stand-in for the platform SDK's parsed scheme XML (com.android.business.dpsdk.entity.SchemeInfoXML):
// <Alarm><AlarmMetadata/><AlarmLink><Todo>escaped link config</Todo></AlarmLink><AlarmEnable>...</AlarmEnable>...</Alarm>.
package com.android.business.dpsdk.entity;

import com.android.business.entity.AlarmSchemeDetail;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.AlarmSchemeSource;
import com.android.business.entity.SchemeAlarmLevelPeriod;

import java.util.ArrayList;
import java.util.List;

public class SchemeInfoXML {
    public AlarmMetadata alarmMetaData;
    public AlarmLinkXML alarmLink;
    public List<AlarmEnable> alarmEnables;

    /**
     * The scheme as the business layer keeps it: its level periods and, per alarm source (device,
     * channel or alarm input index), the alarm type and the videos its rule links.
     */
    public AlarmSchemeDetail covSchemeXMLBeanToDetail() {
        AlarmSchemeDetail detail = new AlarmSchemeDetail();
        SchemeAlarmConfigXML config = alarmLink == null ? null : alarmLink.alarmConfig;
        TimePeriod timePeriod = config == null ? null : config.timePeriod;
        if (timePeriod != null) {
            detail.iDefaultLevel = toInt(timePeriod.defaultlevel, 0);
            detail.bDivideTime = "1".equals(timePeriod.divide) || "true".equals(timePeriod.divide);
            List<SchemeAlarmLevelPeriod> periods = new ArrayList<>();
            if (timePeriod.periods != null) {
                for (TimePeriod.Period p : timePeriod.periods) {
                    SchemeAlarmLevelPeriod period = new SchemeAlarmLevelPeriod();
                    period.setBeginTimeStamp(toInt(p.beginhour, 0) * 3600L + toInt(p.beginmin, 0) * 60L + toInt(p.beginsec, 0));
                    period.setEndTimeStamp(toInt(p.endhour, 0) * 3600L + toInt(p.endmin, 0) * 60L + toInt(p.endsec, 0));
                    period.level = toInt(p.level, 0);
                    periods.add(period);
                }
            }
            detail.setListPeriod(periods);
        }
        List<AlarmSchemeSource> sources = new ArrayList<>();
        if (alarmEnables != null) {
            for (AlarmEnable enable : alarmEnables) {
                if (enable.alarmSrcObj == null || enable.alarmSrcObj.device == null) {
                    continue;
                }
                AlarmEnable.Device device = enable.alarmSrcObj.device;
                AlarmSchemeSource source = new AlarmSchemeSource();
                source.codeAlarmDevice = device.id;
                source.iChl = toInt(device.channelNum, -1);
                source.iInput = toInt(device.inputNum, -1);
                source.bChannelSrc = source.iChl >= 0 || source.iInput >= 0;
                if (enable.type != null && enable.type.alarmType != null) {
                    source.iAlarmType = toInt(enable.type.alarmType.type, 0);
                }
                source.listLinkVideo = linkVideos(config, enable.ruleID);
                sources.add(source);
            }
        }
        detail.listSource = sources;
        return detail;
    }

    private static List<AlarmSchemeLinkVideo> linkVideos(SchemeAlarmConfigXML config, String ruleID) {
        List<AlarmSchemeLinkVideo> result = new ArrayList<>();
        if (config == null || config.linkVideo == null || config.linkVideo.videoList == null) {
            return result;
        }
        for (SchemeAlarmConfigXML.Video video : config.linkVideo.videoList) {
            if (ruleID != null && !ruleID.equals(video.ruleID) || video.videoContentList == null) {
                continue;
            }
            for (SchemeAlarmConfigXML.VideoContent content : video.videoContentList) {
                AlarmSchemeLinkVideo linkVideo = new AlarmSchemeLinkVideo();
                linkVideo.codeChannelId = content.deviceid;
                linkVideo.strChannelName = content.devicename;
                result.add(linkVideo);
            }
        }
        return result;
    }

    private static int toInt(String s, int def) {
        try {
            return s == null ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return def;
        }
    }
}
