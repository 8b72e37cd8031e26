// Stand-in for AppLovin MAX's interstitial (com.applovin.mediation.ads; not rebuilt).
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.FullscreenAd;
import com.applovin.mediation.MaxAdFormat;

public class MaxInterstitialAd extends FullscreenAd {
    public MaxInterstitialAd(String adUnitId, Activity activity) {
        super(adUnitId, MaxAdFormat.INTERSTITIAL);
    }
}
