// Stand-in for the Pomelo client library's message (message; the library is not served).
package message;

import org.json.JSONObject;

public class Message {
    /** A reply or a push: its JSON body. */
    public static class Response {
        private final JSONObject body;

        public Response(JSONObject body) {
            this.body = body;
        }

        public Object getBody() {
            return body;
        }
    }
}
