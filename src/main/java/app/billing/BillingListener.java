package app.billing;

/** What the billing side reports to a backend's billing manager. */
public interface BillingListener {
    /** The store's answer to a purchase flow. */
    void onBillingResult(int responseCode);

    /** A subscription was bought: its purchase JSON. */
    void onPurchaseReceived(String data);

    /** An item was bought and consumed: its purchase JSON and signature, to verify. */
    void onPurchaseRecorded(String data, String signature);

    /** The prices of the products are known. */
    void onProductDetailsLoaded();
}
