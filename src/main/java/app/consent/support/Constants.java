/*
 * Holds no members and blocks instantiation with a private constructor.
 */
package app.consent.support;

public final class Constants {
    private Constants() {
    }
}
