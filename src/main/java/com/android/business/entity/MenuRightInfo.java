package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class MenuRightInfo extends DataInfo {
}
