/*
 * List adapter for the channels merged into one map marker. It reads them straight from the
 * GisChannelsMergeEntity on every call, so channels added to the entity later also show up.
 */
package com.mm.dss.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mm.dss.map.entity.GisChannelEntity;
import com.mm.dss.map.entity.GisChannelsMergeEntity;

/** The channels of a point that stands for several: one row each, channel name over device name. */
public class MapInfoWindowAdapter extends BaseAdapter {
    private final LayoutInflater mInflater;
    private final GisChannelsMergeEntity mMergeEntity;

    public MapInfoWindowAdapter(Context context, GisChannelsMergeEntity mergeEntity) {
        mInflater = LayoutInflater.from(context);
        mMergeEntity = mergeEntity;
    }

    @Override
    public int getCount() {
        // The entity's list starts empty and is never replaced, so a marker without channels gives
        // zero rows. The entity itself must not be null.
        return mMergeEntity.getGisChannelEntities().size();
    }

    @Override
    public GisChannelEntity getItem(int position) {
        return mMergeEntity.getGisChannelEntities().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Uses the platform's two-line list row; text1 and text2 are its two text views.
            convertView = mInflater.inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        GisChannelEntity channel = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(channel.getChannelName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(channel.getDeviceName());
        return convertView;
    }
}
