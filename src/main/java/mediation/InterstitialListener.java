package mediation;

public interface InterstitialListener {
    public void onAdLoaded(InterstitialAdUnit adUnit);
    public void onAdFailedToLoad(InterstitialAdUnit adUnit);
    public void onAdShown(InterstitialAdUnit adUnit);
}
