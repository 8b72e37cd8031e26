/*
 * An event that carries a name and its parameters, turned into a JSONObject; null parameters are
 * stored as null.
 */
package events;

import org.json.JSONObject;

import java.util.Map;

public class MapEvent extends Event {
    public MapEvent(String name, Map<String, Object> params) {
        put("name", name);
        put("params", params == null ? null : new JSONObject(params));
    }
}
