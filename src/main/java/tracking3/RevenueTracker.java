/*
 * Accumulates positive revenue amounts parsed from JSON and reports them as Facebook app events,
 * gated by a feature switch. Each amount is sent at once as its own event, added to a running
 * total while a stored day count is at most 8, and added to up to three cumulative windows chosen
 * by hours since install. Window sums live in AppUtils storage under keys set in the static block.
 * A window's sum is sent only when a later amount arrives after that window has closed, and a
 * stored flag stops it from being sent twice. Callers get the instance, call init once for debug
 * logging, then pass each amount to recordRevenueJson.
 */
package tracking3;

import app.util.AppUtils;

import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.util.Log;

import com.appsflyer.AppStateHolder;
import com.appsflyer.ad.AppRuntime;
import com.appsflyer.Switches;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;

import org.json.JSONObject;

public class RevenueTracker {

  /**
   * Created lazily by getInstance; the only instance state is debugMode, everything else is stored
   * through AppUtils.
   */
  private static RevenueTracker instance = null;

  private final String TAG = strings.StringDecoder.d(new byte[]{}, "");
  private boolean debugMode = false;

  /**
   * Storage keys for the install time and the three window sums, empty until the static block
   * assigns them.
   */
  private static String installTimeKey = "";
  private static String revenueBucket0Key = "";
  private static String revenueBucket1Key = "";
  private static String revenueBucket2Key = "";

  /**
   * Storage keys for the sent-once flags, one per window.
   */
  private static String reportedBucket0  = "";
  private static String reportedBucket1 = "";
  private static String reportedBucket2 = "";

  /**
   * Counts whole hours between the stored install time and now, measured on hour boundaries since
   * the epoch: install at 10:59 and now at 11:01 gives 1. When no install time is stored yet (read
   * as 0), the current time is stored as the install time.
   */
  private int hoursSinceInstall() {
    long installTime = AppUtils.getLong(AppStateHolder.getContext(), installTimeKey, 0);
    long nowTime = System.currentTimeMillis();
    int nowHour = (int)(nowTime / DateUtils.HOUR_IN_MILLIS);
    int installHour = (int)(installTime / DateUtils.HOUR_IN_MILLIS);

    boolean newInstall = (installTime == 0);

    if (newInstall) {
      Log.v(TAG, strings.StringDecoder.d(new byte[]{}, ""));
      AppUtils.putLong(AppStateHolder.getContext(), installTimeKey, nowTime);
    }

    return (nowHour - installHour);
  }

  /**
   * Key for the running total; the static block assigns every key during class initialization,
   * before any instance method can run.
   */
  public static String totalRevenueKey = "";

  static {
    installTimeKey = strings.StringDecoder.d(new byte[]{}, "");
    revenueBucket0Key = strings.StringDecoder.d(new byte[]{}, "");
    revenueBucket1Key = strings.StringDecoder.d(new byte[]{}, "");
    revenueBucket2Key = strings.StringDecoder.d(new byte[]{}, "");
    reportedBucket0 = strings.StringDecoder.d(new byte[]{}, "");
    reportedBucket1 = strings.StringDecoder.d(new byte[]{}, "");
    reportedBucket2 = strings.StringDecoder.d(new byte[]{}, "");
    totalRevenueKey = strings.StringDecoder.d(new byte[]{}, "");
  }

  /**
   * Reached only from recordRevenueJson with a positive amount. The amount is always sent as its
   * own event first, then the stored total and windows are updated.
   */
  private void recordRevenue(float newRevenue) {
    if (this.debugMode) Log.v(TAG, strings.StringDecoder.d(new byte[]{}, "") + newRevenue);

    sendEvent(strings.StringDecoder.d(new byte[]{}, ""), newRevenue);

    // The total grows only while this stored count is 8 or less; an absent value reads as 0.
    int backlinkedDays = AppUtils.getInt(AppRuntime.getContext(), strings.StringDecoder.d(new byte[]{}, ""), 0);
    if (backlinkedDays <= 8) {
      float previousSum = AppUtils.getFloat(AppStateHolder.getContext(), totalRevenueKey, 0.0f);
      AppUtils.putFloat(AppStateHolder.getContext(), totalRevenueKey, previousSum + newRevenue);
    }

    // Under 24 hours the amount joins all three windows, so window 0 covers the first day, window
    // 1 the first two, window 2 the first three. Example: 5 at hour 10 then 3 at hour 30 leaves
    // sums 5, 8 and 8, and the second call also sends window 0's 5.
    if (hoursSinceInstall() < 24) {
      float previousSum = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket0Key, 0.0f);
      AppUtils.putFloat(AppStateHolder.getContext(), revenueBucket0Key, previousSum + newRevenue);

      previousSum = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket1Key, 0.0f);
      AppUtils.putFloat(AppStateHolder.getContext(), revenueBucket1Key, previousSum + newRevenue);

