/*
 * Shows a read-only debug screen. When the view is created, it gathers the screen density, width
 * and height, plus the current account's IP, port and user name, into one text block. A click on
 * the title bar forwards code 1 with no data to the host through sendToActivity.
 */
package com.mm.dss.debug;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalnovo.common.utils.DisplayUtil;
import com.mm.dss.R;
import com.mm.dss.common.baseclass.BaseFragment;
import com.mm.dss.entity.LoginVo;
import com.mm.dss.login.manager.UserAccountManager;
import com.mm.dss.view.CommonTitle;

public class DebugFragment extends BaseFragment implements CommonTitle.OnTitleClickListener {
	
	private CommonTitle mTitle;
	private TextView mDebugInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflated with a null parent, so layout parameters from the container are not applied
		// here.
		View v = inflater.inflate(R.layout.debug_fragment, null);
		mDebugInfo = (TextView) v.findViewById(R.id.debug_info);
		StringBuffer buf = new StringBuffer();
		buf.append("Screen Info:\n");
		buf.append("Density:").append(DisplayUtil.getScreenDensity(getActivity())).append("\n");
		buf.append("Width:").append(DisplayUtil.getScreenWidth(getActivity())).append("\n");
		buf.append("Height:").append(DisplayUtil.getScreenHeight(getActivity())).append("\n");
		
		buf.append("\n\nAccount Info:\n");
		// The account is read once, when the view is created; the text is not refreshed if the
		// account changes while the screen is open.
		LoginVo info = UserAccountManager.get().getUserInfo();
		buf.append("IP:").append(info.getIp()).append("\n");
		buf.append("Port:").append(info.getPort()).append("\n");
		buf.append("Name:").append(info.getUserName()).append("\n");
		
		mDebugInfo.setText(buf);
		
		mTitle = (CommonTitle) v.findViewById(R.id.debug_title);
		mTitle.setOnTitleClickListener(this);
		return v;
	}
	
	@Override
	public void onCommonTitleClick(int id) {
		// return to the previous page
		sendToActivity(1, null);
	}

}
