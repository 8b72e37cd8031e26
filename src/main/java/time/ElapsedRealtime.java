/*
 * Qualifier that selects the Clock counting time since device boot.
 */
package time;

@javax.inject.Qualifier
public @interface ElapsedRealtime {}
