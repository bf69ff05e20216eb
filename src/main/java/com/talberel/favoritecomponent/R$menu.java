package com.talberel.favoritecomponent;

public final class R$menu {

    /**
     * <p>Declaration of all @menu type resources.</p>
     */
    private R$menu() {}

    /**
     * Type byte 0x0c marks menu resources; this is entry 0.
     */
    public static final int main = 0x7f0c0000;
}
