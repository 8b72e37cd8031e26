/*
 * Adapts the Google Mobile Ads AdListener to the SCAR interstitial callbacks. Each event is
 * forwarded to the holder's adCallback, and a successful load also tells the holder's optional
 * load callback.
 */
package scar.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class InterstitialListener extends AdListener {
    final InterstitialCallbackHolder holder;

    InterstitialListener(InterstitialCallbackHolder holder) {
        this.holder = holder;
    }

    public void onAdClicked() {
        holder.adCallback.onAdClicked();
    }

    public void onAdClosed() {
        holder.adCallback.onAdClosed();
    }

    public void onAdFailedToLoad(LoadAdError error) {
        // The LoadAdError object is flattened into its code and its toString text.
        holder.adCallback.onAdFailedToLoad(error.getCode(), error.toString());
    }

    public void onAdLeftApplication() {
        holder.adCallback.onAdLeftApplication();
    }

    public void onAdLoaded() {
        holder.adCallback.onAdLoaded();
        // The load callback may be null, for example when no load listener was given; adCallback
        // is called without a check, so it must be set.
        if (holder.callback != null) {
            holder.callback.onAdLoaded();
        }
    }

    public void onAdOpened() {
        holder.adCallback.onAdOpened();
    }
}
