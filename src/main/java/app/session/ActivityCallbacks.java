/*
 * Turns the application's activity lifecycle events into calls on a SessionTracker, reading and
 * writing its package-private fields directly. Start and stop events keep a count of visible
 * activities, and the session ends when that count reaches zero. On resume, the gap since the
 * stored pause time decides whether this is a new use of the app. Resume also stamps the
 * activity's entry time and revives an ended session. On pause, the time the activity spent in
 * front is reported. Listener and storage steps sit inside try blocks, so a failure there does not
 * skip the tracking steps that follow.
 */
package app.session;

import app.analytics2.Tracker;
import app.analytics2.AppContext;
import app.analytics2.ContextUtils;
import strings.StringDecoder;
import reporting.ErrorReporter;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    /**
     * Shared tracker whose startedCount, newSessionPending, activityTimes and listener this class
     * mutates.
     */
    final SessionTracker session;

    ActivityCallbacks(SessionTracker session) {
        this.session = session;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        session.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        session.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
    }

    @Override
    public void onActivityPaused(Activity activity) {
        try {
            if (session.listener != null)
                session.listener.onActivityPaused(activity);

            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            // This pause time is what onActivityResumed reads back to measure how long the app was
            // away.
            ContextUtils.putLong(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
        } catch (Exception e) {
        }

        String activityName = activity.getComponentName().getClassName();
        session.log(StringDecoder.decode(new byte[]{}, "") + activityName);
        // Takes the entry time stored on resume, reports the activity's time in front and sends a
        // heartbeat.
        session.recordActivityLeave(activityName);
        if (session.listener != null)
            session.listener.onAppBackground();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        try {
            if (session.listener != null)
                session.listener.onActivityResumed(activity);

            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));

            // If the lookup yields the 0 passed in, timeDiff equals the current epoch time and so
            // exceeds 30000.
            long lastTime = ContextUtils.getLong(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), 0L);
            long currentTime = System.currentTimeMillis();
            long timeDiff = currentTime - lastTime;

            Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, "") + timeDiff);
            //若相距30秒，认为是一次新的使用
            session.newSessionPending = false;
            if (timeDiff > 30000L) {
                Tracker.trackMap(StringDecoder.decode(new byte[]{}, ""), null, true, false);
                ContextUtils.putLong(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""), System.currentTimeMillis());
                try {
                    ErrorReporter.reportError(AppContext.getContext(), StringDecoder.decode(new byte[]{}, ""));
                    Log.v(StringDecoder.decode(new byte[]{}, ""), StringDecoder.decode(new byte[]{}, ""));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                session.newSessionPending = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        String activityName = activity.getComponentName().getClassName();
        session.log(StringDecoder.decode(new byte[]{}, "") + activityName);
        // Keyed by class name, so two open instances of one class share an entry and the later
        // resume overwrites the earlier time.
        session.activityTimes.put(activityName, session.currentTime());
        // endSession leaves active false once the last activity stops, so the next resume starts a
        // session again.
        if (!session.active)
            session.beginSession();

        // Even while active, a gap of over 40 s since the last heartbeat starts a fresh session.
        session.checkSessionTimeout();

        // Stops can outnumber starts when an activity was already started before these callbacks
        // were registered, so the count is clamped back to 0 here.
        if (session.startedCount < 0)
            session.startedCount = 0;
    }

    @Override
    public void onActivityStarted(Activity activity) {
        session.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        session.startedCount++;
    }

    @Override
    public void onActivityStopped(Activity activity) {
        session.log(StringDecoder.decode(new byte[]{}, "") + activity.getComponentName().getClassName());
        // When the last visible activity stops, the count drops from 1 to 0 and the session ends;
        // a count that goes negative skips this check.
        session.startedCount--;
        if (session.startedCount == 0) {
            session.endSession(StringDecoder.decode(new byte[]{}, ""));
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {

    }
}
