/*
 * Holds the generated integer resource identifier for the app name string.
 */
package com.mm.dahua.dhplaylibexpress;

public final class R$string {
    public static final int app_name = 2131689655;

    private R$string() {
    }
}
