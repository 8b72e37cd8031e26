/*
 * Thin wrapper over a MaxInterstitialAd for one ad unit. The constructor wires in an
 * InterstitialListenerForwarder and an InterstitialRevenueForwarder, and both read this object's
 * listener fields when events fire. Callers load with loadAd, poll isReady, then show with or
 * without a placement string.
 */
package ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.ads.MaxInterstitialAd;

public class InterstitialAdWrapper {
    private MaxInterstitialAd interstitialAd;
    /**
     * Read by the forwarders at event time. While it is null, no caller callback runs, but the
     * tracked events still reach AdEventReporter.
     */
    MaxAdListener listener;
    MaxAdRevenueListener revenueListener;

    public InterstitialAdWrapper(String adUnitId,final Activity activity) {
        this.interstitialAd = new MaxInterstitialAd(adUnitId, activity);
        this.interstitialAd.setListener(new InterstitialListenerForwarder(this));
        this.interstitialAd.setRevenueListener(new InterstitialRevenueForwarder(this));
    }


    /**
     * The activity argument is not passed on; only the placement reaches showAd(String).
     */
    public void showAdWithTag(Activity activity, String placement) {
        showAd(placement);
    }

    public boolean isReady() {
        return this.interstitialAd.isReady();
    }

    public void loadAd() {
        this.interstitialAd.loadAd();
    }

    public void setListener(MaxAdListener maxAdListener) {
        this.listener = maxAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.revenueListener = maxAdRevenueListener;
    }

    public void showAd() {
        this.interstitialAd.showAd();
    }

    public void showAd(String placement) {
        this.interstitialAd.showAd(placement);
    }
}
