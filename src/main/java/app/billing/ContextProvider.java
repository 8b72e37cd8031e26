/*
 * Builds a details query for the given skus and item type and sends it to the store. On a
 * successful reply, it stores every returned detail in the helper's shared map, keyed by sku,
 * before passing the reply on. The callback gets every reply, failed or not, so AdSlot and
 * ActivityTracker's counters can react either way.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/** Asks the store for products' details, keeps them, then hands them to the callback. */
class ContextProvider implements Runnable {
    final BillingHelper helper;
    final List<String> skus;
    final String itemType;
    final SkuDetailsResponseListener callback;

    ContextProvider(BillingHelper helper, List<String> skus, String itemType, SkuDetailsResponseListener callback) {
        this.helper = helper;
        this.skus = skus;
        this.itemType = itemType;
        this.callback = callback;
    }

    @Override
    public void run() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder().setSkusList(skus).setType(itemType).build();
        helper.billingClient.querySkuDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() == 0 && details != null) {
                // The map is shared with the helper, so writes hold its lock; a sku already
                // present is overwritten by the newer detail.
                synchronized (helper.skuDetailsMap) {
                    for (SkuDetails detail : details) {
                        helper.skuDetailsMap.put(detail.getSku(), detail);
                    }
                }
            }
            // With a null callback, the details are only cached and no one is told.
            if (callback != null) {
                callback.onSkuDetailsResponse(result, details);
            }
        });
    }
}
