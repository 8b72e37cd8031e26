/*
 * Data holder for one purchase, its public fields marked with JsonField annotations.
 */
package com.appsflyer;

import json.JsonField;

public class PurchaseRecord {
    /**
     * Strings stay null and expireTime zero until assigned.
     */
    @JsonField("")
    public long expireTime;
    @JsonField("")
    public String id;
    @JsonField("")
    public String developerPayload;
    @JsonField("")
    public String orderId;
    @JsonField("")
    public String purchaseData;
    @JsonField("")
    public String purchaseToken;
}
