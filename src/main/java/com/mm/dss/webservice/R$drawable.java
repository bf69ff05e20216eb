/*
 * Holds a generated integer resource id for the launcher icon drawable.
 */
package com.mm.dss.webservice;

public final class R$drawable {
    public static final int ic_launcher = 2131230904;

    private R$drawable() {
    }
}
