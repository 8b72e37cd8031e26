/*
 * Turns revenue JSON events into Firebase Analytics events through one lazily created instance.
 * Each incoming event is first forwarded as a parameter bundle. When the Switches flag is on and a
 * config has been stored, its positive revenue is added to persisted float totals kept through
 * AppUtils: a daily total checked against five thresholds, a pending total sent once it reaches
 * 0.01, and weighted per-event shares handled the same way. A persisted day start clears these
 * totals once a day has passed. init must run first, because every send is skipped while the
 * analytics handle is null.
 */
package app.revenue;

import app.util.AppUtils;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AppStateHolder;
import com.appsflyer.Switches;
import com.google.firebase.analytics.FirebaseAnalytics;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RevenueTracker {
    private static RevenueTracker instance;
    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Event name to the fraction of each revenue amount credited to that event; filled by init,
     * and also used to build one stored accumulator key per event.
     */
    private final Map<String, Double> eventWeights = new HashMap<>();
    private FirebaseAnalytics analytics = null;
    /**
     * Non-empty only after setConfig accepted a value; onRevenueEvent tracks nothing while it is
     * empty.
     */
    private String lastConfig = "";
    private boolean debugLogging = false;
    /**
     * Filled in reverse order by parseThresholds, so index 0 holds the fifth config value. It
     * stays all zeros until a config parses, and a zero threshold never fires for non-negative
     * totals.
     */
    private double[] levelThresholds = new double[5];

    private static String dayStartKey = "";
    private static String dailyTotalKey = "";
    private static String pendingTotalKey = "";
    private static String eventKeyPrefix = "";

    static {
        dayStartKey = StringDecoder.decode(new byte[]{}, "");
        dailyTotalKey = StringDecoder.decode(new byte[]{}, "");
        pendingTotalKey = StringDecoder.decode(new byte[]{}, "");
        eventKeyPrefix = StringDecoder.decode(new byte[]{}, "");
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static RevenueTracker getInstance() {
        if (instance == null) {
            instance = new RevenueTracker();
        }
        return instance;
    }

    public void setConfig(String config) {
        if (!isActive()) {
            return;
        }

        if (debugLogging) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + config);
        }

        // An empty value, or one equal to the decoded sentinel, leaves the previous config and
        // thresholds in place.
        if (!TextUtils.isEmpty(config) && !TextUtils.equals(config, StringDecoder.decode(new byte[]{}, ""))) {
            // The config is stored before parsing, so a value whose thresholds fail to parse still
            // enables tracking with the old thresholds.
            lastConfig = config;
            parseThresholds(config);
        }
    }

    public void onRevenueEvent(String revenueEvent) {
        // Forwarding runs before the switch and config checks, so the raw event reaches analytics
        // even when revenue tracking is off.
        sendJsonEvent(revenueEvent);

        if (!isActive()) {
            return;
        }

        if (TextUtils.isEmpty(lastConfig)) {
            return;
        }


        try {
            JSONObject obj = new JSONObject(revenueEvent);
            double revenue = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            // Zero, negative and NaN amounts are skipped, because the comparison is false for each
            // of them.
            if (revenue > 0) {
                trackRevenue(revenue);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Must run before events arrive. Until then analytics is null, and every logEvent path returns
     * early.
     */
    public void init() {
        analytics = FirebaseAnalytics.getInstance(AppStateHolder.getContext());
        // Debug logging follows the app's debuggable flag.
        debugLogging = (AppStateHolder.getContext().getApplicationInfo().flags &
                ApplicationInfo.FLAG_DEBUGGABLE) != 0;

        eventWeights.put(StringDecoder.decode(new byte[]{}, ""), 0.9);
        eventWeights.put(StringDecoder.decode(new byte[]{}, ""), 0.8);
        eventWeights.put(StringDecoder.decode(new byte[]{}, ""), 0.7);
        eventWeights.put(StringDecoder.decode(new byte[]{}, ""), 0.6);
        eventWeights.put(StringDecoder.decode(new byte[]{}, ""), 0.5);
    }

    private RevenueTracker() {
    }

    private void sendJsonEvent(String json) {
        try {
            // A JSON string that fails to parse throws into the catch, so nothing is logged.
            // Missing fields become empty strings, or NaN for the double, as org.json's opt
            // methods return.
            if (analytics == null) return;

            JSONObject obj = new JSONObject(json);
            Bundle payload = new Bundle();

            payload.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            payload.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            payload.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            payload.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));
            payload.putDouble(StringDecoder.decode(new byte[]{}, ""), obj.optDouble(StringDecoder.decode(new byte[]{}, "")));
            payload.putString(StringDecoder.decode(new byte[]{}, ""), obj.optString(StringDecoder.decode(new byte[]{}, "")));

            analytics.logEvent(StringDecoder.decode(new byte[]{}, ""), payload);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void parseThresholds(String json) {
        if (!isActive()) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(json);

            // getDouble throws on the first missing or non-numeric value, before any element is
            // written, so a bad config leaves all five thresholds unchanged.
            double level1 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double level2 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double level3 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double level4 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));
            double level5 = obj.getDouble(StringDecoder.decode(new byte[]{}, ""));

            levelThresholds[0] = level5;
            levelThresholds[1] = level4;
            levelThresholds[2] = level3;
            levelThresholds[3] = level2;
            levelThresholds[4] = level1;

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String buildEventName(String baseName) {
        return Switches.getAppKey() + StringDecoder.decode(new byte[]{}, "") + baseName;
    }

    private String prefixedKey(String eventName) {
        return eventKeyPrefix + eventName;
    }

    private void sendRevenueEvent(double revenue) {
        if (analytics == null) return;

        Bundle payload = new Bundle();
        // Carries the accumulated amount passed in by accumulatePending, not the single event's
        // revenue.
        payload.putDouble(StringDecoder.decode(new byte[]{}, ""), revenue);
        payload.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
        analytics.logEvent(buildEventName(StringDecoder.decode(new byte[]{}, "")), payload);

        if (debugLogging) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        }
    }

    private void distributeRevenue(double totalRevenue) {
        if (analytics == null) return;

        // Each entry is handled on its own; an exception for one event is printed and the loop
        // goes on to the next.
        for (Map.Entry<String, Double> entry : eventWeights.entrySet()) {
            try {
                String eventName = entry.getKey();
                double weight = entry.getValue();
                String key = prefixedKey(eventName);

                double share = totalRevenue * weight;
                // Shares below 0.01 carry over between calls. For example, revenue 0.005 at weight
                // 0.9 adds 0.0045 to a stored 0.004, giving 0.0085, which is stored. The next
                // 0.005 brings the total to about 0.013, which is sent and reset to 0.
                float accumulated = AppUtils.getFloat(AppStateHolder.getContext(), key,  0f);
                float totalShare = (float) (accumulated + share);

                if (debugLogging) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + totalShare);
                }

                if (totalShare >= 0.01f) {
                    Bundle payload = new Bundle();
                    payload.putDouble(StringDecoder.decode(new byte[]{}, ""), totalShare);
                    payload.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                    analytics.logEvent(buildEventName(StringDecoder.decode(new byte[]{}, "") + eventName), payload);
                    if (debugLogging) {
                        Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
                    }
                    AppUtils.putFloat(AppStateHolder.getContext(), key, 0f);
                } else {
                    AppUtils.putFloat(AppStateHolder.getContext(), key, totalShare);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private boolean isActive() {
        return Switches.isFirebaseRevenueEnabled();
    }

    private void trackRevenue(double revenue) {
        if (!isActive()) {
            return;
        }
        if (debugLogging) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + revenue);
        }

        // The reset happens before accumulating, so the first revenue of a new day starts from
        // zero totals and can fire thresholds again.
        if (isNewDay()) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
            AppUtils.putFloat(AppStateHolder.getContext(), dailyTotalKey, 0f);
            AppUtils.putFloat(AppStateHolder.getContext(), pendingTotalKey, 0f);
            for (String eventName : eventWeights.keySet()) {
                AppUtils.putFloat(AppStateHolder.getContext(), prefixedKey(eventName),  0f);
            }
        }

        // Order matters only in that all three use the same revenue. The daily total never resets
        // on sending; the pending total and the weighted shares do.
        accumulateDailyTotal(revenue);
        accumulatePending(revenue);
        distributeRevenue(revenue);
    }

    // True once at least 24 hours have passed since the stored day start; the start is moved forward by whole days.
    private static boolean isNewDay() {
        long last = AppUtils.getLong(AppStateHolder.getContext(), dayStartKey, 0L);
        long now = System.currentTimeMillis();

        // Both times are truncated to whole hours since the epoch, so the difference is in hours
        // despite the variable name.
        int lastHours = (int) (last / (1000 * 60 * 60));
        int nowHours = (int) (now / (1000 * 60 * 60));
        int diffDays = nowHours - lastHours;

        if (diffDays >= 24) {
            // The stored start moves forward by whole days only. For a start T and a time of T
            // plus 50 hours, the difference is 50, so 50 / 24 = 2 days, or 48 hours, are added,
            // and the stored start becomes T plus 48 hours.
            long align = diffDays / 24 * 24 * 60 * 60 * 1000L;
            long aligned = last + align;
            // With no stored start, the default 0 makes the difference huge, so the first call
            // stores the current time and counts as a new day.
            if (last == 0) {
                aligned = now;
            }
            AppUtils.putLong(AppStateHolder.getContext(), dayStartKey, aligned);
            return true;
        }
        return false;
    }

    private void accumulatePending(double revenue) {
        float pending = AppUtils.getFloat(AppStateHolder.getContext(), pendingTotalKey, 0f);
        float total = (float) (pending + revenue);

        if (debugLogging) {
            Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + total);
        }

        // For example, a pending 0.004 plus revenue 0.007 gives 0.011, which is sent. Pending is
        // then cleared even when sendRevenueEvent returns early for a null analytics handle.
        if (total >= 0.01f) {
            sendRevenueEvent(total);
            AppUtils.putFloat(AppStateHolder.getContext(), pendingTotalKey, 0f);
        } else {
            AppUtils.putFloat(AppStateHolder.getContext(), pendingTotalKey,  total);
        }
    }

    private void accumulateDailyTotal(double revenue) {
        float totalToday = AppUtils.getFloat(AppStateHolder.getContext(), dailyTotalKey, 0f);
        float newTotal = (float) (totalToday + revenue);

        // The new total is saved before thresholds are checked. Within a day the total only grows,
        // so each threshold can fire at most once until the day reset.
        AppUtils.putFloat(AppStateHolder.getContext(), dailyTotalKey, newTotal);

        sendThresholdEvents(totalToday, newTotal);
    }

    private void sendThresholdEvents(double oldTotal, double newTotal) {
        if (analytics == null) {
            return;
        }

        double[] thresholds = levelThresholds;
        for (int i = 0; i < thresholds.length; i++) {
            double threshold = thresholds[i];
            // A threshold fires only when this call crosses it. For example, an old total of 0.8
            // and a new total of 1.2 fire a threshold of 1.0, and several thresholds can fire in
            // one call.
            if (oldTotal < threshold && newTotal >= threshold) {
                Bundle payload = new Bundle();
                payload.putDouble(StringDecoder.decode(new byte[]{}, ""), threshold);
                payload.putString(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

                String eventName;
                // The index picks the event name. Index 4 takes the default branch, and it holds
                // the first config value.
                switch (i) {
                    case 0:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 1:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 2:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    case 3:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                        break;
                    default:
                        eventName = StringDecoder.decode(new byte[]{}, "");
                }

                analytics.logEvent(buildEventName(eventName), payload);
                if (debugLogging) {
                    Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
                }
            }
        }
    }

}
