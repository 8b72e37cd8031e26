// Stand-in for the Pomelo client library (client; not served here): a small working client over
// TCP. It frames packages (packet.Event), shakes hands with the JSON of
// app.tapjoy.callback.ProtocolConstants, sends heartbeats (app.tapjoy.callback.EarnedCurrencyHandler),
// numbers requests and routes each reply to its callback, and hands pushes to the route's callback
// or else to the message callbacks. The server is the app's setting game.pomelo_server
// ("host:port"). Callbacks run on the main thread, writes on a thread of their own; when the
// connection fails or ends, the ready callbacks are told.
package client;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.tapjoy.callback.EarnedCurrencyHandler;
import app.tapjoy.callback.ProtocolConstants;
import app.tapjoy.callback.ReadyCallback;
import app.util.AppUtils;
import callback.MessageCallback;
import callback.ResponseCallback;
import message.Message;
import packet.Event;
import packet.PomeloMessage;

public class PomeloClient {
    private static final String TAG = "PomeloClient";
    private static final long HEARTBEAT_MILLIS = 3000;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService writer = Executors.newSingleThreadExecutor();
    private final List<StartCallback> startCallbacks = new ArrayList<>();
    private final List<MessageCallback> messageCallbacks = new ArrayList<>();
    private final List<ReadyCallback> readyCallbacks = new ArrayList<>();
    private final Map<String, ResponseCallback> routeCallbacks = new HashMap<>();
    private final Map<Integer, ResponseCallback> replyCallbacks = new HashMap<>();
    private final EarnedCurrencyHandler heartbeat = new EarnedCurrencyHandler(
            () -> write(new Event(Event.HEARTBEAT, null).toByteArray()));
    private boolean verbose;
    private Socket socket;
    private volatile boolean started;
    private int nextId;

    public void setVerboseLogging(boolean verbose) {
        this.verbose = verbose;
    }

    public void addStartCallback(StartCallback callback) {
        startCallbacks.add(callback);
    }

    public void addMessageCallback(MessageCallback callback) {
        messageCallbacks.add(callback);
    }

    public void addReadyCallback(ReadyCallback callback) {
        readyCallbacks.add(callback);
    }

    public void on(String route, ResponseCallback callback) {
        routeCallbacks.put(route, callback);
    }

    /** Connects and shakes hands on a thread of its own, then reads what the server sends. */
    public void start() {
        String[] address = AppUtils.getMetaDataString(ActivityThread.currentApplication(), "game.pomelo_server").split(":");
        new Thread(() -> {
            try {
                socket = new Socket(address[0], Integer.parseInt(address[1]));
                write(new Event(Event.HANDSHAKE, ProtocolConstants.buildHandshake().toString()
                        .getBytes(StandardCharsets.UTF_8)).toByteArray());
                DataInputStream in = new DataInputStream(socket.getInputStream());
                while (true) {
                    int type = in.readUnsignedByte();
                    byte[] body = new byte[(in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte()];
                    in.readFully(body);
                    main.post(() -> onPackage(type, body));
                }
            } catch (Exception e) {
                logMessage(String.valueOf(e));
                main.post(this::onEnded);
            }
        }, TAG).start();
    }

    /** Sends a request; false when the client is not connected. */
    public boolean request(String route, String json, ResponseCallback callback) {
        if (!started) {
            return false;
        }
        int id = ++nextId;
        replyCallbacks.put(id, callback);
        write(new Event(Event.DATA, new PomeloMessage(PomeloMessage.REQUEST, id, route, json).encode()).toByteArray());
        return true;
    }

    /** Sends raw bytes (a framed package). */
    public void send(ByteBuffer buffer) {
        byte[] bytes = new byte[buffer.remaining()];
        buffer.get(bytes);
        write(bytes);
    }

    public void logMessage(String message) {
        if (verbose) {
            Log.v(TAG, message);
        }
    }

    public void logCode(int code, String message) {
        if (verbose) {
            Log.v(TAG, code + " " + message);
        }
    }

    /** Closes the connection; no callback is told any more. */
    public void recycle() {
        started = false;
        heartbeat.stop();
        startCallbacks.clear();
        messageCallbacks.clear();
        readyCallbacks.clear();
        routeCallbacks.clear();
        replyCallbacks.clear();
        try {
            if (socket != null) {
                socket.close();
            }
        } catch (IOException e) {
            logMessage(String.valueOf(e));
        }
    }

    private void write(byte[] bytes) {
        writer.execute(() -> {
            try {
                OutputStream out = socket.getOutputStream();
                out.write(bytes);
                out.flush();
            } catch (Exception e) {
                logMessage(String.valueOf(e));
            }
        });
    }

    private void onPackage(int type, byte[] body) {
        try {
            if (type == Event.HANDSHAKE) {
                JSONObject reply = new JSONObject(new String(body, StandardCharsets.UTF_8));
                int code = reply.optInt(ProtocolConstants.codeKey, ProtocolConstants.CODE_SERVER_ERROR);
                logCode(code, reply.toString());
                if (code != ProtocolConstants.CODE_OK) {
                    recycle();
                    return;
                }
                write(new Event(Event.HANDSHAKE_ACK, null).toByteArray());
                started = true;
                heartbeat.start(HEARTBEAT_MILLIS);
                for (StartCallback callback : new ArrayList<>(startCallbacks)) {
                    callback.onStart(this, reply);
                }
            } else if (type == Event.DATA) {
                PomeloMessage message = PomeloMessage.decode(body);
                Message.Response response = new Message.Response(new JSONObject(message.body));
                if (message.type == PomeloMessage.RESPONSE) {
                    ResponseCallback callback = replyCallbacks.remove(message.id);
                    if (callback != null) {
                        callback.onResponse(response);
                    }
                } else if (routeCallbacks.containsKey(message.route)) {
                    routeCallbacks.get(message.route).onResponse(response);
                } else {
                    for (MessageCallback callback : new ArrayList<>(messageCallbacks)) {
                        callback.onMessage(message.body);
                    }
                }
            } else if (type == Event.KICK) {
                recycle();
            }
        } catch (Exception e) {
            logMessage(String.valueOf(e));
        }
    }

    private void onEnded() {
        started = false;
        heartbeat.stop();
        for (ReadyCallback callback : new ArrayList<>(readyCallbacks)) {
            callback.onReady();
        }
    }
}
