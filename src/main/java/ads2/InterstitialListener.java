/*
 * Forwards Google interstitial ad events to the wrapper's event listener, reading the wrapper's
 * fields at each call so a later setCallback takes effect.
 */
package ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

class InterstitialListener extends AdListener {
    final InterstitialWrapper wrapper;

    InterstitialListener(InterstitialWrapper wrapper) {
        this.wrapper = wrapper;
    }

    public void onAdClicked() {
        wrapper.scarListener.onAdClicked();
    }

    public void onAdClosed() {
        wrapper.scarListener.onAdClosed();
    }

    public void onAdFailedToLoad(LoadAdError error) {
        // The error's code and its string form are passed on unchanged.
        wrapper.scarListener.onAdFailedToLoad(error.getCode(), error.toString());
    }

    public void onAdLeftApplication() {
        wrapper.scarListener.onAdLeftApplication();
    }

    public void onAdLoaded() {
        wrapper.scarListener.onAdLoaded();
        // The load callback stays null until setCallback is called, so only the event listener
        // hears a load before that.
        if (wrapper.callback != null) {
            wrapper.callback.onAdLoaded();
        }
    }

    public void onAdOpened() {
        wrapper.scarListener.onAdOpened();
    }
}
