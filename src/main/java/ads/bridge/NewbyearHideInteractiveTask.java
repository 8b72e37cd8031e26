/*
 * Runnable that, when run, asks the AdFacade singleton to hide the Newbyear interactive ad for the
 * placement captured at construction.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class NewbyearHideInteractiveTask implements Runnable {
    final String placementId;
    
    NewbyearHideInteractiveTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().newbyearHideInteractive(placementId);
    }
}
