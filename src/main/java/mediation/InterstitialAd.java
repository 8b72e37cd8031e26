/*
 * Interstitial counterpart of the rewarded base: subclasses report readiness and show the ad,
 * while this class holds the interstitial listener and keys stored loop counts by its own decoded
 * prefix plus the sdk name.
 */
package mediation;

import android.app.Activity;
import android.content.Context;

import strings.StringDecoder;

public abstract class InterstitialAd extends MediationAdapter {

    private static String adPrefix = "";

    static {
        adPrefix = StringDecoder.decode(new byte[]{},"");}

    private InterstitialListener listener;

    public abstract void showAd(Activity activity, String purpose);
    public abstract boolean isInterstitialReady();

    public InterstitialAd(Context context, String sdk){
        super(context, sdk);
        this.setAdType(StringDecoder.decode(new byte[]{},""));
    }

    @Override
    String getPrefsKey() {
        return adPrefix + this.sdk;
    }

    /**
     * Shown only when loaded and neither loop limit is reached.
     */
    public boolean canShow(){
        return isInterstitialReady() && !this.isLimited();
    }

    public InterstitialListener getListener() {
        return listener;
    }

    public void setListener(InterstitialListener listener) {
        this.listener = listener;
    }
}
