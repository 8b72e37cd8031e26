package ads.bridge;

import com.appsflyer.TJwoUbU_rebox;
import com.appsflyer.WnaTsYD_rebox;
import com.appsflyer.bbTzkPk_rebox;

import java.util.List;

public interface AdBridge {

    boolean isAdReady(String adType);

    boolean isAdListReady(List<TJwoUbU_rebox> readyStates);

    void destroyAd(String adType);

    void destroyAllAds();

    boolean isOfferListReady(List<bbTzkPk_rebox> offerConfigs);

    void fetchAd(String adType);

    boolean hasPendingOffers(List<bbTzkPk_rebox> offerConfigs);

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

    boolean setMuted(boolean muted);

    void pauseAd(String adType);

    boolean hasPendingRewards(List<WnaTsYD_rebox> rewardClaims);

    boolean isSpinReady(String adType);
}
