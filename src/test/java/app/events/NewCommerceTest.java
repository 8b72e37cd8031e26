package app.events;

import static org.junit.Assert.assertTrue;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.android.game.StartApp;
import com.android.game.Started;

import ads.bridge.JsBridge;
import app.sdk.SdkFacade;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

/**
 * Buying on the new backend, from the started app with the switch on, against the websocket
 * stand-in and the store stand-in: the config's offers and the catalog's prices passed to the
 * game, a purchase (made by the test) sent through the socket to be verified, an offer consumed,
 * and the game's message answered by the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.NewBackend.class)
public class NewCommerceTest {

    /**
     * True when any script sent to the game contains the text.
     */
    private static boolean gameGot(String text) {
        return Started.log("evalString").toString().contains(text);
    }

    /**
     * True when any message sent to the server contains the text.
     */
    private static boolean serverGot(String text) {
        return StartApp.socket.received().toString().contains(text);
    }

    @Test
    public void buyOnTheNewBackend() throws Exception {
        // The offer's key k-1, not its id, is what the game sees as orderId. The catalog names gem
        // so the store prices it.
        StartApp.socket.reply("config", "{\"type\":\"config\",\"data\":{\"ads\":{\"enabled\":true,"
                + "\"offers\":[{\"id\":\"chest\",\"key\":\"k-1\"}]},"
                + "\"category\":{\"catalog\":{\"recent\":[{\"packageName\":\"gem\"}]}}}}");
        // Every action message is answered with code 0.
        StartApp.socket.reply("action", "{\"type\":\"action\",\"code\":0}");
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
        Started.launch();
        Started.until(() -> SdkFacade.getInstance().isReady());
        JsBridge.init("main");
        // Both the offer and the priced catalog must arrive before buying.
        Started.until(() -> gameGot("\"orderId\":\"k-1\"") && gameGot("$0.99"));

        BillingClient.completePurchase(new Purchase("{\"orderId\":\"GPA.2\",\"productId\":\"gem\","
                + "\"purchaseToken\":\"t-9\",\"purchaseState\":1}", "sig-9"));
        // The purchase's signature goes through the socket to be verified.
        Started.until(() -> serverGot("sig-9"));

        // The offer is consumed by its key, the same value the game saw as orderId.
        JsBridge.consumeBillingIapPurchase("k-1");
        Started.until(() -> serverGot("\"orderId\":\"k-1\""));

        // The event number reaches the game as count, and its params go to the server.
        SdkFacade.getInstance().sendEventWithParams(4, Collections.singletonMap("lvl", "3"));
        Started.until(() -> gameGot("\"count\":4"));
        assertTrue(serverGot("\"lvl\":\"3\""));
    }
}
