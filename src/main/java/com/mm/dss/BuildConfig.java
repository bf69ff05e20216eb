package com.mm.dss;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.mm.dss";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "chinese";
    public static final int VERSION_CODE = 500007;
    public static final String VERSION_NAME = "5.00.007";

    public static final boolean isOverSea = false;

    public static final String sdkPackage = "com.android.business.adapter.DataAdapteeImpl";
    public static final int buildTime = (int)(20180102);
}
