package mediation;

public interface RewardedListener {
    public void onAdLoaded(AdEvent adUnit);
    public void onAdFailedToLoad(AdEvent adUnit);
    public void onAdShown(AdEvent adUnit);
    public void onAdClosed(AdEvent adUnit);
}
