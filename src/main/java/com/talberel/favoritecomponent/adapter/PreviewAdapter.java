/*
 * Lists channels for the preview popup with a check on each row, whose state comes from each
 * channel's isSelect flag. A tap on the check sends the opposite of its current state to the
 * listener. The adapter itself changes neither the channel nor the view.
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

/**
 * Rows of the selected channels in the preview popup; tapping a row's check toggles it and tells
 * the listener.
 */
public class PreviewAdapter extends BaseAdapter {

    public interface Listener {
        void onSelectChanged(ChannelDBO channelDBO, boolean isSelected);
    }

    private final Context context;
    /**
     * Kept by reference, not copied, so the owner's later edits to this list show on the next
     * refresh.
     */
    private final List<ChannelDBO> channels;
    private Listener listener;

    public PreviewAdapter(Context context, List<ChannelDBO> channels) {
        this.context = context;
        this.channels = channels;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_favorite_channel, parent, false);
        }
        final ChannelDBO channel = getItem(position);
        ((TextView) convertView.findViewById(R.id.favorite_channel_name)).setText(channel.getChannelName());
        final ImageView check = (ImageView) convertView.findViewById(R.id.favorite_channel_check);
        // Set on each bind because rows are recycled; the shown state changes only once the
        // channel's flag is updated and the rows are bound again.
        check.setSelected(channel.isSelect());
        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // A check that is now selected reports false and an unselected one reports
                    // true; nothing is sent when no listener is set.
                    listener.onSelectChanged(channel, !check.isSelected());
                }
            }
        });
        return convertView;
    }
}
