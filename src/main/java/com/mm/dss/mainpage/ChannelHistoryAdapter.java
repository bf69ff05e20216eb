/*
 * List adapter for recent channels. It inflates a row only when no recycled view is given, then
 * fills the name and the formatted play time from the RecentChannel at that position.
 */
package com.mm.dss.mainpage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.business.entity.RecentChannel;
import com.example.dhcommonlib.util.TimeDataHelper;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the recently played channels on the home page: the channel's name and when it was played.
 */
public class ChannelHistoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null: it starts empty and setDateSets replaces a null argument with an empty list, so
     * getCount always has a list to size.
     */
    private List<RecentChannel> channels = new ArrayList<>();

    public ChannelHistoryAdapter(Context context) {
        this.context = context;
    }

    public void setDateSets(List<RecentChannel> channels) {
        // Only swaps the list, keeping the caller's list rather than a copy. The caller must call
        // notifyDataSetChanged for the rows to change.
        this.channels = channels == null ? new ArrayList<RecentChannel>() : channels;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public RecentChannel getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_main_channel_history, parent, false);
        }
        // Both text views are set on every call, so a recycled row keeps no text from its previous
        // channel.
        RecentChannel channel = getItem(position);
        ((TextView) convertView.findViewById(R.id.history_channel_name)).setText(channel.getName());
        ((TextView) convertView.findViewById(R.id.history_channel_time)).setText(TimeDataHelper.getDateEN(channel.getTime()));
        return convertView;
    }
}
