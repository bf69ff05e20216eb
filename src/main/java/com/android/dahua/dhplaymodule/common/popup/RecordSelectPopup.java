/*
 * Lets the user pick the record source, tick which play windows to query and choose a day.
 * setRecords rebuilds one checkbox per window and selects the source radio button. Picking a day
 * collects the ticked windows in ascending index order, closes the popup and reports them with the
 * day and the source read back from the radio group. The channel rows are inserted as the second
 * child of the inflated layout.
 */
package com.android.dahua.dhplaymodule.common.popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.R;
import com.mm.android.commonlib.base.BasePopupWindow;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Record query popup of the pad playback: the windows (channels) to query, the record source and the
 * day; picking a day reports the ticked windows.
 */
public class RecordSelectPopup extends BasePopupWindow {
    public interface RecordSelectListener {
        void onRecordSelected(List<Integer> focusIndexList, Calendar calendar, RecordInfo.RecordResource recordType);
    }

    private final RecordSelectListener listener;
    private final RadioGroup sourceGroup;
    private final CalendarView calendarView;
    private final LinearLayout channelRows;
    /**
     * Sorted by window index, so both the rows and the reported list come in ascending order.
     */
    private final Map<Integer, CheckBox> channelChecks = new TreeMap<>();

    private RecordSelectPopup(Context context, boolean isLandscape, int windowCount, RecordSelectListener listener) {
        super(context);
        this.listener = listener;
        LinearLayout content = (LinearLayout) View.inflate(context, R.layout.calendar_popwindow, null);
        sourceGroup = (RadioGroup) content.findViewById(R.id.calendar_popup_source);
        calendarView = (CalendarView) content.findViewById(R.id.calendar_popup_calendar);
        channelRows = new LinearLayout(context);
        // Landscape lays the checkboxes side by side; portrait stacks them.
        channelRows.setOrientation(isLandscape ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
        content.addView(channelRows, 1);
        CalendarPopup.pickDays(calendarView, new CalendarPopup.DayPicked() {
            @Override
            public void onDay(Calendar day) {
                List<Integer> indexes = new ArrayList<>();
                for (Map.Entry<Integer, CheckBox> entry : channelChecks.entrySet()) {
                    if (entry.getValue().isChecked()) {
                        indexes.add(entry.getKey());
                    }
                }
                // The popup closes on every pick, even when nothing is ticked.
                dismiss();
                // With no window ticked the listener is not called, so the pick is simply dropped.
                if (RecordSelectPopup.this.listener != null && !indexes.isEmpty()) {
                    RecordSelectPopup.this.listener.onRecordSelected(indexes, day, getResource());
                }
            }
        });
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public static RecordSelectPopup create(Context context, boolean isLandscape, int windowCount, RecordSelectListener listener) {
        return new RecordSelectPopup(context, isLandscape, windowCount, listener);
    }

    /** The source shown and one row per window's channel (window index -> channel), all ticked unless only one. */
    public void setRecords(RecordInfo.RecordResource resource, Map<Integer, ChannelInfo> channels, boolean checkedOnlyFirst) {
        ((RadioButton) sourceGroup.getChildAt(resource == RecordInfo.RecordResource.Device ? 1 : 0)).setChecked(true);
        // Old rows and their map entries are removed together, so indexes from an earlier call
        // cannot be reported.
        channelRows.removeAllViews();
        channelChecks.clear();
        // Copying into a TreeMap orders the rows by window index, whatever map type was passed.
        for (Map.Entry<Integer, ChannelInfo> entry : new TreeMap<>(channels).entrySet()) {
            CheckBox check = new CheckBox(channelRows.getContext());
            // A window without a channel still gets a row, with empty text.
            check.setText(entry.getValue() == null ? "" : entry.getValue().getName());
            // The map is empty only while the first row is built, so with checkedOnlyFirst the
            // lowest window is ticked; for windows 2, 0 and 5 only window 0 starts ticked.
            check.setChecked(!checkedOnlyFirst || channelChecks.isEmpty());
            channelChecks.put(entry.getKey(), check);
            channelRows.addView(check);
        }
    }

    public RecordInfo.RecordResource getResource() {
        // Any checked state other than the device button, including none, reads as Platform.
        return sourceGroup.getCheckedRadioButtonId() == R.id.calendar_popup_source_device
                ? RecordInfo.RecordResource.Device : RecordInfo.RecordResource.Platform;
    }
}
