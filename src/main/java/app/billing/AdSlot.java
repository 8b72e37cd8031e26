/*
 * Takes the store's details for a subscription and, if the query succeeded with at least one
 * result, buys the first. Otherwise the response code goes to the helper's listener with a null
 * product id.
 */
package app.billing;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

/** Launches the purchase flow of a subscription once its details arrive. */
class AdSlot implements SkuDetailsResponseListener {
    final BillingHelper helper;

    AdSlot(BillingHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details) {
        // An OK code with a null or empty list also counts as a failure.
        if (result.getResponseCode() == 0 && details != null && !details.isEmpty()) {
            helper.buySku(details.get(0));
        } else {
            helper.listener.onSkuFailed(null, result.getResponseCode());
        }
    }
}
