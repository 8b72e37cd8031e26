/*
 * Handles the store's answer to consuming an item purchase. On OK, the purchase joins the helper's
 * handled list, is tracked as "inapp" and is reported to the helper's listener. Otherwise nothing
 * happens.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

/** An item's purchase, once consumed: tracked and reported. */
class ConsumeListener implements ConsumeResponseListener {
    final BillingHelper helper;
    final Purchase purchase;

    ConsumeListener(BillingHelper helper, Purchase purchase) {
        this.helper = helper;
        this.purchase = purchase;
    }

    @Override
    public void onConsumeResponse(BillingResult result, String purchaseToken) {
        if (result.getResponseCode() == 0) {
            // The purchase given at construction is what gets recorded, not one looked up from the
            // token.
            helper.handledPurchases.add(purchase);
            helper.trackPurchase(purchase, "inapp");
            helper.listener.onPurchased(purchase);
        }
    }
}
