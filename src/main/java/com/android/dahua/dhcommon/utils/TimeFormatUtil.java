package com.android.dahua.dhcommon.utils;

/** Same helpers as util.TimeFormatUtil, under the utils package name. */
public class TimeFormatUtil extends com.android.dahua.dhcommon.util.TimeFormatUtil {
}
