/*
 * Forwards every AdBridge call to one replaceable delegate and remembers the arguments of
 * readiness checks the delegate turns down, so they can be offered again later. Ten of the checks
 * store their rejected argument in the shared PendingState, one slot per kind of check. The other
 * checks pass the delegate's answer straight through and store nothing. flushPendingState is the
 * replay step: once AdManager reports it is initialized, it refreshes SDK state and re-runs each
 * stored check in a fixed order. Otherwise it only asks the delegate to load an interstitial.
 */
package ads.bridge;

import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductPrice;

import app.analytics2.Tracker;
import app.sdk.SdkFacade;
import strings.StringDecoder;

import java.util.List;

public class AdEventRelay implements AdBridge {
    /**
     * Receives every call. It starts as LoggingAdCallback, whose checks all return true, so
     * nothing is queued until setDelegate installs a delegate that can answer false.
     */
    private AdBridge delegate;
    /**
     * Created eagerly when the class loads, so getInstance never returns null. It is the only
     * instance because the constructor is private.
     */
    private static AdEventRelay instance = new AdEventRelay();
    private final String TAG = StringDecoder.decode(new byte[]{}, "");

    /**
     * Holds at most one value per check kind. A second rejection of the same check overwrites the
     * first, so only the latest argument is replayed.
     */
    private final PendingState pending = new PendingState();

    private AdEventRelay() {
        this.delegate = new LoggingAdCallback();
    }

    // Values the delegate did not accept yet; replayed by flushPendingState().
    public static class PendingState {
        String userId;
        boolean ready;
        /**
         * A null slot means no rejected call of that kind is waiting. Only a non-null slot is
         * replayed by flushPendingState.
         */
        List<ProductPrice> adList = null;
        List<PurchaseInfo> resultList = null;
        List<ProductPrice> itemList = null;
        List<PurchaseRecord> campaignList = null;
        String key = null;
        String message = null;
        String tag = null;
        String status = null;
        String label = null;
        String token = null;
    }

    public static AdEventRelay getInstance() {
        return instance;
    }

    @Override
    public boolean isAdListReady(List<PurchaseRecord> campaigns) {
        // If the delegate returns false for a list L, L is kept in campaignList and false is
        // returned. A later flushPendingState calls this method again with L.
        if(!delegate.isAdListReady(campaigns)) {
            pending.campaignList = campaigns;
            return false;
        }
        return true;
    }

    @Override
    public void destroyAd(String value) {
        delegate.destroyAd(value);
    }

