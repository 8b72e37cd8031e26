/*
 * Static methods that map each kind of tracking call onto Tracker: labelled events go to
 * trackNamedEvent, parameter maps to trackMapEvent, screens to trackScreen, and resume and pause
 * set the foreground flag.
 */
package com.appsflyer;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import app.analytics2.Tracker;

/**
 * The app's event analytics (events with a label, parameters or a value, screens, errors and the
 * foreground state), recorded through the analytics tracker.
 */
public class EventAnalytics {

    /**
     * Errors are recorded as a named event with this name, with the message as its label.
     */
    private static final String ERROR_EVENT = "error";

    public static void trackEvent(Context context, String eventName) {
        Tracker.trackNamedEvent(eventName, null);
    }

    public static void trackEvent(Context context, String eventName, String label) {
        Tracker.trackNamedEvent(eventName, label);
    }

    public static void trackEvent(Context context, String eventName, Map<String, String> params) {
        // The parameters are copied into the HashMap of Object values that trackMapEvent takes; a
        // null map is passed on as null.
        Tracker.trackMapEvent(eventName, params == null ? null : new HashMap<String, Object>(params));
    }

    public static void trackEvent(Context context, String eventName, Map<String, String> params, int value) {
        Tracker.trackIntEvent(eventName, value, false);
    }

    public static void trackEvent(Context context, Throwable error) {
        // The full stack trace text becomes the error event's label.
        reportError(Log.getStackTraceString(error));
    }

    public static void trackScreen(Context context, String screenName) {
        Tracker.trackScreen(screenName, null);
    }

    public static void reportError(String message) {
        Tracker.trackNamedEvent(ERROR_EVENT, message);
    }

    public static void onResume(Activity activity) {
        // Set to true here and to false in onPause, so the tracker follows the activity's visible
        // state.
        Tracker.setForeground(true);
    }

    public static void onPause(Activity activity) {
        Tracker.setForeground(false);
    }
}
