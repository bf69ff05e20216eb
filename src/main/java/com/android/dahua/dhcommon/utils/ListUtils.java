/*
 * Appends the source elements to the destination list in iteration order, and does nothing when
 * either side is null.
 */
package com.android.dahua.dhcommon.utils;

import java.util.Collection;
import java.util.List;

/** List helpers. */
public class ListUtils {
    /** Adds every element of src to dst; either may be null. */
    public static <T> void addAll(List<T> dst, Collection<? extends T> src) {
        if (dst != null && src != null) {
            dst.addAll(src);
        }
    }
}
