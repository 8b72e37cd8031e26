/*
 * Thin static wrappers over Analytics. start begins a named timer, and every other method tracks
 * one event, passing its arguments straight through.
 */
package reporting;

import android.content.Context;

import java.util.Map;

import app.util.Analytics;

/**
 * Reports of the analytics side (errors, labelled and valued events, a start timer), sent as the
 * app's analytics events.
 */
public class ErrorReporter {

    public static void start(Context context, String name) {
        Analytics.startTimer(context, name);
    }

    public static void report(Context context, String message) {
        Analytics.trackEvent(context, message);
    }

    /**
     * Makes the same call as report; the error message itself is tracked as the event.
     */
    public static void reportError(Context context, String message) {
        Analytics.trackEvent(context, message);
    }

    public static void reportEvent(Context context, String name) {
        Analytics.trackEvent(context, name);
    }

    /**
     * The label is passed as a third argument to the same trackEvent call.
     */
    public static void reportEventLabel(Context context, String name, String label) {
        Analytics.trackEvent(context, name, label);
    }

    /**
     * Parameters and the integer value go together into one tracked event.
     */
    public static void reportEventValue(Context context, String name, Map<String, String> params, int value) {
        Analytics.trackEvent(context, name, params, value);
    }
}
