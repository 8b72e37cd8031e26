/*
 * Single-method callback that receives an EarnedCurrencyHandler together with a JSONObject of
 * response data.
 */
package app.tapjoy.callback;

import org.json.JSONObject;

public interface ResponseCallback {

    void onResponse(EarnedCurrencyHandler handler, JSONObject data);
}
