/*
 * Runnable that, when run, asks the AdFacade singleton to hide the OkSpin icon ad for its
 * placement.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class OkSpinHideIconTask implements Runnable {
    final String placementId;
    
    OkSpinHideIconTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().okSpinHideIconAd(placementId);
    }
}
