package app.bridge;

import com.appsflyer.GsonHolder;

import client.EventResultListener;
import model.EventMessage;
import network.BaseResponse;

/** Once the server has taken a purchase to verify, it is no longer kept to send again. */
class RemoveOnSuccessCallback implements EventResultListener {
    final BillingManager owner;
    final String purchaseId;

    RemoveOnSuccessCallback(BillingManager owner, String purchaseId) {
        this.owner = owner;
        this.purchaseId = purchaseId;
    }

    @Override
    public void onResult(EventMessage message) {
        // On any other code the purchase stays pending, so it is kept for sending again.
        if (GsonHolder.getGson().fromJson(message.data, BaseResponse.class).code == 0) {
            owner.pendingPurchases.remove(purchaseId);
        }
    }
}
