package com.android.dahua.dhcommon.utils;

/** util.DhCommonUtils under the utils package name. */
public class DhCommonUtils extends com.android.dahua.dhcommon.util.DhCommonUtils {
}
