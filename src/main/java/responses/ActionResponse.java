package responses;

/** The server's answer to an action: its code (0 is success) and message. */
public class ActionResponse {
    /**
     * The code is a long, and any code other than 0 is a failure that message describes.
     */
    public long code;
    public String message;
}
