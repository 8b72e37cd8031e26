/*
 * The callback of EventBus: the event kind and its data, as EventKind describes them.
 */
package eventbus;

public interface EventListener {
    void onEvent(EventKind kind, Object data);
}
