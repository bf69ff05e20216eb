/*
 * Picks a time range in two steps on one WheelTime that shows year to minute: first the start,
 * then the end. Whether startTime is empty marks the step. showStep(true, true) stores the wheel
 * value into startTime to enter step two, and going back clears it. Submit in step one rejects a
 * future start and moves on; submit in step two validates the range, passes it to the listener and
 * dismisses. Cancel dismisses in step one and returns to step one otherwise.
 */
package com.android.dahua.map.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.view.WheelTime;

import com.android.dahua.map.R;
import com.mm.android.commonlib.base.BasePopupWindow;
import com.mm.android.commonlib.util.DateUtils;
import com.mm.android.commonlib.util.FlipAnimation;

public class TimePickerPopup extends BasePopupWindow implements View.OnClickListener {
    private View contentView;
    private LinearLayout timePickerView;
    private WheelTime picker;
    private RelativeLayout topBar;
    private TextView submitButton, cancelButton, titleView;
    private String startTime;
    private String endTime;
    private Context context;
    private TimeSelectListener listener;

    public TimePickerPopup(Context context, TimeSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        initContent();
    }

    /**
     * Parsing and reformatting first brings both strings to "yyyy-MM-dd HH:mm:ss". The end must
     * not be after now and must be later than the start. Both must also share their first ten
     * characters, the date part. For example, a start of 09:00 and an end of 08:59 on one day fail
     * the order check, and a start of 23:00 with an end of 01:00 on the next day fail the same-day
     * check.
     */
    private boolean validateTimeRange(String startTime, String endTime) {
        long now = System.currentTimeMillis();
        long startTimeInLong = DateUtils.parseTime(startTime, "yyyy-MM-dd HH:mm:ss");
        long endTimeInLong = DateUtils.parseTime(endTime, "yyyy-MM-dd HH:mm:ss");
        String startDate = DateUtils.formatTime(startTimeInLong, "yyyy-MM-dd HH:mm:ss");
        String endDate = DateUtils.formatTime(endTimeInLong, "yyyy-MM-dd HH:mm:ss");
        if (endTimeInLong > now) {
            showToastMessage(String.format(context.getString(R.string.end_time_cannot_over_now),
                    DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
            return false;
        }
        if (endTimeInLong <= startTimeInLong) {
            showToastMessage(String.format(context.getString(R.string.start_time_cannot_over_end),
                    DateUtils.formatTime(startTimeInLong, "yyyy-MM-dd HH:mm:ss")));
            return false;
        }
        if (startDate.substring(0, 10).equals(endDate.substring(0, 10))) {
            // On success the normalized values are written back to the fields, which onClick then
            // passes to the listener.
            this.startTime = startDate;
            this.endTime = endDate;
            return true;
        } else {
            showToast(R.string.time_select_should_be_same_day);
            return false;
        }
    }

    private void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    private void showToastMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static TimePickerPopup create(Context context, TimeSelectListener listener) {
        return new TimePickerPopup(context, listener);
    }

    /**
     * With today set, the wheel is placed at today's date only. Otherwise it uses endTime, or now
     * when endTime is empty, down to the second. Months are reduced by 1 because the wheel takes a
     * zero-based month index, so month 07 becomes index 6.
     */
    private void setPickerToTime(boolean today) {
        if (today) {
            long nowInLong = System.currentTimeMillis();
            String nowTime = DateUtils.formatTime(nowInLong, "yyyy-MM-dd");
            String[] dateSplit = nowTime.split("-");
            picker.setStartYear(Integer.valueOf(dateSplit[0]));
            picker.setPicker(Integer.valueOf(dateSplit[0]), Integer.valueOf(dateSplit[1]) - 1, Integer.valueOf(dateSplit[2]));
            picker.setCyclic(true);
        } else {
            long endTimeInLong = System.currentTimeMillis();
            if (!TextUtils.isEmpty(endTime)) {
                endTimeInLong = DateUtils.parseTime(endTime, "yyyy-MM-dd HH:mm:ss");
            }
            String pickedTime = DateUtils.formatTime(endTimeInLong, "yyyy-MM-dd HH:mm:ss");
            // The formatted string is split at the space and then at "-" and ":", so "14:05:30"
            // gives hour 14, minute 5 and second 30.
            String[] timeStringArray = pickedTime.split(" ");
            String[] dateSplit = timeStringArray[0].split("-");
            String[] hourSplit = timeStringArray[1].split(":");
            // The wheel's start year is set to the year being shown.
            picker.setStartYear(Integer.valueOf(dateSplit[0]));
            picker.setPicker(Integer.valueOf(dateSplit[0]), Integer.valueOf(dateSplit[1]) - 1, Integer.valueOf(dateSplit[2]),
                    Integer.valueOf(hourSplit[0]), Integer.valueOf(hourSplit[1]), Integer.valueOf(hourSplit[2]));
            picker.setCyclic(true);
        }
    }

    private void initContent() {
        contentView = LayoutInflater.from(context).inflate(R.layout.pickerview_time_1, null);
        topBar = contentView.findViewById(R.id.rv_picker_view_topbar);
        topBar.setBackgroundResource(R.drawable.shape_common_bottom_dialog_bg);
        bindViews(contentView);
        setContentView(contentView);
        setOutsideTouchable(true);
        // The popup covers the whole screen and is focusable, so it takes touches and key input
        // until it is dismissed.
        setFocusable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
    }

    private void bindViews(View contentView) {
        timePickerView = contentView.findViewById(R.id.timepicker);
        cancelButton = contentView.findViewById(R.id.btnCancel);
        submitButton = contentView.findViewById(R.id.btnSubmit);
        titleView = contentView.findViewById(R.id.tvTitle);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        PickerOptions pickerBuilder = new PickerOptions(2);
        Context context = pickerBuilder.context = this.context;
        // These flags turn on year, month, day, hour and minute and leave seconds off.
        pickerBuilder.type = new boolean[]{true, true, true, true, true, false};
        pickerBuilder.startYear = 1970;
        pickerBuilder.cyclic = true;
        pickerBuilder.textColorConfirm = ContextCompat.getColor(context, R.color.C1); //确定取消按钮文字颜色
        picker = new WheelTime(timePickerView, pickerBuilder.type, pickerBuilder.textGravity, pickerBuilder.textSizeContent);
        // The popup opens at today with the start-time labels; startTime is still empty here, so
        // showStep only sets the labels.
        setPickerToTime(true);
        showStep(false, false);
    }

    private void showStep(boolean withAnimation, boolean isEndTimeStep) {
        if (withAnimation) {
            AnimationSet animationSet = new AnimationSet(true);
            // The flip turns for 400 ms around the view's center while the alpha dims to 0.6 over
            // the first 200 ms and returns to full over the next 200 ms.
            Animation flipAnimation = new FlipAnimation(contentView.getWidth() / 2f, contentView.getHeight() / 2f, false);
            flipAnimation.setFillAfter(true);
            flipAnimation.setDuration(400);
            flipAnimation.setInterpolator(new LinearInterpolator());

            AlphaAnimation disappearAnimation = new AlphaAnimation(1f, 0.6f);
            disappearAnimation.setDuration(200);
            AlphaAnimation appearAnimation = new AlphaAnimation(0.6f, 1f);
            appearAnimation.setDuration(200);
            appearAnimation.setStartOffset(200);

            animationSet.addAnimation(flipAnimation);
            animationSet.addAnimation(disappearAnimation);
            animationSet.addAnimation(appearAnimation);

            contentView.startAnimation(animationSet);
        }

        if (isEndTimeStep) {
            // title
            titleView.setText(R.string.pickerview_choose_end_time);

            // 取消按钮
            cancelButton.setText(R.string.pickerview_last_step);

            // submitButton
            submitButton.setText(R.string.pickerview_submit);
            // start time
            startTime = picker.getTime();
            // The wheel value is taken as startTime before the wheel moves to the end time, and
            // storing that value is what puts onClick into step two.
            setPickerToTime(false);
        } else {
            // title
            titleView.setText(R.string.pickerview_choose_start_time);

            // 取消按钮
            cancelButton.setText(R.string.pickerview_cancel);

            // submitButton
            submitButton.setText(R.string.pickerview_next_step);

            // On the way back from step two, the wheel returns to the saved start, and clearing
            // startTime afterwards puts the popup back in step one.
            if (!TextUtils.isEmpty(startTime)) {
                // set time to start time
                String[] timeStringArray = startTime.split(" ");
                String[] dateSplit = timeStringArray[0].split("-");
                String[] hourSplit = timeStringArray[1].split(":");
                picker.setPicker(Integer.valueOf(dateSplit[0]), Integer.valueOf(dateSplit[1]) - 1, Integer.valueOf(dateSplit[2]),
                        Integer.valueOf(hourSplit[0]), Integer.valueOf(hourSplit[1]), Integer.valueOf(hourSplit[2]));
                startTime = "";
                endTime = picker.getTime();
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnSubmit) {
            // An empty field means step one; the local startTime below shadows the field, which
            // showStep fills from the wheel.
            if (TextUtils.isEmpty(startTime)) {
                // in start time
                String startTime = picker.getTime();
                long startTimeInLong = DateUtils.parseTime(startTime, "yyyy-MM-dd HH:mm:ss");
                // The start may be earlier than now but not later; the toast shows the current
                // time.
                if (startTimeInLong > System.currentTimeMillis()) {
                    showToastMessage(String.format(context.getString(R.string.start_time_cannot_over_now),
                            DateUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss")));
                    return;
                }
                showStep(true, true);
            } else {
                endTime = picker.getTime();
                // On failure the popup stays in step two and shows a toast, so the user can adjust
                // the end.
                if (validateTimeRange(startTime, endTime)) {
                    listener.onTimeSelected(startTime, endTime);
                    dismiss();
                }
            }
        } else if (view.getId() == R.id.btnCancel) {
            // In step one cancel closes the popup; in step two it records the wheel value as
            // endTime and flips back to step one.
            if (TextUtils.isEmpty(startTime)) {
                dismiss();
            } else {
                endTime = picker.getTime();
                showStep(true, false);
            }
        }
    }

    public interface TimeSelectListener {
        void onTimeSelected(String startTime, String endTime);
    }
}