    public void flushPendingState() {
        // Replay runs only after AdManager is initialized. Before that, no stored value is touched
        // and the else branch runs instead.
        if (AdManager.getInstance().initialized) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            SdkFacade.getInstance().refreshConfig();
            // getInstance returns this same singleton, so this forwards destroyAllAds to the
            // current delegate.
            AdEventRelay.getInstance().destroyAllAds();
            // The SDK readiness flag is both reported to Tracker and passed to setMuted, which
            // also records it in pending.ready.
            boolean isReady = SdkFacade.getInstance().isReady();
            Tracker.trackEventRaw(StringDecoder.decode(new byte[]{}, ""), isReady ?
                            StringDecoder.decode(new byte[]{}, "") :
                            StringDecoder.decode(new byte[]{}, ""),
                    true);
            setMuted(isReady);
            // TextUtils.isEmpty is true for both null and "", so the channel id is forwarded only
            // when it has text.
            if (!TextUtils.isEmpty(SdkFacade.getInstance().getChannelId())) {
                isCashCatReady(SdkFacade.getInstance().getChannelId());
            }
            // Each replay goes through this relay's own method, not the delegate directly. A value
            // the delegate still rejects is stored again, and an accepted value stays in its slot
            // because nothing here sets it back to null.
            if (pending.adList != null) {
                hasPendingOffers(pending.adList);
            }
            if (pending.resultList != null) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
                hasPendingRewards(pending.resultList);
            }
            if (pending.itemList != null) {
                isOfferListReady(pending.itemList);
            }
            if (pending.campaignList != null) {
                isAdListReady(pending.campaignList);
            }
            if (pending.key != null) {
                isNativeReady(pending.key);
            }
            if (pending.message != null) {
                isBannerShowing(pending.message);
            }
            if (pending.tag != null) {
                isMediationReady(pending.tag);
            }
            if (pending.status != null) {
                isVideoReady(pending.status);
            }
            if (pending.label != null) {
                isNewbyearReady(pending.label);
            }
            if (pending.token != null) {
                isOfferWallReady(pending.token);
            }
        } else {
            // While AdManager is not initialized, the only effect is one loadInterstitial request
            // to the delegate.
            getInstance().loadInterstitial(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void destroyAllAds() {
        delegate.destroyAllAds();
    }

    @Override
    public boolean isOfferListReady(List<ProductPrice> ads) {
        if(!delegate.isOfferListReady(ads)) {
            pending.itemList = ads;
            return false;
        }
        return true;
    }

    @Override
    public void fetchAd(String value) {
        delegate.fetchAd(value);
    }

    @Override
    public void loadAd(String value) {
        delegate.loadAd(value);
    }

    @Override
    public void hideAd(String value) {
        delegate.hideAd(value);
    }

    @Override
    public boolean isInterstitialReady(String value) {
        // The delegate's answer is returned as is and nothing is stored, so a rejected
        // interstitial check is never replayed.
        if (!delegate.isInterstitialReady(value)) {
            return false;
        }
        return true;
    }

    @Override
    public void loadInterstitial(String value) {
        delegate.loadInterstitial(value);
    }


    @Override
    public boolean isRewardedReady(String value) {
        if (!delegate.isRewardedReady(value)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isBannerShowing(String value) {
        if (!delegate.isBannerShowing(value)) {
            pending.message = value;
            return false;
        }
        return true;
    }

    @Override
    public void onRewardedAdShown(String value) {
        delegate.onRewardedAdShown(value);
    }

    @Override
    public boolean isVideoReady(String value) {
        if (!delegate.isVideoReady(value)) {
            pending.status = value;
            return false;
        }
        return true;
    }

    @Override
    public boolean isOfferWallReady(String placement) {
        if (!delegate.isOfferWallReady(placement)) {
            pending.token = placement;
            return false;
        }
        return true;
    }

    @Override
    public boolean isNativeReady(String slot) {
        if (!delegate.isNativeReady(slot)) {
            pending.key = slot;
            return false;
        }
        return true;
    }

    @Override
    public boolean isMediationReady(String key) {
        if (!delegate.isMediationReady(key)) {
            pending.tag = key;
            return false;
        }
        return true;
    }

    @Override
    public void openInteractiveAd(String placement) {
        delegate.openInteractiveAd(placement);
    }

    @Override
    public boolean isCashCatReady(String key) {
        // The key is recorded before forwarding, whatever the delegate answers, unlike the other
        // checks, which store only on rejection.
        pending.userId = key;
        return delegate.isCashCatReady(key);
    }

    @Override
    public boolean isFlatAdsReady(String value) {
        if (!delegate.isFlatAdsReady(value)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean isNewbyearReady(String key) {
        if (!delegate.isNewbyearReady(key)) {
            pending.label = key;
            return false;
        }
        return true;
    }

    @Override
    public void showInteractiveAd(String key) {
        delegate.showInteractiveAd(key);
    }

    @Override
    public void onInterstitialAdClicked(String value) {
        delegate.onInterstitialAdClicked(value);
    }

    @Override
    public void onRewardedVideoAdClosed(String value) {
        delegate.onRewardedVideoAdClosed(value);
    }

    @Override
    public boolean setMuted(boolean muted) {
        // The flag is recorded before forwarding, and the delegate's return value is passed back
        // unchanged.
        pending.ready = muted;
        return delegate.setMuted(muted);
    }

    @Override
    public void pauseAd(String placement) {
        delegate.pauseAd(placement);
    }

    @Override
    public boolean hasPendingRewards(List<PurchaseInfo> AgentCheck) {
        if(!delegate.hasPendingRewards(AgentCheck)) {
            pending.resultList = AgentCheck;
            return false;
        }
        return true;
    }

    @Override
    public boolean isSpinReady(String placement) {
        if (!delegate.isSpinReady(placement)) {
            return false;
        }
        return true;
    }

    @Override
    public boolean hasPendingOffers(List<ProductPrice> adOffer) {
        if(!delegate.hasPendingOffers(adOffer)) {
            pending.adList = adOffer;
            return false;
        }
        return true;
    }

    @Override
    public boolean isAdReady(String key) {
        if (!delegate.isAdReady(key)) {
            return false;
        }
        return true;
    }

    /**
     * Swapping the delegate keeps all pending slots. The next flushPendingState offers them to the
     * new delegate.
     */
    public void setDelegate(AdBridge adBridge) {
        delegate = adBridge;
    }
}
