package app.events;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.Map;

import app.bridge.WebBridge;
import app.message.Envelope;
import app.message.SessionEnvelope;
import attribution.session.SocketConnection;
import eventbus.EventBus;
import eventbus.EventKind;
import eventbus.EventListener;
import requests.ActionRequest;
import requests.ItemsRequest;

/**
 * The new backend's twin of WebBridge: the game's requests for its orders, its items and its
 * actions go over the socket, and the server's replies go back to the game as WebBridge gives them.
 */
public class MessageDispatcher implements EventListener {
    static final String ORDERS = "orders";
    static final String ITEMS = "items";
    static final String ACTION = "action";
    static final String EMAIL = "email";
    private static final MessageDispatcher INSTANCE = new MessageDispatcher();

    /** The game's indexes of the actions sent, in order: the server answers them in order. */
    private final Deque<Integer> actionIndexes = new ArrayDeque<>();

    public static MessageDispatcher getInstance() {
        return INSTANCE;
    }

    public void init() {
        EventBus.getInstance().register(this, EventKind.MESSAGE);
    }

    /**
     * Each request goes out as its own envelope, typed by the names above.
     */
    private static void send(String type, Object data) {
        Envelope<Object> message = new Envelope<>();
        message.type = type;
        message.data = data;
        SocketConnection.getInstance().sendMessage(message);
    }

    /** The user's orders, again. */
    public void requestSync() {
        send(ORDERS, new ItemsRequest());
    }

    /** New platform data: the orders, again. */
    public void sendJsonObject(String json) {
        // The JSON itself is not sent. Only a fresh orders request goes out.
        requestSync();
    }

    public void sendIds(List<Integer> ids) {
        ItemsRequest request = new ItemsRequest();
        // Ids are sent as text, so [7, 42] becomes ["7", "42"]. A null id becomes "null".
        request.ids = new ArrayList<>();
        for (Integer id : ids) {
            request.ids.add(String.valueOf(id));
        }
        send(ITEMS, request);
    }

    /** An order's state from the game: nothing to tell the server. */
    public void handleJsonList(String json) {
    }

    public void sendEventWithParams(int index, Map<String, String> params) {
        sendAction(ACTION, index, params);
    }

    public void sendUserEmail(int index, String email) {
        sendAction(EMAIL, index, Collections.singletonMap(EMAIL, email));
    }

    private void sendAction(String type, int index, Map<String, String> params) {
        ActionRequest request = new ActionRequest();
        request.actionId = index;
        request.params = params;
        // The index is queued before sending, so a quick reply always finds it.
        actionIndexes.add(index);
        send(type, request);
    }

    @Override
    public void onEvent(EventKind kind, Object data) {
        // Replies of any other type are ignored.
        SessionEnvelope reply = (SessionEnvelope) data;
        if (ORDERS.equals(reply.type)) {
            // sessionId holds the reply's raw JSON, which is what WebBridge parses.
            WebBridge.getInstance().handleDetailList(reply.sessionId);
        } else if (ITEMS.equals(reply.type)) {
            WebBridge.getInstance().handleItemList(reply.sessionId);
        } else if (ACTION.equals(reply.type) || EMAIL.equals(reply.type)) {
            // Actions and emails share one queue, so replies must arrive in send order across both
            // types. An unmatched reply is reported under index 0.
            Integer index = actionIndexes.poll();
            WebBridge.getInstance().reportStatus(index == null ? 0 : index, reply.sessionId, reply.type);
        }
    }
}
