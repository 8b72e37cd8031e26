/*
 * Builds one process-wide configuration. init first loads a JSON map saved in preferences into a
 * cache. It then fills a ConfigValues holder with built-in strings, the ServerUrls array and a map
 * parsed from built-in JSON, or from the game.ad_config meta-data when that JSON gives no map.
 * When the stored-config switch is on and the cache is valid, cached entries override several
 * holder values. The getters read the holder, so they return null until init has run, and the two
 * save methods write strings to preferences.
 */
package settings;

import app.util.AppUtils;

import strings.StringDecoder;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.ServerUrls;
import com.appsflyer.AppStateHolder;
import com.appsflyer.Switches;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class AppConfig {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and the constructor
     * runs once per class loader.
     */
    private static final AppConfig instance = new AppConfig();

    /**
     * Keys into cachedValues. hasValidStoredConfig requires the package-name and fourth keys. init
     * reads the other two crosswise: tertiaryKey feeds the second value and secondKey feeds the
     * third.
     */
    private final String appPackageNameKey;
    private final String fourthKey;
    private final String secondKey;

    private final String tertiaryKey;

    private final String TAG;
    /**
     * Starts as an empty map and is replaced only by a non-empty parsed map. init may hand this
     * same object to the holder as its value map, so the two can share one map.
     */
    private Map<String, String> cachedValues;
    private AppConfig.ConfigValues values;

    /**
     * Inner class, so each holder is bound to the AppConfig that created it. Its setters do no
     * checks and accept null.
     */
    private class ConfigValues {
        private String appPackageName;
        private String fifthValue;
        private String fourthValue;
        private String[] urls;
        private String secondValue;
        private String thirdValue;
        private Map<String, String> valueMap;

        /**
         * Joins every field with decoded separators into one string for the debug log. A null
         * field prints as "null", and Arrays.toString renders the url array or "null".
         */
        public String describe() {
            return StringDecoder.decode(new byte[]{}, "") +
                    this.appPackageName +
                    StringDecoder.decode(new byte[]{}, "") +
                    this.secondValue +
                    StringDecoder.decode(new byte[]{}, "") +
                    this.thirdValue +
                    StringDecoder.decode(new byte[]{}, "") +
                    this.valueMap +
                    StringDecoder.decode(new byte[]{}, "") +
                    Arrays.toString(this.urls) +
                    StringDecoder.decode(new byte[]{}, "") +
                    this.fourthValue +
                    StringDecoder.decode(new byte[]{}, "") +
                    this.fifthValue;
        }

        public String getFourthValue() {
            return this.fourthValue;
        }

        public void setValueMap(Map<String, String> valueMap) {
            this.valueMap = valueMap;
        }

        public void setSecondValue(String secondValue) {
            this.secondValue = secondValue;
        }

        public void setFourthValue(String value) {
            this.fourthValue = value;
        }

        public String getThirdValue() {
            return this.thirdValue;
        }

        public void setFifthValue(String value) {
            this.fifthValue = value;
        }

        public String getAppPackageName() {
            return this.appPackageName;
        }

        public void setUrls(String[] urls) {
            this.urls = urls;
        }

        public void setAppPackageName(String value) {
            this.appPackageName = value;
        }

        public String getFifthValue() {
            return this.fifthValue;
        }

        public void setThirdValue(String value) {
            this.thirdValue = value;
        }

        public Map<String, String> getValueMap() {
            return this.valueMap;
        }

        public String getSecondValue() {
            return this.secondValue;
        }

        public String[] getUrls() {
            return this.urls;
        }
    }

    /**
     * Each key and the log tag are decoded once here and, being final, never change afterwards.
     */
    private AppConfig() {
        TAG = StringDecoder.decode(new byte[]{}, "");
        appPackageNameKey = StringDecoder.decode(new byte[]{}, "");
        fourthKey = StringDecoder.decode(new byte[]{}, "");
        secondKey = StringDecoder.decode(new byte[]{}, "");
        tertiaryKey = StringDecoder.decode(new byte[]{}, "");
        this.cachedValues = new HashMap<>();
        this.values = new ConfigValues();
    }

    public static AppConfig getInstance() {
        return AppConfig.instance;
    }

    /**
     * Parses JSON string into Map.
     */
    public Map<String, String> parseConfigMap(String config) {
        // Null or empty input returns null rather than an empty map; init relies on that null to
        // trigger its meta-data fallback.
        if (TextUtils.isEmpty(config)) {
            return null;
        }
        try {
            final JSONObject obj = new JSONObject(config);
            final Map<String, String> result = new HashMap<>();

            final Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();

                if (!TextUtils.isEmpty(key)) {
                    // getString turns non-string JSON values such as numbers or booleans into
                    // text.
                    final String value = obj.has(key)
                            ? obj.getString(key)
                            : "";

                    // Drops any entry whose value equals the decoded marker string. Empty keys
                    // were already skipped above.
                    if (!TextUtils.equals(value, StringDecoder.decode(new byte[]{}, ""))) {
                        result.put(key, value);
                    }
                }
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Loads stored configuration from storage.
     */
    private void loadStoredConfig() {
        // Reads a preference string that defaults to empty. A missing, unparsable or empty-object
        // value leaves the previous cache in place, so cachedValues never becomes null.
        try {
            final String storedConfig = AppUtils.getString(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
            if (TextUtils.isEmpty(storedConfig)) {
                return;
            }
            final Map<String, String> parsed = this.parseConfigMap(storedConfig);
            if (parsed != null && !parsed.isEmpty()) {
                this.cachedValues = parsed;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks if valid stored config exists.
     */
    private boolean hasValidStoredConfig() {
        // All three checks must pass: the stored preference is non-empty, and the cache holds
        // non-empty values under both the package-name and fourth keys. A cache holding only the
        // package name returns false.
        final String storedWrapper = AppUtils.getString(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        if (TextUtils.isEmpty(storedWrapper)) {
            return false;
        }
        final String appPackageName = this.cachedValues.get(this.appPackageNameKey);
        if (TextUtils.isEmpty(appPackageName)) {
            return false;
        }
        final String fourthValue = this.cachedValues.get(this.fourthKey);
        return !TextUtils.isEmpty(fourthValue);
    }

    private boolean isDebug() {
        // Throws if AppStateHolder has no context yet, so init must run after that context is set.
        final Context ctx = AppStateHolder.getContext();
        final int flags = ctx.getApplicationInfo().flags;
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public String getFourthValue() {
        return this.values.getFourthValue();
    }

    public void init() {
        // Must come first, because the override check below reads cachedValues. Calling init again
        // reloads the cache and resets every holder value.
        this.loadStoredConfig();
        this.values.setUrls(ServerUrls.urls);
        this.values.setFourthValue(StringDecoder.decode(new byte[]{}, ""));
        this.values.setFifthValue(StringDecoder.decode(new byte[]{}, ""));
        Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
        this.values.setAppPackageName(StringDecoder.decode(new byte[]{}, ""));
        this.values.setSecondValue(StringDecoder.decode(new byte[]{}, ""));
        this.values.setThirdValue("");
        this.values.setValueMap(this.parseConfigMap(StringDecoder.decode(new byte[]{}, "")));
        // Null here means the built-in JSON was empty or invalid, so the map comes from manifest
        // meta-data instead.
        if (this.values.getValueMap() == null) {
            // the built-in ad config is hidden: the setting game.ad_config gives it
            this.values.setValueMap(this.parseConfigMap(AppUtils.getMetaDataString(AppStateHolder.getContext(), "game.ad_config")));
        }
        // Only the package name is guarded against empty. The second and third values take
        // whatever the cache holds, including null when a key is absent. The whole cache then
        // replaces the parsed map.
        if (Switches.isStoredConfigEnabled() && this.hasValidStoredConfig()) {
            Log.v(this.TAG, StringDecoder.decode(new byte[]{}, ""));
            final String appPackageName = this.cachedValues.get(this.appPackageNameKey);
            if (!TextUtils.isEmpty(appPackageName)) {
                this.values.setAppPackageName(appPackageName);
            }
            this.values.setSecondValue(this.cachedValues.get(this.tertiaryKey));
            this.values.setThirdValue(this.cachedValues.get(this.secondKey));
            this.values.setValueMap(this.cachedValues);
        }

        // The full dump, including every key and value, is logged only in debuggable builds.
        if (this.isDebug()) {
            final String desc = this.values.describe();
            Log.v(this.TAG, StringDecoder.decode(new byte[]{}, "") + desc);
        }
    }

    public String getAppPackageName() {
        return this.values.getAppPackageName();
    }

    public String getThirdValue() {
        return this.values.getThirdValue();
    }

    public String getFifthValue() {
        return this.values.getFifthValue();
    }

    public Map<String, String> getValueMap() {
        return this.values.getValueMap();
    }

    public void saveUserId(String userId) {
        // A null or empty id is ignored, so an earlier stored id is not overwritten with nothing.
        if (TextUtils.isEmpty(userId)) {
            return;
        }
        AppUtils.putString(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), userId);
    }

    public String getSecondValue() {
        return this.values.getSecondValue();
    }

    public void saveRawValue(String rawValue) {
        // Unlike saveUserId, there is no empty check: the value is passed straight to
        // AppUtils.putString.
        AppUtils.putString(AppStateHolder.getContext(), StringDecoder.decode(new byte[]{}, ""), rawValue);
    }

    public String[] getUrls() {
        // Returns the same array reference init took from ServerUrls.urls, so callers that change
        // it change the holder's copy too.
        return this.values.getUrls();
    }
}
