/*
 * Holds integer IDs for two raw resources, with type byte 0x0e.
 */
package com.talberel.favoritecomponent;

public final class R$raw {
    public static final int city = 0x7f0e0002;
    public static final int special_event = 0x7f0e0005;

    private R$raw() {
    }
}
