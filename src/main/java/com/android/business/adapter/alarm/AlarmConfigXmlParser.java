/*
 * Reads an alarm scheme configuration from an XML stream into a SchemeAlarmConfigXML by walking
 * pull-parser events. parse scans for TimePeriod and LinkVideo start tags and hands the parser to
 * a reader. That reader consumes events up to the matching end tag, and parse then resumes
 * scanning from there. The child readers build Period, Video and Content entries from attributes
 * only, and attach them to lists they create on first use. All readers share one parser and the
 * mConfig field, so one instance must not run two parses at once.
 */
package com.android.business.adapter.alarm;

import com.android.business.dpsdk.entity.SchemeAlarmConfigXML;
import com.android.business.dpsdk.entity.SchemeAlarmConfigXML.LinkVideo;
import com.android.business.dpsdk.entity.SchemeAlarmConfigXML.Video;
import com.android.business.dpsdk.entity.SchemeAlarmConfigXML.VideoContent;
import com.android.business.dpsdk.entity.TimePeriod;
import com.android.business.dpsdk.entity.TimePeriod.Period;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class AlarmConfigXmlParser {

    private static final String TAG_TIME_PERIOD = "TimePeriod";
    private static final String TAG_LINK_VIDEO = "LinkVideo";
    private static final String TAG_VIDEO = "Video";

    /**
     * Result under construction; parse replaces it at the start of every call and the read methods
     * fill it in place.
     */
    private SchemeAlarmConfigXML mConfig;
    
    /**
     * Called with the parser on the TimePeriod start tag, and returns with it on the matching end
     * tag, so parse's next call moves past it; a second TimePeriod element replaces the earlier
     * one.
     */
    private void readTimePeriod(XmlPullParser parser) {
       final TimePeriod timePeriod = new TimePeriod();
       timePeriod.defaultlevel = parser.getAttributeValue("", "defaultlevel");
       timePeriod.divide = parser.getAttributeValue("", "divide");
       this.mConfig.timePeriod = timePeriod;
       // Starting from 0 matches neither branch, so the first pass only advances off the
       // TimePeriod start tag.
       int type = 0;
       while(true){
           if(type == XmlPullParser.START_TAG){
               //解析子内容
               if(parser.getName().equals("Period")){
                   // Period tags are picked up at any depth until the closing TimePeriod tag.
                   readPeriod(timePeriod, parser);
               }
           }else if(type == XmlPullParser.END_TAG && parser.getName().equals("TimePeriod")){
               return;
           }
           try {
               type = parser.next();
           } catch (Exception e) {
               throw sneakyThrow(e);
           }
       }
    }
    
    public SchemeAlarmConfigXML parse(InputStream inputStream) throws XmlPullParserException, IOException {
        // A fresh result per call, so objects returned by earlier parses are not touched.
        mConfig = new SchemeAlarmConfigXML();
        XmlPullParser parser = XmlPullParserFactory.newInstance().newPullParser();
        parser.setInput(inputStream, "utf-8"); 
        int type = parser.getEventType();
        // Tags other than the two section tags are skipped, but their children are still visited
        // as ordinary events here.
        while(type != XmlPullParser.END_DOCUMENT){
            if(type == XmlPullParser.START_TAG){
                String tag = parser.getName();
               if(tag.equals(TAG_TIME_PERIOD)){
                    readTimePeriod(parser);
                }else if(tag.equals(TAG_LINK_VIDEO)){
                    readLinkVideos(parser);
                }
            }
            try {
                type = parser.next();
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
           
        }
        return mConfig;
    }
    
    /**
     * Adds one Content element's attributes to the video; attributes absent from the tag are
     * stored as null, since getAttributeValue returns null for them.
     */
    void readLinkVideoContent(Video video, XmlPullParser parser) {
        VideoContent videoContent = new VideoContent();
        videoContent.deviceid = parser.getAttributeValue("", "deviceid");
        videoContent.devicename = parser.getAttributeValue("", "devicename");
        videoContent.prepoint = parser.getAttributeValue("", "prepoint");
        videoContent.staytime = parser.getAttributeValue("", "staytime");
        if(video.videoContentList == null){
            video.videoContentList = new ArrayList<VideoContent>();
        }
        video.videoContentList.add(videoContent);
    }
    
    void readLinkVideos(XmlPullParser parser) {
        // Each LinkVideo element starts a new LinkVideo, so only the last one in the document is
        // kept.
        mConfig.linkVideo = new LinkVideo();
        int type = 0;
        while(true){
            if(type == XmlPullParser.START_TAG){
                //解析子内容
                if(parser.getName().equals(TAG_VIDEO)){
                    readVideoRule(this.mConfig.linkVideo, parser);
                }
            }else if(type == XmlPullParser.END_TAG && parser.getName().equals(TAG_LINK_VIDEO)){
                return;
            }
            try {
                type = parser.next();
            } catch (Exception e) {
                throw sneakyThrow(e);
            } 
        }
     }
    
    void readPeriod(TimePeriod timePeriod, XmlPullParser parser) {
        Period period = new Period();
        period.beginhour = parser.getAttributeValue("", "beginhour");
        period.beginmin = parser.getAttributeValue("", "beginmin");
        period.beginsec = parser.getAttributeValue("", "beginsec");
        period.endhour = parser.getAttributeValue("", "endhour");
        period.endmin = parser.getAttributeValue("", "endmin");
        period.endsec = parser.getAttributeValue("", "endsec");
        period.level = parser.getAttributeValue("", "level");
        if(timePeriod.periods == null){
            timePeriod.periods = new ArrayList<TimePeriod.Period>();
        }
        timePeriod.periods.add(period);
    }
    
    /**
     * Unlike the other readers, this one advances before testing, which skips the Video start tag
     * it was called on; the video is appended only once its end tag arrives.
     */
    void readVideoRule(LinkVideo linkVideo, XmlPullParser parser) {
        Video video = new Video();
        video.ruleID = parser.getAttributeValue("", "ruleID");
        boolean end = false;
        if(linkVideo.videoList == null){
            linkVideo.videoList = new ArrayList<SchemeAlarmConfigXML.Video>();
        }
        while(true){
            int type;
            try {
                type = parser.next();
            } catch (Exception e) {
                throw sneakyThrow(e);
            }
            if(type == XmlPullParser.START_TAG){
                //解析子内容
                if(parser.getName().equals("Content")){
                    readLinkVideoContent(video, parser);
                }
            }else if(type == XmlPullParser.END_TAG && parser.getName().equals(TAG_VIDEO)){
                // For example, a Video with two Content children yields one Video whose
                // videoContentList holds two entries.
                end = true;
            }
            if(end){
                    linkVideo.videoList.add(video);
                    return;
            }
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Declared to return RuntimeException only so that callers can write throw sneakyThrow(e)
        // and the compiler sees the path end; it never returns.
        throw (T) thrown;
    }
}
