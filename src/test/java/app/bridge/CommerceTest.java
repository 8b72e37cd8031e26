package app.bridge;

import static org.junit.Assert.assertEquals;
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

import java.util.Arrays;

/**
 * Buying on the old backend, from the started app against the Pomelo-style stand-in and the store
 * stand-in: the server's product list priced by the store and passed to the game, a purchase flow
 * the store answers unpaid, a purchase (made by the test) verified with the server, the server's
 * orders passed to the game, and an order consumed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.class)
public class CommerceTest {

    /**
     * This is the script the game received last. It fails if nothing was sent yet.
     */
    private static String lastScript() {
        return Started.log("evalString").get(Started.log("evalString").size() - 1);
    }

    @Test
    public void buyOnTheOldBackend() throws Exception {
        // The login reply turns ads on for the session.
        StartApp.pomelo.reply("connector.entryHandler.login", "{\"data\":{\"ads\":{\"enabled\":true}}}");
        // the commerce routes are hidden (""): one reply serves them, here the product list
        StartApp.pomelo.reply("", "{\"code\":0,\"data\":{\"inAppProducts\":[{\"id\":5,\"detail\":{\"productId\":\"gem\"}}]}}");
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
        Started.launch();
        // The test waits for both billing and the SDK before the game starts, so the server's list
        // can be priced.
        Started.until(() -> SdkFacade.getInstance().isBillingInitSuccess() && SdkFacade.getInstance().isReady());
        JsBridge.init("main");
        // The price reaches the game only after the store has priced the server's product list.
        Started.until(() -> Started.log("evalString").toString().contains("$0.99"));
        assertTrue(lastScript(), lastScript().contains("\"id\":\"gem\""));

        // the buy goes to the server with the server's product id, then to the store: unpaid
        int sent = StartApp.pomelo.received().size();
        // The messages counted before the buy let the next check pick out the one this buy sent.
        JsBridge.launchBillingFlow("gem");
        Started.until(() -> StartApp.pomelo.received().size() > sent);
        // The store id gem is replaced by the server's id 5. The leading space is part of the sent
        // text.
        assertEquals(" {\"productId\":5}", StartApp.pomelo.received().get(sent));

        BillingClient.completePurchase(new Purchase("{\"orderId\":\"GPA.1\",\"productId\":\"gem\","
                + "\"purchaseToken\":\"tok-1\",\"purchaseState\":1}", "sig"));
        // The completed purchase's order id must reach the server to be verified.
        Started.until(() -> StartApp.pomelo.received().toString().contains("GPA.1"));

        // The pushed order's numeric id 77 reaches the game as a string.
        StartApp.pomelo.push("", "{\"items\":[{\"id\":77,\"productId\":\"gem\",\"purchaseToken\":\"tok-1\",\"originalJson\":\"{}\"}]}");
        Started.until(() -> lastScript().contains("\"orderId\":\"77\""));

        JsBridge.consumeBillingIapPurchase("77");
        // Consuming sends the order id back to the server as a number.
        Started.until(() -> StartApp.pomelo.received().toString().contains(" {\"id\":77}"));

        // the game's channel ids (from its config, under a hidden key) go to the server
        SdkFacade.getInstance().setChannelIds(Arrays.asList(3, 5));
        // Integer channel ids are sent as strings.
        Started.until(() -> StartApp.pomelo.received().toString().contains("{\"ids\":[\"3\",\"5\"]}"));
    }
}
