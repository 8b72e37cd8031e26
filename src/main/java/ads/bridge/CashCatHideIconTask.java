/*
 * Runnable that, when run, asks the AdFacade singleton to hide the CashCat icon ad for its stored
 * placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class CashCatHideIconTask implements Runnable {
    final String placementId;
    
    CashCatHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().cashCatHideIconAd(placementId);
    }
}
