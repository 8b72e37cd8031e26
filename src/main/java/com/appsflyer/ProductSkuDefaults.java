/*
 * Pairs a decoded name constant with a default integer of one.
 */
package com.appsflyer;

import strings.StringDecoder;

public class ProductSkuDefaults {
    public static final int defaultValue = 1;
    public static final String productSkuName = StringDecoder.decode(new byte[]{}, "");
}
