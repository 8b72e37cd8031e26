/*
 * Single-method callback that takes no arguments and returns nothing.
 */
package app.tapjoy.callback;

public interface ReadyCallback {

    void onReady();
}
