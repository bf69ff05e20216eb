/*
 * Tells whether external storage is mounted and how many bytes are free on it, giving 0 when it is
 * not mounted.
 */
package com.mm.dss.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * State and free space of the external storage.
 */
public class SDCardUtil {

	public static boolean isSDCardUseable() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static long getSDCardRemainSize() {
		if (!isSDCardUseable()) {
			return 0;
		}
		StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
		return stat.getAvailableBytes();
	}
}
