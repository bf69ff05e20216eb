/*
 * Passes the activity as a context to DhCommonUtils.openAppMarket, which starts a market-details
 * view intent for this package.
 */
package com.android.dahua.dhcommon.utils;

import android.app.Activity;

import com.android.dahua.dhcommon.util.DhCommonUtils;

/** Rating prompt of the main frame: opens the app's store page; false when there is no store. */
public class AppMarketUtils {
    public static boolean openMarket(Activity activity) {
        return DhCommonUtils.openAppMarket(activity);
    }
}
