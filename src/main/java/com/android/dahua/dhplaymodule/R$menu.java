/*
 * Holds the one int identifier, 2131492864, for the menu named main.
 */
package com.android.dahua.dhplaymodule;

public final class R$menu {
    public static final int main = 2131492864;

    private R$menu() {
    }
}
