/*
 * Wraps InterstitialAdManager interstitials in the mediation InterstitialAd type. The constructor
 * sets the network label and installs an InterstitialAdListener on the manager singleton, which
 * turns the manager's string-keyed events into calls that carry this adapter.
 */
package mediation2;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.InterstitialAdManager;

import mediation.InterstitialAd;
import strings.StringDecoder;

public class InterstitialAdImpl extends InterstitialAd {
    public InterstitialAdImpl(Context context, String adUnitName) {
        super(context, adUnitName);
        setNetwork(StringDecoder.d(new byte[]{}, ""));
        InterstitialAdManager.getInstance().setListener(new InterstitialAdListener(InterstitialAdImpl.this));
    }

    @Override
    public boolean isInterstitialReady() {
        // Readiness is asked of the singleton without this adapter's unit name.
        return InterstitialAdManager.getInstance().hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity context, String adUnitName) {
        setAdUnitName(adUnitName);
        // The unit name is recorded first, so the adapter carries it when events come back.
        InterstitialAdManager.getInstance().showInterstitialAd(context, adUnitName);
    }
}
