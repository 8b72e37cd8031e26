/*
 * An event that carries a name and a JSON object as its data.
 */
package events;

import org.json.JSONObject;

public class JsonEvent extends Event {
    public JsonEvent(String name, JSONObject data) {
        put("name", name);
        put("data", data);
    }
}
