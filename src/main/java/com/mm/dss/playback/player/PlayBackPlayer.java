/*
 * Drives playback of one stream in cell 0 of a PlayWindow and keeps a small state machine that
 * callers read through the is/can methods. Each public control call (start, seek, pause, resume,
 * stop, finish) forwards to the window and moves the state through changePlayerState. That method
 * notifies InnerListener, which relays the event to the caller's listener, and it also arms a
 * timeout on a main-looper Handler. Window callbacks come back through InnerListener, and
 * onStreamPlayed turns loading or seeking into playing. For local files, a short delayed task
 * marks playback as playing even if that callback never comes.
 */
package com.mm.dss.playback.player;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.mm.dss.common.baseclass.BasePlayerListener;
import com.mm.dss.player.BasePlayInfo;
import com.mm.dss.player.CellWindow;
import com.mm.dss.player.IWindowListener;
import com.mm.dss.player.LocalFilePlayInfo;
import com.mm.dss.player.PlayWindow;

import java.lang.ref.WeakReference;
import java.util.Calendar;

public class PlayBackPlayer {

    /**
     * Not read or written by any method of this class.
     */
    private static final String mSpeedImage = null;
    /**
     * Current rate multiplier. Both setPlaySpeed overloads keep it in the power-of-two range 0.125
     * to 8 when it starts at 1. stopPlay, stopPlayTimeOut and finishPlay reset it to 1.
     */
    private float speed = 1.0f;

    private static final String TAG = PlayBackPlayer.class.getSimpleName();
    /**
     * Player states held in mPlayState; the default int value 0 makes a new player start out IDLE.
     */
    public static final int STATE_PLAYER_IDLE = 0;
    public static final int STATE_PLAYER_LOADING = 1;
    public static final int STATE_PLAYER_PLAYING = 2;
    public static final int STATE_PLAYER_PAUSE = 3;
    public static final int STATE_PLAYER_SEEKING = 4;
    public static final int STATE_PLAYER_STOPPING = 5;
    public static final int STATE_PLAYER_STOPED = 6;
    public static final int STATE_PLAYER_FAILED = 7;
    /**
     * Sound states use separate values from the player states, so both kinds can pass through
     * listeners that take a plain int without clashing.
     */
    public static final int STATE_SOUND_ON = 11;
    public static final int STATE_SOUND_OFF = 12;

    /**
     * How long, in milliseconds, loading or seeking may last before TimeOutCheck fails the
     * playback.
     */
    private static final int TIME_OUT = 40 * 1000;
    /**
     * Delay in milliseconds used both for the local-file "assume playing" task and for the seek
     * that replay posts after restarting.
     */
    private static final int LOADING_DELAY = 500;

    private int mPlayState;
    /**
     * Starts at 0, which is neither STATE_SOUND_ON nor STATE_SOUND_OFF, so the first
     * changeSoundState(STATE_SOUND_OFF) still counts as a change and fires a callback.
     */
    private int mSoundState;
    /**
     * Last stream passed to startPlay. stopPlay keeps it so restartPlay and replay can reuse it,
     * and finishPlay clears it.
     */
    BasePlayInfo mPlayInfo;

    /**
     * Bound to the main looper, so every delayed task and posted view update runs on the main
     * thread.
     */
    private Handler mHandler;
    private TimeOutCheck mTimeOutChecker;
    private SyncLoadingDelay mSyncLoadingDelay;
    PlayWindow mPlayWindow;
    private InnerListener mListener;

    /**
     * Leaves mListener null, so changePlayerState and changeSoundState change nothing until create
     * installs the listener; build players through create.
     */
    public PlayBackPlayer(PlayWindow playWindow)
    {
        mPlayWindow = playWindow;
        mHandler = new Handler(Looper.getMainLooper());
        mTimeOutChecker = new TimeOutCheck(this);
        mSyncLoadingDelay = new SyncLoadingDelay(this);

    }

    public int getPlayState() {
        return mPlayState;
    }

    public float getPlaySpeed()
    {
        return speed;
    }

