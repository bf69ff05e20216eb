/*
 * Holds raw resource IDs in type block 0x0E, starting at 0x7F0E0000 (2131623936).
 */
package com.talberel.messagecomponent;

public final class R$raw {
    public static final int alarm_tip = 2131623936;
    public static final int city = 2131623938;
    public static final int special_event = 2131623941;

    private R$raw() {
    }
}
