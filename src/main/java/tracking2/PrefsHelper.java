/*
 * Static helpers read and write typed values in one cached SharedPreferences file named after the
 * package, and put values into a JSONObject, printing and swallowing any exception. Every
 * preference getter returns the given default when the context is null, and every setter then does
 * nothing. Writes use commit, so they finish synchronously before returning; the ApplySharedPref
 * suppression allows this.
 */
package tracking2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;

import org.json.JSONObject;

import strings.StringDecoder;

@SuppressLint("ApplySharedPref")
public class PrefsHelper {
    /**
     * Created on first use by getSharedPreferences and then reused, so the first caller's context
     * decides the file that all later calls use.
     */
    private static SharedPreferences prefs;
    public static float getFloat(Context context, String preferenceKey, float defaultValue) {
        // A null context returns the default without touching storage; a stored value of another
        // type makes the platform's getFloat throw ClassCastException.
        if(context == null) {
            return defaultValue;
        } else {
            SharedPreferences prefs = getSharedPreferences(context);
            return prefs.getFloat(preferenceKey, defaultValue);
        }
    }

    public static void putFloat(Context context, String preferenceKey, float value) {
        // With no context the write is dropped silently.
        if(context == null) {

        } else {
        SharedPreferences prefs = getSharedPreferences(context);
        // commit blocks until the value is written; its success flag is not checked.
        prefs.edit().putFloat(preferenceKey, value).commit();
        }
    }

    public static void putLong(Context context, String preferenceKey, long value) {
        if(context == null) {

        } else {
        SharedPreferences prefs = getSharedPreferences(context);
        prefs.edit().putLong(preferenceKey, value).commit();
        }
    }

    public static int getInt(Context context, String preferenceKey, int defaultValue) {
        if(context == null) {
            return defaultValue;
        } else {
        SharedPreferences prefs = getSharedPreferences(context);
        return prefs.getInt(preferenceKey, defaultValue);
        }
    }

    public static void putInt(Context context, String preferenceKey, int value) {
        if(context == null ) {

        } else {
        SharedPreferences prefs = getSharedPreferences(context);
        prefs.edit().putInt(preferenceKey, value).commit();
        }
    }

    public static void putString(Context context, String preferenceKey, String value) {
        if (context == null) {
        } else {
            SharedPreferences prefs = getSharedPreferences(context);
            prefs.edit().putString(preferenceKey, value).commit();
        }
    }

    /**
     * Synchronized so that concurrent first callers create the instance once; the file name is the
     * package name plus a decoded suffix, opened in private mode.
     */
    private synchronized static SharedPreferences getSharedPreferences(Context context) {
        if(prefs == null) {
            prefs = context.getSharedPreferences(context.getPackageName() + StringDecoder.decode(new byte[]{}, ""), Context.MODE_PRIVATE);
        }
        return prefs;
    }

    public static boolean isDebuggable(Context context) {
        // Tests the debuggable bit of the application flags; unlike the other methods this one
        // needs a non-null context.
        return (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) );
    }

    public static Boolean getBoolean(Context context, String preferenceKey, Boolean defaultValue) {
        if(context == null) {
            return defaultValue;
        } else {
            SharedPreferences prefs = getSharedPreferences(context);
            // When a context is given, the default must be non-null, because it is unboxed for the
            // platform call.
            return prefs.getBoolean(preferenceKey, defaultValue);
        }
    }

    public static void putBoolean(Context context, String preferenceKey, boolean value) {
        if(context == null) {

        } else {
        SharedPreferences prefs = getSharedPreferences(context);
        prefs.edit().putBoolean(preferenceKey, value).commit();
        }
    }

    public static void putJsonObject(JSONObject json, String key, Object value) {
        try {
            // NaN doubles are skipped because JSONObject.put rejects them with a JSONException, so
            // the key stays absent.
            if (value instanceof Double && ((Double) value).isNaN()) {
                return;
            }
            json.put(key, value);
        } catch (Exception ex) {
            // Any other failure, such as a null key or an infinite number, is printed and the
            // object is left without the key.
            ex.printStackTrace();
        }
    }
    public static String getString(Context context, String preferenceKey, String defaultValue) {
        if(context == null) {
            return defaultValue;
        } else {
            SharedPreferences prefs = getSharedPreferences(context);
            return prefs.getString(preferenceKey, defaultValue);
        }
    }
    public static void putJsonLong(JSONObject json, String key, long value) {
        try {
            json.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public static long getLong(Context context, String preferenceKey, long defaultValue) {
        if(context == null) {
            return  defaultValue;
        } else {
            SharedPreferences prefs = getSharedPreferences(context);
            return prefs.getLong(preferenceKey, defaultValue);
        }
    }
    public static void putJsonBoolean(JSONObject json, String key, boolean value) {
        try {
            json.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    public static void putJsonInt(JSONObject json, String key, int value) {
        try {
            json.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonString(JSONObject json, String key, String value) {
        try {
            json.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void putJsonDouble(JSONObject json, String key, double value) {
        // Unlike putJsonObject, this passes NaN on to put, which throws; the exception is printed
        // and the key is not added.
        try {
            json.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
