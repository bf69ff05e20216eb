/*
 * Carries the settings TimePickerViewImpl reads once, when it is constructed: context, shown
 * fields, year range, title and start date. timeSelectListener alone is read later. type is fixed
 * at construction; the caller fills the other public fields.
 */
package app.widget.dialog.picker.builder;

import android.content.Context;

import java.util.Calendar;

import app.widget.dialog.picker.listener.OnTimeSelectListener;

/**
 * Options of a time picker; the listener may be set after the view is built, it is read when the
 * user confirms.
 */
public class TimePickerBuilder {
    public final int type;
    public Context context;
    /** year, month, day, hour, minute, second */
    public boolean[] displayFields = new boolean[]{true, true, true, false, false, false};
    public int startYear = 1970;
    public int endYear = 2100;
    public boolean enabled;
    public int primaryColor;
    public int secondaryColor;
    public String title;
    /**
     * When left null, the picker starts at the current time.
     */
    public Calendar selectedDate;
    public OnTimeSelectListener timeSelectListener;

    public TimePickerBuilder(int type) {
        this.type = type;
    }
}
