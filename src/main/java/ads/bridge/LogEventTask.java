/*
 * Holds one name and hands it to AdFacade.showRewardedOrInterstitial when executed.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class LogEventTask implements Runnable {
    final String eventName;

    LogEventTask(String eventName) {
        this.eventName = eventName;
    }

    public void run() {
        AdFacade.getInstance().showRewardedOrInterstitial(this.eventName);
    }
}
