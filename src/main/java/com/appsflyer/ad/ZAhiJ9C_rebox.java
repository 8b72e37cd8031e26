package com.appsflyer.ad;

// Ad event callbacks
public interface ZAhiJ9C_rebox {
    void onAdLoaded(String placementId);

    // load failed
    void R6Df8L5_rebox(String placementId);

    void onAdClicked(String placementId);

    // ad displayed
    void lEHeHpu_rebox(String placementId);

    void onAdClosed(String placementId);

    void onAdRewarded(String placementId);
}
