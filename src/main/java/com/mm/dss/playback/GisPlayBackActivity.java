/*
 * Host activity that restarts the app when it is not initialised, sets the play-back layout and
 * commits a GisPlayBackFragment into its content container.
 */
package com.mm.dss.playback;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.common.baseclass.BaseActivity;

import java.io.Serializable;

/**
 * Plays back the records of a channel chosen on a map: hosts a GisPlayBackFragment with the
 * "vo" (query and its records) of the intent.
 */
public class GisPlayBackActivity extends BaseActivity {

	PlayBackFragment mFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!DssApplication.get().isInited()) {
			DssApplication.get().restartApp();
		}
		setContentView(R.layout.play_back_activity);
		Intent data = this.getIntent();
		Serializable vo = data.getSerializableExtra("vo");
		// A new Bundle holding only vo is built, so no other intent extra reaches the fragment. A
		// missing vo is passed on as null.
		Bundle arg = new Bundle();
		arg.putSerializable("vo", vo);
		mFragment = GisPlayBackFragment.crateInstance(arg);
		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.content, mFragment);
		ft.commit();
	}
}
