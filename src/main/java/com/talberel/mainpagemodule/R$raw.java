/*
 * Three int constants name raw entries; values rise in declaration order.
 */
package com.talberel.mainpagemodule;

public final class R$raw {
    public static final int alarm_tip = 2131623936;
    public static final int city = 2131623938;
    public static final int special_event = 2131623941;

    private R$raw() {
    }
}
