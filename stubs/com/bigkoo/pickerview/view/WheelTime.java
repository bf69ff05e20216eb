// Stand-in for com.bigkoo.pickerview.view.WheelTime (Android-PickerView, not served on Maven Central): called members only.
// The six wheels (year, month, day, hour, minute, second) are the project's own WheelView, added to the given container.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.LinearLayout;

import com.velvara.ui.wheelview.view.WheelView;

import java.util.Calendar;

import wheelview.adapter.WheelAdapter;

public class WheelTime {
    private final WheelView[] wheels = new WheelView[6];
    private final int[] mins = {1970, 1, 1, 0, 0, 0};
    private final int[] maxs = {2100, 12, 31, 23, 59, 59};
    private final boolean[] type;

    private static class NumberAdapter implements WheelAdapter<Integer> {
        final int min, max;

        NumberAdapter(int min, int max) {
            this.min = min;
            this.max = max;
        }

        public int getCount() {
            return max - min + 1;
        }

        public Integer getItem(int index) {
            return min + index;
        }
    }

    /**
     * Gravity and textSize are ignored in this stub, unlike Android-PickerView, which sets them on
     * every wheel; the wheels are also built here and added to the given view, where
     * Android-PickerView looks them up in its own layout.
     */
    public WheelTime(View view, boolean[] type, int gravity, int textSize) {
        this.type = type;
        LinearLayout container = (LinearLayout) view;
        container.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < 6; i++) {
            wheels[i] = new WheelView(view.getContext());
            wheels[i].setAdapter(new NumberAdapter(mins[i], maxs[i]));
            wheels[i].setVisibility(type[i] ? View.VISIBLE : View.GONE);
            container.addView(wheels[i], new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public void setStartYear(int startYear) {
        mins[0] = startYear;
        wheels[0].setAdapter(new NumberAdapter(mins[0], maxs[0]));
    }

    public void setEndYear(int endYear) {
        maxs[0] = endYear;
        wheels[0].setAdapter(new NumberAdapter(mins[0], maxs[0]));
    }

    /** month is 0-based, as in Calendar. */
    public void setPicker(int year, int month, int day) {
        setPicker(year, month, day, 0, 0, 0);
    }

    public void setPicker(int year, int month, int day, int h, int m, int s) {
        int[] values = {year, month + 1, day, h, m, s};
        for (int i = 0; i < 6; i++) {
            wheels[i].setCurrentItem(values[i] - mins[i]);
        }
    }

    public void setCyclic(boolean cyclic) {
        for (WheelView w : wheels) {
            w.setCyclic(cyclic);
        }
    }

    private int value(int i) {
        return mins[i] + wheels[i].getCurrentItem();
    }

    /** The picked time as "yyyy-MM-dd HH:mm:ss"; a day past the month's end is clamped to its last day. */
    public String getTime() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(value(0), value(1) - 1, 1);
        int day = Math.min(value(2), c.getActualMaximum(Calendar.DAY_OF_MONTH));
        return String.format("%04d-%02d-%02d %02d:%02d:%02d", value(0), value(1), day, value(3), value(4), value(5));
    }
}
