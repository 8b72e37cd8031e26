/*
 * An immutable SCAR ad error. Only its two factories create one, and each factory fixes the
 * message and copies the ad unit id from the given metadata.
 */
package scarcore;

import scarapi.ScarAdMetadata;

/** An error of a SCAR ad: what went wrong, for which ad unit. */
public class AdErrors {
    private final String message;
    private final String adUnitId;

    /**
     * The constructor is private, so every message comes from a factory. The metadata must be
     * non-null, and its ad unit id is copied at construction.
     */
    private AdErrors(String message, ScarAdMetadata metadata) {
        this.message = message;
        this.adUnitId = metadata.getAdUnitId();
    }

    public static AdErrors queryInfoMissing(ScarAdMetadata metadata) {
        return new AdErrors("missing query info", metadata);
    }

    public static AdErrors adNotLoaded(ScarAdMetadata metadata) {
        return new AdErrors("ad not loaded", metadata);
    }

    public String getMessage() {
        return message;
    }

    public String getAdUnitId() {
        return adUnitId;
    }
}
