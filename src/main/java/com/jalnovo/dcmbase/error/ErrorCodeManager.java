/*
 * Stores a path given to Init and cleared by Uninit, while code-to-text lookup is native.
 */
package com.jalnovo.dcmbase.error;

public class ErrorCodeManager
{

    public static int Init(String szFilePath) {//初始化
        sErrorDbPath = szFilePath;
        // 0 only for a non-null path naming an existing regular file, else -1; the path is stored
        // either way.
        return szFilePath != null && new java.io.File(szFilePath).isFile() ? 0 : -1;
    }

    private static String sErrorDbPath;
    public static int Uninit() {//反初始化
        sErrorDbPath = null;
        return 0;
    }
    public static native String QueryErrorCode(int errorCode);
}
