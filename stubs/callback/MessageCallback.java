// Stand-in for the Pomelo client library's push callback (callback; the library is not served):
// a pushed message on no registered route, as JSON.
package callback;

public interface MessageCallback {
    void onMessage(String json);
}
