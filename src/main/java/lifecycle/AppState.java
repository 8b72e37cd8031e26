package lifecycle;

/** The old backend's session state. */
public class AppState {
    /**
     * READY is the only status; it comes with APP_STATE_CHANGED.
     */
    public enum Status {
        /** Logged in, with the config applied. */
        READY
    }
}
