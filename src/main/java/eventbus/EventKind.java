package eventbus;

/** What happened, on the new backend's event bus. */
public enum EventKind {
    /** The socket opened. */
    OPENED,
    /** A message arrived on the socket (an app.message.SessionEnvelope). */
    MESSAGE,
    /** The socket closed. */
    CLOSED,
    /** The socket failed. */
    FAILED,
    /** The session's state changed (a MetricsBackend.EventType). */
    STATE_CHANGED,
    /** The config was received and applied. */
    CONFIG_UPDATED,
    /** The network came or went (a Boolean: connected). */
    NETWORK_CHANGED,
    /** Connect now if not logged in. */
    CHECK_CONNECTION,
    /** The session was reset. */
    SESSION_RESET,
    /** The app came to the foreground. */
    RESUMED,
    /** The app went to the background. */
    PAUSED
}
