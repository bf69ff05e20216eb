/*
 * Binds alarm messages to RecyclerView rows and turns their level, type, event type and time into
 * display text and icons. The level and state texts come from ResultListAlarmAdapter and
 * AlarmResourceUtils, and each row's click is passed on as a position. The type given at
 * construction is reported as the view type of every row.
 */
package com.mm.dss.alarm.alarmadapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.business.entity.AlarmEventType;
import com.android.business.entity.AlarmMessageInfo;
import com.android.dahua.dhcommon.util.AppInitializer;
import com.example.dhcommonlib.util.TimeDataHelper;
import com.mm.dss.R;
import com.velvara.business.define.AlarmType;

import java.util.List;

import app.alarm.dealwith.AlarmResourceUtils;

/**
 * Rows of alarm messages (level icon, alarm type, source, time, and level with start/end); a tap
 * reports the row's position to the ItemClickListener. The type tells where the list is shown
 * (PUSHTYPE: the alarms pushed to the alarm tab).
 */
public class ResultAlarmListAdapter extends RecyclerView.Adapter<ResultAlarmListAdapter.AlarmHolder> {
    /**
     * The only type constant defined here; any int may be passed as the type.
     */
    public static final int PUSHTYPE = 1;

    public interface ItemClickListener {
        void onItemclickListener(int position);
    }

    private final Context context;
    private final List<AlarmMessageInfo> alarms;
    /**
     * Returned by getItemViewType for every position, so all rows share one view type and one
     * layout.
     */
    private final int type;
    private final ItemClickListener listener;

    public ResultAlarmListAdapter(Context context, List<AlarmMessageInfo> alarms, int type, ItemClickListener listener) {
        this.context = context;
        this.alarms = alarms;
        this.type = type;
        this.listener = listener;
    }

    /** The icon of an alarm level, shown at the left of its row. */
    public static int alarmBackLeftImg(int level) {
        return AlarmResourceUtils.getAlarmLevelIconResId(level);
    }

    /** The text of an event type (1 the alarm starts, 2 it ends). */
    public static String getAlarmEventType(int eventType) {
        Context context = AppInitializer.getContext();
        // Without an application context the number itself is returned as text, for example "2".
        return context == null ? String.valueOf(eventType) : context.getString(AlarmResourceUtils.getAlarmStateResId(eventType));
    }

    @Override
    public AlarmHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AlarmHolder(LayoutInflater.from(context).inflate(R.layout.item_result_alarm_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final AlarmHolder holder, int position) {
        AlarmMessageInfo alarm = alarms.get(position);
        holder.level.setImageResource(alarmBackLeftImg(alarm.getLevel()));
        holder.title.setText(AlarmType.getAlarmName(context, alarm.getAlarmType()));
        holder.source.setText(alarm.getName());
        // The time is in seconds and is turned into milliseconds in long arithmetic: 1700000000 ×
        // 1000 would overflow an int, but with 1000L it gives 1700000000000.
        holder.time.setText(TimeDataHelper.getDateEN(alarm.getTime() * 1000L));
        // For example, the level text, two spaces, then the start or end text.
        holder.state.setText(ResultListAlarmAdapter.alarmLevelStr(alarm.getLevel()) + "  "
                + getAlarmEventType(AlarmEventType.parseToInt(alarm.getEventType())));
        // A new listener is attached on every bind, which replaces the one left by the previous
        // position.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not when the row was bound, so it
                    // follows later moves; it is RecyclerView.NO_POSITION (-1) for a row already
                    // removed.
                    listener.onItemclickListener(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return alarms == null ? 0 : alarms.size();
    }

    @Override
    public int getItemViewType(int position) {
        return type;
    }

    /**
     * Looks up the five child views once per inflated row, so binding needs no findViewById.
     */
    static class AlarmHolder extends RecyclerView.ViewHolder {
        final ImageView level;
        final TextView title;
        final TextView source;
        final TextView time;
        final TextView state;

        AlarmHolder(View view) {
            super(view);
            level = (ImageView) view.findViewById(R.id.result_alarm_level);
            title = (TextView) view.findViewById(R.id.result_alarm_title);
            source = (TextView) view.findViewById(R.id.result_alarm_source);
            time = (TextView) view.findViewById(R.id.result_alarm_time);
            state = (TextView) view.findViewById(R.id.result_alarm_state);
        }
    }
}
