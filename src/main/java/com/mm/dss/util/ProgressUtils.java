/*
 * Shows small custom-layout alert dialogs over an Activity: one with cancel and confirm buttons,
 * one with only a confirm button. Both load R.layout.alert_dialog into the dialog window and set a
 * fixed title and the given message. On confirm, both call the caller's listener with
 * BUTTON_POSITIVE and then dismiss.
 */
package com.mm.dss.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.mm.dss.R;

public class ProgressUtils {
	
	public static void showSimpleConfirmDialog(Activity act, String msg ,final DialogInterface.OnClickListener listener){
		// A null activity shows nothing and never calls the listener.
		if (act != null) {
			final DialogInterface.OnClickListener lis = listener;
			final AlertDialog     alertDialog = new AlertDialog.Builder(act).create();
			// show() comes before setContentView because AlertDialog builds its own content when
			// first shown, which would replace a layout set earlier.
			alertDialog.show();
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.alert_dialog);
			TextView tv_title = (TextView) window.findViewById(R.id.dialog_title);
			TextView tv_message = (TextView) window.findViewById(R.id.dialog_message);
			TextView tv_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
			TextView tv_ok = (TextView) window.findViewById(R.id.dialog_ok);
			tv_title.setText(R.string.common_msg_title);
			tv_message.setText(msg);
			tv_cancel.setText(R.string.common_cancel);
			tv_ok.setText(R.string.common_confirm);
			tv_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// Cancel only dismisses; the listener is not told.
					alertDialog.dismiss();
				}
			});
			tv_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The listener is called with no null check, so callers of either method must
					// pass one.
					lis.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
					alertDialog.dismiss();
				}
			});
		}
	}
	public static void showSimpleInfoDialog(Activity act, String msg ,final DialogInterface.OnClickListener listener){
		if (act != null) {
			final DialogInterface.OnClickListener lis = listener;
			final AlertDialog     alertDialog = new AlertDialog.Builder(act).create();
			alertDialog.show();
			Window window = alertDialog.getWindow();
			window.setContentView(R.layout.alert_dialog);
			TextView tv_title = (TextView) window.findViewById(R.id.dialog_title);
			TextView tv_message = (TextView) window.findViewById(R.id.dialog_message);
			TextView tv_cancel = (TextView) window.findViewById(R.id.dialog_cancel);
			// GONE so the hidden cancel button takes no space in the layout.
			tv_cancel.setVisibility(View.GONE);
			TextView tv_ok = (TextView) window.findViewById(R.id.dialog_ok);
			tv_title.setText(R.string.common_msg_title);
			tv_message.setText(msg);
			tv_ok.setText(R.string.common_confirm);
			tv_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					lis.onClick(alertDialog, DialogInterface.BUTTON_POSITIVE);
					alertDialog.dismiss();
				}
			});
		}
	}
}
