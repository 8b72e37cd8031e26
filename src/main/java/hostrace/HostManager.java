package hostrace;

import android.os.Handler;
import android.os.Looper;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Opens a websocket to every server address at once and keeps the first that opens; the others
 * are closed. The callback hears, on the main thread, of the winner or that none opened.
 */
public class HostManager {
    private static final HostManager INSTANCE = new HostManager();

    private final OkHttpClient http = new OkHttpClient();

    public static HostManager getInstance() {
        return INSTANCE;
    }

    /**
     * Every address starts its socket at once. A bad address counts as failed straight away, on
     * the calling thread. With no addresses, onAllFailed is posted directly, since no failure
     * would ever count the race down.
     */
    public void start(String[] urls, HostCallback callback) {
        Race race = new Race(urls.length, callback);
        if (urls.length == 0) {
            new Handler(Looper.getMainLooper()).post(callback::onAllFailed);
        }
        for (String url : urls) {
            try {
                new WebSocketClient(http, url, race);
            } catch (IllegalArgumentException badUrl) {
                race.failed();
            }
        }
    }

    public interface HostCallback {
        void onAllFailed();

        void onSuccess(WebSocketClient client, Response response);
    }

    /** One start's addresses: the first to open wins. */
    static class Race {
        private final HostCallback callback;
        /**
         * No locks are used; the socket callbacks reach the race only through the main thread.
         */
        private int pending;
        private boolean decided;

        Race(int count, HostCallback callback) {
            this.pending = count;
            this.callback = callback;
        }

        /**
         * Every later opener is closed, so only one client is ever handed to onSuccess.
         */
        void opened(WebSocketClient client, Response response) {
            if (decided) {
                client.recycle();
                return;
            }
            decided = true;
            callback.onSuccess(client, response);
        }

        void failed() {
            // onAllFailed fires only when the last address fails and none has won. Failures after
            // a win change nothing.
            if (--pending == 0 && !decided) {
                decided = true;
                callback.onAllFailed();
            }
        }
    }
}
