/*
 * Abstract access point for OkHttp internals, reached through one static instance. Callers read
 * HttpInternals.instance and use its operations for connection pooling, header building, TLS
 * setup, URL parsing and looking up the allocation for a call. The instance must be assigned
 * before any of these operations can be called.
 */
package net.jalvovia;

import okhttp3.Address;
import okhttp3.Call;
import okhttp3.ConnectionPool;
import okhttp3.ConnectionSpec;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Route;
import okhttp3.internal.cache.InternalCache;
import okhttp3.internal.connection.RealConnection;
import okhttp3.internal.connection.RouteDatabase;
import okhttp3.internal.connection.StreamAllocation;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class HttpInternals {
    /**
     * Starts null and is public and non-final. Calls through it throw NullPointerException until
     * some code assigns an implementation.
     */
    public static HttpInternals instance;

    public static void initializeInstanceForTests() {
        // Only the side effects of construction are needed here.
        new OkHttpClient();
    }

    public abstract int getPriority(Response.Builder builder);

    public abstract RealConnection acquireConnection(ConnectionPool connectionPool, Address address, StreamAllocation call, Route route);

    public abstract Call newExchange(OkHttpClient client, Request request);

    public abstract Socket openSocket(ConnectionPool connectionPool, Address address, StreamAllocation call);

    public abstract void configureTls(ConnectionSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback);

    public abstract void addHeader(OkHttpClient.Builder builder, InternalCache cache);

    /**
     * addLine takes a whole header line, while addHeaderPair below takes the name and value
     * already split.
     */
    public abstract void addLine(Headers.Builder builder, String line);

    public abstract void addHeaderPair(Headers.Builder builder, String name, String value);

    public abstract boolean releaseConnection(ConnectionPool connectionPool, RealConnection connection);

    public abstract boolean sameAddress(Address a, Address b);

    public abstract RouteDatabase getPool(ConnectionPool connectionPool);

    public abstract void putConnection(ConnectionPool pool, RealConnection connection);

    /**
     * Declares both checked exceptions, so callers must handle malformed URLs and hosts that
     * cannot be resolved.
     */
    public abstract HttpUrl parseUrl(String url) throws MalformedURLException, UnknownHostException;

    public abstract StreamAllocation getCacheFor(Call call);
}
