/*
 * An ArrayAdapter holds EventMessageDBO items for rows that show a record name, a date and a
 * playback button, and it caches each row's child views in a ViewHolder stored on the row's tag.
 * getItem, getItemId and getPosition defer to ArrayAdapter, while getCount returns zero, so a list
 * bound to this adapter asks for no rows. getView inflates a new row or reuses a recycled one and
 * returns it without filling in item data.
 */
package com.mm.dss.eventlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.database.EventMessageDBO;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.playback.player.PlayBackPlayer;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.webservice.entity.ChannelEntity;

import java.util.GregorianCalendar;
import java.util.List;

public class AlarmDetailRecordListAdapter extends ArrayAdapter<EventMessageDBO> {
    /**
     * Context that getView uses to inflate rows.
     */
    Context mContext;
    PlayBackPlayer mPlayer;
    private DssPlayBackVo mPlayBackVo;
    private QueryRecordTask mQueryRecordTask;
    BasePlayInfo playInfo;
    ChannelEntity channelEntity;
    GregorianCalendar object;

    public AlarmDetailRecordListAdapter(Context context) {

        // The layout id goes to ArrayAdapter as its row resource, but getView inflates rows itself
        // rather than calling super.getView.
        super(context, R.layout.event_list_detail_record_itemlayout);
        mContext = context;
    }

    public AlarmDetailRecordListAdapter(Context context,
            List<EventMessageDBO> eventItems) {

        super(context, R.layout.event_list_detail_record_itemlayout, eventItems);
        mContext = context;
    }

    @Override
    public EventMessageDBO getItem(final int position) {
        return super.getItem(position);
    }

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getPosition(EventMessageDBO item) {
        return super.getPosition(item);
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        ViewHolder holder = null;
        // A null view means no recycled row exists, so a new row is inflated and its children are
        // cached in a ViewHolder on the tag; recycled rows reuse that tag and skip the
        // findViewById lookups.
        if (row == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row, because the list adds the returned row itself.
            row = inflater.inflate(
                    R.layout.event_list_detail_record_itemlayout, parent, false);

            holder = new ViewHolder();
            holder.recordName = (TextView) row
                    .findViewById(R.id.detail_alarm_video_name);
            holder.recordDate = (TextView) row
                    .findViewById(R.id.detail_alarm_video_date);
            holder.playbackBtn = (ImageView) row
                    .findViewById(R.id.event_detail_play_back);
            // The playback button starts hidden on each new row, and nothing in getView shows it
            // again.
            holder.playbackBtn.setVisibility(View.GONE);
            row.setTag(holder);
        } else {
            holder = (ViewHolder) row.getTag();
        }

        return row;
    }

    /**
     * Cached child views of one row, kept on the row through setTag so recycled rows need no
     * lookups.
     */
    class ViewHolder {
        TextView recordName;
        TextView recordDate;
        ImageView playbackBtn;
    }

}
