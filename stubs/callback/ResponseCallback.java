// Stand-in for the Pomelo client library's reply callback (callback; the library is not served).
package callback;

import message.Message;

public interface ResponseCallback {
    void onResponse(Message.Response response);
}
