// Stand-in for the Pomelo client library's start callback (client; the library is not served):
// the handshake with the server is done; data is the server's handshake reply.
package client;

import org.json.JSONObject;

public interface StartCallback {
    void onStart(PomeloClient client, JSONObject data);
}
