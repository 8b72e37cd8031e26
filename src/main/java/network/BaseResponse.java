package network;

/** A reply of the old backend's server: its code (0 is success), message and data. */
public class BaseResponse<T> {
    /**
     * Any code other than 0 is a failure; check it before reading data.
     */
    public long code;
    public String message;
    public T data;
}
