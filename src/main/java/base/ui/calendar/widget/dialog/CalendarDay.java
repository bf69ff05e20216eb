/*
 * Stores one grid cell's year, month and day, fixed at construction, plus a record mark that can
 * be set later; day 0 marks a padding cell.
 */
package base.ui.calendar.widget.dialog;

/**
 * One cell of the month calendar: a day (month counted from 0, as Calendar does) or an empty cell
 * that pads the first week; a day can be marked as having records.
 */
public class CalendarDay {
    private final int year;
    private final int month;
    private final int day;
    /**
     * The only mutable state: set by whoever handles the month's records, read by the calendar
     * adapter to colour and bold the day.
     */
    private boolean hasRecord;

    public CalendarDay(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /** The day number, or "" for a padding cell. */
    public String getText() {
        return day > 0 ? String.valueOf(day) : "";
    }

    public boolean isHasRecord() {
        return hasRecord;
    }

    public void setHasRecord(boolean hasRecord) {
        this.hasRecord = hasRecord;
    }
}
