package com.appsflyer.ad;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.appsflyer.XQcZUZX_rebox;
import com.facebook.appevents.p_2;

public class rLYCwq3_rebox {
    public static Activity UeubPZ3_rebox() {
        return XQcZUZX_rebox.UeubPZ3_rebox();
    }

    public static Application getContext() {
        return XQcZUZX_rebox.getContext();
    }

    public static Handler getHandler() {
        return XQcZUZX_rebox.getHandler();
    }

    public static boolean getIsNewDay() {
        return XQcZUZX_rebox.getIsNewDay();
    }

    // 2 is ApplicationInfo.FLAG_DEBUGGABLE
    public static boolean idMp6gB_rebox(Context context) {
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    public static p_2 lc3U7hm_rebox() {
        return XQcZUZX_rebox.lc3U7hm_rebox();
    }
}
