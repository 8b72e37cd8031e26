/*
 * An event that carries one user property's key and its value.
 */
package events;

public class SetUserPropertyEvent extends Event {
    public SetUserPropertyEvent(String key, String value) {
        put("key", key);
        put("value", value);
    }
}
