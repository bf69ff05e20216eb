/*
 * Receives the time the user confirmed in a time picker.
 */
package app.widget.dialog.picker.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
