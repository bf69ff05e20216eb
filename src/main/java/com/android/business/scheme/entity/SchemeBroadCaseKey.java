/*
 * Holds constants only. Each value equals its field name, and senders and receivers must use these
 * same strings for a bundle entry to be found.
 */
package com.android.business.scheme.entity;

/**
 * Bundle keys of the scheme broadcasts (SCHEME_ADD, SCHEME_UPDATE, SCHEME_DEL); each carries the
 * scheme id.
 */
public class SchemeBroadCaseKey {
    public static final String KEY_SCHEME_ADD = "KEY_SCHEME_ADD";
    public static final String KEY_SCHEME_UPDATE = "KEY_SCHEME_UPDATE";
    public static final String KEY_SCHEME_DEL = "KEY_SCHEME_DEL";
    public static final String KEY_SCHEME_ADD_BY_QUERY = "KEY_SCHEME_ADD_BY_QUERY";
}
