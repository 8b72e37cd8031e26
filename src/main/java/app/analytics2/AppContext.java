package app.analytics2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.appsflyer.AppStateHolder;

/**
 * The analytics side's view of the app state holder: the application context and the main-thread
 * handler.
 */
public class AppContext {

    /**
     * Stores the application in AppStateHolder. Both getters below read from that same holder.
     */
    public static void init(Application application) {
        AppStateHolder.setApplication(application);
    }

    public static Context getContext() {
        return AppStateHolder.getContext();
    }

    public static Handler getHandler() {
        return AppStateHolder.getHandler();
    }
}
