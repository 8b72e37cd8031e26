package startup;

import android.app.Application;

import app.analytics2.Tracker;
import app.util.AppUtils;

import com.appsflyer.ZAhiJ9C_rebox;

import settings.AppConfig;

/**
 * Starts the app's parts once the state holder is set up: the config, analytics and attribution.
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        AppConfig.getInstance().init();
        Tracker.init(application);
        ZAhiJ9C_rebox.init(application, AppUtils.getMetaDataString(application, "game.adjust_token"));
    }
}
