/*
 * Lists a folder's channels with one fixed icon, the channel name and a check. Each check state is
 * read from the selection map shared with the owning screen and keyed by channel id, so the
 * adapter never keeps its own copy.
 */
package com.talberel.favoritecomponent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.ChannelDBO;
import com.talberel.favoritecomponent.R;

import java.util.List;
import java.util.Map;

/**
 * Channel rows of a favourite folder; a row's check shows whether its channel id is in the
 * selection map that the screen owns.
 */
public class FavoriteChannelAdapter extends BaseAdapter {
    private final Context context;
    private List<ChannelDBO> channels;
    /**
     * This is the same map object the screen passed in, so changes made here, as in
     * clearSelection, are seen by the screen and the other way round.
     */
    private final Map<String, ChannelDBO> selected;

    public FavoriteChannelAdapter(Context context, List<ChannelDBO> channels, Map<String, ChannelDBO> selected) {
        this.context = context;
        this.channels = channels;
        this.selected = selected;
    }

    /**
     * Only swaps the list; the caller must call notifyDataSetChanged for the rows to redraw.
     */
    public void setData(List<ChannelDBO> channels) {
        this.channels = channels;
    }

    public void clearSelection() {
        selected.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return channels == null ? 0 : channels.size();
    }

    @Override
    public ChannelDBO getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are positions, so they are not stable across data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favorite_channel, parent, false);
        }
        ChannelDBO channel = getItem(position);
        ((ImageView) convertView.findViewById(R.id.favorite_channel_icon)).setImageResource(R.mipmap.common_device_type_normal_online);
        ((TextView) convertView.findViewById(R.id.favorite_channel_name)).setText(channel.getChannelName());
        // Rows are recycled, so the check is set on every bind, not only when the row is inflated.
        convertView.findViewById(R.id.favorite_channel_check).setSelected(selected.containsKey(channel.getChannelId()));
        return convertView;
    }
}
