package requests;

import java.util.Map;

import model.EventData;

/** An action of the game for the server, with its parameters. */
public class ActionRequest extends EventData {
    /**
     * actionId names the action. params and sessionId are sent along with it.
     */
    public int actionId;
    public Map<String, String> params;
    public String sessionId;
}
