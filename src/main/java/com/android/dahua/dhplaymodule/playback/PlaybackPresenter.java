/*
 * Keeps per-window playback state and drives the shared time bars through DateSeekBarHelper. For
 * each window it stores the day start in milliseconds, a copy of the records and the last position
 * in seconds of the day. Setters store the value and redraw only when the window is the selected
 * one. show pushes the selected window's state to both bars, but only after both bar views are set
 * up. The helper's drag and zoom events come back through the ControlListener methods and go to
 * the callback with the selected window index.
 */
package com.android.dahua.dhplaymodule.playback;

import android.content.Context;
import android.content.res.Configuration;
import android.view.View;

import com.android.business.entity.RecordInfo;
import com.android.dahua.dhplaymodule.common.PlayLayoutConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The playback time bars (portrait and landscape) for every window: each window keeps its day, its
 * records (drawn as spans) and its play position; the bars show the selected window. Drags on a bar
 * come back as seeks. Built on the earlier DateSeekBarHelper.
 */
public class PlaybackPresenter implements DateSeekBarHelper.ControlListener {

    public interface PlaybackCallback {
        void setTimeText(int winIndex, String time);

        void onStartSeek(int winIndex);

        void onScaleChanged(int winIndex, float scale);

        void onTimeRangeChanged(int winIndex, long startTime, long endTime);

        void seekToPosition(int winIndex, long time);
    }

    private final PlaybackCallback callback;
    private final DateSeekBarHelper helper;
    private final Map<Integer, Long> dayBegins = new HashMap<>();
    private final Map<Integer, List<RecordInfo>> records = new HashMap<>();
    private final Map<Integer, Float> progress = new HashMap<>();
    private int selected;
    private boolean shareMode;
    private boolean landscape;
    /**
     * True only once both initVerticalView and initHorizontalView have run; until then show and
     * updateProgress leave the bars alone.
     */
    private boolean viewsReady;
    private View verticalRoot;
    private View horizontalRoot;

    private PlaybackPresenter(Context context, PlayLayoutConfig config, PlaybackCallback callback) {
        this.callback = callback;
        this.helper = DateSeekBarHelper.getInstance(context, this);
    }

    public static PlaybackPresenter create(Context context, PlayLayoutConfig config, PlaybackCallback callback) {
        return new PlaybackPresenter(context, config, callback);
    }

    public void initVerticalView(View view) {
        verticalRoot = view;
        helper.initVerDateSeekBar(view);
        // Only initHorizontalView ends with show, so calling the vertical one first lets the
        // second call draw the bars at once.
        viewsReady = horizontalRoot != null;
    }

    public void initHorizontalView(View view) {
        horizontalRoot = view;
        helper.initHorDateSeekBar(view);
        viewsReady = verticalRoot != null;
        show(selected);
    }

    /** Day of a window's records: local midnight, in milliseconds. */
    public void setDayBeginTime(int winIndex, long dayBeginMillis) {
        dayBegins.put(winIndex, dayBeginMillis);
        if (winIndex == selected) {
            show(winIndex);
        }
    }

    public void setRecords(int winIndex, List<RecordInfo> list) {
        // The list is copied, so later changes to the caller's list do not reach the bars; null
        // becomes an empty list, which clears the spans.
        records.put(winIndex, list == null ? new ArrayList<RecordInfo>() : new ArrayList<>(list));
        if (winIndex == selected) {
            show(winIndex);
        }
    }

    public void clearRecords(int winIndex) {
        // The position is removed too, so the next show puts the bar back at 0.
        records.remove(winIndex);
        progress.remove(winIndex);
        if (winIndex == selected) {
            show(winIndex);
        }
    }

    /** Puts a window's position back to the start of its day; the bars follow when it is selected. */
    public void resetTimeline(int winIndex, boolean isSelected) {
        // Stored even for a window that is not selected, so switching to it later starts at 0.
        progress.put(winIndex, 0f);
        if (isSelected) {
            selected = winIndex;
            show(winIndex);
        }
    }

    public void selectWindow(int winIndex) {
        selected = winIndex;
        show(winIndex);
    }

    /** Play position of a window, in seconds from the start of its day. */
    public void updateProgress(int winIndex, long secondsOfDay) {
        // Only the selected window moves the bars; other windows just store the value for when
        // they are selected.
        progress.put(winIndex, (float) secondsOfDay);
        if (winIndex == selected && viewsReady) {
            helper.setSeekProgress(secondsOfDay);
        }
    }

    public void hideTimeline() {
        setVisible(View.GONE);
    }

    public void onLandscape(int winIndex) {
        landscape = true;
        selectWindow(winIndex);
    }

    public void onPortrait(int winIndex) {
        landscape = false;
        selectWindow(winIndex);
    }

    public void updateConfiguration(Configuration configuration) {
        // Shows the bars again after hideTimeline and redraws them for the new orientation.
        landscape = configuration.orientation == Configuration.ORIENTATION_LANDSCAPE;
        setVisible(View.VISIBLE);
        show(selected);
    }

    public void setShareMode(boolean shareMode) {
        this.shareMode = shareMode;
    }

    public boolean isShareMode() {
        return shareMode;
    }

    private void setVisible(int visibility) {
        // Either root may be missing or lack its bar; each is handled on its own.
        if (verticalRoot != null && verticalRoot.findViewById(com.android.dahua.dhplaymodule.R.id.play_back_time_date_ver_seekbar) != null) {
            verticalRoot.findViewById(com.android.dahua.dhplaymodule.R.id.play_back_time_date_ver_seekbar).setVisibility(visibility);
        }
        if (horizontalRoot != null && horizontalRoot.findViewById(com.android.dahua.dhplaymodule.R.id.play_back_time_date_hor_seekbar) != null) {
            horizontalRoot.findViewById(com.android.dahua.dhplaymodule.R.id.play_back_time_date_hor_seekbar).setVisibility(visibility);
        }
    }

    /** Shows a window's day, records and position on both bars. */
    private void show(int winIndex) {
        if (!viewsReady) {
            return;
        }
        Long day = dayBegins.get(winIndex);
        // A window with no day set is drawn from the current time.
        helper.setStartTime(day != null ? day : System.currentTimeMillis());
        List<RecordInfo> list = records.get(winIndex);
        if (list == null || list.isEmpty()) {
            helper.clearClipRects();
        } else {
            helper.setClipRects(list);
        }
        Float position = progress.get(winIndex);
        helper.setSeekProgress(position != null ? position : 0f);
        helper.updateVerTimeBar();
        helper.updateHorTimeBar();
    }

    @Override
    public void onSeekBarStop(long seekTime) {
        // In share mode a drag picks a time range for the selected window instead of seeking it.
        if (shareMode) {
            Long day = dayBegins.get(selected);
            // dayBegins holds milliseconds and is divided by 1000 to meet seekTime. With a day
            // start of 86 400 000 and a stop at 90 000, the range sent is 86 400 to 90 000. With
            // no day stored, begin equals seekTime and the range is empty.
            long begin = day != null ? day / 1000 : seekTime;
            callback.onTimeRangeChanged(selected, Math.min(begin, seekTime), Math.max(begin, seekTime));
            return;
        }
        callback.seekToPosition(selected, seekTime);
    }

    @Override
    public void onSeekBarStart() {
        callback.onStartSeek(selected);
    }

    @Override
    public void onStopZoom(float scale) {
        callback.onScaleChanged(selected, scale);
    }

    @Override
    public void onSeekChangeTime(String text) {
        callback.setTimeText(selected, text);
    }
}
