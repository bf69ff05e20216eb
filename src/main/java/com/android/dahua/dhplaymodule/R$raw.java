/*
 * Maps three raw resource names to int identifiers that are not consecutive.
 */
package com.android.dahua.dhplaymodule;

public final class R$raw {
    public static final int capture = 2131623937;
    public static final int city = 2131623938;
    public static final int special_event = 2131623941;

    private R$raw() {
    }
}
