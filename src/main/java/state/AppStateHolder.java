package state;

import android.os.Handler;
import android.os.Looper;

import app.analytics2.Tracker;
import app.analytics2.UserInfo;
import app.tapjoy.callback.ReadyCallback;
import app.util.DeviceInfo;
import client.EventResultListener;
import events.EventListener;
import events.EventTrackerB;
import events.EventTypeB;
import lifecycle.AppState;
import model.EventData;
import model.EventMessage;
import remoteconfig.ConfigManager;
import tracking.EventTracker;
import tracking.PomeloManager;

/**
 * The old backend's session: once the client has shaken hands it logs in, and the config the
 * server answers with makes the session active (APP_STATE_CHANGED READY); while active, a tick
 * goes out every minute, until the connection ends. Back in the foreground after a pause without a
 * session, it connects again.
 */
public class AppStateHolder implements EventListener, EventResultListener, ReadyCallback {
    static final String LOGIN_ROUTE = "connector.entryHandler.login";
    private static final long TICK_MILLIS = 60_000;
    private static final AppStateHolder INSTANCE = new AppStateHolder();

    /**
     * The handler is on the main looper, so ticks run on the main thread and all tick scheduling
     * goes through it.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            EventTrackerB.getInstance().post(EventTypeB.TIMER_TICK, null);
            // The tick reschedules itself, so ticks repeat until removeCallbacks stops them.
            handler.postDelayed(this, TICK_MILLIS);
        }
    };
    /**
     * active means a config reply has come since the last onReady. paused means a PAUSED has come
     * with no RESUMED since.
     */
    private boolean active;
    private boolean paused;

    public static AppStateHolder getInstance() {
        return INSTANCE;
    }

    public void init() {
        // Registering here, before PomeloManager starts, keeps the first CLIENT_STARTED from being
        // missed.
        EventTrackerB.getInstance().register(this, EventTypeB.CLIENT_STARTED);
        EventTrackerB.getInstance().register(this, EventTypeB.RESUMED);
        EventTrackerB.getInstance().register(this, EventTypeB.PAUSED);
    }

    public boolean isActive() {
        return active;
    }

    /** Asks the server for the config again. */
    public void refreshConfig() {
        Login login = new Login();
        login.uid = UserInfo.getUid();
        login.deviceId = Tracker.getIDFA();
        login.packageName = com.appsflyer.AppStateHolder.getContext().getPackageName();
        login.versionCode = DeviceInfo.getVersionCode(com.appsflyer.AppStateHolder.getContext());
        // The reply comes back to this object's onResult, so each refresh also starts a new
        // session.
        EventTracker.getInstance().sendEvent(LOGIN_ROUTE, login, this, false);
    }

    @Override
    public void onEvent(EventTypeB type, Object data) {
        if (type == EventTypeB.CLIENT_STARTED) {
            // A new client first ends any old session, then the login is sent.
            onReady();
            PomeloManager.getInstance().getClient().addReadyCallback(this);
            refreshConfig();
        } else if (type == EventTypeB.PAUSED) {
            paused = true;
        } else if (type == EventTypeB.RESUMED && paused) {
            paused = false;
            // With an active session the connection is kept. Without one, the client connects
            // again.
            if (!active) {
                PomeloManager.getInstance().start();
            }
        }
    }

    @Override
    public void onResult(EventMessage message) {
        // The config is applied before active becomes true and READY goes out, so listeners
        // already see the new setting.
        ConfigManager.getInstance().apply(message.data);
        active = true;
        // Removing the tick first keeps only one pending when replies repeat.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
        EventTrackerB.getInstance().post(EventTypeB.APP_STATE_CHANGED, AppState.Status.READY);
    }

    /** The connection ended (or a new one began): the session is over. */
    @Override
    public void onReady() {
        active = false;
        // Ticks stay stopped until the next config reply schedules them again.
        handler.removeCallbacks(tick);
    }

    /** The login: who the user is, and which app and version. */
    static class Login extends EventData {
        String uid;
        String deviceId;
        String packageName;
        int versionCode;
    }
}
