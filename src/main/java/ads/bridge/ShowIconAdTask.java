/*
 * Runnable that captures an icon ad's placement, size, position and animation flag when built.
 * When run, it passes them unchanged to AdFacade.adFlyShowIconAd, so the call can be posted to
 * another thread.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class ShowIconAdTask implements Runnable {

    final int width;
    final int height;
    final int left;
    final int top;
    final String placementId;
    final boolean animated;

    ShowIconAdTask(String placementId, int width, int height, int left, int top, boolean animated) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        this.animated = animated;
    }

    @Override
    public void run() {
        AdFacade.getInstance().adFlyShowIconAd(placementId, width, height, left, top, animated);
    }
}
