/*
 * Gives callers one eagerly created entry point that passes placement work (preload, release, show
 * at a position and size, hide) and an event listener straight to the ad manager singleton.
 * Initialization is the only call with a condition of its own; every other call is a plain
 * delegation.
 */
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
        // On devices below API level 21, initialization returns silently, so no slots are updated
        // and nothing here reports it.
        if (Build.VERSION.SDK_INT < 21) return;
        AdManager.getInstance().updateSlots(applicationKey);
    }

    public void preload(String placementId) {
        AdManager.getInstance().preload(placementId);
    }

    public void release(String placementId) {
        AdManager.getInstance().release(placementId);
    }

    public void showBanner(Activity activity, String placementId, int x, int y, int width, int height) {
        AdManager.getInstance().show(activity, placementId, x, y, width, height);
    }

    public void hide(String placementId) {
        AdManager.getInstance().hide(placementId);
    }

    public void addListener(CallbackListener listener) {
        AdManager.getInstance().setEventListener(listener);
    }
}
