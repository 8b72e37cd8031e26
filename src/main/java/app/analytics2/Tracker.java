/*
 * Static entry point that turns app calls into Event objects and hands each one to a single
 * LifecycleListener kept in impl, which init creates once. Every public tracking method checks
 * impl first, logs an error and returns when it is null, and skips empty names; it then calls
 * dispatchEvent, which passes a decoded page name, the event and a boolean flag to impl.onEvent.
 * Some paths first filter through AdChecker or also forward the name to AdjustWrapper. init must
 * run before anything is tracked, and lifecycle calls and sync go to the same impl.
 */
package app.analytics2;

import android.app.Application;
import android.text.TextUtils;
import android.util.Log;

import com.appsflyer.AdjustWrapper;

import java.util.Map;

import org.json.JSONObject;

import events.AdEvent;
import events.Event;
import events.FlushEvent;
import events.IntEvent;
import events.JsonEvent;
import events.MapEvent;
import events.NamedEvent;
import events.ScreenEvent;
import events.SetUserIdEvent;
import events.SetUserPropertyEvent;
import reporting.ErrorReporter;
import app.session.SessionTracker;
import strings.StringDecoder;

/**
 * ClassName: Tracker
 * Description: 入口类
 */
public class Tracker {
    /**
     * Static and not final, so any class in the package can reassign the log tag used by every
     * message here.
     */
    static String TAG = StringDecoder.d(new byte[]{}, "");

    /**
     * Stays null until init constructs a listener without throwing; each entry point reads it as a
     * guard before dispatching.
     */
    static LifecycleListener impl;

    /**
     * 开发模式
     */
    public static void setDebug(boolean isDebug) {
        // Only writes the shared AppFlags.ready switch; nothing in this class reads it.
        AppFlags.ready = isDebug;
    }


    public static void setLogDebug(boolean enable) {
    }

    public static void init(Application application) {
        String token = ReportConstants.getToken();
        // An empty or null stored token is replaced by a built-in decoded default, so the
        // two-argument init never receives an empty token from this path.
        init(application, TextUtils.isEmpty(token) ? StringDecoder.d(new byte[]{}, "") : token);
    }

    public static void init(Application application, String token) {
        // 获取上下文
        AppContext.init(application);

        // 避免重复注册
        if (impl != null) {
            return;
        }

        // The token is stored before isEnabled() queries ReportConstants, so the listener choice
        // below is made after this call's token is in place.
        ReportConstants.setToken(token);

        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + token);

        // Records the wall-clock start time in preferences; it runs only while impl is still null,
        // so a second init after a successful one does not overwrite it.
        ContextUtils.putLong(AppContext.getContext(), StringDecoder.d(new byte[]{}, ""), System.currentTimeMillis());

        // If either constructor throws, the exception is swallowed and impl stays null; init keeps
        // going, but every later tracking call logs an error and returns, and a later init call
        // will try again.
        try {
            if (!isEnabled()) {
                // isEnabled() false selects EventDispatcher, true selects ConnectionManager.
                impl = new EventDispatcher();
                Log.v(TAG, StringDecoder.d(new byte[]{}, "") + token);


            } else {

                impl = new ConnectionManager();

                Log.v(TAG, StringDecoder.d(new byte[]{}, "") + token);

            }
        } catch (Exception ignored) {
        }

        try {
            // Session tracking failures are swallowed so they cannot stop the startup events and
            // error reporting that follow.
            new SessionTracker().start(application, new SessionReporter());
        } catch (Exception ignored) {
        }

