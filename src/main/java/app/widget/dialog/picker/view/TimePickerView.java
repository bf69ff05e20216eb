/*
 * Controls a time picker dialog: show it, dismiss it and ask whether it is showing.
 */
package app.widget.dialog.picker.view;

public interface TimePickerView {
    void show();

    void dismiss();

    boolean isShowing();
}
