package requests;

import model.EventData;

/** Asks the server for the result of a subscription purchase. */
public class PurchaseResultRequest extends EventData {
    /**
     * The purchase is wrapped in data, while VerifyPurchaseRequest names its field purchase.
     */
    public PurchaseInfo data;

    public static class PurchaseInfo {
        public String purchaseData;
    }
}
