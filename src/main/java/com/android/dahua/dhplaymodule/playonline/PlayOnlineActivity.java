/*
 * Hosts the live view screen by handing the host's arguments bundle to
 * PlayOnlineFragment.newInstance when the host asks for its fragment.
 */
package com.android.dahua.dhplaymodule.playonline;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dahua.dhplaymodule.common.PlayHostActivity;

/** Full-screen host of the PlayOnlineFragment. */
public class PlayOnlineActivity extends PlayHostActivity {
    @Override
    protected Fragment newFragment(Bundle arguments) {
        return PlayOnlineFragment.newInstance(arguments);
    }
}
