/*
 * About screen that shows the installed app's version name after a fixed label and links to the
 * welcome pages. onCreate first calls initView, which sets the layout and wires the title and the
 * introduction link. It then fills in the version text. The title's button 0 closes the screen.
 */
package com.mm.dss.set;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mm.dss.R;
import com.mm.dss.login.WelcomeActivity;
import com.mm.dss.view.CommonTitle;

public class VersionInfoActivity extends Activity implements View.OnClickListener,
		CommonTitle.OnTitleClickListener {
	TextView mVersinText;
	CommonTitle mTitle;
	TextView mIntroduction;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initView();
		showVersion();
	}

	@Override
	public void onCommonTitleClick(int id) {
		if (id == 0) {
			finish();
		}
	}

	private void initView() {
		setContentView(R.layout.settings_version_activity);
		mTitle = (CommonTitle) findViewById(R.id.title);
		mVersinText = (TextView) findViewById(R.id.version);
		mIntroduction = (TextView) findViewById(R.id.about_introduction);
		mTitle.setOnTitleClickListener(this);
		mIntroduction.setOnClickListener(this);
	}

	private void showVersion() {
		try {
			PackageManager manager = getPackageManager();
			// The version comes from this package's own PackageInfo; if the lookup fails, the text
			// keeps its layout value and the stack trace is printed.
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			mVersinText.setText(getString(R.string.settings_about_version_info)
					+ info.versionName);

		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.about_introduction:
			Intent intent = new Intent(this, WelcomeActivity.class);
			// SettingsFragment.gotoNewIntroduction sets this same KEY_FROM_HELP extra.
			intent.putExtra("KEY_FROM_HELP", true);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

}
