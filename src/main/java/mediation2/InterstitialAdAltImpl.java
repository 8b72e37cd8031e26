/*
 * Wraps MediationMiscSdk interstitials in the mediation InterstitialAd type. The constructor sets
 * the network label and registers a MiscInterstitialListener bound to this adapter, and that
 * listener sends SDK events back out through the adapter.
 */
package mediation2;

import android.app.Activity;
import android.content.Context;

import com.appsflyer.ad.mediation.misc.MediationMiscSdk;

import mediation.InterstitialAd;
import strings.StringDecoder;

public class InterstitialAdAltImpl extends InterstitialAd {
    public InterstitialAdAltImpl(Context context, String adUnitName) {
        super(context, adUnitName);
        setNetwork(StringDecoder.d(new byte[]{}, ""));
        MediationMiscSdk.setMiscInterstitialAdListener(new MiscInterstitialListener(InterstitialAdAltImpl.this));
    }

    @Override
    public boolean isInterstitialReady() {
        // Readiness is asked without passing this adapter's unit name.
        return MediationMiscSdk.hasInterstitialAd("");
    }

    @Override
    public void showAd(Activity context, String adUnitName) {
        setAdUnitName(adUnitName);
        // The unit name is stored before control passes to the SDK, so the adapter already carries
        // it when display callbacks arrive.
        MediationMiscSdk.showInterstitialAd(context, adUnitName);
    }
}
