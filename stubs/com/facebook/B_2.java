// Stand-in for the Facebook SDK's settings (obfuscated name B_2; the SDK is not served here): the
// debug flag and the logging behaviours it is given.
package com.facebook;

import java.util.EnumSet;
import java.util.Set;

public final class B_2 {
    private static boolean debugEnabled;
    private static final Set<Z_2> loggingBehaviors = EnumSet.noneOf(Z_2.class);

    private B_2() {
    }

    /** Turns the SDK's debug logging on or off. */
    public static void N(boolean enabled) {
        debugEnabled = enabled;
    }

    /** Adds a kind of SDK logging. */
    public static void a(Z_2 behavior) {
        loggingBehaviors.add(behavior);
    }
}
