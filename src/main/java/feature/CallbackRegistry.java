/*
 * Keeps one process-wide list of enable listeners; onEnable tells each listener, in the order it
 * was added, and a listener added twice is told twice.
 */
package feature;

import java.util.ArrayList;
import java.util.List;

/** The listeners to tell when the ads are enabled or disabled. */
public class CallbackRegistry {
    private static final CallbackRegistry INSTANCE = new CallbackRegistry();

    private final List<EnableListener> listeners = new ArrayList<>();

    public static CallbackRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(EnableListener listener) {
        listeners.add(listener);
    }

    public void onEnable(boolean enabled) {
        // Looping over a copy lets a listener add listeners during dispatch without a
        // ConcurrentModificationException; listeners added this way are first told on the next
        // call.
        for (EnableListener listener : new ArrayList<>(listeners)) {
            listener.onEnable(enabled);
        }
    }
}
