package com.rallenor.club.common.http;

/**
 * The server address: the HTTP client and the upload use HOST:PORT, the first socket connect
 * HOST:SOCKET_PORT.
 */
public class HttpConfig {
    /**
     * When true, the socket keeps its default endpoint and ignores the server's game proxy.
     */
    public static final boolean IN_TEST = false;
    public static final String HOST = "127.0.0.1";
    public static final int PORT = 8866;
    public static final String BASE_URL = "http://" + HOST + ":" + PORT + "/";
    public static final int SOCKET_PORT = 8867;
}
