/*
 * Runs a repeating task on the main looper: start stores the interval and arms beat once, each
 * process call runs the given task and posts beat again after the same interval, and stop removes
 * the pending beat to end the chain.
 */
package app.tapjoy.callback;

import android.os.Handler;
import android.os.Looper;

/**
 * The client's heartbeat: once started, it sends a heartbeat at each interval until stopped.
 */
public class EarnedCurrencyHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable beat = new EarnedRunnable(this);
    private final Runnable sendHeartbeat;
    private long intervalMillis;

    public EarnedCurrencyHandler(Runnable sendHeartbeat) {
        this.sendHeartbeat = sendHeartbeat;
    }

    public void start(long intervalMillis) {
        this.intervalMillis = intervalMillis;
        // Removing any pending beat first means a second start replaces the old chain with one new
        // chain instead of running two.
        handler.removeCallbacks(beat);
        handler.postDelayed(beat, intervalMillis);
    }

    public void stop() {
        handler.removeCallbacks(beat);
    }

    void process() {
        sendHeartbeat.run();
        handler.postDelayed(beat, intervalMillis);
    }
}
