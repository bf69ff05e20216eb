/*
 * Declares the push contract: initialise with a Context, read the registration ID, tag, UUID and
 * type strings, feed messages in, and register a callback.
 */
package com.android.business.push.export;

import android.content.Context;

import com.android.business.push.PushCallbackInterface;

public interface PushInterface {
	static enum PushType {
		eJPush,
		eDSSPush
	};

	String getJpushTag(Context context);

	String getPushType();

	String getRegistrationID(Context context);

	String getUUID(Context context);

	boolean init(Context context);

	void addMsg(String entity);

	void setPushWatcher(PushCallbackInterface callback);
}
