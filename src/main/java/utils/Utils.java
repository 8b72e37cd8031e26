/*
 * A class that cannot be instantiated, with a private constructor and no members.
 */
package utils;

public final class Utils {
    private Utils() {
    }
}
