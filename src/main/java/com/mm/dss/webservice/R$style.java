/*
 * Holds generated integer resource ids for the two application themes.
 */
package com.mm.dss.webservice;

public final class R$style {
    public static final int AppBaseTheme = 2131755015;
    public static final int AppTheme = 2131755017;

    private R$style() {
    }
}
