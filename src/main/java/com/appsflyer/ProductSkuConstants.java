/*
 * Holds one string constant, decoded once at class initialization.
 */
package com.appsflyer;

import strings.StringDecoder;

public class ProductSkuConstants {
    public static final String productSku = StringDecoder.decode(new byte[]{}, "");
}
