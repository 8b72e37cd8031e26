package scarcore;

/** The events of a SCAR interstitial. */
public interface AdEventListener {
    void onAdLoaded();

    /**
     * InterstitialListener fills errorCode and message from the SDK's LoadAdError.
     */
    void onAdFailedToLoad(int errorCode, String message);

    void onAdOpened();

    void onAdClicked();

    void onAdLeftApplication();

    void onAdClosed();
}
