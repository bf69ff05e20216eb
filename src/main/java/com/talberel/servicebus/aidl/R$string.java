/*
 * Holds one integer resource identifier constant and cannot be instantiated.
 */
package com.talberel.servicebus.aidl;

/**
 * 字符串常量
 */
public final class R$string {
    private R$string() {}

    /**
     * app name
     */
    public static final int app_name = 2131689655;
}
