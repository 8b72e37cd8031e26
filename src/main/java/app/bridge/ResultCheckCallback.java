package app.bridge;

import com.appsflyer.UeubPZ3_rebox;
import com.appsflyer.bDeUA9S_rebox;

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
        BaseResponse response = bDeUA9S_rebox.WWX5uTq_rebox().fromJson(message.data, BaseResponse.class);
        if (response.code != 0) {
            UeubPZ3_rebox.reportError(response.code + " " + response.message);
        }
    }
}