        try {
            ParamMap param = new ParamMap();
            // Startup event sent through trackMap with isRaw false and append false, so AdChecker
            // is bypassed; if impl is null this returns without dispatching.
            trackMap(StringDecoder.d(new byte[]{}, ""), param, false, false);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Second startup event with a null parameter map, sent with the flag set to true.
        trackMap(StringDecoder.d(new byte[]{}, ""), null, true, false);

        try {
            ErrorReporter.start(AppContext.getContext(), StringDecoder.d(new byte[]{}, ""));
            Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断是否默认环境
     */
    public static boolean isEnabled() {
        return ReportConstants.isTokenDefault();
    }

    public static String getUid() {
        return UserInfo.getUid();
    }

    public static String getIDFA() {
        // Returns an empty string when no value has been stored under the key.
        return ContextUtils.getString(AppContext.getContext(), StringDecoder.d(new byte[]{}, ""), "");
    }

    public static void saveValue(String value) {
        ContextUtils.putString(AppContext.getContext(), StringDecoder.d(new byte[]{}, ""), value);
    }

    public static void flush() {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        // Flushing travels as an ordinary FlushEvent with the flag true, so it is queued and
        // handled by impl like any other event.
        dispatchEvent(StringDecoder.d(new byte[]{}, ""), new FlushEvent(), true);
    }

    public static void sync() {
        // Reading the static once means the null check and the sync call use the same listener
        // even if impl is reassigned between them.
        LifecycleListener listener = impl;
        if (listener == null) {
            return;
        }
        listener.sync();
    }



    /**
     * @param pageName  页面名
     * @param json      参数(json)
     */
    public static void trackJsonString(String pageName, String json, boolean needAppend) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        try {
            // A string that is not valid JSON throws here; the exception is printed and nothing is
            // dispatched.
            JSONObject jsonObject = new JSONObject(json);
            trackJson(pageName, jsonObject, needAppend);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param pageName  页面名
     * @param json      参数(json)
     */
    public static void trackJsonEvent(String pageName, JSONObject json) {
        // Always sends with the flag false.
        trackJson(pageName, json, false);
    }

    /**
     * @param pageName 页面名
     * @param json     参数(json)
     */
    public static void trackJson(String pageName, JSONObject json, boolean append) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }

        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        dispatchEvent(StringDecoder.d(new byte[]{}, ""), new JsonEvent(pageName, json), append);
    }

    private static void dispatch(String pageName, Event event) {
        // Fixes the flag to true; used for user-id, user-property and ad events.
        dispatchEvent(pageName, event, true);
    }

    private static void dispatchEvent(String pageName, Event event, boolean enabled) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        // The third onEvent argument is whatever the public caller passed as isRaw, append,
        // needAppend or sharedParam, depending on the entry point.
        impl.onEvent(pageName, event, enabled);
    }

