package ads;

/** Receives the offer wall's currency, as JSON: what was earned, and the balance. */
public interface AdConfigListener {
    /**
     * The payload is a raw JSON string; parsing is up to the receiver.
     */
    void onCurrencyEarned(String json);

    void onCurrencyBalance(String json);
}
