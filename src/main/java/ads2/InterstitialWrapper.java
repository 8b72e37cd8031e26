/*
 * Holds the state shared by an interstitial ad and its InterstitialListener: the event listener
 * for every event and the load callback notified on success. The listener is created once in the
 * constructor with a reference back to this wrapper.
 */
package ads2;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.InterstitialAd;

import scarcore.AdEventListener;
import scarapi.ScarLoadListener;

public class InterstitialWrapper {

    private com.google.android.gms.ads.AdListener adListener;
    AdEventListener scarListener;
    ScarLoadListener callback;
    private InterstitialAd interstitialAd;

    public InterstitialWrapper(InterstitialAd interstitialAd, AdEventListener scarListener) {
        adListener = new InterstitialListener(this);
        this.interstitialAd = interstitialAd;
        this.scarListener = scarListener;
    }

    public com.google.android.gms.ads.AdListener getAdListener() {
        return adListener;
    }

    /**
     * Replaces any earlier callback; each doLoad passes its own listener here.
     */
    public void setCallback(ScarLoadListener callback){
        this.callback = callback;
    }


}
