/*
 * Keeps process-wide app state in static fields: the Application, the current Activity, a
 * main-thread Handler, the session start time, and flags for first launch and a new calendar day.
 * init must run before the other checks, because checkNewDay and checkFirstLaunch read and write
 * stored values through getContext(). initAppState then decides from a configuration string
 * whether to create a Facebook AppEventsLogger, which getFacebookAppEvents hands out afterwards or
 * returns as null.
 */
package com.appsflyer;

import app.util.AppUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

import strings.StringDecoder;

public class AppStateHolder {
    @SuppressLint("StaticFieldLeak")
    private static Activity currentActivity;
    /**
     * Set when the class loads and reset in init, so getTimeSinceStart measures from init once
     * init has run.
     */
    private static long startTime = System.currentTimeMillis();
    /**
     * Bound to the main Looper, so runnables posted here run on the UI thread.
     */
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static boolean isNewDay = false;
    private static Application application;
    private static Boolean firstLaunch = null;
    public static boolean isEnabled = false;
    private static AppEventsLogger facebookAppEvents = null;

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    public static void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static Application getContext() {
        return application;
    }

    public static Handler getHandler() {
        return HANDLER;
    }

    public static boolean getIsNewDay() {
        return isNewDay;
    }

    /**
     * Milliseconds since startTime; e.g. startTime 10,000 and now 15,500 gives 5,500.
     */
    public static long getTimeSinceStart() {
        long nowTime = System.currentTimeMillis();
        return nowTime - getStartTime();
    }

    public static void init(Application application) {
        // Stored first because checkNewDay and checkFirstLaunch read and write storage through
        // getContext().
        AppStateHolder.application = application;
        isNewDay = checkNewDay();
        checkFirstLaunch();
        startTime = System.currentTimeMillis();
        initAppState(application);
    }

    /**
     * Reads the stored flag, which defaults to true when absent, once per process and caches it.
     * On a first launch it stores false at once, so the next process sees false while this one
     * keeps returning true.
     */
    public static boolean checkFirstLaunch() {
        if (firstLaunch == null) {
            firstLaunch = AppUtils.getBoolean(getContext(), StringDecoder.decode(new byte[]{}, ""), true);
            if (firstLaunch) {
                AppUtils.putBoolean(getContext(), StringDecoder.decode(new byte[]{}, ""), false);
            }
        }
        return firstLaunch;
    }

    public static AppEventsLogger getFacebookAppEvents() {
        return facebookAppEvents;
    }

    /**
     * The logger is created only when the fetched string is non-empty and differs from one
     * specific value; otherwise getFacebookAppEvents stays null.
     */
    private static void initAppState(Context context) {
        String isEnableStr = AppUtils.getMetaDataString(context, StringDecoder.decode(new byte[]{}, ""));
        Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + isEnableStr);
        if (!TextUtils.isEmpty(isEnableStr) && !TextUtils.equals(isEnableStr, StringDecoder.decode(new byte[]{}, ""))) {
            setFacebookAppEvents(AppEventsLogger.newLogger(context));
        }
    }

    /**
     * Days are whole days since the epoch in UTC. A stored 0 (never saved) gives lastDay 0, which
     * differs from today, so it returns true and stores the current time. The timestamp is written
     * only when the day changed.
     */
    private static boolean checkNewDay() {
        long lastTime = AppUtils.getLong(getContext(), StringDecoder.decode(new byte[]{}, ""), 0);
        long currentTime = System.currentTimeMillis();
        int currentDay = (int) (currentTime / DateUtils.DAY_IN_MILLIS);
        int lastDay = (int) (lastTime / DateUtils.DAY_IN_MILLIS);
        if (currentDay != lastDay) {
            AppUtils.putLong(getContext(), StringDecoder.decode(new byte[]{}, ""), currentTime);
            return true;
        }
        return false;
    }

    public static void setApplication(Application application) {
        AppStateHolder.application = application;
    }

    private static void setFacebookAppEvents(AppEventsLogger facebookAppEvents) {
        AppStateHolder.facebookAppEvents = facebookAppEvents;
    }
}
