/*
 * Holds a server address, port, user name, user id and password as strings stored as given.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class UserDBInfo extends DataInfo {

    public UserDBInfo() {
    }

    /**
     * All five parameters are Strings in the order address, port, username, userId, password.
     * Swapped arguments still compile, so keep the order.
     */
    public UserDBInfo(String address, String port, String username, String userId, String password) {
        this.address = address;
        this.port = port;
        this.username = username;
        this.userId = userId;
        this.password = password;
    }

    private String address;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * The port is a String, so it is not range-checked or parsed here.
     */
    private String port;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    private String userId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    private String password;

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
