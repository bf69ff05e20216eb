/*
 * Holds the single menu resource ID, 2131492864, that is 0x7F0C0000.
 */
package com.talberel.messagecomponent;

public final class R$menu {
    public static final int main = 2131492864;

    private R$menu() {
    }
}