      previousSum = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket2Key, 0.0f);
      AppUtils.putFloat(AppStateHolder.getContext(), revenueBucket2Key, previousSum + newRevenue);
    }
    else if (hoursSinceInstall() < 48) {
      float previousSum = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket1Key, 0.0f);
      AppUtils.putFloat(AppStateHolder.getContext(), revenueBucket1Key, previousSum + newRevenue);

      previousSum = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket2Key, 0.0f);
      AppUtils.putFloat(AppStateHolder.getContext(), revenueBucket2Key, previousSum + newRevenue);

      // Window 0 has closed, so the first amount after it sends its sum. The flag is set before
      // sending, so the sum goes out at most once even if the send throws.
      if (!AppUtils.getBoolean(AppStateHolder.getContext(), reportedBucket0, false)) {

        float sumToSend = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket0Key, 0.0f);
        AppUtils.putBoolean(AppStateHolder.getContext(), reportedBucket0, true);
        sendEvent(strings.StringDecoder.d(new byte[]{}, ""), sumToSend);
      }
    }
    else if (hoursSinceInstall() < 72) {
      float previousSum = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket2Key, 0.0f);
      AppUtils.putFloat(AppStateHolder.getContext(), revenueBucket2Key, previousSum + newRevenue);

      // Windows 0 and 1 have both closed; each one not yet sent goes out once, oldest first.
      if (!AppUtils.getBoolean(AppStateHolder.getContext(), reportedBucket0, false)) {
        float sumToSend = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket0Key, 0.0f);
        AppUtils.putBoolean(AppStateHolder.getContext(), reportedBucket0, true);
        sendEvent(strings.StringDecoder.d(new byte[]{}, ""), sumToSend);
      }

      if (!AppUtils.getBoolean(AppStateHolder.getContext(), reportedBucket1, false)) {
        float sumToSend = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket1Key, 0.0f);
        AppUtils.putBoolean(AppStateHolder.getContext(), reportedBucket1, true);
        sendEvent(strings.StringDecoder.d(new byte[]{}, ""), sumToSend);
      }
    }
    else {
      // After 72 hours no window grows any more; any window sum still unsent is sent here, each at
      // most once.
      if (!AppUtils.getBoolean(AppStateHolder.getContext(), reportedBucket0, false)) {

        float sumToSend = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket0Key, 0.0f);
        AppUtils.putBoolean(AppStateHolder.getContext(), reportedBucket0, true);
        sendEvent(strings.StringDecoder.d(new byte[]{}, ""), sumToSend);
      }

      if (!AppUtils.getBoolean(AppStateHolder.getContext(), reportedBucket1, false)) {

        float sumToSend = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket1Key, 0.0f);
        AppUtils.putBoolean(AppStateHolder.getContext(), reportedBucket1, true);
        sendEvent(strings.StringDecoder.d(new byte[]{}, ""), sumToSend);
      }

      if (!AppUtils.getBoolean(AppStateHolder.getContext(), reportedBucket2, false)) {

        float sumToSend = AppUtils.getFloat(AppStateHolder.getContext(), revenueBucket2Key, 0.0f);
        AppUtils.putBoolean(AppStateHolder.getContext(), reportedBucket2, true);
        sendEvent(strings.StringDecoder.d(new byte[]{}, ""), sumToSend);
      }
    }
  }

  /**
   * Logs the event, builds a Bundle of fixed parameters, adds one extra flag for two particular
   * event names, and hands it to the Facebook app-events object with the value scaled by a fixed
   * factor.
   */
  private void sendEvent(String eventName, float eventValue) {

    Log.v(TAG, strings.StringDecoder.d(new byte[]{}, "") + eventName + strings.StringDecoder.d(new byte[]{}, "") + eventValue);

    Bundle eventData = new Bundle();

    eventData.putString(strings.StringDecoder.d(new byte[]{}, ""), strings.StringDecoder.d(new byte[]{}, ""));
    eventData.putInt(strings.StringDecoder.d(new byte[]{}, ""), 1);
    eventData.putString(strings.StringDecoder.d(new byte[]{}, ""), strings.StringDecoder.d(new byte[]{}, ""));
    eventData.putString(strings.StringDecoder.d(new byte[]{}, ""), strings.StringDecoder.d(new byte[]{}, ""));

    // Names are matched ignoring case; a name matching neither gets no extra flag.
    if (strings.StringDecoder.d(new byte[]{}, "").equalsIgnoreCase(eventName)) {
      eventData.putInt(strings.StringDecoder.d(new byte[]{}, ""), 1);
    } else if (strings.StringDecoder.d(new byte[]{}, "").equalsIgnoreCase(eventName)) {
      eventData.putInt(strings.StringDecoder.d(new byte[]{}, ""), 1);
    }

    // Float scaling: a value of 10 is logged as 78.5, subject to float rounding.
    AppRuntime.getFacebookAppEvents().logEvent(eventName, eventValue * 7.85F, eventData);
  }

  private RevenueTracker() {

  }

  /**
   * Lazy singleton; the private constructor leaves this as the only way to get an instance.
   */
  public static RevenueTracker getInstance() {
    if (instance == null) {
      instance = new RevenueTracker();
    }
    return instance;
  }

  /**
   * Does nothing when the switch is off or no app-events object exists. Otherwise it parses the
   * JSON, reads one numeric field and records it only when above zero, so 0, negatives and NaN are
   * dropped. Any failure, such as malformed JSON or a missing field, is printed and swallowed, so
   * callers never see an exception.
   */
  public void recordRevenueJson(String revenueJson) {

    try {

      if (!Switches.isFacebookRevenueEnabled()) return;


    if (AppRuntime.getFacebookAppEvents() == null) {
      Log.d(TAG, strings.StringDecoder.d(new byte[]{}, ""));
      return;
    }


      JSONObject revenueData = new JSONObject(revenueJson);
      // getDouble also accepts a numeric string, so "1.5" reads as 1.5.
      double revenue = revenueData.getDouble(strings.StringDecoder.d(new byte[]{}, ""));

      Log.d(TAG, strings.StringDecoder.d(new byte[]{}, "") + revenue);
      if (revenue > 0) {
        this.recordRevenue((float)revenue);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Turns on per-amount logging and Facebook SDK app-event debug output only when the app is built
   * debuggable; until this runs, debugMode stays false.
   */
  public void init() {
    this.debugMode = (0 != (AppStateHolder.getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));

    if (this.debugMode) {
      Log.d(TAG, strings.StringDecoder.d(new byte[]{}, ""));

      FacebookSdk.setIsDebugEnabled(true);
      FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);
    }
  }
}
