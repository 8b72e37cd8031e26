package ads.bridge;

import strings.StringDecoder;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.GsonHolder;
import com.appsflyer.ProductPrice;

import java.util.List;

public abstract class AdCallbackBase implements AdBridge {

    protected abstract boolean sendEvent(String event, String data);

    /**
     * The whole record list is serialized to one JSON array string, so an empty list is sent as
     * "[]", not as an empty payload.
     */
    @Override public boolean isAdListReady(List<PurchaseRecord> ads) {
        return sendEvent(StringDecoder.decode(new byte[0], ""), GsonHolder.getGson().toJson(ads));
    }

    @Override public void destroyAd(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    /**
     * Both the event name and the payload come from StringDecoder, so this call carries no caller
     * data.
     */
    @Override public void destroyAllAds() { sendEvent(StringDecoder.decode(new byte[0], ""), StringDecoder.decode(new byte[0], "")); }

    @Override public boolean isOfferListReady(List<ProductPrice> offers) {
        return sendEvent(StringDecoder.decode(new byte[0], ""), GsonHolder.getGson().toJson(offers));
    }

    @Override public void fetchAd(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), ""); }
    @Override public void loadAd(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public void hideAd(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), ""); }

    @Override public boolean isInterstitialReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    /**
     * Concatenating with "" turns a null id into the four-character string "null" instead of
     * passing null through.
     */
    @Override public void loadInterstitial(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), ""+id); }
    @Override public boolean isRewardedReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isBannerShowing(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public void onRewardedAdShown(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isVideoReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isOfferWallReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isNativeReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isMediationReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public void openInteractiveAd(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isCashCatReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isFlatAdsReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isNewbyearReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }

    @Override public void showInteractiveAd(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), ""); }
    @Override public void onInterstitialAdClicked(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public void onRewardedVideoAdClosed(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    /**
     * The flag is sent as text, for example true becomes "true"; the result is sendEvent's own
     * answer, not the mute state.
     */
    @Override public boolean setMuted(boolean muted) { return sendEvent(StringDecoder.decode(new byte[0], ""), ""+muted); }
    @Override public void pauseAd(String id) { sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    /**
     * Pending rewards are sent as a JSON array of PurchaseInfo objects, serialized the same way as
     * the ad list above.
     */
    @Override public boolean hasPendingRewards(List<PurchaseInfo> rewards) {
        return sendEvent(StringDecoder.decode(new byte[0], ""), GsonHolder.getGson().toJson(rewards));
    }
    @Override public boolean isSpinReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    @Override public boolean isAdReady(String id) { return sendEvent(StringDecoder.decode(new byte[0], ""), id); }
    /**
     * Uses the same ProductPrice JSON form as isOfferListReady, so the receiver gets an identical
     * payload shape for both calls.
     */
    @Override public boolean hasPendingOffers(List<ProductPrice> offers) {
        return sendEvent(StringDecoder.decode(new byte[0], ""), GsonHolder.getGson().toJson(offers));
    }
}
