package app.events;

import com.google.gson.reflect.TypeToken;

import java.util.HashSet;

/** The JSON type of the consumed order ids. */
class StringSetTypeToken extends TypeToken<HashSet<String>> {
    /**
     * Subclassed so Gson can read the generic set type at runtime.
     */
    StringSetTypeToken(BillingEventHandler owner) {
    }
}
