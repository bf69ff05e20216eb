/*
 * ProgressDialog set up with the given message and an indeterminate spinner; callers show and
 * dismiss it.
 */
package com.mm.dss.view;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * The waiting dialog of the old screens: a spinner with a message.
 */
public class CustomProgress extends ProgressDialog {

	public CustomProgress(Context context, String message) {
		super(context);
		setMessage(message);
		setIndeterminate(true);
	}
}
