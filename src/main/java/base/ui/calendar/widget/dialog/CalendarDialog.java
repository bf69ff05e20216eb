/*
 * Keeps the shown month in a Calendar and a list of day cells that refresh rebuilds: blank cells
 * up to the month's first weekday, then one cell per day. The grid adapter reads that same list,
 * so a listener that marks days in onMonthChanged only needs notifyDataSetChanged to redraw them.
 * The arrows move the month by one and call refresh. onCreateDialog builds the views but does not
 * call refresh, so the caller calls refresh once the dialog exists.
 */
package base.ui.calendar.widget.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import base.ui.util.screen.DensityUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * A month calendar in a dialog: the listener is asked which days of the shown month have records
 * (they are marked), and told the day the user picks. Arrows change the month.
 */
public class CalendarDialog extends DialogFragment {
    public interface CalendarDialogListener {
        void onDateSelected(CalendarDay date);

        /** month counts from 1. */
        void onMonthChanged(int year, int month, List<CalendarDay> days);
    }

    /**
     * Only year and month matter, because refresh always moves a copy to day 1.
     */
    private final Calendar month = Calendar.getInstance();
    /**
     * Shared by refresh, the adapter and the click handler, and handed live to the listener; grid
     * positions are indexes into it.
     */
    private final List<CalendarDay> days = new ArrayList<>();
    private CalendarDialogListener listener;
    private View headerView;
    private TextView monthText;
    private DayAdapter adapter;

    public void setListener(CalendarDialogListener listener) {
        this.listener = listener;
    }

    /** Shows the month of this day. */
    public void setCalendar(Calendar calendar) {
        if (calendar != null) {
            // Copies the time rather than keeping the caller's Calendar, so later changes to that
            // Calendar do not move the dialog.
            month.setTimeInMillis(calendar.getTimeInMillis());
        }
    }

    public void setHeaderView(View view) {
        this.headerView = view;
    }

    public List<CalendarDay> getDays() {
        return days;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        if (headerView != null) {
            // A view can have only one parent, so a header left in an earlier dialog's layout is
            // detached first; otherwise addView would throw.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            root.addView(headerView);
        }
        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER);
        TextView previous = arrow("<", -1);
        monthText = new TextView(getActivity());
        monthText.setTextColor(Color.BLACK);
        monthText.setGravity(Gravity.CENTER);
        TextView next = arrow(">", 1);
        bar.addView(previous);
        bar.addView(monthText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(next);
        root.addView(bar);
        GridView grid = new GridView(getActivity());
        grid.setNumColumns(7);
        adapter = new DayAdapter();
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarDay day = days.get(position);
                // Padding cells have day 0 and are ignored.
                if (day.getDay() > 0 && listener != null) {
                    listener.onDateSelected(day);
                }
            }
        });
        // weighted, so on a short (turned) screen the days scroll under the month bar
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        dialog.setContentView(root);
        return dialog;
    }

    private TextView arrow(String text, final int step) {
        TextView view = new TextView(getActivity());
        view.setText(text);
        view.setTextColor(Color.BLACK);
        // Padding is in pixels, while the 48 dp minimum keeps the arrow a usable touch target on
        // any density.
        view.setPadding(32, 16, 32, 16);
        view.setGravity(Gravity.CENTER);
        view.setMinWidth(DensityUtil.dp2px(view.getContext(), 48));
        view.setMinHeight(DensityUtil.dp2px(view.getContext(), 48));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calendar.add carries into the year, for example January minus 1 gives December
                // of the year before.
                month.add(Calendar.MONTH, step);
                refresh();
            }
        });
        return view;
    }

    /** Rebuilds the shown month and asks the listener to mark its days. */
    public void refresh() {
        Calendar first = (Calendar) month.clone();
        first.set(Calendar.DAY_OF_MONTH, 1);
        days.clear();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so this counts the blank cells before day 1 in a
        // week that starts on Sunday. A month starting on a Wednesday gets 4 - 1 = 3.
        int padding = first.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < padding; i++) {
            days.add(new CalendarDay(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 0));
        }
        // 28 to 31, depending on the month and on leap years.
        int count = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= count; d++) {
            days.add(new CalendarDay(first.get(Calendar.YEAR), first.get(Calendar.MONTH), d));
        }
        if (monthText != null) {
            monthText.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(first.getTime()));
        }
        // The adapter is told before the listener runs, so marks the listener sets show only after
        // another notifyDataSetChanged.
        notifyDataSetChanged();
        if (listener != null) {
            // The month goes out counted from 1, unlike the cells, which keep Calendar's 0-based
            // month.
            listener.onMonthChanged(first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1, days);
        }
    }

    public void notifyDataSetChanged() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private class DayAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return days.size();
        }

        @Override
        public CalendarDay getItem(int position) {
            return days.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses a recycled TextView but resets every property, since it may still carry an
            // earlier cell's record style.
            TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(parent.getContext());
            CalendarDay day = days.get(position);
            view.setGravity(Gravity.CENTER);
            view.setPadding(0, 16, 0, 16);
            view.setMinHeight(DensityUtil.dp2px(view.getContext(), 48));
            view.setText(day.getText());
            view.setTextColor(day.isHasRecord() ? Color.rgb(0x2D, 0x7F, 0xF9) : Color.DKGRAY);
            view.setTypeface(null, day.isHasRecord() ? android.graphics.Typeface.BOLD : android.graphics.Typeface.NORMAL);
            return view;
        }
    }
}
