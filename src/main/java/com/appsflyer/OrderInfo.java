/*
 * Carries one purchase order's token, order id, product SKU, purchase time and a separate id as
 * strings, each bound to a JSON key by JsonField.
 */
package com.appsflyer;

import json.JsonField;

public class OrderInfo {
    @JsonField("")
    public String purchaseToken;
    @JsonField("")
    public String orderId;
    @JsonField("")
    public String productSku;

    @JsonField("")
    public String purchaseTime;
    @JsonField("")
    public String id;
}
