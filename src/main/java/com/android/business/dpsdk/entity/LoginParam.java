/*
 * Holds login credentials and the server endpoint. phone and imei default to empty strings and
 * type defaults to 1.
 */
package com.android.business.dpsdk.entity;

public class LoginParam {
    public String userName;
    public String passWord;
    public String ip;
    public int port;
    public String phone = "";
    public String imei = "";
    public int type = 1;
}
