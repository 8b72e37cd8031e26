/*
 * Runnable that, when run, asks the AdFacade singleton to open the OkSpin interactive ad for its
 * stored placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class OkSpinOpenInteractiveTask implements Runnable {
    final String placementId;
    
    OkSpinOpenInteractiveTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().okSpinOpenInteractive(placementId);
    }
}
