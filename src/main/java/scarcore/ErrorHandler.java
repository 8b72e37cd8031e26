package scarcore;

/** Receives the errors of SCAR ads. */
public interface ErrorHandler {
    /**
     * Each error carries its message and the ad unit it concerns.
     */
    void handleError(AdErrors error);
}
