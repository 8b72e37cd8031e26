/*
 * Events an interstitial unit reports: shown, clicked and closed, each with the unit.
 */
package mediation;

public interface InterstitialListener {
    public void onAdClosed(InterstitialAd adUnit);
    public void onAdClicked(InterstitialAd adUnit);
    public void onAdShown(InterstitialAd adUnit);
}
