/*
 * Holds int identifiers for two raw resources, city and special_event.
 */
package com.android.dahua.map;

public final class R$raw {

    public static final int city = 2131623938;
    public static final int special_event = 2131623941;

    private R$raw() {
    }
}
