/*
 * Sends one named analytics event through Analytics, using the app context from AppStateHolder,
 * when run.
 */
package ads.bridge;

import app.util.Analytics;

import com.appsflyer.AppStateHolder;

class TrackEventTask implements Runnable {
    final String eventName;
    TrackEventTask(String eventName) {
        this.eventName = eventName;
    }

    public void run() {
        Analytics.trackEvent(AppStateHolder.getContext(), this.eventName);
    }
}
