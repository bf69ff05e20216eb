/*
 * Hosts PadPlayOnlineFragment, built by newInstance from the intent's extras; creation and the
 * calendar check come from PlayHostActivity.
 */
package com.android.dahua.dhplaymodule.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.android.dahua.dhplaymodule.playonline.PadPlayOnlineFragment;

/** Full-screen host of the PadPlayOnlineFragment. */
public class PadPlayOnlineActivity extends PlayHostActivity {
    @Override
    protected Fragment newFragment(Bundle arguments) {
        return PadPlayOnlineFragment.newInstance(arguments);
    }
}