    /**
     * @param duration 页面停留时间
     * @param pageName 页面名称
     * @param flag     标志
     */
    public static void postDelayedEvent(long duration, String pageName, String flag) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        // For example, a duration of 0 or an empty flag logs an error and posts nothing.
        if (duration <= 0 || TextUtils.isEmpty(pageName) || TextUtils.isEmpty(flag)) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        // The save runs later on the handler's thread, not on the caller's stack.
        AppContext.getHandler().post(new TokenSaveTask(duration, pageName, flag));
    }

    /**
     * @param name     事件名
     * @param paramMap 参数map
     */
    public static void trackMap(String name, Map<String, Object> paramMap, boolean isRaw, boolean append) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        // The impl check and the verbose log come before the empty-name check, so an empty name
        // still logs but dispatches nothing.
        if (TextUtils.isEmpty(name)) return;

        // AdChecker only filters when append is true; a rejected name is logged with the name and
        // dropped.
        if (append && !AdChecker.getInstance().isValid(name, paramMap)) {
            Log.v(TAG, StringDecoder.d(new byte[]{}, "") + name);
            return;
        }

        // isRaw, not append, becomes the flag passed to impl.
        dispatchEvent(StringDecoder.d(new byte[]{}, ""), new MapEvent(name, paramMap), isRaw);
    }

    /**
     * 使用Map传递参数
     *
     * @param pageName 事件名
     * @param data     参数map
     */
    public static void trackMapEvent(String pageName, Map<String, Object> data) {
        // Both wrappers end in trackMap with append true, so every public map event goes through
        // AdChecker.
        trackMapEventRaw(pageName, data, false);
    }

    /**
     * 使用Map传递参数
     *
     * @param pageName 事件名
     * @param data     参数map
     */
    public static void trackMapEventRaw(String pageName, Map<String, Object> data, boolean isRaw) {
        trackMap(pageName, data, isRaw, true);
    }

    /**
     * @param category 事件名称
     * @param plus     累加值
     */
    public static void trackIntEvent(String category, int plus, boolean isRaw) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + category);
        // The category is appended to the log before this check, so a null category is logged as
        // "null" and then dropped.
        if (TextUtils.isEmpty(category)) return;

        dispatchEvent(StringDecoder.d(new byte[]{}, ""), new IntEvent(category, plus), isRaw);
        // Every non-empty category is also sent to AdjustWrapper, after the IntEvent has been
        // dispatched.
        trackEvent(category);
    }

    public static void trackCount(String category, int plus) {
        trackIntEvent(category, plus, false);
    }

    public static void trackIfNew(String pageName, String duration, boolean sharedParam) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        if (TextUtils.isEmpty(pageName)) return;

        // A screen that AdChecker rejects for this page and duration is logged and not dispatched.
        if (!AdChecker.getInstance().isScreenValid(pageName, duration)) {
            Log.v(TAG, StringDecoder.d(new byte[]{}, "") + pageName);
            return;
        }

        dispatchEvent(StringDecoder.d(new byte[]{}, ""), new ScreenEvent(pageName, duration), sharedParam);
    }


    //--------------------------------------------------------------------------------------------

    /**
     * @param eventName  事件名称
     * @param additional 附加参数
     */
    public static void trackNamedEvent(String eventName, String additional) {
        trackEventRaw(eventName, additional, false);
    }
    /**
     * @param event  事件名称
     * @param value 附加参数
     */
    public static void trackEventWithValue(String event, String value) {
        // The value must be a JSON object string; anything else is printed as an exception and
        // dropped.
        trackJsonString(event, value, false);
    }

    public static void trackEventWithJson(String key, JSONObject value) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(StringDecoder.d(new byte[]{}, ""), key);
            // A null value leaves that field out, so the wrapper object then carries only the key.
            if (value != null) {
                jsonObject.put(StringDecoder.d(new byte[]{}, ""), value);
            }
            trackJsonEvent(StringDecoder.d(new byte[]{}, ""), jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * @param eventName 事件名称
     */
    public static void trackEventRaw(String eventName, String param, boolean isRaw) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + eventName);
        if (TextUtils.isEmpty(eventName)) return;

        dispatchEvent(StringDecoder.d(new byte[]{}, ""), new NamedEvent(eventName, param), isRaw);

        // Only names with the decoded suffix are forwarded to AdjustWrapper; all non-empty names
        // are dispatched regardless.
        if (eventName.endsWith(StringDecoder.d(new byte[]{}, ""))) {
            trackEvent(eventName);
        }
    }


    /**
     * 增加自定义用户ID扩展属性
     *
     * @param userid  用户ID
     * @param yUserId 用户名
     */
    public static void trackSetUserId(String userid, String yUserId) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + userid);
        // Only userid must be non-empty; yUserId may be null or empty and is passed through
        // unchanged.
        if (TextUtils.isEmpty(userid)) return;
        dispatch(StringDecoder.d(new byte[]{}, ""), new SetUserIdEvent(userid, yUserId));
    }

    /**
     * trackSetUserProperty
     *
     * @param key   属性名
     * @param value  属性值
     */
    public static void trackSetUserProperty(String key, String value) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }

        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + key);

        // An empty key is dropped, but a null or empty value is still dispatched.
        if (TextUtils.isEmpty(key)) return;

        dispatch(StringDecoder.d(new byte[]{}, ""), new SetUserPropertyEvent(key, value));

    }

    /**
     * Exceptions from AdjustWrapper are caught and printed so tracking calls that reach it do not
     * throw.
     */
    private static void trackEvent(String eventName) {
        try {
            AdjustWrapper.trackEvent(eventName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logAdDouble(String platform, String source, String unitId, String format, String campaign, double price) {
        logAd(platform, source, unitId, format, campaign, price, null, null, null, null);
    }

    public static void logAdFloat(String platform, String source, String unitId, String format, String campaign, float price) {
        // The float is widened to double, so a price like 0.1f arrives as 0.10000000149011612.
        logAd(platform, source, unitId, format, campaign, price, null, null, null, null);
    }

    public static void logAd(String platform, String source, String unitId, String format, String campaign, double price,
            String network, String adContent, String adId, String currency) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + platform + StringDecoder.d(new byte[]{}, "") + source
                + StringDecoder.d(new byte[]{}, "") + campaign
                + StringDecoder.d(new byte[]{}, "") + price);
        // Each ad log produces two events: this JSON record, dispatched through trackJsonEvent
        // with the flag false, and then the AdEvent below with the flag true.
        sendAdRecord(source, campaign, price, network, adContent, adId, currency, null, null);
        dispatch(StringDecoder.d(new byte[]{}, ""),
                new AdEvent(platform, source, unitId, format, campaign, price, network, adContent, adId, currency));
    }

    public static void logAdWithDetails(String platform, String source, String unitId, String format, String campaign,
            double price, String network, String adContent, String adId, String currency, String keyword,
            String adPlaceType) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        Log.v(TAG, StringDecoder.d(new byte[]{}, "")
                + platform + StringDecoder.d(new byte[]{}, "") + source
                + StringDecoder.d(new byte[]{}, "") + campaign
                + StringDecoder.d(new byte[]{}, "") + price
                + StringDecoder.d(new byte[]{}, "") + network
                + StringDecoder.d(new byte[]{}, "") + keyword);
        // Same two-event pattern as logAd, with keyword and adPlaceType filled in instead of null.
        sendAdRecord(source, campaign, price, network, adContent, adId, currency, keyword, adPlaceType);
        dispatch(StringDecoder.d(new byte[]{}, ""),
                new AdEvent(platform, source, unitId, format, campaign, price, network, adContent, adId, currency,
                        keyword, adPlaceType));
    }

    private static void sendAdRecord(String source, String campaign, double price, String network, String adContent, String adId, String currency, String keyword, String adPlaceType) {
        try {
            JSONObject record = new JSONObject();

            JSONObject contents = new JSONObject();
            // Under org.json, putting a null value removes the key, so fields passed as null, such
            // as keyword and adPlaceType from logAd, are absent from the record.
            contents.put(StringDecoder.d(new byte[]{}, ""), campaign);
            contents.put(StringDecoder.d(new byte[]{}, ""), source);
            contents.put(StringDecoder.d(new byte[]{}, ""), network);
            contents.put(StringDecoder.d(new byte[]{}, ""), adContent);
            contents.put(StringDecoder.d(new byte[]{}, ""), adId);
            contents.put(StringDecoder.d(new byte[]{}, ""), currency);
            // A NaN or infinite price makes put throw; the catch below then drops the whole
            // record, but the caller still dispatches its AdEvent.
            contents.put(StringDecoder.d(new byte[]{}, ""), price);
            contents.put(StringDecoder.d(new byte[]{}, ""), keyword);
            contents.put(StringDecoder.d(new byte[]{}, ""), adPlaceType);

            record.put(StringDecoder.d(new byte[]{}, ""), StringDecoder.d(new byte[]{}, ""));
            record.put(StringDecoder.d(new byte[]{}, ""), contents);
            trackJsonEvent(StringDecoder.d(new byte[]{}, ""), record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    //--------------------------------------------------------------------------------------------
    public static void init() {
    }

    public static void trackScreen(String screenName, String appendData) {
        // Always passes false as the flag.
        trackIfNew(screenName, appendData, false);
    }



    /**
     * app运行到前台
     */
    private static void onResume() {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        // Unlike onPause, a null impl here is skipped silently without an error log.
        if (impl != null) {
            impl.onResume();
        }
    }

    /**
     *app运行到后台状态
     */
    static void onPause() {
        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        impl.onPause();
    }



    public static void setForeground(boolean isForeground) {
        Log.v(TAG, StringDecoder.d(new byte[]{}, "") + isForeground);
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }
        // Forwards the state as given.
        impl.onForeground(isForeground);

    }

    public static void onLoginSuccess(String channel, String userName) {
        if (impl == null) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }

        // Both channel and userName must be non-empty; otherwise an error is logged and nothing is
        // posted.
        if (TextUtils.isEmpty(channel) || TextUtils.isEmpty(userName)) {
            Log.e(TAG, StringDecoder.d(new byte[]{}, ""));
            return;
        }

        Log.v(TAG, StringDecoder.d(new byte[]{}, ""));
        // PathSaveTask runs later on the AppContext handler, after this method has returned.
        AppContext.getHandler().post(new PathSaveTask(channel, userName));
    }



}
