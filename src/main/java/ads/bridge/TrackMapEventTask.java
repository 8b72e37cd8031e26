package ads.bridge;

import app.util.Analytics;

import com.appsflyer.XQcZUZX_rebox;

import java.util.Map;

class TrackMapEventTask implements Runnable {
    final String eventName;
    final Map eventParams;

    TrackMapEventTask(String eventName, Map eventParams) {
        this.eventName = eventName;
        this.eventParams = eventParams;
    }

    public void run() {
        Analytics.trackEvent(XQcZUZX_rebox.getContext(), this.eventName, this.eventParams);
    }
}
