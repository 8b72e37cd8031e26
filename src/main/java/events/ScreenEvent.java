/*
 * An event that carries a screen name and that screen's data string.
 */
package events;

public class ScreenEvent extends Event {
    public ScreenEvent(String screen, String data) {
        put("screen", screen);
        put("data", data);
    }
}
