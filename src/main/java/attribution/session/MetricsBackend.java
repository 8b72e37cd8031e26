/*
 * A singleton session driven by the event bus. init registers for socket and resume events, starts
 * the ad id fetch and posts the poll task. connect does nothing until finishPolling sets polled.
 * Socket events move the state through CONNECTING, LOGGING_IN, CONNECTED and READY and back to
 * DISCONNECTED, and each change is posted as STATE_CHANGED. The mismatched flag is set by a
 * mismatch message and cleared by the next config reply.
 */
package attribution.session;

import com.appsflyer.AppStateHolder;

import app.analytics2.Tracker;
import app.analytics2.UserInfo;
import app.message.SessionEnvelope;
import app.sdk.SdkFacade;
import app.util.DeviceInfo;
import eventbus.EventBus;
import eventbus.EventKind;
import eventbus.EventListener;
import models.ConfigRequest;
import remoteconfig.ConfigManager;

/**
 * The new backend's session: once the ad id is known (or given up) it connects the socket, logs in
 * with a config request, applies the config the server answers with, and acts on the server's
 * messages (a delayed relogin, a required update, a config mismatch).
 */
public class MetricsBackend implements EventListener {
    public enum EventType {
        CONNECTING, LOGGING_IN, CONNECTED, READY, DISCONNECTED
    }

    private static final MetricsBackend INSTANCE = new MetricsBackend();

    /**
     * Volatile, so a write made on one thread is seen by code reading it on another.
     */
    volatile boolean adIdReady;
    int pollCount;
    final Runnable pollTask = new AdIdPollTask(this);

    private EventType state = EventType.DISCONNECTED;
    /**
     * Stays false until finishPolling, so no socket is opened before the ad id is settled,
     * whichever caller asks to connect.
     */
    private boolean polled;
    private boolean mismatched;

    public static MetricsBackend getInstance() {
        return INSTANCE;
    }

    public void init() {
        EventBus bus = EventBus.getInstance();
        bus.register(this, EventKind.OPENED);
        bus.register(this, EventKind.MESSAGE);
        bus.register(this, EventKind.CLOSED);
        bus.register(this, EventKind.FAILED);
        bus.register(this, EventKind.RESUMED);
        new AdIdFetcher(this, AppStateHolder.getContext()).start();
        AppStateHolder.getHandler().post(pollTask);
    }

    /** The ad id is known, or waiting for it is over: the first connect may start. */
    void finishPolling() {
        polled = true;
        connect();
    }

    public void connect() {
        if (!polled) {
            return;
        }
        // The state is posted before the socket is asked to connect, so listeners see CONNECTING
        // before any OPENED or FAILED that follows.
        setState(EventType.CONNECTING);
        SocketConnection.getInstance().connect();
    }

    public EventType getState() {
        return state;
    }

    public boolean isLoggedIn() {
        return state == EventType.CONNECTED || state == EventType.READY;
    }

    /** After a config mismatch the session must be opened again, even on the same network. */
    public boolean shouldReconnect() {
        return mismatched;
    }

    public void refreshConfig() {
        // When logged in, the config is requested on the open socket. Otherwise CHECK_CONNECTION
        // asks whichever listener handles it to connect first.
        if (isLoggedIn()) {
            sendConfigRequest();
        } else {
            EventBus.getInstance().post(EventKind.CHECK_CONNECTION, null);
        }
    }

    private void setState(EventType newState) {
        state = newState;
        // EventBus.post calls the listeners on this thread before it returns, so every listener
        // has seen the new state when setState returns.
        EventBus.getInstance().post(EventKind.STATE_CHANGED, newState);
    }

    private void sendConfigRequest() {
        ConfigRequest request = new ConfigRequest();
        // The login request carries the user id, the advertising id, the package name and the
        // version code.
        request.data.uid = UserInfo.getUid();
        request.data.deviceId = Tracker.getIDFA();
        request.data.packageName = AppStateHolder.getContext().getPackageName();
        request.data.versionCode = DeviceInfo.getVersionCode(AppStateHolder.getContext());
        SocketConnection.getInstance().sendMessage(request);
    }

    @Override
    public void onEvent(EventKind kind, Object data) {
        switch (kind) {
            case OPENED:
                // Login is the config request itself; the server's answer comes back as a MESSAGE
                // whose type is ConfigRequest.TYPE.
                setState(EventType.LOGGING_IN);
                sendConfigRequest();
                break;
            case MESSAGE:
                onMessage((SessionEnvelope) data);
                break;
            case CLOSED:
            case FAILED:
                setState(EventType.DISCONNECTED);
                break;
            case RESUMED:
                ReconnectManager.getInstance().onForeground();
                break;
            default:
                break;
        }
    }

    private void onMessage(SessionEnvelope envelope) {
        // On a config reply, the config is applied with the session id and the mismatch is
        // cleared. The state is then posted as CONNECTED and then READY, so listeners of either
        // state get it.
        if (ConfigRequest.TYPE.equals(envelope.type)) {
            ConfigManager.getInstance().apply(envelope.sessionId);
            mismatched = false;
            setState(EventType.CONNECTED);
            setState(EventType.READY);
            EventBus.getInstance().post(EventKind.CONFIG_UPDATED, null);
        } else if (Messages.MSG_RELOGIN_DELAY.equals(envelope.message)) {
            // A delay that is not a Number counts as 0 seconds. For example, 30.7 gives 30, and a
            // missing value or a String gives 0.
            int seconds = envelope.data instanceof Number ? ((Number) envelope.data).intValue() : 0;
            ReconnectManager.getInstance().scheduleDelayedConnect(seconds);
        } else if (Messages.MSG_MUST_UPDATE.equals(envelope.message)) {
            SdkFacade.getInstance().showDialog(null, true, null, null);
        } else if (Messages.MSG_CFC_MISMATCHED.equals(envelope.message)) {
            // shouldReconnect now returns true until a config reply clears this flag; the stored
            // config is reset and SESSION_RESET is posted.
            mismatched = true;
            ConfigManager.getInstance().reset();
            EventBus.getInstance().post(EventKind.SESSION_RESET, null);
        }
    }
}
