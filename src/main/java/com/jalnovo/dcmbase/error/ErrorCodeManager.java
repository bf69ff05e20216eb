package com.jalnovo.dcmbase.error;

public class ErrorCodeManager
{

    /**
     * Init takes a file path and Uninit undoes it. Both return int.
     */
    public static native int Init(String szFilePath);//初始化
    public static native int Uninit() ;//反初始化
    public static native String QueryErrorCode(int errorCode);
}
