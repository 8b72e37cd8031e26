/*
 * Parses the server's reply to a billing request as a base response. Only when its code is not 0,
 * it logs the event name, code and message as an error under the BillingManager tag; success is
 * silent.
 */
package app.bridge;

import android.util.Log;

import com.appsflyer.GsonHolder;

import client.EventResultListener;
import model.EventMessage;
import network.BaseResponse;

/** Logs a request the server refused. */
class ErrorLoggingCallback implements EventResultListener {
    final BillingManager owner;

    ErrorLoggingCallback(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EventMessage message) {
        BaseResponse response = GsonHolder.getGson().fromJson(message.data, BaseResponse.class);
        if (response.code != 0) {
            Log.e("BillingManager", message.eventName + " " + response.code + " " + response.message);
        }
    }
}
