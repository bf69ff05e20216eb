/*
 * List adapter for device-tab channel rows. It shows each ChannelInfo, or the ChannelInfo wrapped
 * in a LogicalInfo, with its icon and name. Any other item shows no icon and its uuid as the name.
 * The data is replaced through setDataSet, and the caller must then call notifyDataSetChanged.
 */
package com.mm.dss.device.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.DataInfo;
import com.android.business.entity.LogicalInfo;
import com.mm.dss.R;

import java.util.ArrayList;
import java.util.List;

import app.alarm.dealwith.AlarmResourceUtils;

/**
 * Rows of the channel list of the devices tab (channels, or logical nodes wrapping a channel):
 * the channel's icon by type and state, and its name.
 */
public class DeviceChannelAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Never null, so getCount needs no check.
     */
    private List<DataInfo> dataSet = new ArrayList<>();

    public DeviceChannelAdapter(Context context) {
        this.context = context;
    }

    public void setDataSet(List<DataInfo> dataSet) {
        // A null list becomes an empty one; any other list is kept as given, not copied.
        this.dataSet = dataSet == null ? new ArrayList<DataInfo>() : dataSet;
    }

    @Override
    public int getCount() {
        return dataSet.size();
    }

    @Override
    public DataInfo getItem(int position) {
        return dataSet.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_device_channel, parent, false);
        }
        DataInfo info = getItem(position);
        if (info instanceof LogicalInfo) {
            // A logical node is unwrapped to the data it holds before the type check.
            info = ((LogicalInfo) info).getDataInfo();
        }
        ImageView icon = (ImageView) convertView.findViewById(R.id.device_channel_icon);
        TextView name = (TextView) convertView.findViewById(R.id.device_channel_name);
        if (info instanceof ChannelInfo) {
            ChannelInfo channel = (ChannelInfo) info;
            icon.setImageResource(AlarmResourceUtils.getChannelIconResId(channel));
            name.setText(channel.getName());
        } else {
            // Cleared so a reused row does not keep the previous row's icon.
            icon.setImageDrawable(null);
            // A null item shows an empty name.
            name.setText(info == null ? "" : info.getUuid());
        }
        return convertView;
    }
}
