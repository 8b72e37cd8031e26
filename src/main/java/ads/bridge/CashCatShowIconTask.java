/*
 * Runnable that shows the CashCat icon ad for a placement, using a size and position fixed at
 * construction. It passes them to AdFacade in width, height, left, top order.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class CashCatShowIconTask implements Runnable {
    final String placementId;
    final int width;
    final int height;
    final int left;
    final int top;
    
    CashCatShowIconTask(String placementId, int width, int height, int left, int top) {
        this.placementId = placementId;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().cashCatShowIconAd(placementId, width, height, left, top);
    }
}
