// Stand-in for the game's Pomelo-style server (the old backend; a game's server, not rebuilt here):
// a plain server on this machine. It shakes hands, answers heartbeats, answers each request on a
// route it has been given a reply for, pushes what it is given to its clients, keeps the requests
// it received ("route body"), and can drop its clients.
package server;

import android.util.Log;

import org.json.JSONObject;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.tapjoy.callback.ProtocolConstants;
import packet.Event;
import packet.PomeloMessage;

public class PomeloServer {
    private static final String TAG = "PomeloServer";

    private final ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<Socket> sockets = new CopyOnWriteArrayList<>();
    private final List<OutputStream> clients = new CopyOnWriteArrayList<>();
    private final List<String> received = new CopyOnWriteArrayList<>();

    public PomeloServer() throws IOException {
        Thread accept = new Thread(() -> {
            try {
                while (true) {
                    Socket client = socket.accept();
                    sockets.add(client);
                    new Thread(() -> serve(client), TAG).start();
                }
            } catch (IOException closed) {
                Log.v(TAG, "closed");
            }
        }, TAG);
        accept.setDaemon(true);
        accept.start();
    }

    /** The address the app's setting game.pomelo_server takes. */
    public String getAddress() {
        return "127.0.0.1:" + socket.getLocalPort();
    }

    public void reply(String route, String json) {
        replies.put(route, json);
    }

    public void push(String route, String json) {
        byte[] data = new Event(Event.DATA, new PomeloMessage(PomeloMessage.PUSH, 0, route, json).encode()).toByteArray();
        for (OutputStream client : clients) {
            write(client, data);
        }
    }

    public List<String> received() {
        return received;
    }

    /** Drops every client's connection, as a server going away would. */
    public void drop() throws IOException {
        clients.clear();
        for (Socket client : sockets) {
            client.close();
        }
        sockets.clear();
    }

    public void close() throws IOException {
        socket.close();
    }

    private void serve(Socket client) {
        try {
            OutputStream out = client.getOutputStream();
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                int type = in.readUnsignedByte();
                byte[] body = new byte[(in.readUnsignedByte() << 16) | (in.readUnsignedByte() << 8) | in.readUnsignedByte()];
                in.readFully(body);
                if (type == Event.HANDSHAKE) {
                    // The answer carries only the code. A Pomelo server's handshake also holds sys
                    // settings such as the heartbeat interval.
                    JSONObject answer = new JSONObject().put(ProtocolConstants.codeKey, ProtocolConstants.CODE_OK);
                    write(out, new Event(Event.HANDSHAKE, answer.toString().getBytes(StandardCharsets.UTF_8)).toByteArray());
                } else if (type == Event.HANDSHAKE_ACK) {
                    clients.add(out);
                } else if (type == Event.HEARTBEAT) {
                    // Heartbeats are only echoed. Unlike a Pomelo server, this one never times a
                    // client out or sends a KICK.
                    write(out, new Event(Event.HEARTBEAT, null).toByteArray());
                } else if (type == Event.DATA) {
                    PomeloMessage message = PomeloMessage.decode(body);
                    received.add(message.route + " " + message.body);
                    String reply = replies.get(message.route);
                    if (message.type == PomeloMessage.REQUEST && reply != null) {
                        write(out, new Event(Event.DATA, new PomeloMessage(PomeloMessage.RESPONSE, message.id, null, reply).encode()).toByteArray());
                    }
                }
            }
        } catch (Exception ended) {
            Log.v(TAG, String.valueOf(ended));
        }
    }

    private static void write(OutputStream out, byte[] bytes) {
        try {
            synchronized (out) {
                out.write(bytes);
                out.flush();
            }
        } catch (IOException e) {
            Log.v(TAG, String.valueOf(e));
        }
    }
}
