/*
 * A public-field holder; url and the ip and port pair are separate fields, and nothing here keeps
 * them consistent.
 */
package com.android.business.entity;

/** The platform's FTP server for alarm pictures: url "host|port" (or ip and port), user name and password. */
public class FtpServerInfo extends DataInfo {
    public String url;
    public String userName;
    public String password;
    public String ip;
    public int port;
    public boolean isFtps;
}
