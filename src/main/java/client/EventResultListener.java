package client;

import model.EventMessage;

/** Receives the server's reply to a request. */
public interface EventResultListener {
    /**
     * This is the only callback. Failures have no separate method.
     */
    void onResult(EventMessage message);
}
