package app.analytics;

import app.rewardad.RewardAdManager;

import android.app.Activity;
import android.os.Build;

/**
 * Singleton facade that forwards calls to the ad manager.
 */
public class AnalyticsFacade {

    private static final AnalyticsFacade instance = new AnalyticsFacade();

    private AnalyticsFacade() {}

    public static AnalyticsFacade getInstance() {
        return instance;
    }

    public void initialize(String applicationKey) {
        if (Build.VERSION.SDK_INT < 21) return;
        RewardAdManager.getInstance().initialize(applicationKey);
    }

    public void trackEvent(String eventKey) {
        RewardAdManager.getInstance().preload(eventKey);
    }

    public void trackRevenue(String placementId) {
        RewardAdManager.getInstance().release(placementId);
    }

    public void showBanner(Activity activity, String placementId, int x, int y, int width, int height) {
        RewardAdManager.getInstance().show(activity, placementId, x, y, width, height);
    }

    public void setUserProperty(String value) {
        RewardAdManager.getInstance().hide(value);
    }

    public void addListener(CallbackListener listener) {
        RewardAdManager.getInstance().setEventListener(listener);
    }
}
