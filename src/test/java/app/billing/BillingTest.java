/*
 * Registers two products with BillingClient's static list, then attaches ActivityTracker to a bare
 * activity with a listener that writes each callback into reports. Every check follows
 * ShadowLooper.idleMainLooper(), which runs the work the connection queued on the main thread. The
 * steps depend on their order: the products are set before a price is read, and purchases complete
 * before the resume that finds them again.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/**
 * The store connection of an activity: products priced, a purchase flow answered unpaid, purchases
 * (made by the test) consumed or acknowledged and reported, and held subscriptions found again on
 * resume.
 */
@RunWith(RobolectricTestRunner.class)
public class BillingTest {

    /**
     * One string per listener callback. It is cleared before each step so each assertion sees only
     * that step's callbacks.
     */
    private final List<String> reports = new ArrayList<>();

    @Test
    public void storeConnection() throws Exception {
        // Products must be registered before attach; each SkuDetails is read from JSON with its
        // id, type and price.
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"gem\",\"type\":\"inapp\",\"price\":\"$0.99\"}"));
        BillingClient.addProduct(new SkuDetails("{\"productId\":\"vip\",\"type\":\"subs\",\"price\":\"$4.99\"}"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityTracker.attach(activity, new BillingListener() {
            @Override public void onBillingResult(int code) { reports.add("result " + code); }
            @Override public void onPurchaseReceived(String data) { reports.add("received " + data); }
            @Override public void onPurchaseRecorded(String data, String signature) { reports.add("recorded " + signature); }
            @Override public void onProductDetailsLoaded() { reports.add("details"); }
        });
        ShadowLooper.idleMainLooper();
        assertTrue(ActivityTracker.isBillingInitSuccess());

        // gem goes in the first array and vip in the second, matching their inapp and subs types.
        ActivityTracker.setProducts(new String[]{"gem"}, new String[]{"vip"});
        ActivityTracker.refreshPurchases();
        ShadowLooper.idleMainLooper();
        assertEquals("details", reports.get(reports.size() - 1));
        assertEquals("$0.99", ActivityTracker.getPrice("gem"));

        reports.clear();
        ActivityTracker.launchBillingFlow("gem");
        ShadowLooper.idleMainLooper();
        // Code 1 is the billing library's user-canceled response, so the flow ends with no
        // purchase and no other callback.
        assertEquals("[result 1]", reports.toString());

        reports.clear();
        BillingClient.completePurchase(new Purchase("{\"productId\":\"gem\",\"purchaseToken\":\"t1\",\"purchaseState\":1}", "s1"));
        // a product the store has no details for counts as a subscription (its prefix is hidden: "")
        BillingClient.completePurchase(new Purchase("{\"productId\":\"pass\",\"purchaseToken\":\"t2\",\"purchaseState\":1}", "s2"));
        ShadowLooper.idleMainLooper();
        // Trace: each completed purchase first reports result 0. Then gem, which has inapp
        // details, is consumed and reported with its signature s1, while pass is reported with its
        // raw JSON.
        assertEquals("[result 0, result 0, recorded s1, received {\"productId\":\"pass\",\"purchaseToken\":\"t2\",\"purchaseState\":1}]",
                reports.toString());
        assertTrue(ActivityTracker.isPurchased("pass"));

        // the consumed item is gone from the store; the acknowledged subscription is found again
        reports.clear();
        // Resume queries the store again. The consumed gem is no longer returned, so no "recorded"
        // report may appear, while the acknowledged pass is.
        ActivityTracker.onResume(activity);
        ShadowLooper.idleMainLooper();
        assertTrue(reports.toString(), reports.toString().contains("received {\"productId\":\"pass\""));
        assertTrue(reports.toString(), !reports.toString().contains("recorded"));
    }
}
