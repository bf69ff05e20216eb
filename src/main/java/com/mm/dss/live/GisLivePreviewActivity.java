/*
 * All setup happens in onCreate. The app is restarted first when it is not initialised. The
 * play-back layout is then reused as the host, and a new fragment is committed into its content
 * container.
 */
package com.mm.dss.live;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.common.baseclass.BaseActivity;

/**
 * Live view of channels chosen on a map or from an alarm: hosts a LivePreviewFragment with the
 * intent's extras ("ChannelInfo", the channels to open).
 */
public class GisLivePreviewActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!DssApplication.get().isInited()) {
			DssApplication.get().restartApp();
		}
		setContentView(R.layout.play_back_activity);
		LivePreviewFragment fragment = new LivePreviewFragment();
		// The extras bundle is passed on whole, so every key the caller put in the intent reaches
		// the fragment.
		fragment.setArguments(getIntent().getExtras());
		FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
		ft.replace(R.id.content, fragment);
		ft.commit();
	}
}
