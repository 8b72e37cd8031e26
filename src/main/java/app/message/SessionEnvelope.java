package app.message;

/** A message received on the socket; sessionId holds the message's raw JSON. */
public class SessionEnvelope extends Envelope<Object> {
    /**
     * The reply data MessageDispatcher hands to WebBridge.
     */
    public String sessionId;
}
