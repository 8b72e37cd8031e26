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
    MaxAdViewAdListener listener;
    MaxAdRevenueListener revenueListener;
    boolean autoRefreshEnabled = true;

    public BannerAdWrapper(String str, Activity activity) {
        MaxAdView maxAdView = new MaxAdView(str, activity);
        this.adView = maxAdView;
        maxAdView.setListener(new AdListenerProxy(this));
        this.adView.setRevenueListener(new BannerRevenueForwarder(this));
    }

    final boolean isVisible() {
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            try {
                if (maxAdView.getParent() != null) {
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
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            maxAdView.loadAd();
        }
    }

    public void clean() {
    }

    public void recycle() {
        stopAutoRefresh();
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            try {
                if (maxAdView.getParent() != null) {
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
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            maxAdView.startAutoRefresh();
            this.autoRefreshEnabled = true;
        }
    }

    public void stopAutoRefresh() {
        MaxAdView maxAdView = this.adView;
        if (maxAdView != null) {
            maxAdView.stopAutoRefresh();
            this.autoRefreshEnabled = false;
        }
    }

    public void addToLayout(FrameLayout frameLayout, int i, int i2) {
        frameLayout.addView(this.adView, new FrameLayout.LayoutParams(i, i2));
    }
}
