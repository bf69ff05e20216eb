/*
 * Activity that shows the favorites screen, whose whole content is defined by the
 * favorites_activity layout it inflates.
 */
package com.mm.dss.favorites;

import android.os.Bundle;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseActivity;

public class FavoritesActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorites_activity);
	}

	
}
