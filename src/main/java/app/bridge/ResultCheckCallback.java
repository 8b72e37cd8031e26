/*
 * Parses the server's reply as a base response. When its code is not 0, it reports the code and
 * message as one string to the analytics error reporter; code 0 is ignored.
 */
package app.bridge;

import com.appsflyer.EventAnalytics;
import com.appsflyer.GsonHolder;

import client.EventResultListener;
import model.EventMessage;
import network.BaseResponse;

/** Reports a subscription result the server could not check. */
class ResultCheckCallback implements EventResultListener {
    final BillingManager owner;

    ResultCheckCallback(BillingManager owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(EventMessage message) {
        BaseResponse response = GsonHolder.getGson().fromJson(message.data, BaseResponse.class);
        if (response.code != 0) {
            EventAnalytics.reportError(response.code + " " + response.message);
        }
    }
}
