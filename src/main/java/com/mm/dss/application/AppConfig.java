/*
 * Reads and writes app settings in a single private SharedPreferences file named app_config. It
 * reaches that file through the instance that DssApplication.get() returns. Keys and their
 * defaults are constants here, and a caller passes a key with its matching default to the typed
 * getter. Each put method opens an editor, writes one value and calls commit, so the write
 * finishes on disk before the method returns. DssApplication.onCreate stores that instance, so
 * these methods are usable only after it has run.
 */
package com.mm.dss.application;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class AppConfig {

	private final static String NAME = "app_config";
	

	public static final boolean LOGGING = true;
	/**
	 * 云台速度
	 */
	public static final String KEY_PTZ = "KEY_PTZ";
	/**
	 * Default, ceiling and floor for the PTZ speed stored under KEY_PTZ; nothing in this class
	 * clamps a stored value into the 1 to 8 range.
	 */
	public static final int DEFAUTL_PTZ = 5;
	public static final int MAX_PTZ = 8;
	public static final int MIN_PTZ = 1;

	/**
	 * 登录记录
	 */
	public static final String KEY_HISTORY = "KEY_HISTORY";


	/**
	 * 是否第一次运行预览界面
	 */
	public static final String KEY_IS_FIRST_LIVE_PREVIEW = "KEY_IS_FIRST_LIVE_PREVIEW";
	public static final String KEY_IS_FIRST_PLAY_BACK = "KEY_IS_FIRST_PLAY_BACK";
	public static final String KEY_IS_FIRST_DEVICE_LIST = "KEY_IS_FIRST_DEVICE_LIST";
	
	public static final String KEY_IS_FIRST_START_UP = "KEY_IS_FIRST_START_UP";
	
	
	/**
	 * 是否优先显示设备
	 */
	public static final String KEY_IS_DISPLAY_DEVICE = "KEY_IS_DISPLAY_DEVICE";
	/**
	 * Used when KEY_IS_DISPLAY_DEVICE was never stored; initDCMBase turns true into module
	 * parameter 2 and false into 3.
	 */
	public static final boolean DEFAUTL_IS_DISPLAY_DEVICE = true;
	
	/**
	 * 是否启用大分组模式
	 */
	public static final String KEY_IS_LARG_GROUP = "KEY_IS_LARG_GROUP";
	/**
	 * With this default of false, initDCMBase skips GroupManager.SetModuleParam unless large-group
	 * mode has been stored as true.
	 */
	public static final boolean DEFAUTL_IS_LARG_GROUP = false;
	
	/**
	 * 是否接收推送
	 */
	public static final String KEY_IS_PUSH_OPEN = "KEY_IS_PUSH_OPEN";
	public static final boolean DEFAUTL_PUSH_STATE = false;
	
	/**
	 * 地图类型
	 */
	public static final String GISMAP_TYPE = "GISMAP_TYPE";
	public static final String DEFAULT_GISMAP_TYPE = "auto";
	
	
	public static final String ALAMR_LISTVIEW_POSITION = "alarm_listview_position";
	
	/**
	 * Each accessor fetches the preferences object again rather than caching it; a getter returns
	 * defaultValue when the key is absent.
	 */
	public static boolean getBoolean(final String key, final boolean defaultValue) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		return sp.getBoolean(key, defaultValue);
	}

	public static void putBoolean(final String key, final boolean value) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putBoolean(key, value);
		ed.commit();
	}

	public static int getInt(final String key, final int defaultValue) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		return sp.getInt(key, defaultValue);
	}

	public static void putInt(final String key, final int value) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putInt(key, value);
		ed.commit();
	}
	
	
	
	public static String getString(final String key, final String defaultValue) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		return sp.getString(key, defaultValue);
	}

	public static void putString(final String key, final String value) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putString(key, value);
		ed.commit();
	}
	
	/**
	 * putStringSet and getStringSet exist only from API level 11; the annotation silences lint's
	 * API-level check for them.
	 */
	@SuppressLint("NewApi")
	public static void putStringSet(final String key, Set<String> list) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor ed = sp.edit();
		ed.putStringSet(key, list);
		ed.commit();
	}
	
	@SuppressLint("NewApi")
	public static Set<String>  getStringSet(final String key, Set<String> defaultValue) {
		SharedPreferences sp = DssApplication.get().getSharedPreferences(NAME,
				Context.MODE_PRIVATE);
		return sp.getStringSet(key, defaultValue);
	}
}
