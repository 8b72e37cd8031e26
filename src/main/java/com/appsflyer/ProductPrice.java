package com.appsflyer;

/**
 * A product's price for the game: product id, formatted price, the price detail the billing side
 * gives (micros or currency) and the product type.
 */
public class ProductPrice {
    /**
     * Plain public fields with no defaults; unset ones stay null.
     */
    public String id;
    public String price;
    public String priceDetail;
    public String type;
}
