package requests;

import model.EventData;

/** Asks the server to verify a store purchase. */
public class VerifyPurchaseRequest extends EventData {
    /**
     * The purchase data and its signature are sent together. packageName names the app.
     */
    public PurchaseData purchase;

    public static class PurchaseData {
        public String purchaseData;
        public String signature;
        public String packageName;
    }
}
