/*
 * Builds one list row per video linkage of an alarm, showing the linked channel's name and an icon
 * chosen by the channel's type and state. The channel is looked up by the linkage's channel id
 * each time a row is bound. The view is inflated once and then reused for later rows.
 */
package com.mm.dss.alarm.alarmadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.device.ChannelModuleProxy;
import com.android.business.entity.AlarmSchemeLinkVideo;
import com.android.business.entity.ChannelInfo;
import com.android.business.exception.BusinessException;
import com.mm.dss.R;

import java.util.List;

import app.alarm.dealwith.AlarmResourceUtils;

/**
 * Rows of the channels linked to an alarm: the channel's icon (by type and state) and name.
 */
public class RelativeChannelAdapter extends BaseAdapter {
    private final Context context;
    private final List<AlarmSchemeLinkVideo> videos;

    public RelativeChannelAdapter(Context context, List<AlarmSchemeLinkVideo> videos) {
        this.context = context;
        this.videos = videos;
    }

    @Override
    public int getCount() {
        // A null list gives an empty list view instead of failing on size().
        return videos == null ? 0 : videos.size();
    }

    @Override
    public AlarmSchemeLinkVideo getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_alarm_relative_channel, parent, false);
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.relative_channel_icon);
        TextView name = (TextView) convertView.findViewById(R.id.relative_channel_name);
        // The channel id goes in first, so the row still shows something if the lookup throws or
        // finds no channel.
        String channelId = getItem(position).codeChannelId;
        name.setText(channelId);
        try {
            // The lookup runs synchronously on every bind; the name and icon change only when it
            // returns a channel.
            ChannelInfo channel = ChannelModuleProxy.getInstance().getChannel(channelId);
            if (channel != null) {
                name.setText(channel.getName());
                icon.setImageResource(AlarmResourceUtils.getChannelIconResId(channel));
            }
        } catch (BusinessException e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
