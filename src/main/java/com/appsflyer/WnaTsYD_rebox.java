package com.appsflyer;

/**
 * A purchase reported to the game: product id, order id, purchase token, developer payload and
 * the purchase data (Base64 JSON).
 */
public class WnaTsYD_rebox {
    public String id;
    public String orderId;
    public String ikSuby5_rebox;
    public String EHbQPkU_rebox;
    public String B0nI4bk_rebox;
}
