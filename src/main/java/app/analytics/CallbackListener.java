package app.analytics;

/**
 * Callback interface for ad manager events.
 */
public interface CallbackListener {
    void onInitialized(String result);
    void onError(String errorText);
    void onShown(String placementKey);
    void onClosed(String placementKey);
}
