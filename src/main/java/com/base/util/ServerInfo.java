package com.base.util;

public final class ServerInfo {
    /**
     * The ad server's endpoint.
     */
    public static String getDomain() {
        return "http://ads.example.com";
    }
}
