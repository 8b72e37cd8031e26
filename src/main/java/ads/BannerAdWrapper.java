/*
 * Wraps one MaxAdView banner for a single ad unit. The constructor creates the view and attaches
 * an AdListenerProxy and a BannerRevenueForwarder, and both get a reference back to this wrapper.
 * BannerRevenueForwarder reads revenueListener each time an event arrives, so a caller can set or
 * replace that listener after construction. The view goes on screen with addToLayout and comes off
 * with recycle, which also stops auto refresh.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;

public class BannerAdWrapper {
    private MaxAdView adView = null;
    /**
     * Package-private so the forwarders in this package can read the field when an event arrives;
     * null means no caller callback runs.
     */
    MaxAdViewAdListener listener;
    MaxAdRevenueListener revenueListener;
    /**
     * Starts true and changes only in startAutoRefresh and stopAutoRefresh, and only when adView
     * is non-null.
     */
    boolean autoRefreshEnabled = true;

    public BannerAdWrapper(String adUnitId, Activity activity) {
        this.adView = new MaxAdView(adUnitId, activity);
        this.adView.setListener(new AdListenerProxy(this));
        this.adView.setRevenueListener(new BannerRevenueForwarder(this));
    }

    /**
     * Counts the banner as visible whenever the view has any parent. A null view, or an exception
     * from getParent, gives false.
     */
    final boolean isVisible() {
        if (adView != null) {
            try {
                if (adView.getParent() != null) {
                    return true;
                }
            } catch (Exception unused) {
            }
        }
        return false;
    }

    public ViewParent getParent() {
        return this.adView.getParent();
    }

    public View getView() {
        return this.adView;
    }

    public void loadAd() {
        if (adView != null) {
            adView.loadAd();
        }
    }

    public void clean() {
    }

    /**
     * Stops auto refresh first, then detaches the view from its parent, casting that parent to
     * ViewGroup. Any exception, including a failed cast, is swallowed. The MaxAdView is kept, so
     * addToLayout can attach it again later.
     */
    public void recycle() {
        stopAutoRefresh();
        if (adView != null) {
            try {
                if (adView.getParent() != null) {
                    ((ViewGroup) this.adView.getParent()).removeView(this.adView);
                }
            } catch (Exception unused) {
            }
        }
    }

    public void setListener(MaxAdViewAdListener maxAdViewAdListener) {
        this.listener = maxAdViewAdListener;
    }

    public void setRevenueListener(MaxAdRevenueListener maxAdRevenueListener) {
        this.revenueListener = maxAdRevenueListener;
    }

    public void startAutoRefresh() {
        if (adView != null) {
            adView.startAutoRefresh();
            this.autoRefreshEnabled = true;
        }
    }

    public void stopAutoRefresh() {
        if (adView != null) {
            adView.stopAutoRefresh();
            this.autoRefreshEnabled = false;
        }
    }

    /**
     * width and height go straight into FrameLayout.LayoutParams, so pixel sizes and the
     * MATCH_PARENT or WRAP_CONTENT constants both work. Android's addView throws if the view still
     * has a parent, so call recycle before adding it again.
     */
    public void addToLayout(FrameLayout frameLayout, int width, int height) {
        frameLayout.addView(this.adView, new FrameLayout.LayoutParams(width, height));
    }
}
