/*
 * Plays a short beep on the notification stream when a snapshot is taken. Build it once, call
 * notifyCaptured for each capture, and call release when done.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.media.AudioManager;
import android.media.ToneGenerator;

/**
 * Lets the user know a snapshot was taken (a short shutter tone).
 */
public class CaptureHelper {
    private ToneGenerator tone;

    public CaptureHelper(Context context) {
        try {
            // Volume 50 is on ToneGenerator's 0–100 scale. If the generator cannot be built, the
            // field stays null and every later call does nothing, so no error reaches the caller.
            tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 50);
        } catch (RuntimeException e) {
            tone = null;
        }
    }

    public void notifyCaptured() {
        if (tone != null) {
            // A 100 ms beep.
            tone.startTone(ToneGenerator.TONE_PROP_BEEP, 100);
        }
    }

    public void release() {
        if (tone != null) {
            tone.release();
            // Nulling the field makes repeat releases and later beeps no-ops instead of touching a
            // released generator.
            tone = null;
        }
    }
}
