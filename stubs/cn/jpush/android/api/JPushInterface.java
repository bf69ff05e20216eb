// Stand-in for the JPush push SDK (cn.jpush.android.api.JPushInterface), with the members the old code calls.
// There is no push service here: nothing registers, so alias/tag setting answers ERROR_TIMEOUT and no
// push message ever arrives; the device id is the system's Android id.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;

import java.util.Set;

public class JPushInterface {
	public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
	public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
	public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
	public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
	public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
	public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
	public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

	/** Code told when the push service does not answer. */
	public static final int ERROR_TIMEOUT = 6002;

	private static boolean sDebug;

	public static void setDebugMode(boolean debug) {
		sDebug = debug;
	}

	/**
	 * Empty body: JPush's own init starts its push service and connection, but nothing is started
	 * here.
	 */
	public static void init(Context context) {
	}

	public static String getUdid(Context context) {
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
		if (callback != null) {
			callback.gotResult(ERROR_TIMEOUT, alias, tags);
		}
	}
}
