/*
 * Tracks app usage sessions and reports them through a SessionListener. start registers a
 * broadcast receiver and ActivityCallbacks, begins the first session and posts TickRunnable on the
 * shared handler. While the session is active, each heartbeat reposts the tick, so one heartbeat
 * follows every timeoutSeconds. ActivityCallbacks and EventReceiver drive the remaining steps
 * through beginSession, checkSessionTimeout, recordActivityLeave and endSession. These methods
 * share active, newSessionPending, sessionId, firstStart, sessionStart and lastTick. Every
 * timestamp comes from currentTime, which adds elapsed real time to the wall clock captured by
 * resetClock.
 */
package app.session;

import app.analytics2.AppContext;
import strings.StringDecoder;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class SessionTracker {

    private final String TAG = StringDecoder.decode(new byte[]{}, "");
    private boolean DEBUG = false;

    /**
     * Cleared by endSession and set by startNewSession; while false, usage reports and ticks are
     * dropped.
     */
    boolean active = true; // 当前会话是否处于活动状态

    /**
     * When true, startNewSession draws a new sessionId; otherwise a restarted session keeps the
     * old id and firstStart.
     */
    boolean newSessionPending = true; // 用于判断是否是新的session

    private boolean isPaused = false;
    private boolean isStopped = false;
    private EventReceiver receiver;
    SessionListener listener;
    private Activity activity;
    private long sessionStart = 0L;
    // Time-related data
    private long baseElapsed = SystemClock.elapsedRealtime(); // 当前时间
    private long baseWallTime = System.currentTimeMillis();
    private List<Activity> activityStack = null;

    /**
     * Number of started but not yet stopped activities, kept by ActivityCallbacks.
     */
    int startedCount = 0;
    private String sessionId = StringDecoder.decode(new byte[]{}, "");

    /**
     * Start time of the current sessionId, passed to the listener as sessionIntentTime and kept
     * across restarts that reuse the id.
     */
    private long firstStart = 0L;
    private final Random random = new Random();
    /**
     * Static, so a second start on any instance in the process only logs and returns.
     */
    private static boolean initialized;
    /**
     * Heartbeat intervals and the session timeout are both measured from this time.
     */
    private long lastTick = 0L;
    private long timeoutSeconds = 30L;

    /**
     * Entry time of each resumed activity, removed again when that activity pauses.
     */
    final Map<String, Long> activityTimes = new LinkedHashMap<>();

    private final Runnable tickTask = new TickRunnable(this);


    public void start(Context context, SessionListener listener) {
        if (initialized) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            return;
        }

        resetClock();

        // Register Receiver
        receiver = new EventReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        filter.addAction(StringDecoder.decode(new byte[]{}, ""));
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from the system and this app; this
        // overload exists from API 33.
        if (Build.VERSION.SDK_INT >= 33) {
            context.getApplicationContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.getApplicationContext().registerReceiver(receiver, filter);
        }

        // Get application
        Application app = (Application) context.getApplicationContext();

        // debug->log
        DEBUG = isDebuggable(context);

        if (activityStack != null) {
            activityStack.clear();
        }

        activityStack = new LinkedList<>();

        this.listener = listener;

        // The listener is set just above so it receives onSessionStart; newSessionPending starts
        // true, so this draws a fresh id.
        beginSession();

        registerCallbacks(app);

        AppContext.getHandler().postDelayed(tickTask, timeoutSeconds * 1000L);
        // Set only after every step above, so if one of them throws, a later start can retry.
        initialized = true;
    }

    final void reportHeartbeat() {
        Log.v(TAG, StringDecoder.decode(new byte[]{}, ""));
        try {
            long t1 = currentTime();
            if (listener != null) {
                // Example: lastTick 100000 and t1 130000 give an interval of 30000, reported with
                // the previous lastTick as its time.
                long lastHeartbeatInterval = t1 - lastTick;
                listener.onHeartbeat(sessionId, firstStart, lastTick, lastHeartbeatInterval);

                // lastTick advances only when a listener is set; without one it stays at the
                // session start and checkSessionTimeout fires after 40 s.
                lastTick = t1;
                Log.v(TAG, StringDecoder.decode(new byte[]{}, "") + lastHeartbeatInterval);
            }
        } catch (Exception e) {
            Log.e(TAG, StringDecoder.decode(new byte[]{}, ""));
            e.printStackTrace();
        }
        // Rescheduled even after a failure so the tick chain keeps running.
        scheduleTick();
    }

    private void reportActivityUsage(String sessionId, long sessionIntentTime, String className, long intentTime, long duration) {
        // Usage after endSession is dropped; callers only reach this with a non-null listener.
        if (!active)
            return;

        listener.onActivityUsage(sessionId, sessionIntentTime, className, intentTime, duration);
    }

    private Activity currentActivity() {
        if (this.activityStack == null || this.activityStack.size() <= 0)
            return null;

        // The last element is treated as the top of the stack.
        return this.activityStack.get(this.activityStack.size() - 1);
    }

    private boolean removeActivity(Activity activity) {
        if (activityStack == null || activityStack.size() <= 0) {
            return false;
        }
        return this.activityStack.remove(activity);
    }

    private void startNewSession() {
        // lastTick is also reset to this time below, so heartbeat intervals and the timeout check
        // count from the restart.
        sessionStart = currentTime();
        random.setSeed(System.currentTimeMillis() + SystemClock.elapsedRealtime());
        if (newSessionPending) {
            // The id is the start time in ms followed by a number from 0 to 999; e.g. start 123456
            // and 7 give "1234567".
            sessionId = "" + sessionStart + random.nextInt(1000);
            firstStart = sessionStart;
        }

        // 更新心跳开始时间
        lastTick = sessionStart;

        active = true;

        scheduleTick();
    }

    final void beginSession() {
        // Logs the previous start, since startNewSession sets the new sessionStart afterwards.
        log(StringDecoder.decode(new byte[]{}, "") + sessionStart);

        SessionListener listener = this.listener;
        if (listener != null)
            listener.onSessionStart();

        startNewSession();
    }

    final void checkSessionTimeout() {
        long currentTime = currentTime();
        // (30 + 10) * 1000 = 40000 ms; ticks refresh lastTick every 30 s, so a larger gap means
        // heartbeats stopped.
        long timeoutMilliseconds = (timeoutSeconds + 10L) * 1000L; // 超时时间设置为30秒+10秒

        if (currentTime - lastTick > timeoutMilliseconds) { // 超过超时时间，认为是新的session
            newSessionPending = true;
            // Restarts without calling endSession or onSessionStart, so the listener sees no end
            // for the previous session.
            startNewSession();
        }
    }

    final void endSession(String reason) {
        // A repeated call before a new start returns here, so onSessionEnd fires once per session.
        if (!active)
            return;

        long currentTime = currentTime();
        if (listener != null) {
            // Measured from the last restart in sessionStart, while firstStart still identifies
            // the session.
            long duration = currentTime - sessionStart;
            log(StringDecoder.decode(new byte[]{}, "") + reason + StringDecoder.decode(new byte[]{}, "") + duration);
            listener.onSessionEnd(sessionId, firstStart, duration);
        }
        active = false;
    }

    final long currentTime() {
        return baseWallTime + (SystemClock.elapsedRealtime() - baseElapsed);
    }

    final void recordActivityLeave(String className) {
        try {
            if (!TextUtils.isEmpty(className)) {
                // Removing the entry reports each visit once; a class with no entry fails on
                // unboxing null, the catch absorbs it and the heartbeat still goes out.
                long intentTime = activityTimes.remove(className); // Activity启动时间
                long currentTime = currentTime(); // leave当前时间
                long duration = currentTime - intentTime; // 运行时长
                if (listener != null) {
                    reportActivityUsage(sessionId, firstStart, className, intentTime, duration);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each activity leave also sends a heartbeat, and that heartbeat restarts the tick timer.
        reportHeartbeat();
    }

    private void scheduleTick() {
        try {
            // Removing first keeps only one tick from this path pending.
            AppContext.getHandler().removeCallbacks(tickTask);
        } catch (Exception e) {
        }

        try {
            AppContext.getHandler().postDelayed(tickTask, timeoutSeconds * 1000L);
        } catch (Exception e) {
        }
    }

    private void releaseResources() {
    }

    private void unregisterCallbacks(Application app) {
    }

    private void registerCallbacks(Application app) {
        // Register Callbacks
        app.registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
    }

    final void log(String message) {
        // DEBUG is set in start from the app's debuggable flag.
        if (!DEBUG)
            return;

        Log.v(TAG, message);
    }

    private boolean isDebuggable(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        int appFlags = appInfo.flags;
        return (appFlags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Reacts to the actions registered in start: one only logs, another sends a final heartbeat
     * and ends the session with the action as the reason, and any other action is ignored.
     */
    private class EventReceiver extends BroadcastReceiver {
        private String action = null;

        @Override
        public void onReceive(Context context, Intent intent) {
            action = intent.getAction();
            // Calling equals on the constant also handles an intent with a null action.
            if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
            } else if (StringDecoder.decode(new byte[]{}, "").equals(action)) {
                Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                // 结束会话前先上报一次心跳
                if (active) {
                    // Reported before endSession clears active, since after that TickRunnable
                    // sends no more heartbeats.
                    reportHeartbeat();
                }
                endSession(action);
            } else {
                StringDecoder.decode(new byte[]{}, "").equals(action);
            }
        }
    }


    private void resetClock() {
        // Both clocks are read together, and the pair forms the baseline for currentTime.
        baseElapsed = SystemClock.elapsedRealtime();
        baseWallTime = System.currentTimeMillis();
    }


}
