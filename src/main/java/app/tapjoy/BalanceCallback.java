/*
 * Receives the result of a Tapjoy currency balance request. It logs the currency name and balance
 * and forwards them to the adapter's callback as a payload that the adapter builds. The adapter it
 * was constructed with supplies the placement name, callback and payload builder.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJGetCurrencyBalanceListener;

import org.json.JSONObject;

import strings.StringDecoder;

// Retrieve Currency Balance
class BalanceCallback implements TJGetCurrencyBalanceListener {
  final TapjoyAdNetwork adapter;

  BalanceCallback(TapjoyAdNetwork adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
    // Received Currency Balance success response
    Log.d(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "") + currencyName
            + StringDecoder.decrypt(new byte[]{}, "") + balance);

    try {
      JSONObject obj = new JSONObject();
      obj.putOpt(StringDecoder.decrypt(new byte[]{}, ""),
              StringDecoder.decrypt(new byte[]{}, ""));
      obj.putOpt(StringDecoder.decrypt(new byte[]{}, ""), adapter.placementName);
      obj.putOpt(StringDecoder.decrypt(new byte[]{}, ""), currencyName);
      obj.putOpt(StringDecoder.decrypt(new byte[]{}, ""), balance);

      // The callback is optional; without one, the balance is only logged.
      if (adapter.callback != null) { // Check callback
        // Send to callback with payload
        adapter.callback.onCurrencyBalance(adapter.buildPayload(currencyName, balance));
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * A failure is only logged at info level; nothing here retries the request.
   */
  @Override
  public void onGetCurrencyBalanceResponseFailure(String error) {
    // Received failure response
    Log.i(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "") + error);
  }
}
