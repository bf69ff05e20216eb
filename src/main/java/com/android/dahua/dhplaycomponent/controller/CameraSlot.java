/*
 * Holds one window's camera with a set of flags and a keyed extras map. The slot only stores
 * values and never acts on the camera, so whoever plays, records or talks must update the matching
 * flag.
 */
package com.android.dahua.dhplaycomponent.controller;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;

import java.util.HashMap;
import java.util.Map;

/**
 * One play window's camera and its play, audio, talk, record and PTZ flags (kept by PlayController).
 */
public class CameraSlot {
    /**
     * Public, and also reachable through the getter and setter; both paths change the same field.
     */
    public int winIndex;
    private Camera camera;
    /**
     * All flags start false and the timestamp starts at 0 until a setter changes them.
     */
    private boolean playing;
    private boolean paused;
    private boolean recording;
    private boolean audioPlaying;
    private boolean soundOn;
    private boolean audioOn;
    private boolean talking;
    /**
     * Has no setter of its own; setTalking always writes it along with talking, so the two stay
     * equal.
     */
    private boolean talkActive;
    private boolean sampleAudio;
    private boolean ptzOn;
    private boolean eZoomOn;
    private boolean frozen;
    private boolean renderHidden;
    private boolean sitPosition;
    private boolean recordNotify;
    private long timestamp;
    /**
     * Free per-slot values; a later put with the same key replaces the earlier value.
     */
    private final Map<String, Object> extras = new HashMap<>();

    public int getWinIndex() { return winIndex; }
    public void setWinIndex(int winIndex) { this.winIndex = winIndex; }
    public Camera getCamera() { return camera; }
    public void setCamera(Camera camera) { this.camera = camera; }
    public boolean isPlaying() { return playing; }
    public void setPlaying(boolean playing) { this.playing = playing; }
    /** A window that is bound and started but not yet paused counts as loading until its first frame. */
    public boolean isLoading() { return playing && !paused; }
    public boolean isPaused() { return paused; }
    public void setPaused(boolean paused) { this.paused = paused; }
    public boolean isRecording() { return recording; }
    public void setRecording(boolean recording) { this.recording = recording; }
    public boolean isAudioPlaying() { return audioPlaying; }
    public void setAudioPlaying(boolean audioPlaying) { this.audioPlaying = audioPlaying; }
    public boolean isSoundOn() { return soundOn; }
    public void setSoundOn(boolean soundOn) { this.soundOn = soundOn; }
    public boolean isAudioOn() { return audioOn; }
    public void setAudioOn(boolean audioOn) { this.audioOn = audioOn; }
    public boolean isTalking() { return talking; }
    /**
     * One call sets both talk flags.
     */
    public void setTalking(boolean talking) { this.talking = talking; this.talkActive = talking; }
    public boolean isTalkActive() { return talkActive; }
    public boolean isSampleAudio() { return sampleAudio; }
    public void setSampleAudio(boolean sampleAudio) { this.sampleAudio = sampleAudio; }
    public boolean isPtzOn() { return ptzOn; }
    public void setPtzOn(boolean ptzOn) { this.ptzOn = ptzOn; }
    public boolean isEZoomOn() { return eZoomOn; }
    public void setEZoomOn(boolean eZoomOn) { this.eZoomOn = eZoomOn; }
    public boolean isFrozen() { return frozen; }
    public void setFrozen(boolean frozen) { this.frozen = frozen; }
    public boolean isRenderHidden() { return renderHidden; }
    public void setRenderHidden(boolean renderHidden) { this.renderHidden = renderHidden; }
    public boolean isSitPosition() { return sitPosition; }
    public void setSitPosition(boolean sitPosition) { this.sitPosition = sitPosition; }
    public boolean isRecordNotify() { return recordNotify; }
    public void setRecordNotify(boolean recordNotify) { this.recordNotify = recordNotify; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    /**
     * Returns null for a key that was never put.
     */
    public Object getExtra(String key) { return extras.get(key); }
    public void putExtra(String key, Object value) { extras.put(key, value); }
}
