/*
 * Holds the generated integer resource id of this module's app name string.
 */
package com.android.dahua.dhplaysdkmodule;

public final class R$string
{
    public final static  int app_name=0x7f0f00b7;

    private R$string()
    {
        super();
    }
}
