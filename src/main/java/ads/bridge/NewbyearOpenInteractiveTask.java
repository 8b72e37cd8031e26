/*
 * Runnable that, when run, asks the AdFacade singleton to open the Newbyear interactive ad for the
 * placement captured at construction.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class NewbyearOpenInteractiveTask implements Runnable {
    final String placementId;
    
    NewbyearOpenInteractiveTask(String placementId) {
        this.placementId = placementId;
    }
    
    @Override
    public void run() {
        AdFacade.getInstance().newbyearOpenInteractive(placementId);
    }
}
