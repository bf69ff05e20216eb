/*
 * Holds a single int constant, main, equal to 2131492864.
 */
package com.talberel.mainpagemodule;

public final class R$menu {
    public static final int main = 2131492864;

    private R$menu() {
    }
}
