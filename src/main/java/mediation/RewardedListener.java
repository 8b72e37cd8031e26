/*
 * Events a rewarded unit reports: clicked, shown, rewarded and closed, each with the unit.
 */
package mediation;

public interface RewardedListener {
    public void onAdClicked(AdEvent adUnit);
    public void onAdShown(AdEvent adUnit);
    public void onAdRewarded(AdEvent adUnit);
    public void onAdClosed(AdEvent adUnit);
}
