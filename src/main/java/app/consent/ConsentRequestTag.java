/*
 * An empty final marker type, with no members or state.
 */
package app.consent;

final class ConsentRequestTag {
}
