package app.billing;

import java.util.Collections;

/** Asks the store for a subscription's details, for its purchase flow. */
class AdCounter implements Runnable {
    final BillingHelper helper;
    final String sku;
    final AdSlot callback;

    AdCounter(BillingHelper helper, String sku, AdSlot callback) {
        this.helper = helper;
        this.sku = sku;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The AdSlot callback buys the first detail returned, or reports failure.
        helper.querySkuDetails("subs", Collections.singletonList(sku), callback);
    }
}
