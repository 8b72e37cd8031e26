/*
 * Reacts to Tapjoy reporting earned currency. It logs the amount and currency name, passes a
 * payload built from them to the adapter's callback when one is set, and then logs an ad event for
 * the adapter's placement.
 */
package app.tapjoy;

import android.util.Log;

import com.tapjoy.TJEarnedCurrencyListener;

import strings.StringDecoder;

// Currency Listener
class CurrencyListener implements TJEarnedCurrencyListener {
  final TapjoyAdNetwork adapter;

  CurrencyListener(TapjoyAdNetwork adapter) {
    this.adapter = adapter;
  }

  @Override
  public void onEarnedCurrency(String currencyName, int amount) {
    Log.i(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, "") + amount + " " + currencyName);

    // The callback may be absent; in that case the earning is still logged below.
    if (adapter.callback != null) {
      // Send to callback with payload
      adapter.callback.onCurrencyEarned(adapter.buildPayload(currencyName, amount));
    }

    // Log the ad event
    adapter.logAd(StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""), adapter.placementName,
            StringDecoder.decrypt(new byte[]{}, ""),
            StringDecoder.decrypt(new byte[]{}, ""), 0.0, "", "",
            StringDecoder.decrypt(new byte[]{}, ""), adapter.placementName);
  }
}
