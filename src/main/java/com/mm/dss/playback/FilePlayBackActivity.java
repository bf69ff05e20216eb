/*
 * Hosts local file playback by copying the serializable "vo" extra from the launching intent,
 * unchanged, into the arguments of a new FilePlayBackFragment and placing that fragment in the
 * content container.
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

public class FilePlayBackActivity extends BaseActivity {

	PlayBackFragment mFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		// If the application reports it isn't initialised, a restart is requested before the
		// layout is set up.
		if (!DssApplication.get().isInited()) {
			DssApplication.get().restartApp();
		}
		setContentView(R.layout.play_back_activity);
		Intent data = this.getIntent();
		Serializable vo = data.getSerializableExtra("vo");
		Bundle arg = new Bundle();
		arg.putSerializable("vo", vo);
		mFragment = FilePlayBackFragment.crateInstance(arg);
		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction ft = manager.beginTransaction();
		ft.replace(R.id.content, mFragment);
		ft.commit();
	}
	
}
