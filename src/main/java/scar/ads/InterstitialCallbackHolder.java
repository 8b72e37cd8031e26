/*
 * Ties one Google interstitial to the listener that reports its ad events and to the latest load
 * callback; the listener is built with this holder so it can reach both.
 */
package scar.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import scarapi.ScarLoadListener;
import scarcore.AdEventListener;

public class InterstitialCallbackHolder {
    private AdListener adListener;
    private InterstitialAd interstitialAd;
    /**
     * Package-private so listeners in this package can read it; it stays null until setCallback
     * runs.
     */
    ScarLoadListener callback;
    AdEventListener adCallback;

    public InterstitialCallbackHolder(InterstitialAd interstitialAd, AdEventListener adCallback) {
        this.adListener = new InterstitialListener(this);
        this.interstitialAd = interstitialAd;
        this.adCallback = adCallback;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setCallback(ScarLoadListener callback) {
        this.callback = callback;
    }
}
