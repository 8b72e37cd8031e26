/*
 * A singleton that keeps the listeners of each event kind in registration order and delivers each
 * posted event on the poster's thread.
 */
package eventbus;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The new backend's event bus: each event goes, in order, to the listeners of its kind. */
public class EventBus {
    private static final EventBus INSTANCE = new EventBus();

    private final Map<EventKind, List<EventListener>> listeners = new EnumMap<>(EventKind.class);

    public static EventBus getInstance() {
        return INSTANCE;
    }

    public synchronized void register(EventListener listener, EventKind kind) {
        List<EventListener> list = listeners.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(kind, list);
        }
        // A listener registered twice for the same kind is kept once, so it hears each event once.
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    public void post(EventKind kind, Object data) {
        List<EventListener> targets;
        // The list is copied under the lock and the listeners are called outside it. A listener
        // can therefore register or post from inside onEvent without deadlock or a concurrent
        // modification error. A registration made during delivery applies from the next post.
        synchronized (this) {
            List<EventListener> list = listeners.get(kind);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            listener.onEvent(kind, data);
        }
    }
}
