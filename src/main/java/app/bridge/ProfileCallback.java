package app.bridge;

import client.EventResultListener;
import model.EventMessage;

/** The reply with the server's products, for the store. */
class ProfileCallback implements EventResultListener {
    final BillingManager owner;

    ProfileCallback(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EventMessage message) {
        // The raw reply data goes to the billing manager as it is.
        owner.handleProductDetails(message.data);
    }
}
