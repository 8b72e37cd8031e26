/*
 * Implements the MAX ad-view listener for one BannerAdWrapper. Each callback is passed on to the
 * wrapper's external listener when one is set. Clicks and displays are also reported through
 * AdEventReporter.trackAd, after the external listener has run. A successful load checks the
 * wrapper's visibility and its autoRefreshEnabled flag before notifying the listener.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

import strings.StringDecoder;

/**
 * 内部 MaxAdViewAdListener 代理：负责转发事件给外部监听器，并在成功加载（onAdLoaded）时驱动自动刷新（start/stop）。
 */
class AdListenerProxy implements MaxAdViewAdListener {
    /**
     * The wrapper whose listener and refresh state every callback reads. owner.listener is read
     * again on each call, so replacing it takes effect from the next event.
     */
    final BannerAdWrapper owner;
    AdListenerProxy(BannerAdWrapper owner){ this.owner = owner; }

    @Override
    public void onAdClicked(MaxAd ad) {
        if (owner.listener!=null) owner.listener.onAdClicked(ad);
        // Reported after the external callback, so an exception thrown by that listener stops the
        // click from being tracked.
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdCollapsed(MaxAd ad) { if (owner.listener!=null) owner.listener.onAdCollapsed(ad); }

    @Override
    public void onAdDisplayFailed(MaxAd ad, MaxError error) { if (owner.listener!=null) owner.listener.onAdDisplayFailed(ad, error); }

    @Override
    public void onAdDisplayed(MaxAd ad) { if (owner.listener!=null) owner.listener.onAdDisplayed(ad);
        AdEventReporter.trackAd(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""), ad);
    }

    @Override
    public void onAdExpanded(MaxAd ad) { if (owner.listener!=null) owner.listener.onAdExpanded(ad); }

    @Override
    public void onAdHidden(MaxAd ad) { if (owner.listener!=null) owner.listener.onAdHidden(ad); }

    @Override
    public void onAdLoadFailed(String adUnitId, MaxError error) { if (owner.listener!=null) owner.listener.onAdLoadFailed(adUnitId, error); }

    @Override
    public void onAdLoaded(MaxAd ad) {
        // An ad that loads while the banner is hidden stops refresh whatever the flag says.
        // Refresh starts only when the banner is visible and autoRefreshEnabled is true. When the
        // banner is visible but the flag is off, the refresh state is left as it was.
        if (!owner.isVisible()) {
            owner.stopAutoRefresh();
        } else if (owner.autoRefreshEnabled) {
            owner.startAutoRefresh();
        }
        if (owner.listener!=null) owner.listener.onAdLoaded(ad);
    }
}
