/*
 * Counts ad impressions per sdk and per network and compares them with optional limits to decide
 * whether an ad unit may still show. recordImpression raises both counters and persists the
 * network count under the subclass's preferences key. The constructor reads that key back, so the
 * network count survives restarts while the sdk count starts at zero each time. onNewDay clears
 * both counts, and a pending reset clears only the sdk count after the next impression. isLimited
 * and isLoopFinished are the checks callers read.
 */
package mediation;

import android.content.Context;
import android.util.Log;

import app.util.AppUtils;
import strings.StringDecoder;

public abstract class MediationAdapter {

    private final String TAG = StringDecoder.decode(new byte[]{},"");

    /**
     * A limit of zero or below, including this default of -1, disables that check.
     */
    private int networkLoopLimit = -1;
    private int sdkLoopLimit = -1;
    private int sdkLoopCount = 0;
    private int networkLoopCount = 0;
    protected String sdk = "";
    private String network = "";
    private String adUnitName = "";
    private String adType = "";
    private boolean resetPending = false;

    private Context context;

    abstract String getPrefsKey();

    public MediationAdapter(Context context, String sdk) {
        this.context = context;
        this.sdk = sdk;
        // sdk is assigned before getPrefsKey runs because subclass keys are built from it.
        networkLoopCount = AppUtils.getInt(context, getPrefsKey(), 0);
    }

    private void saveLoopCounts() {
        AppUtils.putInt(context, getPrefsKey(), networkLoopCount);
    }

    public void setResetPending(boolean resetPending) {
        this.resetPending = resetPending;
    }

    public void recordImpression(){
        sdkLoopCount += 1;
        networkLoopCount += 1;

        // a pending reset restarts the sdk loop after this impression
        if (resetPending){
            resetLoopCount();
            resetPending = false;
        }

        // Only the network count is written; the sdk count lives in memory.
        saveLoopCounts();
    }

    /**
     * Get full adunit name.
     */
    public String getAdUnitName() {
        return adUnitName;
    }

    /**
     * Is the ad network one impression short of its ad or network limit
     * @return - true if the next impression reaches the ad or network limit
     */
    public boolean isLoopFinished(){
        // sdk-level (by ad) loop limit
        boolean networkBySdk = (sdkLoopLimit > 0) && (sdkLoopCount >= (sdkLoopLimit -1));
        // network-level loop limit
        boolean networkByNetwork = (networkLoopLimit > 0) && (networkLoopCount >= (networkLoopLimit -1));

        // With a limit of 5, a count of 4 already gives true here, while isLimited waits until the
        // count reaches 5.
        boolean result = networkBySdk || networkByNetwork;
        Log.v(TAG, sdk + StringDecoder.decode(new byte[]{},"") + result);
        return result;
    }

    /**
     * Both counters restart, and the zero is persisted so a restart does not bring back the old
     * network count.
     */
    public void onNewDay() {
        sdkLoopCount = 0;
        networkLoopCount = 0;
        saveLoopCounts();
    }

    public void setNetworkLoopLimit(int networkLoopLimit){
        this.networkLoopLimit = networkLoopLimit;
    }

    public void setAdUnitName(String adUnitName) {
        this.adUnitName = adUnitName;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getNetwork() {
        return network;
    }

    public String getSdk() {
        return sdk;
    }

    public boolean isLimited(){
        // sdk-level (by ad) loop limit reached
        boolean networkBySdk = (sdkLoopLimit > 0) && (sdkLoopCount >= sdkLoopLimit);
        // network-level loop limit reached
        boolean networkByNetwork = (networkLoopLimit > 0) && (networkLoopCount >= networkLoopLimit);

        boolean isLimited = networkBySdk || networkByNetwork;
        Log.v(TAG, StringDecoder.decode(new byte[]{},"") + adType + StringDecoder.decode(new byte[]{},"") + sdk + StringDecoder.decode(new byte[]{},"") + isLimited + StringDecoder.decode(new byte[]{},"") + sdkLoopCount
                + StringDecoder.decode(new byte[]{},"") + sdkLoopLimit + StringDecoder.decode(new byte[]{},"") + networkLoopCount + StringDecoder.decode(new byte[]{},"") + networkLoopLimit);
        return isLimited;
    }
    /**
     * Leaves the network count and its stored value untouched.
     */
    public void resetLoopCount() {
        sdkLoopCount = 0;
    }

    protected void setAdType(String adType) {
        this.adType = adType;
    }

    public void setSdkLoopLimit(int sdkLoopLimit) {
        this.sdkLoopLimit = sdkLoopLimit;
    }
}
