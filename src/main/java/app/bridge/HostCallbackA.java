package app.bridge;

import client.EventResultListener;
import model.EventMessage;

/** The reply with the items the game asked for. */
class HostCallbackA implements EventResultListener {
    final WebBridge owner;

    HostCallbackA(WebBridge owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EventMessage message) {
        // The reply data goes to WebBridge as raw text, unparsed.
        owner.handleItemList(message.data);
    }
}
