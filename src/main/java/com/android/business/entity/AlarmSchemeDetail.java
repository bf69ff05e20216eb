package com.android.business.entity;

/** An alarm scheme with its detail. */
public class AlarmSchemeDetail extends SchemeBaseInfo {
    public enum SchemeStateEnum { CLOSE, OPEN }
}
