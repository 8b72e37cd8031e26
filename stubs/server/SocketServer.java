// Stand-in for the game's websocket server (the new backend; a game's server, not rebuilt here): a
// plain server on this machine, on Java-WebSocket. It answers each message whose type it has been
// given a reply for, pushes what it is given to the open sockets, and keeps the messages it
// received.
package server;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class SocketServer extends WebSocketServer {
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    public SocketServer() throws InterruptedException {
        super(new InetSocketAddress("127.0.0.1", 0));
        setReuseAddr(true);
        start();
        // the port reads -1 while the server's thread has opened its socket but not yet bound it
        while (getPort() <= 0) {
            Thread.sleep(10);
        }
    }

    /** The address the app's setting game.server_urls takes. */
    public String getUrl() {
        return "ws://127.0.0.1:" + getPort() + "/";
    }

    public void reply(String type, String json) {
        replies.put(type, json);
    }

    public void push(String json) {
        broadcast(json);
    }

    public List<String> received() {
        return received;
    }

    @Override
    public void onMessage(WebSocket socket, String text) {
        received.add(text);
        try {
            String reply = replies.get(new JSONObject(text).optString("type"));
            if (reply != null) {
                socket.send(reply);
            }
        } catch (JSONException notJson) {
            onError(socket, notJson);
        }
    }

    @Override
    public void onOpen(WebSocket socket, ClientHandshake handshake) {
    }

    @Override
    public void onClose(WebSocket socket, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket socket, Exception e) {
    }

    @Override
    public void onStart() {
    }
}
