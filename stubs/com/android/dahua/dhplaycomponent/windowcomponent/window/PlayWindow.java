/* Stand-in for the video player SDK class PlayWindow: the multi-cell play view. Nothing is decoded or
 * streamed; the window keeps each cell's state (channel, playing, paused, speed, sound, record, PTZ,
 * split, page, selection, fisheye), shows it in the cells, reports play events and touches (tap selects, double tap,
 * swipe to page, drag on a PTZ window) to its listener, asks the local platform for live streams (it fails
 * those of offline devices; a fisheye device's stream can be dewarped), and writes real
 * files for snapshots (a JPEG of the cell) and recordings (a small stand-in file at the path the app names). */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import com.android.business.dpsdk.platform.LocalPlatform;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.camera.inner.PlayBackInfo;
import com.android.dahua.dhplaycomponent.common.PlayErrorCode;
import com.android.dahua.dhplaycomponent.common.PtzDirection;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.FlashMode;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.WinCoordinateInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.CustomBaseView;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.google.gson.JsonObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PlayWindow extends ViewGroup {
    /** First line of the recording files this stand-in writes and plays. */
    public static final String RECORD_MAGIC = "DAV-STANDIN";
    private static final int DEFAULT_WINDOWS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<CellWindow> cells = new ArrayList<>();
    /** positions.get(position) = winIndex shown at that position. */
    private final List<Integer> positions = new ArrayList<>();
    private IWindowListener listener;
    private int splitX = 1;
    private int splitY = 1;
    private int currentPage = 0;
    private int selected = 0;
    private int maximized = -1;
    private boolean retainEmpty;
    private boolean closeUserFunction;
    private boolean swapInMoving;
    private boolean freeze;
    private boolean longClick;
    private int identity;
    private int toolbarHeight;
    private int borderColor = Color.YELLOW;
    private boolean ticking;

    private final GestureDetector gestures;
    /** The direction of the PTZ drag in progress, or null. */
    private PtzDirection ptzDrag;

    public PlayWindow(Context context) {
        this(context, null);
    }

    public PlayWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCellWindowCount(1, DEFAULT_WINDOWS);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int win = winIndexAt(e.getX(), e.getY());
                if (win >= 0) {
                    onWindowUserClick(win);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                int win = winIndexAt(e.getX(), e.getY());
                if (win >= 0 && listener != null) {
                    listener.onWindowDbClick(win, currentPage);
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent down, MotionEvent e, float dx, float dy) {
                CellWindow cell = cell(selected);
                if (cell != null && cell.ptz && ptzDrag == null && listener != null) {
                    ptzDrag = directionOf(e.getX() - down.getX(), e.getY() - down.getY());
                    listener.onPtzControl(selected, ptzDrag, false, false);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent down, MotionEvent e, float vx, float vy) {
                CellWindow cell = cell(selected);
                if ((cell == null || !cell.ptz) && maximized < 0 && Math.abs(vx) > Math.abs(vy)) {
                    setCurrentPage(currentPage + (vx < 0 ? 1 : -1));
                }
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        gestures.onTouchEvent(event);
        int action = event.getActionMasked();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && ptzDrag != null) {
            if (listener != null) {
                listener.onPtzControl(selected, ptzDrag, true, false);
            }
            ptzDrag = null;
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    /** The window shown at a point of this view, or -1. */
    public int winIndexAt(float x, float y) {
        for (CellWindow cell : cells) {
            if (cell.getVisibility() == VISIBLE && x >= cell.getLeft() && x < cell.getRight()
                    && y >= cell.getTop() && y < cell.getBottom()) {
                return cell.winIndex;
            }
        }
        return -1;
    }

    private static PtzDirection directionOf(float dx, float dy) {
        double angle = Math.toDegrees(Math.atan2(-dy, dx));
        if (angle < 0) {
            angle += 360;
        }
        PtzDirection[] eight = {PtzDirection.right, PtzDirection.rightUp, PtzDirection.up, PtzDirection.leftUp,
                PtzDirection.left, PtzDirection.leftDown, PtzDirection.down, PtzDirection.rightDown};
        return eight[(int) (((angle + 22.5) % 360) / 45)];
    }

    /** Sets up windowCount cells shown splitNumber to a page (1, 4, 9, 16: a square grid). */
    public void init(int windowCount, int splitNumber, int mode) {
        setCellWindowCount(splitNumber, Math.max(1, windowCount));
        int split = Math.max(1, splitNumber);
        int x = (int) Math.ceil(Math.sqrt(split));
        setSplitMode(x, (split + x - 1) / x);
    }

    /** Lays the cells out again for a new size of the window (after a rotation). */
    public void forceLayout(int width, int height) {
        setMinimumWidth(width);
        setMinimumHeight(height);
        layoutCells();
    }

    public void uninit() {
        for (CellWindow cell : cells) {
            finishRecord(cell);
            cell.playing = false;
        }
        ticking = false;
        handler.removeCallbacksAndMessages(null);
    }

    public void setWindowListener(IWindowListener listener) {
        this.listener = listener;
    }

    public void setToolbarHeight(int height) {
        this.toolbarHeight = height;
    }

    public void setCellWindowCount(int pageSize, int count) {
        removeAllViews();
        cells.clear();
        positions.clear();
        for (int i = 0; i < count; i++) {
            CellWindow cell = new CellWindow(getContext(), i);
            cells.add(cell);
            positions.add(i);
            addView(cell);
        }
        if (selected >= count) {
            selected = 0;
        }
        layoutCells();
    }

    public void setCellWindowBorderColor(int color) {
        this.borderColor = color;
    }

    public void setCoordinateData(int windowType, WinCoordinateInfo data) {
    }

    public void setIdentity(int userId) {
        this.identity = userId;
    }

    public void setRetainEmpty(boolean value) {
        this.retainEmpty = value;
    }

    public void setCloseUserFunction(boolean value) {
        this.closeUserFunction = value;
    }

    public void setWindowSwapInMoving(boolean value) {
        this.swapInMoving = value;
    }

    public void setFreezeMode(boolean value) {
        this.freeze = value;
    }

    public void setLongClickEnable(boolean value) {
        this.longClick = value;
    }

    // ---------------------------------------------------------------- split and pages

    public void setSplitMode(int x, int y) {
        splitX = Math.max(1, x);
        splitY = Math.max(1, y);
        maximized = -1;
        currentPage = getWinPosition(selected) / getPageCellNumber();
        layoutCells();
        if (listener != null) {
            listener.onSplitNumber(getPageCellNumber(), selected, currentPage, getPageCount());
        }
    }

    public int getPageCellNumber() {
        return splitX * splitY;
    }

    public int getPageCount() {
        int cellsPerPage = getPageCellNumber();
        return (cells.size() + cellsPerPage - 1) / cellsPerPage;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the given page (used when the user swipes between pages). */
    public void setCurrentPage(int page) {
        if (page < 0 || page >= getPageCount() || page == currentPage) {
            return;
        }
        currentPage = page;
        layoutCells();
        if (listener != null) {
            listener.onPageChange(page, getPageCount(), selected);
        }
    }

    public int getWinIndex(int position) {
        if (position < 0 || position >= positions.size()) {
            return position;
        }
        return positions.get(position);
    }

    public int getWinPosition(int winIndex) {
        int p = positions.indexOf(winIndex);
        return p < 0 ? winIndex : p;
    }

    public IWindow getWindow(int winIndex) {
        return cell(winIndex);
    }

    public CellWindow getCellWindow(int winIndex) {
        return cell(winIndex);
    }

    public int getSelectedWindowIndex() {
        return selected;
    }

    public void onWindowUserClick(int winIndex) {
        if (cell(winIndex) == null) {
            return;
        }
        int old = selected;
        selected = winIndex;
        int page = getWinPosition(winIndex) / getPageCellNumber();
        if (page != currentPage) {
            currentPage = page;
            layoutCells();
        }
        invalidate();
        if (listener != null) {
            if (old != winIndex) {
                listener.onSelectWinIndexChange(old, winIndex);
            }
            listener.onWindowSelected(winIndex);
        }
    }

    public void maximizeWindow(int winIndex) {
        if (cell(winIndex) == null) {
            return;
        }
        maximized = winIndex;
        layoutCells();
    }

    public void resumeWindow(int immediately) {
        maximized = -1;
        layoutCells();
    }

    public boolean isWindowMaximized() {
        return maximized >= 0 || getPageCellNumber() == 1;
    }

    /** Swaps the cells at two positions (a window dragged onto another). */
    public void swapWindows(int winIndexA, int winIndexB) {
        int pa = getWinPosition(winIndexA);
        int pb = getWinPosition(winIndexB);
        if (pa < 0 || pb < 0 || pa >= positions.size() || pb >= positions.size()) {
            return;
        }
        positions.set(pa, winIndexB);
        positions.set(pb, winIndexA);
        layoutCells();
    }

    // ---------------------------------------------------------------- cameras

    public void addCamera(int winIndex, Camera camera) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.camera = camera;
            cell.refresh();
        }
    }

    public void replaceCamera(int winIndex, Camera camera) {
        stop(winIndex);
        addCamera(winIndex, camera);
    }

    public void removeCamera(int winIndex) {
        stop(winIndex);
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.camera = null;
            cell.refreshShown = false;
            cell.refresh();
        }
    }

    public void clearCameras() {
        for (CellWindow cell : cells) {
            removeCamera(cell.winIndex);
        }
    }

    public Camera getCamera(int winIndex) {
        CellWindow cell = cell(winIndex);
        return cell == null ? null : cell.camera;
    }

    // ---------------------------------------------------------------- play

    public void playAsync(final int winIndex) {
        final CellWindow cell = cell(winIndex);
        if (cell == null || cell.camera == null) {
            return;
        }
        cell.playing = true;
        cell.paused = false;
        cell.speed = 1.0f;
        cell.renderShown = true;
        cell.rebase(startTime(cell.camera));
        cell.refresh();
        report(winIndex, PlayErrorCode.eStreamStartRequest, 0);
        if (cell.camera instanceof FileCamera && fileDuration(((FileCamera) cell.camera).getCameraParam().getFilePath()) < 0) {
            cell.playing = false;
            cell.refresh();
            report(winIndex, PlayErrorCode.eBadFile, 0);
            return;
        }
        // a live stream comes from the platform, which fails it for a device it can't reach
        int stream = cell.camera.isPlayBack() ? 0 : LocalPlatform.get().realStream(cell.camera.getCameraID());
        if (stream != 0) {
            cell.playing = false;
            cell.refresh();
            report(winIndex, PlayErrorCode.ePlayFailed, stream);
            return;
        }
        if (cell.camera.isPlayBack()) {
            final long[] range = timeRange(cell.camera);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onFileTime(winIndex, range[0], range[1]);
                    }
                }
            });
        }
        report(winIndex, PlayErrorCode.eStreamPlayed, 0);
        report(winIndex, PlayErrorCode.ePlayFirstFrame, 0);
        if (cell.camera.isPlayBack() && !ticking) {
            ticking = true;
            handler.postDelayed(tick, 1000);
        }
    }

    public int stop(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell == null) {
            return 1;
        }
        finishRecord(cell);
        cell.playing = false;
        cell.paused = false;
        cell.audio = false;
        cell.refresh();
        return 0;
    }

    public void stopAsync(int winIndex) {
        stop(winIndex);
    }

    public void pause(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null && cell.playing && !cell.paused) {
            cell.rebase(cell.currentTime());
            cell.paused = true;
            cell.refresh();
        }
    }

    public void resume(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null && cell.playing && cell.paused) {
            cell.paused = false;
            cell.rebase(cell.baseTime);
            cell.refresh();
        }
    }

    public void setPlaySpeed(int winIndex, float speed) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.rebase(cell.currentTime());
            cell.speed = speed;
            cell.refresh();
        }
    }

    public float getPlaySpeed(int winIndex) {
        CellWindow cell = cell(winIndex);
        return cell == null ? 1.0f : cell.speed;
    }

    public void seekAsync(int winIndex, Time time) {
        CellWindow cell = cell(winIndex);
        if (cell == null || !cell.playing) {
            return;
        }
        long[] range = timeRange(cell.camera);
        if (time.getTime() < range[0] || time.getTime() > range[1]) {
            report(winIndex, PlayErrorCode.eSeekCrossBorder, 0);
            return;
        }
        cell.rebase(time.getTime());
        report(winIndex, PlayErrorCode.eSeekSuccess, 0);
    }

    /** Position on the time line (seconds; for files, seconds from the start). */
    public long getCurrentTime(int winIndex) {
        CellWindow cell = cell(winIndex);
        return cell == null ? 0 : cell.currentTime();
    }

    public boolean isPlaying(int winIndex) {
        CellWindow cell = cell(winIndex);
        return cell != null && cell.playing;
    }

    public void setEncryptKey(int winIndex, String key) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.encryptKey = key;
        }
    }

    public void showPlayRander(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.renderShown = true;
            cell.refresh();
        }
    }

    public void hidePlayRander(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.renderShown = false;
            cell.refresh();
        }
    }

    // ---------------------------------------------------------------- sound, record, snapshot

    public int playAudio(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell == null || !cell.playing) {
            return 1;
        }
        cell.audio = true;
        cell.refresh();
        return 0;
    }

    public int stopAudio(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell == null || !cell.audio) {
            return 1;
        }
        cell.audio = false;
        cell.refresh();
        return 0;
    }

    public void closeAllAudio() {
        for (CellWindow cell : cells) {
            cell.audio = false;
            cell.refresh();
        }
    }

    /** Starts a recording file at the given path; it is completed by stopRecord. */
    public int startRecord(int winIndex, String path, int speed, boolean asMp4) {
        CellWindow cell = cell(winIndex);
        if (cell == null || !cell.playing || path == null) {
            return 1;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        cell.recordPath = path;
        cell.recordStartMillis = SystemClock.uptimeMillis();
        // Unlike the player SDK, which records the stream's video, this stub writes only a
        // one-line header: the record marker, the channel ID and a length in seconds. It writes
        // the header first with 0 seconds, and finishRecord writes it again with the elapsed time.
        // The speed and asMp4 arguments are ignored.
        if (!writeRecord(file, cell, 0)) {
            cell.recordPath = null;
            return 1;
        }
        cell.refresh();
        return 0;
    }

    public int stopRecord(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell == null || cell.recordPath == null) {
            return 1;
        }
        finishRecord(cell);
        cell.refresh();
        return 0;
    }

    /** Writes a JPEG picture of the cell (its channel and time) to the path. */
    public int snapShot(int winIndex, String path) {
        CellWindow cell = cell(winIndex);
        if (cell == null || cell.camera == null || !cell.playing || path == null) {
            return 1;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // The snapshot is a gray 320x180 bitmap with the channel ID and current time drawn as
        // text. It is not a captured video frame as in the player SDK, since this stub decodes no
        // video.
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.DKGRAY);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setTextSize(18);
        canvas.drawText(cell.camera.getCameraID() + " @" + cell.currentTime(), 10, 90, paint);
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return 1;
        } finally {
            bitmap.recycle();
        }
        return file.exists() ? 0 : 1;
    }

    // ---------------------------------------------------------------- PTZ, zoom, fisheye

    public void enablePTZ(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.ptz = true;
            cell.refresh();
        }
    }

    public void disablePTZ(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.ptz = false;
            cell.refresh();
        }
    }

    public void enableEZoom(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.eZoom = true;
        }
    }

    public void disableEZoom(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.eZoom = false;
        }
    }

    public boolean isEZoomEnabled(int winIndex) {
        CellWindow cell = cell(winIndex);
        return cell != null && cell.eZoom;
    }

    public float getScale(int winIndex) {
        return 1.0f;
    }

    public void enableSitPostion(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.sitPosition = true;
        }
    }

    public void disableSitPostion(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.sitPosition = false;
        }
    }

    /** Fisheye dewarping needs a fisheye stream: it turns on only on a cell playing one. */
    public boolean enableFishEye(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.fishEye = isFishEyeStream(winIndex);
            cell.refresh();
        }
        return cell != null && cell.fishEye;
    }

    public void disableFishEye(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell != null) {
            cell.fishEye = false;
            cell.refresh();
        }
    }

    /** A playing live stream of a fisheye device (device type 19 in the platform data). */
    public boolean isFishEyeStream(int winIndex) {
        CellWindow cell = cell(winIndex);
        if (cell == null || cell.camera == null || !cell.playing || cell.camera.isPlayBack()) {
            return false;
        }
        JsonObject device = LocalPlatform.get().deviceOfChannel(cell.camera.getCameraID());
        return device != null && device.get("type").getAsInt() == 19;
    }

    public boolean fishEyeCheckPointPosition(int width, int height, int x, int y) {
        return false;
    }

    public boolean fishEyeMove(int height, int width, int winIndex, int direction, int[][] rect) {
        return false;
    }

    public boolean fishEyeRotate(int width, int height, int mode, int[][] pt) {
        return false;
    }

    public boolean fishEyeExtend(int height, int width, int winIndex, int mode, int[][] rect) {
        return false;
    }

    public boolean fishEyeDragPic(int x, int y, int width, int height, int winIndex, int[][] rect) {
        return false;
    }

    public boolean fishEyeGetOptInfo(int x, int y, int width, int height, int winIndex, int[][] in, int[][] out) {
        return false;
    }

    /** The app passes the window, its mounting and its correction mode (FisheyeMountMode, FisheyeCalibrateMode values). */
    public boolean fishEyeSetOptInfo(int winIndex, int mountMode, int calibrateMode) {
        CellWindow cell = cell(winIndex);
        if (cell == null || !cell.fishEye) {
            return false;
        }
        cell.fishEyeMount = mountMode;
        cell.fishEyeCalibrate = calibrateMode;
        cell.refresh();
        return true;
    }

    // ---------------------------------------------------------------- toolbar and custom views

    public void startToolbarBtnFlash(int winIndex, int buttonId, FlashMode mode) {
    }

    public void stopToolbarBtnFlash(int winIndex, int buttonId, FlashMode mode) {
    }

    public void addCustomView(int winIndex, CustomBaseView view, String name, int... visibleSize) {
        CellWindow cell = cell(winIndex);
        if (cell == null || view == null) {
            return;
        }
        releaseCutomView(winIndex, name);
        cell.customViews.put(name, view);
        cell.addView(view);
    }

    public void releaseCutomView(int winIndex, String name) {
        CellWindow cell = cell(winIndex);
        if (cell != null && cell.customViews.containsKey(name)) {
            cell.removeView(cell.customViews.remove(name));
        }
    }

    public void hideCutomView(int winIndex, String name) {
        CellWindow cell = cell(winIndex);
        if (cell != null && cell.customViews.containsKey(name)) {
            cell.customViews.get(name).setVisibility(View.GONE);
        }
    }

    public void showCustomView(int winIndex, String name) {
        CellWindow cell = cell(winIndex);
        if (cell != null && cell.customViews.containsKey(name)) {
            cell.customViews.get(name).setVisibility(View.VISIBLE);
        }
    }

    // ---------------------------------------------------------------- internals

    private CellWindow cell(int winIndex) {
        return winIndex >= 0 && winIndex < cells.size() ? cells.get(winIndex) : null;
    }

    /** A cell's control (its "+" when empty) was pressed. */
    void reportControl(int winIndex, ControlType type) {
        if (listener != null) {
            listener.onControlClick(winIndex, type);
        }
    }

    private void report(final int winIndex, final PlayErrorCode code, final int param) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayStatus(winIndex, code, param);
                }
            }
        });
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            boolean any = false;
            for (CellWindow cell : cells) {
                if (cell.playing && cell.camera != null && cell.camera.isPlayBack()) {
                    any = true;
                    long[] range = timeRange(cell.camera);
                    long now = cell.currentTime();
                    if (listener != null) {
                        listener.onPlayTime(cell.winIndex, range[1] - range[0], now - range[0]);
                    }
                    if (!cell.paused && now >= range[1]) {
                        cell.rebase(range[1]);
                        cell.playing = false;
                        cell.refresh();
                        if (listener != null) {
                            listener.onPlayStatus(cell.winIndex, PlayErrorCode.ePlayEnd, 0);
                        }
                    }
                }
            }
            ticking = any;
            if (any) {
                handler.postDelayed(this, 1000);
            }
        }
    };

    /** Where play of a camera begins on its time line (seconds). */
    private static long startTime(Camera camera) {
        long begin = timeRange(camera)[0];
        long need = 0;
        if (camera instanceof DPSPBCamera && ((DPSPBCamera) camera).getCameraParam().getPlayBackInfo() != null) {
            need = ((DPSPBCamera) camera).getCameraParam().getPlayBackInfo().getNeedBeginTime();
        } else if (camera instanceof ExpressPbCamera) {
            need = ((ExpressPbCamera) camera).getCameraParam().getNeedBeginTime();
        } else if (camera instanceof CloudBasePBCamera) {
            need = ((CloudBasePBCamera) camera).getCameraParam().getNeedBeginTime();
        }
        return need > begin ? need : begin;
    }

    /** The [begin, end] of a camera's time line in seconds: records' times, a file's length, or "now" for live. */
    private static long[] timeRange(Camera camera) {
        if (camera instanceof FileCamera) {
            long d = fileDuration(((FileCamera) camera).getCameraParam().getFilePath());
            return new long[]{0, Math.max(0, d)};
        }
        if (camera instanceof DPSPBCamera) {
            PlayBackInfo info = ((DPSPBCamera) camera).getCameraParam().getPlayBackInfo();
            if (info == null) {
                return new long[]{0, 0};
            }
            return info.isPlayBackByTime() ? new long[]{info.getBeginTime(), info.getEndTime()} : range(info.getRecordFileList());
        }
        if (camera instanceof ExpressPbCamera) {
            com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam p = ((ExpressPbCamera) camera).getCameraParam();
            return p.isPlayBackByTime() ? new long[]{p.getBeginTime(), p.getEndTime()} : range(p.getDPSRecordFiles());
        }
        if (camera instanceof CloudBasePBCamera) {
            com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBParam p = ((CloudBasePBCamera) camera).getCameraParam();
            return p.isPlayBackByTime() ? new long[]{p.getBeginTime(), p.getEndTime()} : range(p.getDPSRecordFiles());
        }
        return new long[]{0, Long.MAX_VALUE};
    }

    private static long[] range(List<DPSRecordFile> files) {
        if (files == null || files.isEmpty()) {
            return new long[]{0, 0};
        }
        long b = Long.MAX_VALUE;
        long e = 0;
        for (DPSRecordFile f : files) {
            b = Math.min(b, f.getBeginTime());
            e = Math.max(e, f.getEndTime());
        }
        return new long[]{b, e};
    }

    /** Length in seconds of a recording written by this stand-in, or -1 when the file is missing or not one. */
    public static long fileDuration(String path) {
        if (path == null || !new File(path).isFile()) {
            return -1;
        }
        // Only files that start with this stub's own record header give a length. Any other file,
        // such as a real video recording the player SDK would play, gives -1, and playAsync then
        // reports eBadFile.
        try (BufferedReader r = new BufferedReader(new FileReader(path))) {
            String[] head = String.valueOf(r.readLine()).split(" ");
            if (head.length >= 3 && RECORD_MAGIC.equals(head[0])) {
                return Long.parseLong(head[2]);
            }
        } catch (IOException | NumberFormatException e) {
            return -1;
        }
        return -1;
    }

    private void finishRecord(CellWindow cell) {
        if (cell.recordPath == null) {
            return;
        }
        long seconds = Math.max(1, (SystemClock.uptimeMillis() - cell.recordStartMillis) / 1000);
        writeRecord(new File(cell.recordPath), cell, seconds);
        cell.recordPath = null;
    }

    private static boolean writeRecord(File file, CellWindow cell, long seconds) {
        try (OutputStream out = new FileOutputStream(file)) {
            String head = RECORD_MAGIC + " " + cell.camera.getCameraID() + " " + seconds + "\n";
            out.write(head.getBytes("UTF-8"));
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void layoutCells() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        int h = b - t;
        for (CellWindow cell : cells) {
            cell.setVisibility(GONE);
        }
        if (maximized >= 0) {
            CellWindow cell = cells.get(maximized);
            cell.setVisibility(VISIBLE);
            cell.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            cell.layout(0, 0, w, h);
            return;
        }
        int perPage = getPageCellNumber();
        int cw = w / splitX;
        int ch = h / splitY;
        for (int i = 0; i < perPage; i++) {
            int position = currentPage * perPage + i;
            if (position >= positions.size()) {
                break;
            }
            CellWindow cell = cells.get(positions.get(position));
            cell.setVisibility(VISIBLE);
            int x = (i % splitX) * cw;
            int y = (i / splitX) * ch;
            cell.measure(MeasureSpec.makeMeasureSpec(cw, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(ch, MeasureSpec.EXACTLY));
            cell.layout(x, y, x + cw, y + ch);
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        CellWindow cell = cell(selected);
        if (cell != null && cell.getVisibility() == VISIBLE && getPageCellNumber() > 1) {
            Paint paint = new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawRect(cell.getLeft(), cell.getTop(), cell.getRight() - 1, cell.getBottom() - 1, paint);
        }
    }
}
