package com.ralvaren.android;

/**
 * Directory server of a build. Its url is a setting: the system property "ralvaren.auth.url" at
 * start, or {@link #setUrl(String)} before the first directory request.
 */
public enum AuthEnvironment {
    /**
     * Both properties are read once, when the enum initialises. The url stays null if unset; the
     * token defaults to empty.
     */
    PRODUCTION(System.getProperty("ralvaren.auth.url"), System.getProperty("ralvaren.analytics.token", ""));

    /**
     * Not final, so setUrl can replace it.
     */
    public String url;
    public final String token;

    AuthEnvironment(String url, String token) {
        this.url = url;
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
