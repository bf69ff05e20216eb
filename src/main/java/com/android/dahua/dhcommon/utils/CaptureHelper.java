package com.android.dahua.dhcommon.utils;

/** Same checks as util.CaptureHelper, under the utils package name. */
public class CaptureHelper extends com.android.dahua.dhcommon.util.CaptureHelper {
}
