package app.events;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;

import models.TokenRequest;

/** The JSON type of the purchases waiting for verification, by order id. */
class StringMapTypeToken extends TypeToken<HashMap<String, TokenRequest>> {
    /**
     * Subclassed so Gson can read the generic map type at runtime.
     */
    StringMapTypeToken(BillingEventHandler owner) {
    }
}
