package com.android.dahua.dhcommon.util;

/** Null-safe collection checks (see CaptureHelper). */
public class CollectionUtils extends CaptureHelper {
}
