/*
 * An event that carries a name and one string parameter.
 */
package events;

public class NamedEvent extends Event {
    public NamedEvent(String name, String param) {
        put("name", name);
        put("param", param);
    }
}
