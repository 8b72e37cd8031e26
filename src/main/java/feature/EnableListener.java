package feature;

/** Told when the ads are enabled or disabled. */
public interface EnableListener {
    /**
     * Called on whichever thread calls CallbackRegistry.onEnable.
     */
    void onEnable(boolean enabled);
}
