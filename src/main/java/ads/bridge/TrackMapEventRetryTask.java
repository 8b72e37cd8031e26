/*
 * Sends a named analytics event with a parameter map when run.
 */
package ads.bridge;

import app.util.Analytics;

import com.appsflyer.AppStateHolder;

import java.util.Map;

class TrackMapEventRetryTask implements Runnable {
    final String eventName;
    /**
     * Stores the caller's map reference, not a copy, so changes made before run are what get sent.
     */
    final Map eventParams;

    TrackMapEventRetryTask(String eventName, Map eventParams) {
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    public void run() {
        Analytics.trackEvent(AppStateHolder.getContext(), this.eventName, this.eventParams);
    }
}
