/*
 * Holds the config keys that MaxAdsController uses to look up each ad unit id and the revenue
 * config. Each key is decoded once, when the class loads, through StringDecoder.
 */
package com.appsflyer.ad;

import strings.StringDecoder;

// Ad unit id keys
public class AdUnitKeys {

    public static final String BANNER = StringDecoder.decode(new byte[]{}, "");
    public static final String INTERSTITIAL = StringDecoder.decode(new byte[]{}, "");
    public static final String REWARDED = StringDecoder.decode(new byte[]{}, "");
    public static final String APP_OPEN = StringDecoder.decode(new byte[]{}, "");

    /**
     * Its value is passed to the revenue tracker's setConfig.
     */
    public static final String REVENUE_CONFIG = StringDecoder.decode(new byte[]{}, "");
    public static final String gyGRWVm_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String Ol5abem_rebox = StringDecoder.decode(new byte[]{}, "");
    public static final String vTOD9G0_rebox = StringDecoder.decode(new byte[]{}, "");
}
