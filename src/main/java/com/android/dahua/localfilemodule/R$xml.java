/*
 * Holds the integer ID of one XML resource, used in place of its name.
 */
package com.android.dahua.localfilemodule;

public final class R$xml {

    public final static int file_paths = 2131886080;

    private R$xml() {
    }
}
