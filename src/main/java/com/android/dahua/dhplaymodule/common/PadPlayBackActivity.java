/*
 * Hosts PadPlaybackFragment, built by newInstance2 from the intent's extras; creation and the
 * calendar check come from PlayHostActivity.
 */
package com.android.dahua.dhplaymodule.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dahua.dhplaymodule.playback.PadPlaybackFragment;

/** Full-screen host of the PadPlaybackFragment. */
public class PadPlayBackActivity extends PlayHostActivity {
    @Override
    protected Fragment newFragment(Bundle arguments) {
        return PadPlaybackFragment.newInstance2(arguments);
    }
}
