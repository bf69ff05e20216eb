package com.android.business.entity;

/** A shared video entry. */
public class ShareVideoInfo extends DataInfo {
    public enum ShareType { Share, Shared }
}
