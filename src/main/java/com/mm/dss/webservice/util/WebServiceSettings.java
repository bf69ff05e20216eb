/*
 * Keeps the map service's location in static fields shared by the whole process. saveCredentials
 * writes all three together, and every read that touches them is synchronized on the class, so it
 * sees one complete save.
 */
package com.mm.dss.webservice.util;

/**
 * Where the map web service is reached. MapDataAdapterWebImpl hands over the map server's host and
 * port (taken from "http://host:port") through MapService.setCredentials, so the saved user name is
 * the host and the saved password the port.
 */
public class WebServiceSettings {
    /** Path of the map service on the platform's web server. */
    private static final String SERVICE_PATH = "/gis/MapService";

    private static String userName = "";
    private static String password = "";
    /**
     * False until saveCredentials sets it.
     */
    private static boolean enabled;

    public static synchronized void saveCredentials(String userName, String password, boolean enabled) {
        WebServiceSettings.userName = userName;
        WebServiceSettings.password = password;
        WebServiceSettings.enabled = enabled;
    }

    public static synchronized String getUserName() {
        return userName;
    }

    /** The port saved under the password, for the https transport. */
    public static synchronized int getPassword() {
        try {
            // Spaces are trimmed, so " 8080 " gives 8080. Any non-number, including "", gives 443,
            // the standard https port.
            return Integer.parseInt(password.trim());
        } catch (NumberFormatException e) {
            return 443;
        }
    }

    /** The service path the https transport posts to. */
    public static String getAuthToken() {
        return SERVICE_PATH;
    }

    public static synchronized boolean isEnabled() {
        return enabled;
    }

    public static synchronized String getServerUrl() {
        return "http://" + userName + ":" + password + SERVICE_PATH;
    }
}
