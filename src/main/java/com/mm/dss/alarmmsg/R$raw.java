/*
 * Gives two raw data names fixed integer constants, 2131623938 and 2131623941.
 */
package com.mm.dss.alarmmsg;

public final class R$raw {
    
    public static final int city = 2131623938;
    
    public static final int special_event = 2131623941;
    
    private R$raw() {
    }
}
