/*
 * Runnable that records a named event and its data through Analytics.trackEvent. It uses the
 * context from AppStateHolder looked up at run time, not at construction.
 */
package ads.bridge;

import app.util.Analytics;
import com.appsflyer.AppStateHolder;

class ReportEventTask implements Runnable {
    final String eventName;
    final String eventData;
    
    ReportEventTask(String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }
    
    @Override
    public void run() {
        Analytics.trackEvent(AppStateHolder.getContext(), eventName, eventData);
    }
}
