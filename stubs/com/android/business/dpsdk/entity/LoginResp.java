// Stand-in for the platform SDK's login result (com.android.business.dpsdk.entity).
package com.android.business.dpsdk.entity;

public class LoginResp {
    public int result;
    public int userId;
    public String userName;
    public int webPort;
    public String platformVersion;
}
