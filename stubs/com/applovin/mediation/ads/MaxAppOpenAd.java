// Stand-in for AppLovin MAX's app-open ad (com.applovin.mediation.ads; not rebuilt).
package com.applovin.mediation.ads;

import android.content.Context;

import com.applovin.mediation.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;

public class MaxAppOpenAd extends FullscreenAd {
    public MaxAppOpenAd(String adUnitId, Context context) {
        super(adUnitId, MaxAdFormat.APP_OPEN);
    }
}
