package app.bridge;

import com.appsflyer.GsonHolder;

import app.billing.ActivityTracker;
import client.EventResultListener;
import model.EventMessage;
import network.BaseResponse;

/** Once the server has opened the order, the store's purchase screen opens for the product. */
class BillingFlowCallback implements EventResultListener {
    final BillingManager owner;
    final String productId;

    BillingFlowCallback(BillingManager owner, String productId) {
        this.owner = owner;
        this.productId = productId;
    }

    @Override
    public void onResult(EventMessage message) {
        // The store screen opens only when the server answers code 0. Otherwise nothing is shown.
        if (GsonHolder.getGson().fromJson(message.data, BaseResponse.class).code == 0) {
            ActivityTracker.launchBillingFlow(productId);
        }
    }
}
