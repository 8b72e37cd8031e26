package app.bridge;

import client.EventResultListener;
import model.EventMessage;

/** The server's answer to an email request of the game: its status goes back to the game. */
class IndexedCallbackB implements EventResultListener {
    final WebBridge owner;
    final int index;

    IndexedCallbackB(WebBridge owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void onResult(EventMessage message) {
        // The index ties this answer to the game's request. The status type is "email".
        owner.reportStatus(index, message.data, "email");
    }
}
