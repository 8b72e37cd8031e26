/*
 * Default AdBridge that only writes an error-level log line for each call. Every boolean method
 * returns true, so while it is the delegate of AdEventRelay no readiness check is ever rejected
 * and nothing is queued for replay. It keeps no state of its own.
 */
package ads.bridge;

import android.util.Log;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductPrice;

import strings.StringDecoder;

import java.util.List;

public class LoggingAdCallback implements AdBridge {
    /**
     * Decoded once per class load and used by every log line in this class.
     */
    private static String TAG = StringDecoder.decode(new byte[]{}, "");

    @Override
    public boolean isAdListReady(List<PurchaseRecord> AgentCheck) {
        // The list argument is not read. Only a fixed message is logged, and true is returned
        // whatever the list holds, including null.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void destroyAd(String placement) {
        // The placement is appended to the message, so a null placement is logged as the text
        // "null".
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void destroyAllAds() {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean isOfferListReady(List<ProductPrice> AwardOffer) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void fetchAd(String key) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void loadAd(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + pid);
    }

    @Override
    public void hideAd(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean isInterstitialReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void loadInterstitial(String placement) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public boolean isRewardedReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isBannerShowing(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void onRewardedAdShown(String placement) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public boolean isVideoReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isOfferWallReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isNativeReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isMediationReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void openInteractiveAd(String placement) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public boolean isCashCatReady(String placementId) {
        // The placement id is logged, and true is returned whether or not it is empty.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placementId);
        return true;
    }

    @Override
    public boolean isNewbyearReady(String placement) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public void showInteractiveAd(String placement) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
    }

    @Override
    public void onInterstitialAdClicked(String placement) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public void onRewardedVideoAdClosed(String placement) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + placement);
    }

    @Override
    public boolean setMuted(boolean muted) {
        // The boolean is appended to the message as "true" or "false", and success is always
        // reported.
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + muted);
        return true;
    }

    @Override
    public void pauseAd(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, "") + pid);
    }

    @Override
    public boolean hasPendingRewards(List<PurchaseInfo> AgentCheck) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isSpinReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isAdReady(String pid) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean hasPendingOffers(List<ProductPrice> AwardOffer) {
        Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
        return true;
    }

    @Override
    public boolean isFlatAdsReady(String placement) {
        // Unlike the other methods, this one returns true without writing any log line.
        return true;
    }

}
