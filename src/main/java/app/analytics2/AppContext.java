package app.analytics2;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.appsflyer.XQcZUZX_rebox;

/**
 * The analytics side's view of the app state holder: the application context and the main-thread
 * handler.
 */
public class AppContext {

    public static void init(Application application) {
        XQcZUZX_rebox.setApplication(application);
    }

    public static Context getContext() {
        return XQcZUZX_rebox.getContext();
    }

    public static Handler getHandler() {
        return XQcZUZX_rebox.getHandler();
    }
}
