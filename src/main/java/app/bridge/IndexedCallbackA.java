package app.bridge;

import client.EventResultListener;
import model.EventMessage;

/** The server's answer to an action request of the game: its status goes back to the game. */
class IndexedCallbackA implements EventResultListener {
    final WebBridge owner;
    final int index;

    IndexedCallbackA(WebBridge owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResult(EventMessage message) {
        // The index ties this answer to the game's request. The status type is "action".
        owner.reportStatus(index, message.data, "action");
    }
}
