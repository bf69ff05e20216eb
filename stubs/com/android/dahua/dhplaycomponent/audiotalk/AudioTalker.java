/* Stand-in for the video player SDK class AudioTalker: keeps the talk state (no audio device here); reports the outcome to its listener. */
package com.android.dahua.dhplaycomponent.audiotalk;

import android.text.TextUtils;

import com.android.dahua.dhplaycomponent.audiotalk.param.AudioBaseTalk;
import com.android.dahua.dhplaycomponent.common.TalkStatus;

public class AudioTalker {
    public interface TalkListener {
        void onTalkResult(TalkStatus status, String message);
    }

    private final AudioBaseTalk talk;
    private TalkListener listener;
    private boolean talking;
    private boolean sampling;
    private boolean soundPlaying;

    public AudioTalker(AudioBaseTalk talk) {
        this.talk = talk;
    }

    public void setListener(TalkListener listener) {
        this.listener = listener;
    }

    /** 0 when the talk target is known, 1 otherwise. */
    public int startTalk() {
        if (talk == null || TextUtils.isEmpty(talk.getCameraID())) {
            notify(TalkStatus.eTalkFailed, "no talk target");
            return 1;
        }
        talking = true;
        notify(TalkStatus.eTalkSuccess, talk.getCameraID());
        return 0;
    }

    public int startSampleAudio() {
        if (!talking) {
            notify(TalkStatus.eSampleAudioFailed, "talk not started");
            return 1;
        }
        sampling = true;
        return 0;
    }

    public int playSound() {
        soundPlaying = talking;
        return talking ? 0 : 1;
    }

    public int stopSampleAudio() {
        sampling = false;
        return 0;
    }

    public int stopSound() {
        soundPlaying = false;
        return 0;
    }

    public int stopTalk() {
        talking = false;
        return 0;
    }

    public void destroy() {
        talking = sampling = soundPlaying = false;
        listener = null;
    }

    public boolean isTalking() {
        return talking;
    }

    public boolean isSampling() {
        return sampling;
    }

    private void notify(TalkStatus status, String message) {
        if (listener != null) {
            listener.onTalkResult(status, message);
        }
    }
}
