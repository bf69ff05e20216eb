/*
 * Converts between a time of day, a progress fraction from 0 to 1 of one day, Calendar and
 * com.mm.Api.Time, and parses date strings. Calendars built here set year, month and day to zero,
 * so only their time of day carries meaning.
 */
package com.mm.dss.util;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TimeUtils {
	/**
	 * Seconds in a day, 86400, the denominator for every progress value.
	 */
	public static final int TOTAL_SECONDS = 60 * 60 * 24;

	private static SimpleDateFormat FORMAT_SAVE = new SimpleDateFormat(
			"yyyyMMddHHmmss");

	private static SimpleDateFormat FORMAT_DISPLAY = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss");

	public static String FORMAT = "yyyy-MM-dd  HH:mm:ss";

	public static String getDateFromPath(String path) {
		String s = "";
		try {
			// Takes the 14 characters just before a 4-character ending such as ".jpg", expected as
			// yyyyMMddHHmmss; a short path or unparsable text leaves the empty string.
			String str = path.substring(path.length() - 18,
					path.length() - 4);
			s = FORMAT_DISPLAY.format(FORMAT_SAVE.parse(str));
		} catch (Exception e) {
		}
		return s;
	}

	public static float Calendar2Progress(Calendar time) {
		int h = time.get(Calendar.HOUR_OF_DAY);
		int m = time.get(Calendar.MINUTE);
		int s = time.get(Calendar.SECOND);

		// For 06:00:00 this is 21600, giving 21600 / 86400 = 0.25.
		int seconds = h * 60 * 60 + m * 60 + s;

		return seconds / (float) TOTAL_SECONDS;
	}

	public static Calendar Progress2Calendar(float progress) {
		// Truncates toward zero: 0.5 gives 43200 seconds, which splits into 12:00:00.
		int seconds = (int) (progress * TOTAL_SECONDS);

		int h = seconds / (60 * 60);
		int m = (seconds / 60) % (60);
		int s = seconds % (60);

		Calendar time = Calendar.getInstance();
		time.set(0, 0, 0, h, m, s);

		return time;
	}

	public static Calendar Time2Calendar(com.mm.Api.Time time) {
		Calendar c = Calendar.getInstance();
		c.set(0, 0, 0, time.getHour(), time.getMinute(), time.getSecond());
		return c;
	}

	public static com.mm.Api.Time Progress2Time(float progress) {
		Calendar c = Progress2Calendar(progress);

		return new com.mm.Api.Time(0, 0, 0, c.get(Calendar.HOUR_OF_DAY),
				c.get(Calendar.MINUTE), c.get(Calendar.SECOND));
	}
	
	/**
	 * 判断指定日期是否晚于当前时间
	 */
	public static boolean compareDate(int yearOne, int monthOne, int dayOne) {

		Calendar calendar = Calendar.getInstance();
		long timeOne = calendar.getTimeInMillis();
		// Only year, month (0-based, as Calendar counts) and day change, keeping the current time
		// of day, so today's date compares equal and returns false.
		calendar.set(yearOne, monthOne, dayOne);
		long timeTwo = calendar.getTimeInMillis();

		Date date1 = new Date(timeOne);
		Date date2 = new Date(timeTwo);
		return date2.after(date1);
	}
	
	/**
	 * 按formatStr将日期字符串转成Date，并将时分秒清零；解析失败时返回null
	 * @param dateStr
	 * @param formatStr
	 * @return
	 */
	public static Date String2DateEx(String dateStr, String formatStr){
		
		DateFormat format = new SimpleDateFormat(formatStr);
		Date date = null;
		try {
			date = format.parse(dateStr);
			date.setHours(0);
			date.setSeconds(0);
			date.setMinutes(0);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}
}
