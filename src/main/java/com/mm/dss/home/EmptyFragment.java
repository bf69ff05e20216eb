/*
 * Placeholder page that inflates a titled layout, listens to its title bar and to one view, and
 * reports a click on title item 0 to the host activity as fragment event 1.
 */
package com.mm.dss.home;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.view.CommonTitle;

public class EmptyFragment extends BaseFragment implements CommonTitle.OnTitleClickListener, View.OnClickListener {
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.empty:
			
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters declared on the root element are not
		// applied here.
		View v = inflater.inflate(R.layout.home_empty_fragment, null);
		CommonTitle title = (CommonTitle) v.findViewById(R.id.empty_title);
		title.setOnTitleClickListener(this);
		v.findViewById(R.id.empty).setOnClickListener(this);
		return v;
	}

	@Override
	public void onCommonTitleClick(int id) {
		switch (id) {
		case 0:
			// Goes through the base class to the hosting activity's event handler with no extra
			// data.
			sendToActivity(1, null);
			break;
		default:
			break;
		}
	}
}
