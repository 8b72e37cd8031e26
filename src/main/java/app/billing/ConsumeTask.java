/*
 * Asks the store for the owned item purchases. It starts an asynchronous consume for each one
 * whose products include the sku, each with its own ConsumeListener. No match means nothing is
 * consumed.
 */
package app.billing;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.Purchase;

/** Consumes the owned purchases of an item, so that it can be bought again. */
class ConsumeTask implements Runnable {
    final BillingHelper helper;
    final String sku;

    ConsumeTask(BillingHelper helper, String sku) {
        this.helper = helper;
        this.sku = sku;
    }

    @Override
    public void run() {
        // This queryPurchases is the synchronous form, so the list is read on the calling thread.
        for (Purchase purchase : helper.billingClient.queryPurchases("inapp").getPurchasesList()) {
            if (purchase.getSkus().contains(sku)) {
                helper.billingClient.consumeAsync(ConsumeParams.newBuilder()
                        .setPurchaseToken(purchase.getPurchaseToken()).build(), new ConsumeListener(helper, purchase));
            }
        }
    }
}
