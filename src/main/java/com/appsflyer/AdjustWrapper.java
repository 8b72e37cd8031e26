/*
 * Wraps the Adjust SDK so the app can set up attribution tracking, report in-app events and read
 * attribution details. init first sets up Tracking and Tracker, then configures Adjust with a
 * callback. That callback saves the attribution network to preferences, sets a user property and
 * reports the attribution as JSON together with the time since init. After that, init reports the
 * stored or current network, a stored timing value, the advertising id lookup and two map events.
 * reportEvent and trackEvent send only event names present in Tracking's attribution data, which
 * setEventTokens fills, and both go through sendEvent. All persisted values live in preferences
 * under Tracking.getContext(), which is why init must run before the other methods.
 */
package com.appsflyer;

import app.analytics2.Tracker;

import android.text.TextUtils;
import android.util.Log;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustAttribution;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.adjust.sdk.OnAttributionChangedListener;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

import tracking2.PrefsHelper;
import tracking2.Tracking;

import strings.StringDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class AdjustWrapper {
    private static String TAG = StringDecoder.decode(new byte[]{}, "");
    /**
     * Optional app-supplied listener that the Adjust callback forwards to after its own
     * bookkeeping; it is read at callback time, so a listener set after init is still used, and
     * null means no forwarding.
     */
    private static OnAttributionChangedListener onAttributionChangedListener = null;

    /**
     * Tracking.init runs before any Tracking.getContext() read. A null appToken skips the whole
     * Adjust configuration, but the attribution queries and events below still run.
     */
    public static void init(android.app.Application application, String appToken) {
        // Captured so the attribution callback can measure time since init; for example, init at
        // 1000 ms and a callback at 4500 ms gives a delay of 3500.
        final long initTime = System.currentTimeMillis();

        Tracking.init(application);
        Tracker.init(application);

        if (appToken != null) {
            com.adjust.sdk.oaid.AdjustOaid.readOaid(application);
            boolean isDebug = PrefsHelper.isDebuggable(application);
            // The environment string passed to AdjustConfig depends only on whether the app is
            // debuggable.
            String environment = isDebug ? StringDecoder.decode(new byte[]{}, "") : StringDecoder.decode(new byte[]{}, "");
            AdjustConfig config = new AdjustConfig(application, appToken, environment);
            // Verbose SDK logging is turned on only for debuggable builds.
            if (isDebug) {
                config.setLogLevel(LogLevel.VERBOSE);
            }
            // Two separate try blocks let the JSON report below still run when saving the network
            // or the forwarded listener throws.
            config.setOnAttributionChangedListener(new OnAttributionChangedListener() {
                @Override
                public void onAttributionChanged(final AdjustAttribution attribution) {
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + attribution.network);
                    try {
                        // A null or empty network skips both the save and the user property, but
                        // the JSON report below still runs.
                        if (!TextUtils.isEmpty(attribution.network)) {
                            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + attribution.network);
                            PrefsHelper.putString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), attribution.network);

                            // The lowercased copy is used only for the comparison; the original
                            // casing is what gets stored and sent.
                            String adjustNetwork = attribution.network.toLowerCase();
                            // A network equal, ignoring case, to this decoded value is kept out of
                            // the user property.
                            if (!TextUtils.isEmpty(adjustNetwork)
                                    && !TextUtils.equals(adjustNetwork, StringDecoder.decode(new byte[]{}, ""))) {
                                String existingNetwork = PrefsHelper.getString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
                                // The write and the user property happen only while the preference
                                // read here is still empty, so a later attribution change does not
                                // replace the first saved value.
                                if (TextUtils.isEmpty(existingNetwork)) {
                                    PrefsHelper.putString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), attribution.network);
                                    Tracker.trackSetUserProperty(StringDecoder.decode(new byte[]{}, ""), attribution.network);
                                }
                            }
                        }

                        // Runs after this class's own storage and inside the same try, so an
                        // exception from the app's listener is printed rather than thrown back
                        // into Adjust.
                        if (onAttributionChangedListener != null) {
                            onAttributionChangedListener.onAttributionChanged(attribution);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    try {
                        // Collects the same twelve attribution fields that getAttribution and the
                        // startup report use.
                        JSONObject attributionObj = new JSONObject();
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.trackerToken);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.trackerName);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.network);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.campaign);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.adgroup);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.creative);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.clickLabel);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.adid);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.costType);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.costAmount);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.costCurrency);
                        PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), attribution.fbInstallReferrer);

                        // The delay is stored only when positive; a zero or negative value, such
                        // as after a clock change, is still sent in params below.
                        long delay = System.currentTimeMillis() - initTime;
                        if (delay > 0) {
                            PrefsHelper.putLong(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), delay);
                        }

                        JSONObject params = new JSONObject();
                        PrefsHelper.putJsonLong(params, StringDecoder.decode(new byte[]{}, ""), delay);
                        PrefsHelper.putJsonObject(params, StringDecoder.decode(new byte[]{}, ""), attributionObj);

                        // Sent on every callback, not only the first, so each attribution change
                        // produces one report.
                        Tracker.trackJson(StringDecoder.decode(new byte[]{}, ""), params, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            Adjust.onCreate(config);
        }

        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        // A network already saved in preferences wins; only when none is saved is Adjust asked
        // directly.
        String storedAttribution = getStoredNetwork();
        if (!TextUtils.isEmpty(storedAttribution)) {
            Tracker.trackSetUserProperty(StringDecoder.decode(new byte[]{}, ""), storedAttribution);
        } else {
            try {
                // getAttribution can return null, for example before any attribution is known;
                // network then stays an empty string and no property is set.
                AdjustAttribution attrNow = Adjust.getAttribution();
                String network = "";
                if (attrNow != null) {
                    network = attrNow.network;
                }

                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + network);
                // Applies the same empty check and case-insensitive exclusion as the callback, but
                // stores nothing.
                if (!TextUtils.isEmpty(network) && !TextUtils.equals(network.toLowerCase(), StringDecoder.decode(new byte[]{}, ""))) {
                    Tracker.trackSetUserProperty(StringDecoder.decode(new byte[]{}, ""), network);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            AdjustAttribution adjustAttribution = Adjust.getAttribution();
            // Reads a long preference that defaults to 0, so the report is sent only once a
            // positive value has been saved and the current attribution has a network.
            long lastOpenTime = PrefsHelper.getLong(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), 0);
            if (adjustAttribution != null && !TextUtils.isEmpty(adjustAttribution.network) && lastOpenTime > 0) {
                JSONObject attributionObj = new JSONObject();
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.trackerToken);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.trackerName);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.network);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.campaign);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.adgroup);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.creative);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.clickLabel);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.adid);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.costType);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.costAmount);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.costCurrency);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.fbInstallReferrer);
                JSONObject params = new JSONObject();
                PrefsHelper.putJsonLong(params, StringDecoder.decode(new byte[]{}, ""), lastOpenTime);
                PrefsHelper.putJsonObject(params, StringDecoder.decode(new byte[]{}, ""), attributionObj);

                Tracker.trackJson(StringDecoder.decode(new byte[]{}, ""), params, true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Called for its side effect of reading or fetching the advertising id into preferences;
        // the returned string is not kept.
        getAdvertisingId();
        // Double-brace initialisation builds an anonymous HashMap subclass holding two fixed
        // entries.
        HashMap<String, Object> stringObjectHashMap = new HashMap<String, Object>() {
            {
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            }
        };
        Tracker.trackMapEvent(StringDecoder.decode(new byte[]{}, ""), stringObjectHashMap);


        HashMap<String, Object> stringObjectHashMap1 = new HashMap<String, Object>() {
            {
                put(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // The second event carries the Adjust SDK version as one of its values.
                put(StringDecoder.decode(new byte[]{}, ""), Adjust.getSdkVersion());
            }
        };
        Tracker.trackMapEvent(StringDecoder.decode(new byte[]{}, ""), stringObjectHashMap1);
    }

    public static void onPause() {
        // Forwards the pause to Adjust so it can track session boundaries.
        Adjust.onPause();
    }

    public static void onResume() {
        // Forwards the resume to Adjust so it can track session boundaries.
        Adjust.onResume();
    }

    public static String getStoredNetwork() {
        // Returns an empty string when nothing has been saved.
        return PrefsHelper.getString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static String idMp6gB_rebox() {
        // Reads a separate string preference, defaulting to an empty string.
        return PrefsHelper.getString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
    }

    public static void setOnAttributionChangedListener(OnAttributionChangedListener listener) {
        // Replaces any earlier listener; passing null stops forwarding.
        onAttributionChangedListener = listener;
    }

    public static boolean reportEvent(String eventName) {
        // A value of -1 makes sendEvent skip revenue, because revenue needs a value of at least 0.
        return reportEvent(eventName, -1, null, null);
    }

    public static boolean trackEvent(String eventName) {
        // Same as reportEvent without revenue; the two differ only in the log level used when the
        // name has no token.
        return trackEvent(eventName, -1, null, null);
    }

    public static boolean reportEvent(String eventName, double value, String currency, String transactionId) {
        // The event name is looked up in the map given to setEventTokens; with no match, nothing
        // reaches Adjust and false is returned after an info log.
        if (Tracking.getAttributionData().containsKey(eventName)) {
            String eventToken = Tracking.getAttributionData().get(eventName);
            return sendEvent(eventName, eventToken, value, currency, transactionId);
        }

        Log.i(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
        return false;
    }

    public static boolean reportEvent(String eventName, double value, String currency) {
        return reportEvent(eventName, value, currency, null);
    }

    public static boolean trackEvent(String eventName, double value, String currency, String transactionId) {
        if (Tracking.getAttributionData().containsKey(eventName)) {
            String eventToken = Tracking.getAttributionData().get(eventName);
            return sendEvent(eventName, eventToken, value, currency, transactionId);
        }

        // Misses are logged at debug level here, versus info level in reportEvent.
        Log.d(TAG, StringDecoder.decode(new byte[]{}, "") + eventName);
        return false;
    }

    /**
     * Passes a null transaction id, so no order id is set.
     */
    public static boolean trackEvent(String eventName, double value, String currency) {
        return trackEvent(eventName, value, currency, null);
    }

    private static boolean sendEvent(String eventName, String eventToken, double value, String currency, String transactionId) {
        // Revenue is attached only when both parts are usable. For example, 0.99 with "USD" sets
        // revenue, while 1.5 with a null currency or -1 with any currency sends the event without
        // revenue.
        AdjustEvent adjustEvent = new AdjustEvent(eventToken);
        if (value >= 0 && !TextUtils.isEmpty(currency)) {
            adjustEvent.setRevenue(value, currency);
        }
        // An order id is added only for a non-empty transaction id.
        if (!TextUtils.isEmpty(transactionId)) {
            adjustEvent.setOrderId(transactionId);
        }
        Adjust.trackEvent(adjustEvent);

        // The full call details are logged only for debuggable builds.
        boolean debugMode = PrefsHelper.isDebuggable(Tracking.getContext());
        if (debugMode) {
            String builder = StringDecoder.decode(new byte[]{}, "") + eventName + StringDecoder.decode(new byte[]{}, "") + eventToken + StringDecoder.decode(new byte[]{}, "") + value + StringDecoder.decode(new byte[]{}, "") + currency + StringDecoder.decode(new byte[]{}, "") + transactionId;
            Log.v(TAG, builder);
        }
        // Returns true once the event is handed to Adjust, whatever Adjust later does with it.
        return true;
    }


    /**
     * Returns the current attribution as a JSON string, or an empty string when Adjust has none or
     * building the JSON throws.
     */
    public static String getAttribution() {
        try {
            AdjustAttribution adjustAttribution = Adjust.getAttribution();
            if (adjustAttribution != null) {
                JSONObject attributionObj = new JSONObject();
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.trackerToken);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.trackerName);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.network);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.campaign);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.adgroup);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.creative);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.clickLabel);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.adid);

                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.costType);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.costAmount);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.costCurrency);
                PrefsHelper.putJsonObject(attributionObj, StringDecoder.decode(new byte[]{}, ""), adjustAttribution.fbInstallReferrer);
                return attributionObj.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String getRdType() {
        // A saved result short-circuits the whole lookup, so the first value stored here is
        // returned on every later call.
        String rdType = PrefsHelper.getString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
        if (!TextUtils.isEmpty(rdType)) {
            return rdType;
        }

        // Order matters: the loop returns the first entry contained in the creative. If a creative
        // contains both the 4th and the 8th entries, the 4th wins.
        String[] creativeTypes = new String[]{StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, ""),
                StringDecoder.decode(new byte[]{}, "")};
        // Any exception is swallowed, and the method returns whatever rdType holds at that point.
        try {
            AdjustAttribution adjustAttribution = Adjust.getAttribution();
            if (adjustAttribution != null) {
                String creative = adjustAttribution.creative;
                if (!TextUtils.isEmpty(creative)) {
                    creative = creative.toLowerCase();
                    for (int i = 0; i < creativeTypes.length; i++) {
                        String type = creativeTypes[i];
                        // This is a substring test on the lowercased creative, so an entry matches
                        // anywhere inside it.
                        if (creative.contains(type)) {
                            rdType = type;

                            // A creative match is saved, so later calls return it from the
                            // preference without asking Adjust.
                            PrefsHelper.putString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), rdType);
                            return rdType;
                        }
                    }
                }

                String network = adjustAttribution.network;
                if (!TextUtils.isEmpty(network)) {
                    network = network.toLowerCase();
                    // A network containing any one of these three substrings gets the first
                    // result; every other non-empty network gets the second. Either result is
                    // saved.
                    if (network.contains(StringDecoder.decode(new byte[]{}, "")) || network.contains(StringDecoder.decode(new byte[]{}, "")) || network.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        rdType = StringDecoder.decode(new byte[]{}, "");
                    } else {
                        rdType = StringDecoder.decode(new byte[]{}, "");
                    }
                    PrefsHelper.putString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), rdType);
                } else {
                    // This fallback is not saved, so a later call tries Adjust again once
                    // attribution is known.
                    rdType = StringDecoder.decode(new byte[]{}, "");
                }

            } else {
                // With no attribution yet, this fallback is also not saved, so a later call
                // retries.
                rdType = StringDecoder.decode(new byte[]{}, "");
            }

        } catch (Exception e) {
        }
        return rdType;
    }

    public static void setEventTokens(Map<String, String> userParams) {
        if (userParams == null) {
            // A null argument becomes an empty map, so Tracking never gets null and every event
            // lookup then misses.
            userParams = new HashMap<String, String>();
        }
        Tracking.setAttributionData(userParams);
    }

    // Returns the cached advertising id; otherwise fetches it in the background and returns an empty string.
    private static String getAdvertisingId() {
        try {
            String storedAdId = PrefsHelper.getString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), "");
            // A saved id is returned right away and no thread is started.
            if (!TextUtils.isEmpty(storedAdId)) {
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + storedAdId);
                return storedAdId;
            }

            // The lookup runs on a new thread, so the first call returns an empty string at once,
            // and the id can be read from the preference only after the thread finishes.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(Tracking.getContext());
                        if (adInfo != null) {
                            String advertisingId = adInfo.getId();
                            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + advertisingId);
                            // The fetched id is saved under the same key checked above, so later
                            // calls return it without another lookup.
                            PrefsHelper.putString(Tracking.getContext(), StringDecoder.decode(new byte[]{}, ""), advertisingId);
                        }
                    } catch (Exception e) {
                        // Lookup failures are logged and leave the preference unset, so the next
                        // call tries again.
                        Log.i(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + e.toString());
                    }
                }
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }
}
