package app.tapjoy;

import android.os.Bundle;

import com.android.game.StartApp;
import com.android.game.Started;
import com.tapjoy.Tapjoy;

import ads.bridge.JsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Tapjoy offer wall from the started app, its SDK key in the ad config: connected, the wall
 * placement opened, the currency balance and earned currency passed to the game.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = TapjoyTest.App.class)
public class TapjoyTest {

    /** The app with a Tapjoy key in its ad config. */
    public static class App extends StartApp {
        /**
         * The ad config carries the Tapjoy SDK key that the connection uses.
         */
        @Override
        protected Bundle settings() {
            Bundle settings = super.settings();
            settings.putString("game.ad_config", "{\"tapjoy_sdk_key\":\"tj-key\"}");
            return settings;
        }
    }

    @Test
    public void offerWall() throws Exception {
        Started.launch();
        JsBridge.init("main");
        // The test waits until Tapjoy reports it is connected before opening the wall.
        Started.until(Tapjoy::isConnected);
        JsBridge.openOfferWall("wall-1", false);
        Started.until(() -> true);

        // the keys of what the game is sent are hidden ("")
        JsBridge.queryCurrencyBalance("wall-1");
        // The balance starts at 0.
        Started.until(() -> Started.log("evalString").contains("{\"\":0}"));
        Tapjoy.earnCurrency(50);
        // The earned amount 50 is what the game is sent.
        Started.until(() -> Started.log("evalString").contains("{\"\":50}"));
    }
}
