/*
 * Keeps a portrait and a landscape DateSeekBar in step for playback by holding their shared state
 * and pushing it to both bars. That state is the day's start date, the record clip rects, the zoom
 * scale and the cursor position. Either bar can then be redrawn with the same view after a layout
 * switch. Both init methods must run before the update, set and clear methods, because those touch
 * both bars. Touch, zoom and time-change events from the bars go to the ControlListener, and zoom
 * and position are also remembered here.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.view.View;

import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.R;
import com.mm.android.commonlib.widget.DateSeekBar;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DateSeekBarHelper implements DateSeekBar.OnDateSeekBarChangeListener
{
    private static final String TAG = "26499" + DateSeekBarHelper.class.getSimpleName();

    private ControlListener mControlListener;

    private DateSeekBar mTimeHorBar;
    private DateSeekBar mTimeVerBar;

    public static final int HOUR_LENGTH = 180;
    /**
     * Seconds in one day: 86400.
     */
    public static final int TOTAL_SECONDS = 24 * 60 * 60; // 24h

    /**
     * Start of the day shown on the bars; record times become offsets from it, so it must be set
     * before setClipRects is called.
     */
    private Date StartDate;
    private ArrayList<DateSeekBar.ClipRect> ClipRects;
    /**
     * Last zoom reported by a bar, reapplied by the update methods; reset to 1 by clear.
     */
    private float mCurScale = 1.0f;
    /**
     * Last cursor position, from setSeekProgress or onChangeTime, restored by the update methods.
     */
    private float mCurPostion = 0.0f;

    private DateSeekBarHelper(Context context, ControlListener listener)
    {
        mControlListener = listener;
    }

    /**
     * Builds a new helper on every call rather than sharing one; the context is not kept.
     */
    public static DateSeekBarHelper getInstance(Context context, ControlListener listener)
    {
        return new DateSeekBarHelper(context, listener);
    }

    /**
     * 竖屏
     */
    public void initVerDateSeekBar(View rootView)
    {
        mTimeVerBar = (DateSeekBar) rootView.findViewById(R.id.play_back_time_date_ver_seekbar);
        mTimeVerBar.setWinIndex(0);

        // 初始化当前时间
        Date now = new Date(System.currentTimeMillis());
        // Truncates the current time to its hour, minute and second zero, giving the bar's start
        // of day.
        now.setHours(0);
        now.setMinutes(0);
        now.setSeconds(0);
        mTimeVerBar.setStartDate(now);
        mTimeVerBar.hideDateTime(true);

        // The clone gives the helper its own Date, separate from the object handed to the bar.
        StartDate = (Date) now.clone();

        mTimeVerBar.setOnSeekBarChangeListener(this);
        mTimeVerBar.getSeekTime();
    }

    /**
     * 初始化横屏
     */
    public void initHorDateSeekBar(View rootView)
    {
        // 初始化横向
        mTimeHorBar = (DateSeekBar) rootView.findViewById(R.id.play_back_time_date_hor_seekbar);
        mTimeHorBar.setWinIndex(0);

        // 初始化当前时间
        Date now = new Date(System.currentTimeMillis());
        now.setHours(0);
        now.setMinutes(0);
        now.setSeconds(0);
        mTimeHorBar.setStartDate(now);
        // Whichever init runs last sets StartDate, and both use today's start.
        StartDate = (Date) now.clone();
        mTimeHorBar.setOnSeekBarChangeListener(this);
    }

    /**
     * 更新竖屏
     */
    public void updateVerTimeBar()
    {
        // Needs initVerDateSeekBar to have run; reapplies all shared state, so the bar matches the
        // other one.
        mTimeVerBar.setStartDate(StartDate);
        mTimeVerBar.setClipRects(ClipRects);
        mTimeVerBar.setScale(mCurScale);
        mTimeVerBar.setProgress(mCurPostion);
    }

    /**
     * 更新横屏
     */
    public void updateHorTimeBar()
    {
        mTimeHorBar.setStartDate(StartDate);
        mTimeHorBar.setClipRects(ClipRects);
        mTimeHorBar.setScale(mCurScale);
        mTimeHorBar.setProgress(mCurPostion);
    }

    /**
     * Takes milliseconds, truncates to that day's start and redraws both bars; clip rects already
     * built stay relative to the old start until setClipRects runs again.
     */
    public void setStartTime(long cTime)
    {
        Date date = new Date(cTime);
        date.setHours(0);
        date.setMinutes(0);
        date.setSeconds(0);
        StartDate = (Date) date.clone();

        // 更新时间轴
        updateVerTimeBar();
        updateHorTimeBar();
    }

    public void setClipRects(List<RecordInfo> listInfo)
    {
        // A null or empty list leaves the current clip rects unchanged.
        if (listInfo != null && listInfo.size() > 0)
        {
            ClipRects = changeRecord2ClipRect(listInfo);
            mTimeHorBar.setClipRects(ClipRects);
            mTimeVerBar.setClipRects(ClipRects);
        }
    }

    private ArrayList<DateSeekBar.ClipRect> changeRecord2ClipRect(List<RecordInfo> listInfo)
    {
        ArrayList<DateSeekBar.ClipRect> ClipRects = new ArrayList<DateSeekBar.ClipRect>();
        for (RecordInfo info : listInfo)
        {
            // StartDate's milliseconds are divided by 1000, so record start and end are treated as
            // seconds and turned into offsets from the day's start. For example, a record ending
            // 7200 seconds after StartDate gets an end of 7200. StartDate must not be null here.
            DateSeekBar.ClipRect clipRect = new DateSeekBar.ClipRect(info.getStartTime() - StartDate.getTime() / 1000, info.getEndTime() - StartDate.getTime() / 1000);
            ClipRects.add(clipRect);
        }

        return ClipRects;
    }

    public void setSeekProgress(float pos)
    {
        // Stored so a later update call restores the cursor.
        mCurPostion = pos;
        mTimeHorBar.setProgress(pos);
        mTimeVerBar.setProgress(pos);
    }

    @Override
    public void onProgressChanged(DateSeekBar dateSeekBar, float cur, float pos)
    {

    }

    @Override
    public void onStartTrackingTouch(DateSeekBar dateSeekBar, float curPos, float scale)
    {
        if (mControlListener != null)
        {
            mControlListener.onSeekBarStart();
        }
    }

    @Override
    public void onStopTrackingTouch(DateSeekBar dateSeekBar, long curSeconds, int winIndex)
    {
        if (mControlListener != null)
        {
            mControlListener.onSeekBarStop(curSeconds);
        }
    }

    @Override
    public void onStopZoom(DateSeekBar dateSeekBar, float curScale)
    {
        // Saved before the listener check, so the zoom survives a redraw even with no listener
        // set.
        mCurScale = curScale;
        if (mControlListener != null)
        {
            mControlListener.onStopZoom(curScale);
        }
    }

    @Override
    public void onChangeTime(DateSeekBar dateSeekBar, String strCurTime, float curPos)
    {
        if (mControlListener != null)
        {
            mControlListener.onSeekChangeTime(strCurTime);
        }
        // Position is saved after the listener call, for the update methods to restore.
        mCurPostion = curPos;
    }

    public void setInit()
    {
        // Puts the cursor at 1 and redraws both bars with the current start date, clips and scale.
        mCurPostion = 1f;
        // 更新时间轴
        updateVerTimeBar();
        updateHorTimeBar();
    }

    public void clearClipRects()
    {
        // Empties the shared list in place rather than replacing it.
        if (ClipRects != null)
        {
            ClipRects.clear();
        }
    }

    /**
     * Drops the listener and start date. After this, setClipRects fails until setStartTime sets a
     * new start. Both bars must have been initialised.
     */
    public void clear()
    {
        mTimeVerBar.clear();
        mTimeHorBar.clear();

        mControlListener = null;
        StartDate = null;

        if (ClipRects != null)
        {
            ClipRects.clear();
        }
        mCurScale = 1f;
        mCurPostion = 1f;
    }

    /**
     * Receives the bars' touch, zoom and time-change events; seekTime is the seconds value the bar
     * gives when touch stops.
     */
    public interface ControlListener
    {
        void onSeekBarStop(long seekTime);

        void onSeekBarStart();

        void onStopZoom(float scale);

        void onSeekChangeTime(String strText);
    }
}
