/*
 * Hosts the playback screen by handing the host's arguments bundle to PlaybackFragment.newInstance
 * when the host asks for its fragment.
 */
package com.android.dahua.dhplaymodule.playback;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dahua.dhplaymodule.common.PlayHostActivity;

/** Full-screen host of the PlaybackFragment. */
public class PlayBackActivity extends PlayHostActivity {
    @Override
    protected Fragment newFragment(Bundle arguments) {
        return PlaybackFragment.newInstance(arguments);
    }
}
