package model;

/** What the server sent: the JSON data, and the route (event name) it came on. */
public class EventMessage {
    /**
     * Still raw JSON text; parse it according to eventName.
     */
    public String data;
    public String eventName;
}
