/*
 * Declares what an ad bridge exposes for ads keyed by a type string: readiness checks per ad kind,
 * and load, fetch, show, hide, pause and destroy calls. It also covers interactive-ad and callback
 * hooks. The list-taking methods check readiness or pending work across batches of purchase
 * records, product prices or purchase info.
 */
package ads.bridge;

import com.appsflyer.PurchaseRecord;
import com.appsflyer.PurchaseInfo;
import com.appsflyer.ProductPrice;

import java.util.List;

public interface AdBridge {

    boolean isAdReady(String adType);

    boolean isAdListReady(List<PurchaseRecord> readyStates);

    void destroyAd(String adType);

    void destroyAllAds();

    boolean isOfferListReady(List<ProductPrice> offerConfigs);

    void fetchAd(String adType);

    boolean hasPendingOffers(List<ProductPrice> offerConfigs);

    void loadAd(String adType);

    void hideAd(String adType);

    boolean isInterstitialReady(String adType);

    void loadInterstitial(String adType);

    boolean isRewardedReady(String adType);

    boolean isBannerShowing(String adType);

    void onRewardedAdShown(String adType);

    boolean isVideoReady(String adType);

    boolean isOfferWallReady(String adType);

    boolean isNativeReady(String adType);

    boolean isMediationReady(String adType);

    void openInteractiveAd(String adType);

    boolean isCashCatReady(String adType);

    boolean isFlatAdsReady(String adType);

    boolean isNewbyearReady(String adType);

    void showInteractiveAd(String adType);

    void onInterstitialAdClicked(String adType);

    void onRewardedVideoAdClosed(String adType);

    /**
     * Unlike the other setters, this returns a boolean, and its meaning is left to the
     * implementation.
     */
    boolean setMuted(boolean muted);

    void pauseAd(String adType);

    boolean hasPendingRewards(List<PurchaseInfo> rewardClaims);

    boolean isSpinReady(String adType);
}
