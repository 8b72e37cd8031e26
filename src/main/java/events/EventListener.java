/*
 * The callback of EventTrackerB, the old backend's bus: the event type and its data.
 */
package events;

public interface EventListener {
    void onEvent(EventTypeB type, Object data);
}
