/*
 * Shows the message list layout and reacts only to its title bar: the fragment registers itself as
 * the title's click listener and forwards a title click with id 0 to the host activity as code 1
 * with no data.
 */
package com.mm.dss.message;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.view.CommonTitle;

public class MessageListFragment extends BaseFragment implements
		CommonTitle.OnTitleClickListener {

	CommonTitle mTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.message_list_fragment, null);

		mTitle = (CommonTitle) v.findViewById(R.id.message_title);
		mTitle.setOnTitleClickListener(this);

		return v;
	}

	@Override
	public void onCommonTitleClick(final int id) {
		switch (id) {
		case 0:
			sendToActivity(1, null);
			break;
		default:
			break;
		}
	}
}
