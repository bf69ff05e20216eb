/*
 * Holds FTP connection settings, built through the nested Builder, whose build() hands itself to
 * the constructor so that each Builder field is copied into a new FtpConfig. After construction
 * the values are exposed only through getters.
 */
package com.talberel.ftputil.config;

public class FtpConfig {
    private String host;
    private int port = 21;
    private String user;
    private String password;
    private int bufferSize;
    private boolean passive;

    /**
     * Copies every Builder field as it stands. If a Builder's setters were never called, the
     * result has null host, user and password, port 21, buffer size 81920 and passive off.
     */
    public FtpConfig(Builder builder) {
        this.host = builder.host;
        this.port = builder.port;
        this.user = builder.user;
        this.password = builder.password;
        this.bufferSize = builder.bufferSize;
        this.passive = builder.passive;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public String getHost() {
        return host;
    }

    public String getPassword() {
        return password;
    }

    public int getPort() {
        return port;
    }

    public String getUser() {
        return user;
    }

    public boolean isPassive() {
        return passive;
    }

    public static class Builder {

        private String host;
        private int port = 21;
        private String user;
        private String password;
        /**
         * Builder has no setter for this field, so every config it builds carries 81920.
         */
        private int bufferSize = 81920;
        private boolean passive;

        /**
         * Each call returns a separate snapshot, so setter calls made later on the same Builder do
         * not change configs that were already built.
         */
        public FtpConfig build() {
            return new FtpConfig(this);
        }

        public Builder setHost(String host) {
            this.host = host;
            return this;
        }

        public Builder setPassive(boolean passive) {
            this.passive = passive;
            return this;
        }

        public Builder setPassword(String password) {
            this.password = password;
            return this;
        }

        public Builder setPort(int port) {
            this.port = port;
            return this;
        }

        public Builder setUser(String user) {
            this.user = user;
            return this;
        }
    }
}
