/*
 * Receives the result of ConnectRetryTask's attempt to set the Tapjoy user ID; both success and
 * failure are only logged.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJSetUserIDListener;

import strings.StringDecoder;

// Set Tapjoy User ID
class UserIdListener implements TJSetUserIDListener {
  /**
   * Holds the ConnectRetryTask that created this listener, despite the field's name.
   */
  final ConnectRetryTask adapter;

  UserIdListener(ConnectRetryTask adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onSetUserIDFailure(String error) {
    // Received UserID failure response
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""));
  }

  @Override
  public void onSetUserIDSuccess() {
    // Received UserID success response
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""));
  }
}
