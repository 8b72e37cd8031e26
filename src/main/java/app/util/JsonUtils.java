/*
 * Reads typed values from an org.json JSONObject without throwing. Each getter returns the stored
 * value when the key is present and readable as that type; otherwise it returns the caller's
 * default. A null object, a missing key and a failed conversion all lead to the default.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtils {
    public static boolean getBoolean(JSONObject jObj, String key, boolean defaultValue) {
        try {
            if (jObj.has(key)) {
                // If the key exists but holds something like "abc", the getter throws, the empty
                // catch swallows it, and the default is returned.
                return jObj.getBoolean(key);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static double getDouble(JSONObject jObj, String key, double defaultValue) {
        try {
            if (jObj.has(key)) {
                return jObj.getDouble(key);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static int getInt(JSONObject jObj, String key, int defaultValue) {
        try {
            if (jObj.has(key)) {
                return jObj.getInt(key);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static JSONArray getJSONArray(JSONObject jObj, String key, JSONArray defaultValue) {
        try {
            if (jObj.has(key)) {
                return jObj.getJSONArray(key);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static JSONObject getJSONObject(JSONObject jObj, String key, JSONObject defaultValue) {
        try {
            if (jObj.has(key)) {
                return jObj.getJSONObject(key);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static long getLong(JSONObject jObj, String key, long defaultValue) {
        try {
            if (jObj.has(key)) {
                return jObj.getLong(key);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }

    public static String getString(JSONObject jObj, String key, String defaultValue) {
        try {
            if (jObj.has(key)) {
                return jObj.getString(key);
            }
        } catch (Exception e) {
        }

        return defaultValue;
    }
}
