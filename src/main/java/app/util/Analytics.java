/*
 * Passes events, screens and exceptions through to EventAnalytics, and times named operations with
 * start and stop calls. startTimer records a wall-clock start under a message key, and stopTimer
 * turns that into an elapsed-milliseconds event and forgets the key. Both timer methods lock the
 * shared map, so calls from different threads do not interleave.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.appsflyer.EventAnalytics;

import java.util.HashMap;
import java.util.Map;

import strings.StringDecoder;

public class Analytics {

	/**
	 * Start times in milliseconds, keyed by message. Starting the same message twice keeps only
	 * the later time.
	 */
	private static final Map<String, Long> startTimes = new HashMap<>();

	public static void trackEvent(Context context, String eventName) {
		EventAnalytics.trackEvent(context, eventName);
	}

	public static void trackEventIfInRange(Context context, String eventName, Map<String, String> params,
			int actualValue, int minVal) {
		// The range is exclusive at both ends. With minVal 100, a value of 50 is tracked, while 0
		// or 100 only writes an error log.
		if (actualValue > 0 && actualValue < minVal)
			EventAnalytics.trackEvent(context, eventName, params, actualValue);
		else
			Log.e(StringDecoder.decode(new byte[]{}, ""),
					StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + actualValue);
	}

	/**
	 * Call stopTimer without a tolerance limit
	 */
	public static long stopTimer(Context context, String message) {

		// For any int value, value/1000 is at most 2147483, so every duration below 2147483000 ms
		// passes the tolerance check.
		return stopTimer(context, message, 2147483);
	}

	public static void trackScreen(Context context, String screenName) {
		EventAnalytics.trackScreen(context, screenName);
	}

	public static void trackEvent(Context context, Throwable exception) {
		EventAnalytics.trackEvent(context, exception);
	}

	public static void trackEvent(Context context, String eventName, String params) {
		EventAnalytics.trackEvent(context, eventName, params);
	}

	public static void startTimer(Context context, String message) {

		synchronized (startTimes) {

			// just overwrite existing timer

			startTimes.put(message, System.currentTimeMillis());
		}
	}

	public static void trackEvent(Context context, String eventName, Map<String, String> map) {

		EventAnalytics.trackEvent(context, eventName, map);
	}

	public static void trackEvent(Context context, String eventName, Map<String, String> map, int eventValue) {

		EventAnalytics.trackEvent(context, eventName, map, eventValue);
	}

	/**
	 * 
	 * Logs the measured time only while it stays below the tolerance (in seconds)
	 * 
	 * @return the actual time measured
	 */

	public static long stopTimer(Context context, String message, int tolerance) {

		try {

			synchronized (startTimes) {

				Long startTime = startTimes.get(message);

				if (startTime != null) {

					// Elapsed wall-clock milliseconds since startTimer; for example, a start at
					// 1000 and a stop at 3500 gives 2500.
					int value = (int) (System.currentTimeMillis() - startTime);

					// only log positive durations
					if (value > 0) {

						// seconds

						if (value / 1000 < tolerance) {

							// The event is named by the message, has no parameters, and carries
							// the milliseconds as its value.
							trackEvent(context, message, null, value);
						}
					}

					// The entry is removed even when nothing was logged, so a second stop without
					// a new start returns 0.
					startTimes.remove(message);

					return value;
				}

			}

		} catch (Exception ignored) {
			// Any exception in timing or tracking is swallowed and reported as 0.
			return 0;
		}
		return 0;
	}
}
