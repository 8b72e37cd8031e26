package app.message;

/**
 * A message on the new backend's socket: the envelope of the server's replies with the type that
 * names what it carries.
 */
public class Envelope<T> extends message.Envelope<T> {
    /**
     * Compared with MessageDispatcher's type names to route a reply.
     */
    public String type;
}
