package app.analytics2;

import android.content.Context;

/**
 * Reporting always counts as allowed, since isOptedOut never returns true.
 */
class InstallGuard {
    /** Whether the user opted out of reporting: the app offers no opt-out. */
    static boolean isOptedOut(Context context) {
        return false;
    }
}
