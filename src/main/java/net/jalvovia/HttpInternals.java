package net.jalvovia;

import httpcache.ClientCache;

import com.appsflyer.events.okhttp3.internal.connection.S1kPMUj_rebox;
import com.appsflyer.events.okhttp3.internal.connection.idMp6gB_rebox;
import com.appsflyer.events.okhttp3.internal.connection.lEHeHpu_rebox;

import httpcore.HttpAddress;
import httpcore.HttpCall;
import httpcore.HttpClient;
import httpcore.HttpConnectionPool;
import httpcore.HttpHeaders;
import httpcore.HttpRequest;
import httpcore.HttpResponse;
import httpcore.HttpRoute;
import httpcore.ParsedUrl;
import httpcore.TlsSpec;

import java.net.MalformedURLException;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;

public abstract class HttpInternals {
    public static HttpInternals instance;

    public static void initializeInstanceForTests() {
        // Only the side effects of construction are needed here.
        new HttpClient();
    }

    public abstract int getPriority(HttpResponse.Builder builder);

    public abstract idMp6gB_rebox acquireConnection(HttpConnectionPool connectionPool, HttpAddress address, lEHeHpu_rebox call, HttpRoute route);

    public abstract HttpCall newExchange(HttpClient client, HttpRequest request);

    public abstract Socket openSocket(HttpConnectionPool connectionPool, HttpAddress address, lEHeHpu_rebox call);

    public abstract void configureTls(TlsSpec tlsConfiguration, SSLSocket sslSocket, boolean isFallback);

    public abstract void addHeader(HttpClient.Builder builder, ClientCache cache);

    public abstract void addLine(HttpHeaders.Builder builder, String line);

    public abstract void addHeaderPair(HttpHeaders.Builder builder, String name, String value);

    public abstract boolean releaseConnection(HttpConnectionPool connectionPool, idMp6gB_rebox connection);

    public abstract boolean sameAddress(HttpAddress a, HttpAddress b);

    public abstract S1kPMUj_rebox getPool(HttpConnectionPool connectionPool);

    public abstract void putConnection(HttpConnectionPool pool, idMp6gB_rebox connection);

    public abstract ParsedUrl parseUrl(String url) throws MalformedURLException, UnknownHostException;

    public abstract lEHeHpu_rebox getCacheFor(HttpCall call);
}
