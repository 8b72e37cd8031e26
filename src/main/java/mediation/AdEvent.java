/*
 * Base for rewarded mediation ad units: subclasses report readiness and show the ad, while this
 * class holds the rewarded listener and keys stored loop counts by a decoded prefix plus the sdk
 * name.
 */
package mediation;

import android.app.Activity;
import android.content.Context;

import strings.StringDecoder;

public abstract class AdEvent extends MediationAdapter{

    private static String adPrefix = "";

    static {
        adPrefix = StringDecoder.decode(new byte[]{},"");}

    private RewardedListener listener;

    public abstract boolean isRewardedReady();
    public abstract void showAd(Activity activity, String purpose);

    public AdEvent(Context context, String sdk){
        super(context, sdk);
        this.setAdType(StringDecoder.decode(new byte[]{},""));
    }

    @Override
    String getPrefsKey() {
        return adPrefix + this.sdk;
    }

    public RewardedListener getListener() {
        return listener;
    }
    
    /**
     * Readiness alone is not enough; a reached sdk or network loop limit blocks showing.
     */
    public boolean canShow(){
        return isRewardedReady() && !this.isLimited();
    }

    public RewardedListener getMediationListener() {
        return listener;
    }

    public void setListener(RewardedListener listener) {
        this.listener = listener;
    }
}
