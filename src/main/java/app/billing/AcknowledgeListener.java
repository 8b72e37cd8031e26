/*
 * Handles the store's answer to acknowledging a subscription purchase. On code 0 (OK), the
 * purchase is added to the helper's handled list, tracked as "subs" and reported to the helper's
 * listener. Any other code drops it silently.
 */
package app.billing;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

/** A subscription's purchase, once acknowledged: tracked and reported. */
class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    final BillingHelper helper;
    final Purchase purchase;

    AcknowledgeListener(BillingHelper helper, Purchase purchase) {
        this.helper = helper;
        this.purchase = purchase;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult result) {
        if (result.getResponseCode() == 0) {
            // Adding it here first lets ActivityTracker.isPurchased see it by the time the
            // listener hears.
            helper.handledPurchases.add(purchase);
            helper.trackPurchase(purchase, "subs");
            helper.listener.onPurchased(purchase);
        }
    }
}
