package com.appsflyer;

/**
 * A purchase reported to the game: product id, order id, purchase token, developer payload and
 * the purchase data (Base64 JSON).
 */
public class PurchaseInfo {
    /**
     * Plain public fields with no defaults; unset ones stay null.
     */
    public String id;
    public String orderId;
    public String purchaseToken;
    public String developerPayload;
    public String purchaseData;
}
