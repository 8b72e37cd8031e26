package scarcore;

/** The events of a SCAR rewarded ad. */
public interface RewardedEventListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode, String message);

    void onAdOpened();

    void onAdFailedToShow(int errorCode, String message);

    /**
     * Carries no amount or type, only the fact that a reward was earned.
     */
    void onUserEarnedReward();

    void onAdClosed();
}
