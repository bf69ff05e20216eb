/*
 * Reads a DssPlayBackVo from the launching intent under "vo" and queries its records with
 * QueryRecordTask. In the callback it adds a camera built from the same vo to window slot 0 and
 * starts playback, or shows a toast on failure. vo must be set before the task runs, because the
 * callback reads it.
 */
package com.mm.dss.test;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.mm.Api.DSSPBCamera;
import com.mm.dss.R;
import com.mm.dss.entity.DssPlayBackVo;
import com.mm.dss.playback.task.QueryRecordTask;
import com.mm.dss.playback.task.QueryRecordTask.QueryRecordListener;
import com.mm.uc.PlayWindow;

public class TestPlayBackActivity extends Activity implements
		QueryRecordListener {
	PlayWindow mWindow;
	MyPlayerComponent mPlayer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_play_back);
		mWindow = (PlayWindow) findViewById(R.id.window);
		mPlayer = MyPlayerComponent.create(mWindow, null);
		vo = (DssPlayBackVo) getIntent().getSerializableExtra("vo");
		new QueryRecordTask(vo, this).execute();
	}


	DssPlayBackVo vo;

	@Override
	public void onQueryRecord(int code, int times) {
		// Plays only when code is 0 and times is nonzero; any other pair shows the error toast.
		if (code == 0 && times != 0) {

			DSSPBCamera camera = vo.createCamera();
			mWindow.addCamera(0, camera);
			
			mWindow.playAsync(0);
		} else {
			Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
		}
	}
}
