package events;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An analytics event: its fields as one JSON object, which the delivery engines send.
 */
public abstract class Event {
    private final JSONObject json = new JSONObject();

    /**
     * A null value removes the key rather than storing null. A JSONException is printed and that
     * field is skipped.
     */
    protected final void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live object, so later puts show in it.
     */
    public JSONObject toJson() {
        return json;
    }

    public JSONObject getData() {
        return toJson();
    }
}
