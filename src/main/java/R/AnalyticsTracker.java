/*
 * Counts app sessions in stored preferences and sends engagement events to Firebase Analytics,
 * AdjustWrapper and the app-events logger from AppRuntime. trackSessionStart drives the flow:
 * prepare, daily rollover, incrementing the daily and total counts, threshold events, then
 * logMilestone and logRetentionEvent. State lives under the preference keys set in the static
 * block, plus a FirebaseAnalytics instance created on demand. logPendingEvents reruns the
 * retention check without counting a session.
 */
package R;

import app.analytics2.Tracker;
import app.util.AppUtils;
import strings.StringDecoder;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.appsflyer.AdjustWrapper;
import com.appsflyer.ad.AppRuntime;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.HashSet;
import java.util.Set;

public class AnalyticsTracker {

    /**
     * Preference keys read and written through AppUtils with AppRuntime's context; totalCountKey
     * is public while the others stay private.
     */
    private static String dayStartKey;
    private static String firstSeenKey;
    private static String sessionCountKey;
    public static String totalCountKey;
    private static String eventCountKey;
    private static String milestoneSentKey;
    private static final AnalyticsTracker instance;
    private FirebaseAnalytics firebaseAnalytics;
    /**
     * Holds 3, 5, 8 and 12 once prepare runs; while it is null, logMilestone does nothing.
     */
    private Set<Integer> milestones;
    private final String TAG = StringDecoder.d(new byte[] {}, "");

    private AnalyticsTracker() {
        firebaseAnalytics = null;
    }

    static {
        dayStartKey = StringDecoder.d(new byte[] {}, "");
        firstSeenKey = StringDecoder.d(new byte[] {}, "");
        sessionCountKey = StringDecoder.d(new byte[] {}, "");
        totalCountKey = StringDecoder.d(new byte[] {}, "");
        eventCountKey = StringDecoder.d(new byte[] {}, "");
        milestoneSentKey = StringDecoder.d(new byte[] {}, "");
        instance = new AnalyticsTracker();
    }

    // Logs a milestone event when the daily session count hits one of the milestones on the first day.
    private void logMilestone(int sessionCount) {
        if (firebaseAnalytics != null && milestones != null && milestones.contains(Integer.valueOf(sessionCount))) {
            // Fires only on the install day, when daysSinceFirstSeen is 0. The set check above
            // limits the count to the four values the branches below test.
            if (daysSinceFirstSeen() == 0) {
                if (sessionCount == 3) {
                    firebaseAnalytics.logEvent(StringDecoder.d(new byte[] {}, ""), null);
                }
                if (sessionCount == 5) {
                    firebaseAnalytics.logEvent(StringDecoder.d(new byte[] {}, ""), null);
                }
                if (sessionCount == 8) {
                    firebaseAnalytics.logEvent(StringDecoder.d(new byte[] {}, ""), null);
                }
                if (sessionCount == 12) {
                    firebaseAnalytics.logEvent(StringDecoder.d(new byte[] {}, ""), null);
                }
            }
        }
    }


    public static AnalyticsTracker getInstance() {
        return instance;
    }

    // Advances the stored day start by whole days once at least 24 hours have passed.
    private boolean rolloverDayIfNeeded() {
        long lastDayStart = AppUtils.getLong(AppRuntime.getContext(), dayStartKey, 0L);
        long currentTimeMillis = System.currentTimeMillis();
        // Both timestamps are truncated to whole hours before subtracting, so this counts hour
        // boundaries crossed rather than exact elapsed time.
        int hoursPassed = (int) (currentTimeMillis / DateUtils.HOUR_IN_MILLIS) - (int) (lastDayStart / DateUtils.HOUR_IN_MILLIS);
        if (hoursPassed < 24) {
            return false;
        }
        // Advances by whole days, keeping the stored time of day: with hoursPassed 50, 50/24 is 2,
        // so the start moves 48 hours.
        long newDayStart = lastDayStart + ((((hoursPassed / 24) * 24) * 60) * 60) * 1000L;
        // A stored 0 means no day has started yet, so the current time becomes the first day
        // start; true is still returned and the daily count resets.
        if (lastDayStart == 0) {
            newDayStart = currentTimeMillis;
        }
        AppUtils.putLong(AppRuntime.getContext(), dayStartKey, newDayStart);
        return true;
    }

    /**
     * Records the first-seen time only once, builds the milestone set on first use and makes sure
     * FirebaseAnalytics exists before any counting.
     */
    private void prepare() {
        if (AppUtils.getLong(AppRuntime.getContext(), firstSeenKey, 0L) == 0) {
            AppUtils.putLong(AppRuntime.getContext(), firstSeenKey, System.currentTimeMillis());
        }
        if (this.milestones == null) {
            this.milestones = new HashSet();
            this.milestones.add(3);
            this.milestones.add(5);
            this.milestones.add(8);
            this.milestones.add(12);
        }
        init();
    }


