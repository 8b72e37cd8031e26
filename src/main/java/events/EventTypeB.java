package events;

/** What happened, on the old backend's event bus. */
public enum EventTypeB {
    /** The client finished its handshake with the server. */
    CLIENT_STARTED,
    /** The session logged in and its config arrived (a lifecycle.AppState.Status). */
    APP_STATE_CHANGED,
    /** The server pushed data on a route (a model.EventMessage). */
    DATA_RECEIVED,
    /** The server pushed data that carries its time (a model.EventMessage). */
    SERVER_TIME,
    /** The server pushed a message on no registered route (a model.EventMessage). */
    MESSAGE_RECEIVED,
    /** A minute passed in an active session. */
    TIMER_TICK,
    /** The store's purchases should be synchronised. */
    BILLING_SYNC,
    /** The network came or went (a Boolean: connected). */
    NETWORK_CHANGED,
    /** The app came to the foreground. */
    RESUMED,
    /** The app went to the background. */
    PAUSED
}
