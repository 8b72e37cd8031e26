package app.analytics2;

import java.util.Map;

/**
 * The filter for map and screen events: this app lets every event through.
 */
class AdChecker {
    private static final AdChecker INSTANCE = new AdChecker();

    static AdChecker getInstance() {
        return INSTANCE;
    }

    /**
     * Returns true for every name and parameter set, including null.
     */
    boolean isValid(String name, Map<String, Object> params) {
        return true;
    }

    boolean isScreenValid(String name, String data) {
        return true;
    }
}
