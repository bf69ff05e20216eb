/*
 * Carries the values for one login as plain fields: address, port, user name and password. Nothing
 * is validated or combined here.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class LoginInfo extends DataInfo {

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    private String userName;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Kept as an int, unlike MapServerInfo and UserDBInfo, which hold the port as a String. It
     * defaults to 0.
     */
    private int port;

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
