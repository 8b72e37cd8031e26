/*
 * Hands the raw data of the server's orders reply, unchanged, to the web bridge's detail-list
 * handler.
 */
package app.bridge;

import client.EventResultListener;
import model.EventMessage;

/** The reply with the user's orders. */
class HostCallbackB implements EventResultListener {
    final WebBridge owner;

    HostCallbackB(WebBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EventMessage message) {
        owner.handleDetailList(message.data);
    }
}
