package app.analytics;

import app.rewardad.AdManager;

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
        AdManager.getInstance().updateSlots(applicationKey);
    }

    public void trackEvent(String eventKey) {
        AdManager.getInstance().preload(eventKey);
    }

    public void trackRevenue(String placementId) {
        AdManager.getInstance().release(placementId);
    }

    public void showBanner(Activity activity, String placementId, int x, int y, int width, int height) {
        AdManager.getInstance().show(activity, placementId, x, y, width, height);
    }

    public void setUserProperty(String value) {
        AdManager.getInstance().hide(value);
    }

    public void addListener(CallbackListener listener) {
        AdManager.getInstance().setEventListener(listener);
    }
}
