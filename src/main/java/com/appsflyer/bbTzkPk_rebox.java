package com.appsflyer;

/**
 * A product's price for the game: product id, formatted price, the price detail the billing side
 * gives (micros or currency) and the product type.
 */
public class bbTzkPk_rebox {
    public String id;
    public String gHB8yeB_rebox;
    public String STIO2Zu_rebox;
    public String type;
}
