// Stand-in for Google Play Billing (com.android.billingclient.api; a billing service, not served).
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult result);
}
