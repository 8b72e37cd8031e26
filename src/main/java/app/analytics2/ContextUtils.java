package app.analytics2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import app.util.AppUtils;

/**
 * Analytics helpers. Preferences go to the app's one preferences file (AppUtils), so a value put
 * here under any of these names is read back under any other.
 */
public class ContextUtils {

    public static void putLong(Context context, String key, long value) {
        AppUtils.putLong(context, key, value);
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return AppUtils.getLong(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        AppUtils.putString(context, key, value);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return AppUtils.getString(context, key, defaultValue);
    }

    /** Now, in seconds since the epoch. */
    public static int getCurrentTime() {
        // Whole seconds, truncated: 1_700_000_000_999 ms gives 1_700_000_000.
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static String collapseSpaces(String value) {
        // Removes every whitespace run rather than shortening it, so "a b\tc" gives "abc". A null
        // value gives "".
        return value == null ? "" : value.replaceAll("\\s+", "");
    }

    /** The type name of the active network, or "" when there is none. */
    public static String getNetworkName(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no active network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /** A synchronous JSON POST: the response body, or null when it fails. */
    public static String post(String url, String json) {
        return remote.CryptoUtil.post(url, json);
    }
}