    /**
     * Acts only on days 0 and 1 after first seen. On day 0 with countSession true it only
     * increments the stored event count. On day 1 with at least 3 counted, it logs one event per
     * threshold reached, then sets milestoneSentKey so this happens at most once.
     */
    private void logRetentionEvent(boolean countSession) {
        long daysSinceFirstSeen = daysSinceFirstSeen();
        if (daysSinceFirstSeen > 1) {
            return;
        }
        if (firebaseAnalytics == null) {
            return;
        }
        int events = AppUtils.getInt(AppRuntime.getContext(), eventCountKey, 0);
        if (daysSinceFirstSeen == 0 && countSession) {
            AppUtils.putInt(AppRuntime.getContext(), eventCountKey, events + 1);
            return;
        }
        if (events < 3) {
            return;
        }
        if (daysSinceFirstSeen == 1 && !AppUtils.getBoolean(AppRuntime.getContext(), milestoneSentKey, false)) {
            int[] requiredMilestonesEvents = {3, 5, 8, 12, 15, 20, 25};
            // Example: a count of 9 meets 3, 5 and 8, so indices 0 to 2 each log an event and the
            // higher thresholds log nothing.
            for (int i = 0; i < requiredMilestonesEvents.length; i++) {
                if (events >= requiredMilestonesEvents[i]) {
                    String event = "";
                    switch (i) {
                        case 0:
                            event = StringDecoder.d(new byte[] {}, "");
                            break;
                        case 1:
                            event = StringDecoder.d(new byte[] {}, "");
                            break;
                        case 2:
                            event = StringDecoder.d(new byte[] {}, "");
                            break;
                        case 3:
                            event = StringDecoder.d(new byte[] {}, "");
                            break;
                        case 4:
                            event = StringDecoder.d(new byte[] {}, "");
                            break;
                        case 5:
                            event = StringDecoder.d(new byte[] {}, "");
                            break;
                        case 6:
                            event = StringDecoder.d(new byte[] {}, "");
                            break;
                    }
                    firebaseAnalytics.logEvent(event, null);
                }
            }
            AppUtils.putBoolean(AppRuntime.getContext(), milestoneSentKey, true);
        }
    }

    /**
     * Returns whole days since first seen, truncated. It returns 0 when nothing is stored, so a
     * missing record counts as the install day.
     */
    private long daysSinceFirstSeen() {
        long firstSeen = AppUtils.getLong(AppRuntime.getContext(), firstSeenKey, 0L);
        if (firstSeen == 0) {
            return 0L;
        }
        return (System.currentTimeMillis() - firstSeen) / DateUtils.DAY_IN_MILLIS;
    }

    /**
     * Passes false, so the stored event count is never incremented here; only the day-1 logging
     * can run.
     */
    public void logPendingEvents() {
        logRetentionEvent(false);
    }

    public void trackSessionStart() {
        try {
            Log.v(TAG, StringDecoder.d(new byte[] {}, ""));
            prepare();
            // The reset happens before the increment below, so the first session of a new day
            // counts as 1.
            if (rolloverDayIfNeeded()) {
                AppUtils.putInt(AppRuntime.getContext(), sessionCountKey, 0);
            }
            int sessionCount = AppUtils.getInt(AppRuntime.getContext(), sessionCountKey, 0) + 1;
            AppUtils.putInt(AppRuntime.getContext(), sessionCountKey, sessionCount);
            int totalCount = AppUtils.getInt(AppRuntime.getContext(), totalCountKey, 0) + 1;
            AppUtils.putInt(AppRuntime.getContext(), totalCountKey, totalCount);
            // These fire on every session once the daily count reaches 5 or 8, not only on the
            // session that crosses the threshold.
            if (sessionCount >= 5) {
                AdjustWrapper.trackEvent(StringDecoder.d(new byte[] {}, ""));
            }
            if (sessionCount >= 8) {
                AdjustWrapper.trackEvent(StringDecoder.d(new byte[] {}, ""));
            }
            // From the eighth lifetime session on, each session logs an event with the stored
            // float times 7.85, the IDs from Tracker and the current time. Failures are caught
            // here, so the milestone and retention steps still run.
            if (totalCount >= 8) {
                try {
                    if (AppRuntime.getFacebookAppEvents() != null) {
                        float ecpm = AppUtils.getFloat(AppRuntime.getContext(), StringDecoder.d(new byte[] {}, ""), 0.0f);
                        Bundle result = new Bundle();
                        result.putString(StringDecoder.d(new byte[] {}, ""), StringDecoder.d(new byte[] {}, ""));
                        result.putFloat(StringDecoder.d(new byte[] {}, ""), ecpm * 7.85f);
                        result.putString(StringDecoder.d(new byte[] {}, ""), Tracker.getIDFA());
                        result.putString(StringDecoder.d(new byte[] {}, ""), Tracker.getUid());
                        result.putLong(StringDecoder.d(new byte[] {}, ""), System.currentTimeMillis());
                        AppRuntime.getFacebookAppEvents().logEvent(StringDecoder.d(new byte[] {}, ""), result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            logMilestone(sessionCount);
            logRetentionEvent(true);
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Creates the FirebaseAnalytics instance at most once; the logging methods skip their work
     * while it is null.
     */
    public void init() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(AppRuntime.getContext());
        }
    }
}
