/*
 * Passes session lifecycle events on to the tracker and the error reporter. A session start goes
 * to Tracker.impl when it exists. A heartbeat is reported three ways: as a value event carrying
 * the duration, as a plain event, and as a tracked map holding a JSON object with location, start,
 * end and the duration in seconds. A session end reports a value event, and going to the
 * background pauses the tracker. Each reporting step sits in its own try block, so one failure
 * never stops the steps after it.
 */
package app.analytics2;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.session.SessionListener;
import reporting.ErrorReporter;

class SessionReporter implements SessionListener {

    @Override
    public void onSessionStart() {

        // Tracker.impl can be null, and in that case the session start is dropped.
        if (null != Tracker.impl)
            Tracker.impl.handleSessionStart();
    }

    @Override
    public void onActivityPaused(Activity act) {

    }

    @Override
    public void onActivityResumed(Activity act) {

    }

    @Override
    public void onHeartbeat(String locationName, long start, long end
                            ,long duration) {

        try{
            // The narrowing cast keeps only the low 32 bits, so a very large duration wraps
            // around.
            ErrorReporter.reportEventValue(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), new HashMap<>(), (int) duration);
        }
        catch (Exception e){
            e.printStackTrace();
        }

        try {
            ErrorReporter.reportEvent(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""));
        } catch (Exception e) {
        }

        try {
            Map<String, Object> params = new HashMap <> ();
            JSONObject obj = new JSONObject ();
            obj.put(strings.StringDecoder.decode(new byte[]{},""), locationName);
            obj.put(strings.StringDecoder.decode(new byte[]{},""), start);
            obj.put(strings.StringDecoder.decode(new byte[]{},""), end);
            // Divides by 1000.0, so a duration of 1500 gives 1.5 rather than an integer 1.
            double durationSeconds = duration / 1000.0;
            obj.put(strings.StringDecoder.decode(new byte[]{},""), durationSeconds);
            params.put(strings.StringDecoder.decode(new byte[]{},""), obj);
            Tracker.trackMap (strings.StringDecoder.decode(new byte[]{},""), params, true, false);
            Log.v (Tracker.TAG, strings.StringDecoder.decode(new byte[]{},"") + durationSeconds);
        } catch (Exception e) {
        }
    }

    @Override
    public void onSessionEnd(String locationName, long start, long end) {

        try{
            // end is narrowed to int here too, which keeps only its low 32 bits.
            ErrorReporter.reportEventValue(AppContext.getContext(), strings.StringDecoder.decode(new byte[]{},""), new HashMap<>(), (int) end);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityUsage(String locationName, long start, String activityName, long start1, long duration)
    {
    }

    @Override
    public void onAppBackground() {

        Tracker.onPause ();
    }
}
