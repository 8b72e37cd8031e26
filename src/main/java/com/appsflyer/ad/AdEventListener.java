package com.appsflyer.ad;

// Ad event callbacks
public interface AdEventListener {
    /**
     * The banner manager always passes an empty placement id.
     */
    void onAdLoaded(String placementId);

    // load failed
    void onAdLoadFailed(String placementId);

    void onAdClicked(String placementId);

    // ad displayed
    void onAdDisplayed(String placementId);

    void onAdClosed(String placementId);

    void onAdRewarded(String placementId);
}
