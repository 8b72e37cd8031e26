package models;

import app.message.Envelope;

/** Asks the server to verify a purchase: its data and signature. */
public class TokenRequest extends Envelope<TokenRequest.Payload> {
    public static final String TYPE = "token";

    /**
     * Sets the type tag and an empty payload for the verification data.
     */
    public TokenRequest() {
        type = TYPE;
        data = new Payload();
    }

    public static class Payload {
        public String sessionKey;
        public String deviceKey;
        public String packageName;
    }
}
