/*
 * Another empty final marker type, carrying no data or behaviour.
 */
package app.consent;

final class DebugSettingsTag {
}
