package events;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** The old backend's event bus: each event goes, in order, to the listeners of its type. */
public class EventTrackerB {
    private static final EventTrackerB INSTANCE = new EventTrackerB();

    /**
     * A type gets its list on first register; types without listeners have no entry.
     */
    private final Map<EventTypeB, List<EventListener>> listeners = new EnumMap<>(EventTypeB.class);

    public static EventTrackerB getInstance() {
        return INSTANCE;
    }

    /** Listens to a type of event; a listener registered twice hears it once. */
    public synchronized void register(EventListener listener, EventTypeB type) {
        List<EventListener> list = listeners.get(type);
        if (list == null) {
            list = new ArrayList<>();
            listeners.put(type, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }

    /**
     * Listeners are copied under the lock and called outside it, in registration order. One
     * registered during dispatch hears only later posts. A type with no listener is a no-op.
     */
    public void post(EventTypeB type, Object data) {
        List<EventListener> targets;
        synchronized (this) {
            List<EventListener> list = listeners.get(type);
            targets = list == null ? new ArrayList<>() : new ArrayList<>(list);
        }
        for (EventListener listener : targets) {
            listener.onEvent(type, data);
        }
    }
}
