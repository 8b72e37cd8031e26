/*
 * Brings the app's parts up in a fixed order. The config comes first, then analytics, attribution
 * and ads. Next comes exactly one backend, chosen by Switches: the socket-based set or the
 * Pomelo-based set. The launch events and a network watcher come last.
 */
package startup;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;

import app.ads.bridge.AdsManager;
import app.bridge.BillingManager;
import app.bridge.ServerClock;
import app.bridge.WebBridge;
import app.events.BillingEventHandler;
import app.events.ClockSync;
import app.events.MessageDispatcher;
import app.sdk.SdkFacade;
import app.util.AppUtils;
import attribution.session.MetricsBackend;
import attribution.session.ReconnectManager;
import attribution.session.SocketConnection;
import state.AppStateHolder;
import tracking.PomeloManager;

import com.appsflyer.AdjustWrapper;
import com.appsflyer.ad.AdFacade;
import com.appsflyer.Switches;

import settings.AppConfig;

/**
 * What SdkFacade.init hands to: starts the app's parts once the state holder is set up, in this
 * order: the config, analytics, attribution, ads, the backend the switch chooses, the launch
 * funnel's first events and the network callback.
 */
public class SdkInitializer {
    private static final SdkInitializer INSTANCE = new SdkInitializer();

    public static SdkInitializer getInstance() {
        return INSTANCE;
    }

    /**
     * Each call registers one more network callback, so calling init twice would make every
     * network change notify SdkFacade twice.
     */
    public void init(Application application) {
        AppConfig.getInstance().init();
        SdkFacade.getInstance().initAnalytics(application);
        // The attribution token is read from the manifest meta-data key game.adjust_token.
        AdjustWrapper.init(application, AppUtils.getMetaDataString(application, "game.adjust_token"));
        AdFacade.getInstance().init(application);
        AdsManager.getInstance().init(application);
        // Only one backend is brought up; the branch not taken is never initialised.
        if (Switches.isNewBackendEnabled()) {
            ReconnectManager.getInstance().init();
            SocketConnection.getInstance().init();
            MetricsBackend.getInstance().init();
            ClockSync.getInstance().init();
            MessageDispatcher.getInstance().init();
            BillingEventHandler.getInstance().init();
        } else {
            // PomeloManager is initialised first but started last. In between, AppStateHolder
            // registers for CLIENT_STARTED, RESUMED and PAUSED, and the other managers are set up
            // before the connection begins.
            PomeloManager.getInstance().init();
            AppStateHolder.getInstance().init();
            WebBridge.getInstance().init();
            ServerClock.getInstance().init();
            BillingManager.getInstance().init();
            PomeloManager.getInstance().start();
        }
        SdkFacade.getInstance().reportInitEvents();
        // registerNetworkCallback needs the ACCESS_NETWORK_STATE permission and throws a
        // SecurityException without it.
        ConnectivityManager connectivity = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The request uses the builder's default capabilities, so its callbacks fire for each
        // matching network that appears or is lost.
        connectivity.registerNetworkCallback(new NetworkRequest.Builder().build(), new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                // Both arrival and loss call the same method with no argument, so the receiver
                // must check the current connectivity itself.
                SdkFacade.getInstance().onNetworkChanged();
            }

            @Override
            public void onLost(Network network) {
                SdkFacade.getInstance().onNetworkChanged();
            }
        });
    }
}
