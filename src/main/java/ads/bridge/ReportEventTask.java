package ads.bridge;

import app.util.Analytics;
import com.appsflyer.XQcZUZX_rebox;

class ReportEventTask implements Runnable {
    final String eventName;
    final String eventData;
    
    ReportEventTask(String eventName, String eventData) {
        this.eventName = eventName;
        this.eventData = eventData;
    }
    
    @Override
    public void run() {
        Analytics.trackEvent(XQcZUZX_rebox.getContext(), eventName, eventData);
    }
}
