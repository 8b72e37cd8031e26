/*
 * Once init registers it for bus messages, every message's millisecond timestamp updates the
 * shared server clock, and reads of the server time go to that same clock.
 */
package app.events;

import app.bridge.ServerClock;
import app.message.SessionEnvelope;
import eventbus.EventBus;
import eventbus.EventKind;
import eventbus.EventListener;

/** Server time on the new backend: each message's timestamp sets the server clock. */
public class ClockSync implements EventListener {
    private static final ClockSync INSTANCE = new ClockSync();

    public static ClockSync getInstance() {
        return INSTANCE;
    }

    public void init() {
        EventBus.getInstance().register(this, EventKind.MESSAGE);
    }

    public long getServerTime() {
        return ServerClock.getInstance().getServerTime();
    }

    @Override
    public void onEvent(EventKind kind, Object data) {
        long timestamp = ((SessionEnvelope) data).timestampMillis;
        // Zero or negative timestamps are skipped, so a message without one keeps the last known
        // time.
        if (timestamp > 0) {
            ServerClock.getInstance().setServerTime(timestamp);
        }
    }
}
