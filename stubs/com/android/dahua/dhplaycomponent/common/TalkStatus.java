/* Stand-in for the video player SDK enum TalkStatus. */
package com.android.dahua.dhplaycomponent.common;

public enum TalkStatus {
    eTalkSuccess, eTalkFailed, eSampleAudioFailed
}
