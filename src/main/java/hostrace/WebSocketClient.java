/*
 * Wraps an OkHttp websocket that starts connecting as soon as it is built. Each socket callback is
 * posted to the main thread. Opening goes to the race, which either hands this client to the
 * caller or recycles it. Failures count against the race until a listener is set. After that,
 * messages, closes and failures go to the listener with this wrapper as the socket.
 */
package hostrace;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * One server address's websocket. While HostManager races the addresses, its opening or failure
 * goes to the race; once it has won, its events go, on the main thread, to the listener set on it,
 * with this client as the socket.
 */
public class WebSocketClient implements WebSocket {
    /**
     * Every callback runs on this handler, so the race's counters and the listener field are only
     * touched on the main thread.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final String url;
    private final WebSocket socket;
    /**
     * Stays null until the winner's owner sets it; while it is null, messages and closes are
     * dropped.
     */
    private WebSocketListener listener;

    /**
     * Only HostManager.start creates clients. newWebSocket begins connecting at once, so the race
     * must exist before the first client.
     */
    WebSocketClient(OkHttpClient http, String url, HostManager.Race race) {
        this.url = url;
        this.socket = http.newWebSocket(new Request.Builder().url(url).build(), new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                // If the race is already decided, race.opened recycles this client; otherwise the
                // client becomes the winner.
                MAIN.post(() -> race.opened(WebSocketClient.this, response));
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                MAIN.post(() -> {
                    if (listener != null) {
                        listener.onMessage(WebSocketClient.this, text);
                    }
                });
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                MAIN.post(() -> {
                    if (listener != null) {
                        listener.onClosing(WebSocketClient.this, code, reason);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                MAIN.post(() -> {
                    if (listener != null) {
                        listener.onClosed(WebSocketClient.this, code, reason);
                    }
                });
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable error, Response response) {
                // A failure before a listener is set counts as a lost entry. When the last entry
                // fails with no winner, the race reports onAllFailed.
                MAIN.post(() -> {
                    if (listener != null) {
                        listener.onFailure(WebSocketClient.this, error, response);
                    } else {
                        race.failed();
                    }
                });
            }
        });
    }

    public String getUrl() {
        return url;
    }

    public void setListener(WebSocketListener listener) {
        this.listener = listener;
    }

    /** Closes the socket; its later events go nowhere. */
    public void recycle() {
        // Clearing the listener first means events posted after the close no longer reach the old
        // listener.
        listener = null;
        // Code 1000 is the normal-closure status of the websocket protocol.
        socket.close(1000, null);
    }

    /**
     * The WebSocket methods below pass straight through to the wrapped OkHttp socket.
     */
    @Override
    public Request request() {
        return socket.request();
    }

    @Override
    public long queueSize() {
        return socket.queueSize();
    }

    @Override
    public boolean send(String text) {
        return socket.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return socket.send(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        return socket.close(code, reason);
    }

    @Override
    public void cancel() {
        socket.cancel();
    }
}
