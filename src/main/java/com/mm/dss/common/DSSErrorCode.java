/*
 * Maps a business error code to user-facing text by delegating to ErrorCodeParser.
 */
package com.mm.dss.common;

import com.android.business.common.ErrorCodeParser;

/**
 * Text shown to the user for a business error code (the business layer's error texts).
 */
public class DSSErrorCode {
    public static String getErrorDesc(int errorCode) {
        return ErrorCodeParser.getErrorDesc(errorCode);
    }
}
