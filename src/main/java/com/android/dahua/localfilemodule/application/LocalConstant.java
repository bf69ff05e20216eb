/*
 * Shared constants for the local file module. They cover the host package and playback activity
 * name, photo and video folders under external storage, intent extra keys, and request, result and
 * mode codes.
 */
package com.android.dahua.localfilemodule.application;

import android.os.Environment;

import java.io.File;

public class LocalConstant {
    public static final String Host_Apk_PackageName = "com.mm.dss";
    public static final String Host_Apk_SplashActivity="com.android.dahua.dhplaymodule.playback.PlayBackLocalActivity";

    /**
     * Both folder paths end in a separator and are computed once, when the class loads.
     */
    public static final String Photo_File_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Pictures" + File.separator;
    public static final String Video_File_Path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "DCIM" + File.separator + "Records" + File.separator;
    public static final String Intent_Key_Video_Path = "Key_Local_Video_Path";
    public static final String MEDIA_PATH_ARRAY = "media_path_array";
    public static final String MEDIA_FIRST_POSITION = "media_first_position";
    public static final String Intent_Key_New_Capture_Counts="Intent_Key_New_Capture_Counts";
    public static final String LocalFile_Apk_HostAPP_Package_Name ="LocalFile_Apk_HostAPP_Package_Name";
    /**
     * The request codes here and below are the distinct values 32, 8 and 4.
     */
    public static final int Request_App_Local_Playback = 0X20;
    public static final int Result_App_Local_Playback = 3;


    /**
     * One code from 0 to 3 for each list mode; Result_App_Local_Playback shares the value 3 but
     * belongs to a different group.
     */
    public static final int LOCAL_NORMAL = 0;
    public static final int LOCAL_EXPORT = 1;
    public static final int LOCAL_SHARE = 2;
    public static final int LOCAL_DELETE = 3;
    public static final int Request_From_Detail = 0X08;//类似本地的详情
    public static final int Request_Share_Event = 0X04;
    public static final int Result_Delete_Event_From_Detail = 0X10;//类似的详情的删除事件
}
