/*
 * Immutable connection settings. The private constructor copies the four Builder fields once, so a
 * config cannot change after build. The Builder can be changed and built again to make further
 * configs.
 */
package com.example.dhcommonlib.ftp.model;

/**
 * Where an FTP connection goes and how it logs in. Built once with the Builder; the default port is 21.
 */
public class FtpConfig {
    private final String hostName;
    private final int port;
    private final String userName;
    private final String password;

    private FtpConfig(Builder builder) {
        this.hostName = builder.hostName;
        this.port = builder.port;
        this.userName = builder.userName;
        this.password = builder.password;
    }

    public String getHostName() {
        return hostName;
    }

    public int getPort() {
        return port;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public static class Builder {
        /**
         * hostName, userName and password start null and reach the config as null if never set.
         */
        private String hostName;
        /**
         * Port stays 21 unless port() is called; no range check is made, so 0 or negative values
         * pass through.
         */
        private int port = 21;
        private String userName;
        private String password;

        public Builder hostName(String hostName) {
            this.hostName = hostName;
            return this;
        }

        public Builder port(int port) {
            this.port = port;
            return this;
        }

        public Builder userName(String userName) {
            this.userName = userName;
            return this;
        }

        public Builder password(String password) {
            this.password = password;
            return this;
        }

        /**
         * Each call makes a new config from the builder's current fields; the setters return the
         * builder so calls chain.
         */
        public FtpConfig build() {
            return new FtpConfig(this);
        }
    }
}
