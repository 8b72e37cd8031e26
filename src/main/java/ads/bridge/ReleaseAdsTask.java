/*
 * Destroys the current banner through AdFacade when run.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class ReleaseAdsTask implements Runnable {
    public void run() {
        AdFacade.getInstance().destroyBanner();
    }
}
