package app.billing;

import android.content.Context;

/** What the billing helper knows of the app: the context of the store connection, the device token. */
class AppState {
    /**
     * Static, so it keeps the last attached activity until replaced.
     */
    static Context context;
    static String deviceToken;
}
