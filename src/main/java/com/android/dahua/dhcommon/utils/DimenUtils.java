package com.android.dahua.dhcommon.utils;

/** util.DimenUtils under the utils package name. */
public class DimenUtils extends com.android.dahua.dhcommon.util.DimenUtils {
}
