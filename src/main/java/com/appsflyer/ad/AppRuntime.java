/*
 * Static shortcuts for the ad code to the shared state in AppStateHolder (the current activity,
 * the application, the handler, the new-day flag and the Facebook logger), plus a check of the
 * app's debuggable flag.
 */
package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Handler;

import com.appsflyer.AppStateHolder;
import com.facebook.appevents.AppEventsLogger;

public class AppRuntime {
    public static Activity getActivity() {
        return AppStateHolder.getCurrentActivity();
    }

    public static Application getContext() {
        return AppStateHolder.getContext();
    }

    public static Handler getHandler() {
        return AppStateHolder.getHandler();
    }

    public static boolean getIsNewDay() {
        return AppStateHolder.getIsNewDay();
    }

    public static boolean isDebuggable(Context context) {
        // The result is read from the debuggable bit of the application's manifest flags, so any
        // context of the app gives the same answer.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static AppEventsLogger getFacebookAppEvents() {
        return AppStateHolder.getFacebookAppEvents();
    }
}
