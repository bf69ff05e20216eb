package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class MenuItem extends DataInfo {
}
