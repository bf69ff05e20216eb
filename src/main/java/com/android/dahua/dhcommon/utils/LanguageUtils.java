package com.android.dahua.dhcommon.utils;

/** Same checks as util.LanguageUtils, under the utils package name. */
public class LanguageUtils extends com.android.dahua.dhcommon.util.LanguageUtils {
}
