/*
 * Holds a generated integer resource id for the application name string.
 */
package com.mm.dss.webservice;

public final class R$string {
    public static final int app_name = 2131689655;

    private R$string() {
    }
}
