/*
 * Handles the outcome of connecting to Tapjoy. A failure is only logged. A success asks the
 * adapter for the current currency balance and then registers it for earned-currency
 * notifications.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJConnectListener;

import strings.StringDecoder;

// Connect Tapjoy
class ConnectCallback implements TJConnectListener {
  final TapjoyAdNetwork adapter;

  ConnectCallback(TapjoyAdNetwork adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onConnectFailure() {
    // Received Failure response
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""));
  }

  @Override
  public void onConnectSuccess() {
    // Received Success response
    Log.v(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""));
    // Retrieve Currency Balance
    adapter.fetchCurrencyBalance();
    // Register Currency Listener
    adapter.registerCurrencyListener();
  }
}
