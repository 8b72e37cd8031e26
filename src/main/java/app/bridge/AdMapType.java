package app.bridge;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import requests.VerifyPurchaseRequest;

/** The JSON type of the purchases waiting for verification, by purchase token. */
class AdMapType extends TypeToken<HashMap<String, VerifyPurchaseRequest.PurchaseData>> {
    /**
     * Subclassed so Gson can read the generic map type at runtime.
     */
    AdMapType(BillingManager owner) {
    }
}
