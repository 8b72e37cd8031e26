/*
 * Gathers device facts as strings and 0/1 flags from JVM properties, Build fields, system
 * services, settings and network interfaces. SdkBridge.getSystemInfo calls every public getter
 * here, directly or through getNetworkConfig, one after another and packs the results into a JSON
 * report. Several methods take their context from SdkBridge.getActivity. getAndroidId also stores
 * its result in SdkBridge.androidId as a side effect.
 */
package com.java.game;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import java.io.File;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DeviceInfo {

    /**
     * Returns 1 only when both a proxy host and a port are set. From API 14 it reads the JVM
     * http.proxyHost and http.proxyPort properties, treating a missing port as -1. Older releases
     * ask android.net.Proxy. A non-numeric port string makes parseInt throw.
     */
    private static int isProxyEnabled(Context context) {
        String proxyAddress;
        int proxyPort;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            proxyAddress = System.getProperty("http.proxyHost");
            String portStr = System.getProperty("http.proxyPort");
            proxyPort = Integer.parseInt((portStr != null ? portStr : "-1"));
        } else {
            proxyAddress = android.net.Proxy.getHost(context);
            proxyPort = android.net.Proxy.getPort(context);
        }
        return (!TextUtils.isEmpty(proxyAddress)) && (proxyPort != -1) ? 1 : 0;
    }

    public static String getNetworkConfig() {
        // Produces a list string. With both a proxy and a VPN found it is "[Proxy, VPN]". With
        // neither, the single empty entry prints as "[]".
        ArrayList<String> network = new ArrayList<>();
        if (isProxyEnabled(SdkBridge.getActivity()) == 1) {
            network.add("Proxy");
        }
        if (isVpnActive() == 1) {
            network.add("VPN");
        }
        if (network.size() < 1) {
            network.add("");
        }
        return network.toString();
    }

    public static int isVpnActive() {
        // Returns 1 if any interface that is up and has at least one address is named tun0 or
        // ppp0. Any throwable, including a failed enumeration, is logged and yields 0.
        try {
            Enumeration<NetworkInterface> niList = NetworkInterface.getNetworkInterfaces();
            if (niList != null) {
                List<NetworkInterface> interfaces = Collections.list(niList);
                for (NetworkInterface intf : interfaces) {
                    if ((intf.isUp()) && (intf.getInterfaceAddresses().size() != 0)) {
                        if (("tun0".equals(intf.getName())) || ("ppp0".equals(intf.getName()))) {
                            return 1;
                        }
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String getAndroidId() {
        // Reads the ANDROID_ID setting and caches it in SdkBridge.androidId, overwriting the field
        // on every call.
        SdkBridge.androidId = Settings.System.getString(SdkBridge.getActivity().getContentResolver(), Settings.System.ANDROID_ID);
        return SdkBridge.androidId;

    }

    public static String getProcessUid() {
        ActivityManager activityManager = (ActivityManager) SdkBridge.getActivity().getSystemService(Context.ACTIVITY_SERVICE);
        ApplicationInfo appInfo = SdkBridge.getActivity().getApplicationInfo();
        // Scans running processes for the one named like this app's process and returns its uid as
        // text. When nothing matches, the result is an empty string.
        List<ActivityManager.RunningAppProcessInfo> procList = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo procInfo : procList) {
            String appProcName = procInfo.processName;
            if (appProcName == null || !appProcName.equals(appInfo.processName)) {
                continue;
            }
            return String.valueOf(procInfo.uid);
        }
        return "";
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getTimeZone() {
        // Short display name of the default zone, with the daylight flag false so the
        // standard-time name is used.
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    public static String getLocale(Context context) {
        Locale locale ;
        // From API 24 the first entry of the configuration's locale list is used, before that the
        // single locale field; toString gives forms like "en_US".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = context.getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = context.getResources().getConfiguration().locale;
        }
        return locale.toString();
    }

    public static String getNetworkType(Context context) {
        String netWorkType = "NONE";
        ConnectivityManager ConnMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNet = ConnMgr.getActiveNetworkInfo();
        // Only a connected active network is classified. Another connected type, such as ethernet,
        // keeps "NONE", as does having no network.
        if (wifiNet != null && wifiNet.isConnected()) {
            int netType = wifiNet.getType();
            switch (netType) {
                case ConnectivityManager.TYPE_WIFI:
                    netWorkType = "WIFI";
                    break;
                case ConnectivityManager.TYPE_MOBILE:
                    netWorkType = "MOBILE";
                    break;
            }
        }
        return netWorkType;
    }


    public static String getResolution(Context context) {
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        int screenWidth;
        int screenHeight;

        // Starts from DisplayMetrics, which can leave out system bars. On API 14 to 16 it then
        // tries the raw size, and from API 17 the real size, both by reflection. A failed
        // reflective call keeps the earlier values. The result reads like "1080,2340".
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                screenWidth = (Integer) Display.class.getMethod("getRawWidth").invoke(display);
                screenHeight = (Integer) Display.class.getMethod("getRawHeight").invoke(display);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                Point realSize = new Point();
                Display.class.getMethod("getRealSize", new Class[]{Point.class}).invoke(display, new Object[]{realSize});
                screenWidth = realSize.x;
                screenHeight = realSize.y;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return screenWidth + "," + screenHeight;
    }

    public static int isRoot() {
        boolean result = false;

        try {
            // Returns 1 if a su binary exists at either system path, otherwise 0. An exception
            // while checking also counts as 0.
            if ((!new File("/system/bin/su").exists()) && (!new File("/system/xbin/su").exists())) {
                result = false;
            } else {
                result = true;
            }
        } catch (Exception e) {
            result=false;
        }

        return result ? 1 : 0;
    }

    public static String getImsi(Context context) {
        return "";
    }

}
