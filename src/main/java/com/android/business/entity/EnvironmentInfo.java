/*
 * Holds the client's settings for talking to the platform: server address, token, client and push
 * identifiers, app and language details, and flags. Server ip and port can be set directly or
 * derived from host in "ip:port" form. Each of those two getters falls back to host only while its
 * own field is unset (a null ip, a port of 0), so setters may be called in any order. Every other
 * member simply stores and returns its value.
 */
package com.android.business.entity;

/** Business entity (platform data transfer object). */
public class EnvironmentInfo extends DataInfo {

    private android.content.Context application;

    public android.content.Context getApplication() {
        return application;
    }

    public void setApplication(android.content.Context application) {
        this.application = application;
    }

    private String serverIp;

    /** The server address: as set, else the part of host ("ip:port") before the colon. */
    public String getServerIp() {
        if (serverIp == null && host != null) {
            return host.contains(":") ? host.substring(0, host.indexOf(':')) : host;
        }
        return serverIp;
    }

    public void setServerIp(String serverIp) {
        this.serverIp = serverIp;
    }

    private int serverPort;

    /** The server port: as set, else the part of host ("ip:port") after the colon (0 when none). */
    public int getServerPort() {
        if (serverPort == 0 && host != null && host.contains(":")) {
            try {
                return Integer.parseInt(host.substring(host.indexOf(':') + 1).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return serverPort;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }

    private String restToken;

    public String getRestToken() {
        return restToken;
    }

    public void setRestToken(String restToken) {
        this.restToken = restToken;
    }

    private String clientMac;

    public String getClientMac() {
        return clientMac;
    }

    public void setClientMac(String clientMac) {
        this.clientMac = clientMac;
    }

    /**
     * Changing host changes what getServerIp and getServerPort return while their own fields are
     * unset.
     */
    private String host;

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    private String clientPushId;

    public String getClientPushId() {
        return clientPushId;
    }

    public void setClientPushId(String clientPushId) {
        this.clientPushId = clientPushId;
    }

    /**
     * Stored as a plain Object; nothing in this class checks its type or calls it.
     */
    private Object pushWatcher;

    public Object getPushWatcher() {
        return pushWatcher;
    }

    public void setPushWatcher(Object pushWatcher) {
        this.pushWatcher = pushWatcher;
    }

    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    private String versionName;

    public String getVersionName() {
        return versionName;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    private String clientType;

    public String getClientType() {
        return clientType;
    }

    public void setClientType(String clientType) {
        this.clientType = clientType;
    }

    private String language;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    private boolean https;

    public boolean isHttps() {
        return https;
    }

    public void setHttps(boolean https) {
        this.https = https;
    }

    private String project;

    public String getProject() {
        return project;
    }

    public void setProject(String project) {
        this.project = project;
    }

    private boolean needMenuAuths;

    public boolean isNeedMenuAuths() {
        return needMenuAuths;
    }

    public void setNeedMenuAuths(boolean needMenuAuths) {
        this.needMenuAuths = needMenuAuths;
    }
}
