/*
 * A subclass only says which fragment to build. This class gives it a full-screen container, adds
 * it once, and after each resume asks a playback fragment to show its calendar.
 */
package com.android.dahua.dhplaymodule.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.android.dahua.dhplaymodule.R;
import com.android.dahua.dhplaymodule.playback.PlaybackFragment;

/**
 * Full-screen host of one play fragment: the intent's extras (channels, records, modes) are its
 * arguments, and the fragment also reads them from this activity's intent.
 */
public abstract class PlayHostActivity extends AppCompatActivity {
    /**
     * Called only on first creation; the arguments are never null.
     */
    protected abstract Fragment newFragment(Bundle arguments);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The container is built in code and gets a fixed id, so the fragment manager can place
        // the fragment and find it again.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.play_host_container);
        setContentView(container);
        // After recreation the fragment manager restores the fragment itself, so adding another
        // here would stack two.
        if (savedInstanceState == null) {
            // An intent without extras gives an empty bundle rather than null.
            Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.play_host_container, newFragment(arguments))
                    .commit();
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Found again by container id, because the fragment may be a restored one. This runs on
        // every resume, after the fragments have resumed too.
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.play_host_container);
        if (shown instanceof PlaybackFragment) {
            // Playback opened for chosen channels asks once for the day to play.
            ((PlaybackFragment) shown).showCalendarIfNeeded();
        }
    }
}
