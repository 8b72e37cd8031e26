/*
 * Tracks a named event with a parameter map and an extra integer through the four-argument
 * Analytics.trackEvent when run.
 */
package ads.bridge;

import app.util.Analytics;

import com.appsflyer.AppStateHolder;

import java.util.Map;

class TrackMapEventWithIntTask implements Runnable {
    final String eventName;
    /**
     * The map is kept by reference, so it must not be changed before the task runs unless the
     * change should be sent.
     */
    final Map eventParams;
    final int value;

    TrackMapEventWithIntTask(String eventName, Map eventParams, int value) {
        this.eventName = eventName;
        this.eventParams = eventParams;
        this.value = value;
    }

    public void run() {
        Analytics.trackEvent(AppStateHolder.getContext(), this.eventName, this.eventParams, this.value);
    }
}
