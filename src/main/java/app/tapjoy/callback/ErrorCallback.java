/*
 * Single-method callback that receives an error message as a string.
 */
package app.tapjoy.callback;

public interface ErrorCallback {

    void onError(String error);
}
