package purchases;

import java.util.List;

import requests.VerifyPurchaseRequest;

/** The server's verdict on purchases: each item's status, and the request it answers. */
public class PurchaseStatus {
    public List<Item> items;
    /**
     * The status of the whole reply; each item also carries its own status, which may differ.
     */
    public int status;
    public VerifyPurchaseRequest request;

    public static class Item {
        public int status;
        public long id;
        public String productId;
        public String purchaseToken;
        public String payload;
        public String originalJson;
    }
}
