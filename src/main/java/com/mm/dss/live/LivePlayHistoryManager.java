/*
 * Saves and restores the list of played live channels in private shared preferences as one string
 * set. Each entry holds a channel's id, stream type, VCS flag and resolution joined by pipes. save
 * overwrites the whole stored set, and readPlayHistory parses it back into new
 * VideoPlayChannelInfo objects.
 */
package com.mm.dss.live;

import android.content.Context;
import android.content.SharedPreferences;

import com.litesuits.android.log.Log;
import com.mm.dss.application.DssApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 播放历史记录
 */
public class LivePlayHistoryManager {
    private static final String SP_PLAY_HISTORY = "palyHistory";
    private static final String KEY_CHANNEL_PLAY_INFO = "channelPlayInfo";

    private static LivePlayHistoryManager instance = null;

    /**
     * Created lazily on the first call and reused afterwards.
     */
    public static LivePlayHistoryManager get() {
        if (instance == null)
            instance = new LivePlayHistoryManager();
        return instance;
    }

    private String Tag = "LivePlayHistoryManager";

    public void save(ArrayList<VideoPlayChannelInfo> channelList) {
        SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_PLAY_HISTORY, Context.MODE_PRIVATE);
        // A HashSet drops duplicate entries and keeps no order, so the list read back may differ
        // in order from the saved one; %s writes a null resolution as the text null.
        HashSet<String> channelInfoSet = new HashSet<String>();
        for (VideoPlayChannelInfo channel : channelList) {
            String chlInfo = String.format("%s|%s|%s|%s", channel.channelId, channel.nStreamType,
                    channel.isVCSStream, channel.strResolution);
            channelInfoSet.add(chlInfo);
        }

        Log.d(Tag, "videoHistorySet =" + channelInfoSet.toString());
        sp.edit().putStringSet(KEY_CHANNEL_PLAY_INFO, channelInfoSet).commit();
    }

    public ArrayList<VideoPlayChannelInfo> readPlayHistory() {
        ArrayList<VideoPlayChannelInfo> chlList = new ArrayList<VideoPlayChannelInfo>();
        SharedPreferences sp = DssApplication.get().getSharedPreferences(SP_PLAY_HISTORY, Context.MODE_PRIVATE);
        Set<String> accountsSet = sp.getStringSet(KEY_CHANNEL_PLAY_INFO, new LinkedHashSet<String>());
        ArrayList<String> chlFileList = new ArrayList<String>(accountsSet);

        for (String s : chlFileList) {
            // The pipe is escaped because split takes a regex; split also drops trailing empty
            // strings, so an entry such as 7|1|0| gives three parts and leaves strResolution
            // unset.
            String[] chlInfoArray = s.split("\\|");
            VideoPlayChannelInfo chlInfo = new VideoPlayChannelInfo();
            chlInfo.channelId = chlInfoArray[0];
            chlInfo.nStreamType = Integer.valueOf(chlInfoArray[1]);
            chlInfo.isVCSStream = Integer.valueOf(chlInfoArray[2]);
            if (chlInfoArray.length > 3)
                chlInfo.strResolution = chlInfoArray[3];
            chlList.add(chlInfo);
        }
        return chlList;
    }
}
