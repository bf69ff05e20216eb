/*
 * Fills favourites channel rows from a list of FavoritesChannel, showing only each channel's name
 * in favorites_channel_list_item. Recycled rows are reused, and only their text is replaced. The
 * constructor is package-private, so only classes in the favorites package can create it.
 */
package com.mm.dss.favorites;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.favorites.data.FavoritesChannel;

import java.util.List;

/**
 * Rows of the channels of one favourites folder: the channel name.
 */
public class FavoritesChannelListAdapter extends ArrayAdapter<FavoritesChannel> {

    /**
     * ArrayAdapter works directly on the given list, so changes to it show after
     * notifyDataSetChanged.
     */
    FavoritesChannelListAdapter(Context context, List<FavoritesChannel> channels) {
        super(context, R.layout.favorites_channel_list_item, channels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A row is inflated only when none is offered for reuse.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.favorites_channel_list_item, parent, false);
        }
        TextView name = (TextView) convertView.findViewById(R.id.channel_name);
        name.setText(getItem(position).getChannelName());
        return convertView;
    }
}
