/* Stand-in for the video player SDK class CellWindow: one cell of the play window. No video is decoded;
 * the cell keeps its state (channel, playing, paused, speed, sound, record, PTZ, fisheye) and shows it as text. */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;

import java.util.HashMap;
import java.util.Map;

public class CellWindow extends FrameLayout implements IWindow {
    final int winIndex;
    Camera camera;
    boolean playing;
    boolean paused;
    boolean renderShown = true;
    boolean audio;
    boolean ptz;
    boolean eZoom = true;
    boolean fishEye;
    /** Fisheye mounting and correction mode (player SDK values) the app chose. */
    int fishEyeMount;
    int fishEyeCalibrate;
    boolean sitPosition;
    boolean refreshShown;
    boolean waitShown;
    float speed = 1.0f;
    String recordPath;
    long recordStartMillis;
    String encryptKey;
    /** Seconds on the recording's time line where play last (re)started, and the clock at that moment. */
    long baseTime;
    long baseClock;
    final Map<String, CustomBaseView> customViews = new HashMap<>();
    private final TextView label;
    /** The "+" an empty cell shows: it asks the app to open a channel (Control_Open). */
    private final TextView openButton;

    public CellWindow(Context context, int winIndex) {
        super(context);
        this.winIndex = winIndex;
        setBackgroundColor(Color.BLACK);
        label = new TextView(context);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        openButton = new TextView(context);
        openButton.setText("+");
        openButton.setTextColor(Color.WHITE);
        openButton.setGravity(Gravity.CENTER);
        openButton.setMinWidth((int) (48 * context.getResources().getDisplayMetrics().density)); // a finger's size
        openButton.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        openButton.setTag("open");
        openButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getParent() instanceof PlayWindow) {
                    ((PlayWindow) getParent()).reportControl(CellWindow.this.winIndex, ControlType.Control_Open);
                }
            }
        });
        addView(openButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        refresh();
    }

    public int getWinIndex() {
        return winIndex;
    }

    public Camera getCamera() {
        return camera;
    }

    /** The render surface: present only while a camera is bound. */
    public View getCellPlayWin() {
        return camera == null ? null : label;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPaused() {
        return paused;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isRefreshShown() {
        return refreshShown;
    }

    public boolean isWaitShown() {
        return waitShown;
    }

    /** Current position on the time line (seconds): it runs at the play speed while playing. */
    long currentTime() {
        if (!playing || paused) {
            return baseTime;
        }
        return baseTime + (long) ((SystemClock.uptimeMillis() - baseClock) / 1000f * speed);
    }

    void rebase(long time) {
        baseTime = time;
        baseClock = SystemClock.uptimeMillis();
    }

    /** The text the cell shows: its channel and play state. */
    public CharSequence getStateText() {
        return label.getText();
    }

    void refresh() {
        openButton.setVisibility(camera == null ? VISIBLE : GONE);
        if (camera == null) {
            label.setText("");
            return;
        }
        StringBuilder sb = new StringBuilder(String.valueOf(camera.getCameraID()));
        sb.append('\n').append(!playing ? "stopped" : paused ? "paused" : "playing");
        if (camera.isPlayBack()) {
            sb.append(" x").append(speed);
        }
        if (audio) {
            sb.append(" sound");
        }
        if (recordPath != null) {
            sb.append(" rec");
        }
        if (ptz) {
            sb.append(" ptz");
        }
        if (fishEye) {
            sb.append(" fisheye ").append(fishEyeMount).append('/').append(fishEyeCalibrate);
        }
        if (refreshShown) {
            sb.append("\nrefresh");
        }
        label.setText(sb);
        label.setVisibility(renderShown ? VISIBLE : INVISIBLE);
    }

    @Override
    public void showRefreshBtn() {
        refreshShown = true;
        refresh();
    }

    @Override
    public void hideRefreshBtn() {
        refreshShown = false;
        refresh();
    }

    @Override
    public void showWaitProgress() {
        waitShown = true;
    }

    @Override
    public void hideWaitProgress() {
        waitShown = false;
    }
}
