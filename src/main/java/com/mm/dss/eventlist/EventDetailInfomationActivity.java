/*
 * Shows one alarm event's detail by putting a fragment into the content area and handing it the
 * intent's extras unchanged. An uninitialised application is asked to restart, and the screen
 * still builds its layout afterwards.
 */
package com.mm.dss.eventlist;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mm.dss.R;
import com.mm.dss.application.DssApplication;
import com.mm.dss.common.baseclass.BaseActivity;

/**
 * Detail of one alarm event opened from the event list: hosts an AlarmEventDetailInfomationFragment
 * with the intent's extras (the EventMessageDBO under "detailMessage").
 */
public class EventDetailInfomationActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (!DssApplication.get().isInited()) {
			DssApplication.get().restartApp();
		}
		setContentView(R.layout.event_detail_infomation_activity);
		// The fragment is added only on a fresh start. After recreation the fragment manager
		// restores the existing one, and adding another would stack a second copy.
		if (savedInstanceState == null) {
			AlarmEventDetailInfomationFragment fragment = new AlarmEventDetailInfomationFragment();
			fragment.setArguments(getIntent().getExtras());
			FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
			ft.replace(R.id.event_detail_content, fragment);
			ft.commit();
		}
	}
}
