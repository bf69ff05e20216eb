/*
 * The constructor builds a WheelTime over a new LinearLayout from the builder's fields and wraps
 * it in an AlertDialog with cancel and OK. The wheels start at builder.selectedDate, or at the
 * current time when that is null. OK runs confirm, which parses the wheels' text and hands the
 * Date to the builder's listener. Cancel just closes the dialog.
 */
package app.widget.dialog.picker.view;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.view.WheelTime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.widget.dialog.picker.builder.TimePickerBuilder;

/**
 * A dialog of time wheels; confirming hands the picked time to the builder's listener.
 */
public class TimePickerViewImpl implements TimePickerView {
    private final TimePickerBuilder builder;
    private final WheelTime wheelTime;
    private final AlertDialog dialog;

    public TimePickerViewImpl(TimePickerBuilder builder) {
        this.builder = builder;
        LinearLayout wheels = new LinearLayout(builder.context);
        wheelTime = new WheelTime(wheels, builder.displayFields, 0, 18);
        wheelTime.setStartYear(builder.startYear);
        wheelTime.setEndYear(builder.endYear);
        // MONTH is passed as Calendar gives it, counting from 0.
        Calendar c = builder.selectedDate != null ? builder.selectedDate : Calendar.getInstance();
        wheelTime.setPicker(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
        dialog = new AlertDialog.Builder(builder.context)
                .setTitle(builder.title)
                .setView(wheels)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        confirm();
                    }
                })
                .create();
    }

    private void confirm() {
        // The listener is read here rather than in the constructor, so one set on the builder
        // after building still hears the result.
        if (builder.timeSelectListener == null) {
            return;
        }
        try {
            // The pattern must match the text WheelTime returns. Text it cannot parse throws
            // ParseException, the trace is printed and the listener is not called.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(wheelTime.getTime());
            // The view argument is always null here.
            builder.timeSelectListener.onTimeSelect(date, null);
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void show() {
        dialog.show();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    @Override
    public boolean isShowing() {
        return dialog.isShowing();
    }
}
