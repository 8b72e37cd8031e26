package scarapi;

/** Told when a SCAR ad has loaded. */
public interface ScarLoadListener {
    /**
     * This is the only callback. There is no matching method for a failure.
     */
    void onAdLoaded();
}
