package com.android.dahua.dhplaymodule.playonline;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.android.dahua.dhplaymodule.R;

/**
 * Full-screen host of the PlayOnlineFragment: the intent's extras (channels, records, modes) are its
 * arguments, and the fragment also reads them from this activity's intent.
 */
public class PlayOnlineActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.play_host_container);
        setContentView(container);
        if (savedInstanceState == null) {
            Bundle arguments = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.play_host_container, PlayOnlineFragment.newInstance(arguments))
                    .commit();
        }
    }
}
