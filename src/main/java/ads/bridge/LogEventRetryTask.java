/*
 * Defers one AdFacade.showRewardedOrInterstitial call, keyed by the stored name, until the
 * Runnable runs.
 */
package ads.bridge;

import com.appsflyer.ad.AdFacade;

class LogEventRetryTask implements Runnable {
    final String eventName;

    LogEventRetryTask(String eventName) {
        this.eventName = eventName;
    }

    public void run() {
        AdFacade.getInstance().showRewardedOrInterstitial(this.eventName);
    }
}
