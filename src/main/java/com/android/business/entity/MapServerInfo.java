/*
 * Stores a map server's address and port exactly as given, with no parsing.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class MapServerInfo extends DataInfo {

    private String ip;

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    /**
     * The port is a String, so a caller that needs a number must parse it.
     */
    private String port;

    public String getPort() {
        return port;
    }

    public void setPort(String port) {
        this.port = port;
    }
}
