/*
 * Holds one int identifier, main, for a menu resource.
 */
package com.android.dahua.map;

public final class R$menu {

    public static final int main = 2131492864;

    private R$menu() {
    }
}
