/*
 * Callbacks for an ad's lifecycle events, each keyed by the name of its ad unit.
 */
package ad;

public interface EventListener {
    void onAdLoaded(String adUnit);

    void onAdFailed(String adUnit);

    void onAdShown(String adUnit);

    void onAdRewarded(String adUnit);

    void onAdClosed(String adUnit);

    void onAdClicked(String adUnit);
}
