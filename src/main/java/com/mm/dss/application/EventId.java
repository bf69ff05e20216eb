/*
 * Holds thirteen distinct integer event codes from 0 through 12 and one string constant.
 * EVENT_LOGOUT (0) and EVENT_LOG_OUT (11) are separate values, so a comparison against one never
 * matches the other.
 */
package com.mm.dss.application;

public class EventId {

	/**
	 * 注销
	 */
	public static final int EVENT_LOGOUT = 0;
	/**
	 * 显示Menu
	 */
	public static final int EVENT_SHOW_MENU = 1;
	/**
	 * Toast
	 */
	public static final int EVENT_SHOW_TOAST = 2;
	/**
	 * playback储存数据
	 */
	public static final int EVENT_SAVE_PLAYBACK_DATA = 3;
	/**
	 * Progress显示
	 */
	public static final int EVENT_SHOW_PROGRESS = 4;
	/**
	 * Progress关闭
	 */
	public static final int EVENT_DISMISS_PROGRESS = 5;
	
	/**
	 * 跳转到EventList
	 */
	public static final int EVENT_GOTO_EVENT_LIST = 6;
	/**
	 * 返回
	 */
	public static final int EVENT_BACK = 7;
	/**
	 * msg数量
	 */
	public static final int EVENT_NOTIFY_MSG_NUM = 8;
	/**
	 * msg
	 */
	public static final int EVENT_NOTIFY_MSG_DELETE = 9;
	/**
	 * msg
	 */
	public static final int EVENT_NOTIFY_MSG_ADD = 10;
	/**
	 * 注销
	 */
	public static final int EVENT_LOG_OUT = 11;
	
	/**
	 * 显示选项卡
	 */
	public static final int EVENT_SHOW_TAB = 12;
	
	public static final String EVENT_LIST = "event_list";
}
