/*
 * Shows a channel's name, a calendar and a platform-or-device choice. Picking a day closes the
 * popup and reports that day at midnight with the source checked at that moment. Build it with
 * create, then call setData before showing it.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.R;
import com.mm.android.commonlib.base.BasePopupWindow;

import java.util.Calendar;

/**
 * Picks the day (and the record source: platform or device) whose records the playback shows.
 */
public class CalendarPopup extends BasePopupWindow {
    /**
     * Receives the day picked and the record source that was checked at that moment.
     */
    public interface CalendarSelectListener {
        void onSelect(Calendar calendar, RecordInfo.RecordResource resource);
    }

    private final CalendarSelectListener listener;
    private final TextView titleText;
    private final CalendarView calendarView;
    private final RadioGroup sourceGroup;

    /**
     * Private; instances come from create.
     */
    private CalendarPopup(Context context, CalendarSelectListener listener) {
        super(context);
        this.listener = listener;
        View content = View.inflate(context, R.layout.calendar_popwindow, null);
        titleText = (TextView) content.findViewById(R.id.calendar_popup_title);
        calendarView = (CalendarView) content.findViewById(R.id.calendar_popup_calendar);
        sourceGroup = (RadioGroup) content.findViewById(R.id.calendar_popup_source);
        // Any day change closes the popup before the listener runs.
        pickDays(calendarView, new DayPicked() {
            @Override
            public void onDay(Calendar day) {
                dismiss();
                if (CalendarPopup.this.listener != null) {
                    // The source is read when the day is picked, so a source change made first is
                    // included.
                    CalendarPopup.this.listener.onSelect(day, getResource());
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Kept at package level, so other pickers in this package can reuse pickDays.
     */
    interface DayPicked {
        void onDay(Calendar day);
    }

    /** Days up to today can be picked; a pick reports that day at midnight. */
    static void pickDays(CalendarView calendarView, final DayPicked picked) {
        // Later days cannot be picked.
        calendarView.setMaxDate(System.currentTimeMillis());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                Calendar day = Calendar.getInstance();
                // Clearing first zeroes the hour, minute, second and millisecond, so set leaves
                // the day at midnight in the default zone. CalendarView's month counts from 0, the
                // same as Calendar's, so it is passed unchanged.
                day.clear();
                day.set(year, month, dayOfMonth);
                picked.onDay(day);
            }
        });
    }

    /**
     * The only way to build the popup.
     */
    public static CalendarPopup create(Context context, CalendarSelectListener listener) {
        return new CalendarPopup(context, listener);
    }

    /** Shows the channel's current day and record source. */
    public void setData(RecordInfo.RecordResource resource, ChannelInfo channel, long dayMillis) {
        // A null channel shows an empty title.
        titleText.setText(channel == null ? "" : channel.getName());
        // Moves to the day without animation and centres it. The next line checks a source button
        // by position: child 1 for Device and child 0 for any other value, including null. The
        // layout's button order must therefore match the device id that getResource tests.
        calendarView.setDate(dayMillis, false, true);
        ((RadioButton) sourceGroup.getChildAt(resource == RecordInfo.RecordResource.Device ? 1 : 0)).setChecked(true);
    }

    public RecordInfo.RecordResource getResource() {
        // Only the device button gives Device; any other checked button, or none at all, gives
        // Platform.
        return sourceGroup.getCheckedRadioButtonId() == R.id.calendar_popup_source_device
                ? RecordInfo.RecordResource.Device : RecordInfo.RecordResource.Platform;
    }
}
