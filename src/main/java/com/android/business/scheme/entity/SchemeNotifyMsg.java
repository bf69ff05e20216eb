/*
 * Plain holder with public fields that callers set and read directly.
 */
package com.android.business.scheme.entity;

/**
 * A scheme change pushed by the platform: type 4 added, 5 updated, 6 deleted; id is the scheme id.
 */
public class SchemeNotifyMsg {
    public int type;
    public long id;
}
