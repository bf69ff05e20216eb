/*
 * Looks up the message for an error code by resource name at run time. Before init, every code
 * gets a plain text with the code in brackets.
 */
package com.android.business.common;

import android.content.Context;

/** Text shown to the user for a business error code: string resource "business_error_<code>", else a generic text. */
public class ErrorCodeParser {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
    }

    public static String getErrorDesc(int errorCode) {
        if (appContext == null) {
            return "Operation failed (" + errorCode + ")";
        }
        // Code 5 looks for business_error_5. With no such string the id is 0, and the generic
        // resource is formatted with the code instead.
        int id = appContext.getResources().getIdentifier("business_error_" + errorCode, "string", appContext.getPackageName());
        if (id == 0) {
            id = appContext.getResources().getIdentifier("business_error_unknown", "string", appContext.getPackageName());
            return appContext.getString(id, errorCode);
        }
        return appContext.getString(id);
    }
}
