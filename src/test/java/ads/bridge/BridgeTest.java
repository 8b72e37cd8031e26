package ads.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.android.game.AppActivity;
import com.android.game.Started;
import com.appsflyer.PurchaseRecord;
import com.appsflyer.AppStateHolder;
import com.cocos.lib.CocosActivity;

import app.bridge2.CocosJsBridge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;

/**
 * Events to the game: held until the game's init, then the scripts the bridge builds, run through
 * the engine's evalString (Cocos2d-x from the started app, then Cocos Creator); the host's
 * lifecycle and foreground flag.
 */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Test
    public void eventsReachTheGameAfterItsInit() throws Exception {
        ActivityController<AppActivity> app = Started.launch();
        // The foreground flag follows the host's lifecycle: false on pause, and true again on
        // resume.
        assertTrue(AppStateHolder.isEnabled);
        app.pause();
        assertFalse(AppStateHolder.isEnabled);
        app.resume();
        assertTrue(AppStateHolder.isEnabled);

        PurchaseRecord order = new PurchaseRecord();
        order.orderId = "o-1";
        // before the game's init the orders are held
        assertFalse(AdEventRelay.getInstance().isAdListReady(Collections.singletonList(order)));
        // Nothing has reached the engine yet, because orders are held until the game's init.
        assertTrue(Started.log("evalString").isEmpty());

        // The last argument is the prefix placed before each script. The init releases the held
        // order.
        JsBridge.initSdkWithConfig("ch", 0, "key", "sdk.");
        // Lets the queued scripts run before the log is read.
        Started.until(() -> true);
        // expireTime defaults to 0, and the held orders go out as one JSON list after the prefix.
        assertTrue(Started.log("evalString").toString(), Started.log("evalString").contains("sdk.[{\"expireTime\":0,\"orderId\":\"o-1\"}]"));
        assertTrue(AdEventRelay.getInstance().isVideoReady("v-2"));
        Started.until(() -> true);
        assertEquals("sdk.v-2", Started.log("evalString").get(Started.log("evalString").size() - 1));

        // a Cocos Creator host: the same event through its bridge
        CocosActivity creator = Robolectric.buildActivity(CocosActivity.class).setup().get();
        // The Creator bridge sends the bare id, without the prefix given at init.
        AdManager.getInstance().init(creator, new CocosJsBridge(), (ViewGroup) creator.findViewById(android.R.id.content));
        assertTrue(AdEventRelay.getInstance().isVideoReady("v-3"));
        Started.until(() -> true);
        // v-3 arrives without sdk., unlike v-2 on the started app.
        assertEquals("v-3", Started.log("evalString").get(Started.log("evalString").size() - 1));
    }
}
