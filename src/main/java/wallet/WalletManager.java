package wallet;

import android.app.Application;

import java.util.Map;

import ads.AdConfigListener;
import app.tapjoy.TapjoyAdNetwork;

/**
 * The offer wall (Tapjoy): set up from the app's config, opened by placement, its currency
 * balance queried, its currency reported to the listener.
 */
public class WalletManager {
    /** The config entry that holds the Tapjoy SDK key. */
    static final String SDK_KEY = "tapjoy_sdk_key";

    private static final WalletManager INSTANCE = new WalletManager();

    public static WalletManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application, Map<String, String> config) {
        // The config map must not be null. A missing tapjoy_sdk_key hands null to setApiKey.
        TapjoyAdNetwork.getInstance().withApplication(application).setApiKey(config.get(SDK_KEY)).connect();
    }

    public void openOfferWall(String offerWallId, boolean closePreviousUI) {
        // The placement is set on the shared network instance and then acted on. The balance query
        // below does the same, so each call sets its own placement first.
        TapjoyAdNetwork.getInstance().setPlacementName(offerWallId).showPlacement();
    }

    public void queryCurrencyBalance(String offerWallId) {
        TapjoyAdNetwork.getInstance().setPlacementName(offerWallId).fetchCurrencyBalance();
    }

    public void setConfigListener(AdConfigListener listener) {
        TapjoyAdNetwork.getInstance().setCallback(listener);
    }
}
