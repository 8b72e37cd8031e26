/*
 * An event that carries a name and an int value.
 */
package events;

public class IntEvent extends Event {
    public IntEvent(String name, int value) {
        put("name", name);
        put("value", value);
    }
}