    /**
     * Snapshots, recording and sound toggling are allowed only while a decoded stream exists,
     * meaning playing or paused.
     */
    public boolean canSnap() { return mPlayState == STATE_PLAYER_PLAYING || mPlayState == STATE_PLAYER_PAUSE;}
    public boolean canRecord() { return mPlayState == STATE_PLAYER_PLAYING || mPlayState == STATE_PLAYER_PAUSE; }
    /**
     * Pausing is allowed before the first frame arrives (loading or seeking), not only while
     * playing.
     */
    private boolean canPause() { return mPlayState == STATE_PLAYER_LOADING ||mPlayState == STATE_PLAYER_PLAYING || mPlayState == STATE_PLAYER_SEEKING; }

    public boolean canChangeSound()
    {
        return  mPlayState == STATE_PLAYER_PLAYING || mPlayState == STATE_PLAYER_PAUSE;
    }

    public boolean isPlaying() {
        return mPlayState == STATE_PLAYER_PLAYING;
    }

    public boolean isPause() {
        return mPlayState == STATE_PLAYER_PAUSE;
    }

    public boolean isSeeking() {
        return mPlayState == STATE_PLAYER_SEEKING;
    }

    public boolean isStoped() {
        return mPlayState == STATE_PLAYER_STOPED;
    }

    public boolean isIdle() {
        return mPlayState == STATE_PLAYER_IDLE;
    }

    public boolean isFailed() {
        return mPlayState == STATE_PLAYER_FAILED;
    }

    public boolean isSoundOn() {
        return mSoundState == STATE_SOUND_ON;
    }

    /**
     * Wires InnerListener into the window and fixes the layout to a single selected cell 0, which
     * is the only cell every other method uses. The final IDLE transition matches the default
     * state, so no callback fires here.
     */
    public static PlayBackPlayer create(PlayWindow playWindow, BasePlayerListener listener)
    {
        PlayBackPlayer player = new PlayBackPlayer(playWindow);

        player.mListener = player.new InnerListener(listener);
        playWindow.setWindowListener(player.mListener);
        playWindow.setSplitMode(PlayWindow.SplitMode.Split_1);
        playWindow.setCellSelected(0);
        playWindow.getWindow(0).hideOpenBtn();
        player.changePlayerState(STATE_PLAYER_IDLE);
        return player;
    }

    /**
     * Shows the open button on cell 0 and hides the refresh button and spinner, putting the view
     * in its ready-to-open look.
     */
    public void prepare()
    {
        showOpenBtn();
    }

    /**
     * Checks that cell 0 exists before handing the stream to the window. The play call comes
     * before the LOADING transition, so the 40-second timeout is armed only once playback has been
     * requested.
     */
    public void startPlay(BasePlayInfo playInfo)
    {
        if (playInfo == null)
        {
            Log.e(TAG, "playInfo null while start play");
            return;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window == null)
        {
            Log.e(TAG, "window 0 null while start play");
            return;
        }

        mPlayInfo = playInfo;
        mPlayWindow.play(mPlayInfo);
        changePlayerState(STATE_PLAYER_LOADING);
        // Local files get a fallback: any earlier pending delay is removed first, then one is
        // posted so there is only one. If the state is still loading after 500 ms, it is forced to
        // playing.
        if (mPlayInfo instanceof LocalFilePlayInfo)
        {
            mHandler.removeCallbacks(mSyncLoadingDelay);
            mHandler.postDelayed(mSyncLoadingDelay, LOADING_DELAY);
        }

        showWaitingProgress();
        // Electronic zoom is enabled on cell 0 for each new stream, and finishPlay disables it
        // again.
        mPlayWindow.enableEZoom(0);
    }

    /**
     * Restarts from the stored stream, so it works after stopPlay or a timeout but logs and
     * returns after finishPlay.
     */
    public void restartPlay()
    {
        if (mPlayInfo == null)
        {
            Log.e(TAG, "camera null while restartPlay");
            return;
        }

        startPlay(mPlayInfo);
    }

