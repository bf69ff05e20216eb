/*
 * Lazily created singleton holding the host app package name. It starts at the same value as
 * LocalConstant.Host_Apk_PackageName until setHostAppPackage replaces it.
 */
package com.android.dahua.localfilemodule.application;

public class LocalManager {
    private String hostAppPackage="com.mm.dss";


    private static LocalManager instance;
    public static LocalManager getInstance(){
        if(instance==null){

            instance=new LocalManager();
        }
        return  instance;
    }

    public String getHostAppPackage() {
        return hostAppPackage;
    }

    public void setHostAppPackage(String hostAppPackage) {
        this.hostAppPackage = hostAppPackage;
    }
}