    /**
     * Restarts the stream and then posts the seek 500 ms later, so the seek reaches a window that
     * has already been told to play. The time captured here is used unchanged when the task runs.
     */
    public void replay(final Calendar time)
    {
        if (mPlayInfo == null)
        {
            Log.e(TAG, "camera null while replay");
            return;
        }

        startPlay(mPlayInfo);
        // Seek only after playback has had a moment to start
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run()
            {
                seek(time);
            }
        }, LOADING_DELAY);
    }

    /**
     * Does no state check. It sets PLAYING even from IDLE or STOPED, and that change also cancels
     * any pending timeout.
     */
    public void resumePlay()
    {
        CellWindow window = mPlayWindow.getWindow(0);
        if (window != null) {
            changePlayerState(STATE_PLAYER_PLAYING);
            mPlayWindow.resume(0);
        }
    }

    /**
     * Doubles or halves the rate within bounds, for example 4 to 8, after which 8 stays at 8; or
     * 0.25 to 0.125, after which it stays at 0.125. The value is stored even when cell 0 is
     * missing, and only the push to the window is skipped.
     */
    public float setPlaySpeed(boolean add)
    {
        if(add) {
            if(speed < 8.0f) speed *= 2.0f;
        }
        else {
            if(speed > 0.125) {
                speed /= 2.0f;
            }
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window != null) {
            mPlayWindow.setPlaySpeed(0, speed);
        }

        return speed;
    }

    /**
     * Maps an index from 0 to 6 onto the rates 0.125, 0.25, 0.5, 1, 2, 4 and 8. Any other index
     * keeps the current rate but still sends it to the window again.
     */
    public float setPlaySpeed(int speedmode) {
        switch (speedmode) {
            case 0: {
                speed = 0.125f;
            }
            break;
            case 1: {
                speed = 0.25f;
            }
            break;
            case 2: {
                speed = 0.5f;
            }
            break;
            case 3: {
                speed = 1.0f;
            }
            break;
            case 4: {
                speed = 2.0f;
            }
            break;
            case 5: {
                speed = 4.0f;
            }
            break;
            case 6: {
                speed = 8.0f;
            }
            break;
            default: {}
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window != null) {
            mPlayWindow.setPlaySpeed(0, speed);
        }

        return speed;
    }

    /**
     * Moving to PAUSE leaves the loading and seeking states, so changePlayerState also cancels the
     * pending timeout.
     */
    public void pausePlay()
    {
        if (!canPause())
        {
            return;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window != null) {
            changePlayerState(STATE_PLAYER_PAUSE);
            mPlayWindow.pause(0);
        }
    }

    /**
     * The time must not be null because its milliseconds are read directly. Entering SEEKING
     * restarts the 40-second timeout, and for local files it also restarts the 500 ms fallback.
     */
    public void seek(Calendar time)
    {
        CellWindow window = mPlayWindow.getWindow(0);
        if (window == null)
        {
            return;
        }

        window.showWaitProgress();
        changePlayerState(STATE_PLAYER_SEEKING);
        mPlayWindow.seek(0, time.getTimeInMillis());
        if (mPlayInfo instanceof LocalFilePlayInfo)
        {
            mHandler.removeCallbacks(mSyncLoadingDelay);
            mHandler.postDelayed(mSyncLoadingDelay, LOADING_DELAY);
        }
    }

    /**
     * Closes cell 0 but keeps mPlayInfo and shows the refresh button, so a later restartPlay can
     * resume from the same stream. It does nothing if no stream was ever started.
     */
    public void stopPlay()
    {
        if (mPlayInfo == null)
        {
            return;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window != null)
        {
            speed = 1.0f;
            mPlayWindow.close(0);
            changePlayerState(STATE_PLAYER_STOPED);
            changeSoundState(STATE_SOUND_OFF);
            showReplayBtn();
        }
    }

    /**
     * Runs only from TimeOutCheck. It matches stopPlay except that the final state is FAILED,
     * which lets callers tell a timeout apart from a user stop.
     */
    private void stopPlayTimeOut()
    {
        if (mPlayInfo == null)
        {
            return ;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window != null)
        {
            speed = 1.0f;
            mPlayWindow.close(0);
            changePlayerState(STATE_PLAYER_FAILED);
            changeSoundState(STATE_SOUND_OFF);
            showRefreshBtn();
        }
    }

    /**
     * Resets the speed even when there is nothing to close. It clears mPlayInfo and returns the
     * cell to IDLE with zoom disabled and empty toolbar text, so restartPlay and replay do nothing
     * afterwards.
     */
    public void finishPlay()
    {
        speed = 1.0f;
        if (mPlayInfo == null)
        {
            return;
        }

        CellWindow window = mPlayWindow.getWindow(0);
        if (window != null)
        {
            mPlayWindow.close(0);
            mPlayInfo = null;
            changePlayerState(STATE_PLAYER_IDLE);
            changeSoundState(STATE_SOUND_OFF);
            mPlayWindow.disableEZoom(0);
            mPlayWindow.setToolbarText(0, "");
        }
    }

    /**
     * Returns whether cell 0 accepted audio, and sets the sound state to ON only on success. On
     * failure the sound state is left as it was.
     */
    public boolean openAudio()
    {
        boolean result = true;
        if (!mPlayWindow.playAudio(0))
        {
            Log.e(TAG, "close Audio failed");
            result = false;
        } else
        {
            changeSoundState(STATE_SOUND_ON);
        }

        return result;
    }

    /**
     * Closes audio on every cell of the window, not just cell 0, and always reports OFF, which
     * fires a callback only if the state actually changes.
     */
    public void closeAudio()
    {
        mPlayWindow.closeAllAudio();
        changeSoundState(STATE_SOUND_OFF);
    }

    @SuppressLint("ValidFragment")
    private class InnerListener extends BasePlayerListener
    {
        /**
         * May be null. Methods returning void then do nothing, and boolean methods return their
         * default.
         */
        private BasePlayerListener mImpListener;

        public InnerListener(BasePlayerListener impl)
        {
            mImpListener = impl;
        }

        @Override
        public void onPlayStateChange(int error)
        {
            if (mImpListener != null)
            {
                mImpListener.onPlayStateChange(error);
            }
        }

        @Override
        public void onSoundStateChange(int state)
        {
            if (mImpListener != null)
            {
                mImpListener.onSoundStateChange(state);
            }
        }

        @Override
        public void onFileTime(int index, Calendar startTime, Calendar endTime)
        {
            if (mImpListener != null)
            {
                mImpListener.onFileTime(index, startTime, endTime);
            }
        }

        @Override
        public void onBadFile(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onBadFile(index);
            }
        }

        @Override
        public void onResolutionChanged(int index, int width, int height)
        {
            if (mImpListener != null)
            {
                mImpListener.onResolutionChanged(index, width, height);
            }
        }

        @Override
        public void onPlayerResult(int index, int result)
        {
            if (mImpListener != null)
            {
                mImpListener.onPlayerResult(index, result);
            }
        }

        @Override
        public void onPlayerTime(int index, Calendar time)
        {
            if (mImpListener != null)
            {
                mImpListener.onPlayerTime(index, time);
            }
        }

        @Override
        public void onStreamStartRequest(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onStreamStartRequest(index);
            }
        }

        /**
         * The first frame after a load or seek ends that phase: the state becomes PLAYING and the
         * timeout is cancelled. States such as PAUSE are left unchanged.
         */
        @Override
        public void onStreamPlayed(int index)
        {
            if (mPlayState == STATE_PLAYER_LOADING || mPlayState == STATE_PLAYER_SEEKING)
            {
                changePlayerState(STATE_PLAYER_PLAYING);
            }

            // Hiding the spinner is posted to the main looper so the view is touched on the main
            // thread whatever thread delivered this callback. Cell 0 is looked up again when the
            // task runs.
            mHandler.post (new Runnable() {
                @Override
                public void run()
                {
                    if (mPlayWindow.getWindow(0) != null)
                    {
                        mPlayWindow.getWindow(0).hideWaitProgress();
                    }
                }
            });

            if (mImpListener != null)
            {
                mImpListener.onStreamPlayed(index);
            }
        }

        @Override
        public void onControlClick(int index, IWindowListener.ControlType controlType)
        {
            if (mImpListener != null)
            {
                mImpListener.onControlClick(index, controlType);
            }
        }

        @Override
        public void onWindowSelected(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onWindowSelected(index);
            }
        }


        @Override
        public void onFrameLost(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onFrameLost(index);
            }
        }

        @Override
        public void onNetworkDisconnected(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onNetworkDisconnected(index);
            }
        }


        @Override
        public void onPlayFinished(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onPlayFinished(index);
            }
        }


        @Override
        public void onEZoomBegin(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onEZoomBegin(index);
            }
        }


        @Override
        public void onEZoomEnd(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onEZoomEnd(index);
            }
        }


        @Override
        public void onEZooming(int index, float scale)
        {
            if (mImpListener != null)
            {
                mImpListener.onEZooming(index, scale);
            }
        }


        @Override
        public void onMaximineWindowSize(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onMaximineWindowSize(index);
            }
        }


        @Override
        public void onMoveWindowBegin(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onMoveWindowBegin(index);
            }
        }


        /**
         * Reports the event as handled only if the caller's listener says so, and reports false
         * when there is none.
         */
        @Override
        public boolean onMoveWindowEnd(int index, float deltaX, float deltaY)
        {
            boolean handle = false;
            if (mImpListener != null)
            {
                handle = mImpListener.onMoveWindowEnd(index, deltaX, deltaY);
            }

            return handle;
        }


        @Override
        public void onMovingWindow(int index, float x, float y)
        {
            if (mImpListener != null)
            {
                mImpListener.onMovingWindow(index, x, y);
            }
        }


        @Override
        public void onPTZZoomBegin(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onPTZZoomBegin(index);
            }
        }


        @Override
        public void onPTZZoomEnd(int index, int direction)
        {
            if (mImpListener != null)
            {
                mImpListener.onPTZZoomEnd(index, direction);
            }
        }


        @Override
        public void onPageChange(int index, int direction)
        {
            if (mImpListener != null)
            {
                mImpListener.onPageChange(index, direction);
            }
        }


        @Override
        public void onResumeWindowSize(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onResumeWindowSize(index);
            }
        }


        @Override
        public void onSlippingBegin(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onSlippingBegin(index);
            }
        }


        @Override
        public void onSlippingEnd(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onSlippingEnd(index);
            }
        }


        @Override
        public void onSplitNumber(int index, int rows, int columns, int total)
        {
            if (mImpListener != null)
            {
                mImpListener.onSplitNumber(index, rows, columns, total);
            }
        }


        @Override
        public void onSurfaceCreated(CellWindow window, int mindex)
        {
            if (mImpListener != null)
            {
                mImpListener.onSurfaceCreated(window, mindex);
            }
        }


        @Override
        public void onTranslate(int index, float deltaX, float deltaY)
        {
            if (mImpListener != null)
            {
                mImpListener.onTranslate(index, deltaX, deltaY);
            }
        }


        @Override
        public boolean onWindowDBClick(int index)
        {
            boolean handle = false;
            if (mImpListener != null)
            {
                handle = mImpListener.onWindowDBClick(index);
            }

            return handle;
        }


        @Override
        public boolean onWindowLongPressed(int index)
        {
            boolean handle = false;
            if (mImpListener != null)
            {
                handle = mImpListener.onWindowLongPressed(index);
            }

            return handle;
        }


        @Override
        public void onWindowUnSelected(int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onWindowUnSelected(index);
            }
        }


        @Override
        public boolean onDirectionEvent(IWindowListener.Direction direction)
        {
            boolean handle = false;
            if (mImpListener != null)
            {
                handle = mImpListener.onDirectionEvent(direction);
            }

            return handle;
        }


        /**
         * Unlike the other boolean callbacks, this one defaults to true when no caller listener is
         * set.
         */
        @Override
        public boolean onTranslateBegin(int index)
        {
            boolean handle = true;
            if (mImpListener != null)
            {
                handle = mImpListener.onTranslateBegin(index);
            }

            return handle;
        }


        @Override
        public boolean onTranslateEnd(int index)
        {
            boolean handle = false;
            if (mImpListener != null)
            {
                handle = mImpListener.onTranslateEnd(index);
            }

            return handle;
        }


        @Override
        public void onNoMorePage(boolean toTop)
        {
            if (mImpListener != null)
            {
                mImpListener.onNoMorePage(toTop);
            }

        }


        @Override
        public void onSurfaceChanged(CellWindow window, int index)
        {
            if (mImpListener != null)
            {
                mImpListener.onSurfaceChanged(window, index);
            }
        }

    }

    /**
     * Ignores repeated values, so listeners see only real transitions. Nothing is stored while
     * mListener is null.
     */
    private void changeSoundState(int soundState)
    {
        if (mSoundState != soundState && mListener != null)
        {
            mSoundState = soundState;
            mListener.onSoundStateChange(soundState);
        }
    }

    /**
     * The state is stored and reported only when it differs and the listener exists. The timeout
     * is handled on every call: any pending check is removed, then a new one is posted if the
     * state is loading or seeking. Setting SEEKING again therefore restarts the full 40 seconds.
     */
    private void changePlayerState(int playerState)
    {
        if (mPlayState != playerState && mListener != null)
        {
            mPlayState = playerState;
            mListener.onPlayStateChange(playerState);
        }

        // Loading and seeking fail if they do not finish within TIME_OUT
        mHandler.removeCallbacks(mTimeOutChecker);
        if (mPlayState == STATE_PLAYER_SEEKING || mPlayState == STATE_PLAYER_LOADING)
        {
            mHandler.postDelayed(mTimeOutChecker, TIME_OUT);
        }
    }

    /**
     * Holds the player weakly, so a task still waiting in the Handler queue does not keep the
     * player reachable. If the player has been collected, the task does nothing.
     */
    private static class SyncLoadingDelay implements Runnable
    {
        private WeakReference<PlayBackPlayer> ref;
        public SyncLoadingDelay(PlayBackPlayer player)
        {
            ref = new WeakReference<PlayBackPlayer>(player);
        }

        @Override
        public void run()
        {
            if (ref != null && ref.get() != null)
            {
                PlayBackPlayer player = ref.get();
                // Acts only if no frame callback has already moved the state on. This way a pause
                // or stop that happens during the 500 ms is not overwritten.
                if (player.mPlayState == STATE_PLAYER_SEEKING || player.mPlayState == STATE_PLAYER_LOADING)
                {
                    player.changePlayerState(STATE_PLAYER_PLAYING);
                    if (player.mPlayWindow.getWindow(0) != null)
                    {
                        player.mPlayWindow.getWindow(0).hideWaitProgress();
                    }
                }
            }
        }

    }


    /**
     * The delayed check posted by changePlayerState. It is weakly referenced in the same way as
     * SyncLoadingDelay.
     */
    private static class TimeOutCheck implements Runnable
    {
        private WeakReference<PlayBackPlayer> ref;
        public TimeOutCheck(PlayBackPlayer player)
        {
            ref = new WeakReference<PlayBackPlayer>(player);
        }

        @Override
        public void run()
        {
            if (ref != null && ref.get() != null)
            {
                PlayBackPlayer player = ref.get();
                // The state is checked again because a transition that cancels the timeout and a
                // task that has already started can overlap. Only a player still loading or
                // seeking is failed.
                if (player.mPlayState == STATE_PLAYER_SEEKING || player.mPlayState == STATE_PLAYER_LOADING)
                {
                    player.stopPlayTimeOut();
                }
            }
        }

    }


    private void showOpenBtn() {
        CellWindow window = mPlayWindow.getWindow(0);
        if(window != null) {
            window.showOpenBtn();
            window.hideRefreshBtn();
            window.hideWaitProgress();
        }
    }

    /**
     * Used after a user stop. It shows the same controls as showRefreshBtn: refresh visible, open
     * button and spinner hidden.
     */
    private void showReplayBtn() {
        CellWindow window = mPlayWindow.getWindow(0);
        if(window != null) {
            window.hideOpenBtn();
            window.showRefreshBtn();
            window.hideWaitProgress();
        }
    }

    /**
     * Used after a timeout. It shows the refresh button and hides the open button and the spinner.
     */
    private void showRefreshBtn() {
        CellWindow window = mPlayWindow.getWindow(0);
        if(window != null) {
            window.hideOpenBtn();
            window.showRefreshBtn();
            window.hideWaitProgress();
        }
    }

    /**
     * Shown while a stream loads. The spinner is hidden again by onStreamPlayed, by the local-file
     * delay, or by any of the button helpers.
     */
    private void showWaitingProgress() {
        CellWindow window = mPlayWindow.getWindow(0);
        if(window != null) {
            window.hideOpenBtn();
            window.hideRefreshBtn();
            window.showWaitProgress();
        }
    }
}
