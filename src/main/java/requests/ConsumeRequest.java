package requests;

import model.EventData;

/** Tells the server that an order was consumed. */
public class ConsumeRequest extends EventData {
    /**
     * A long, the same type as the order ids in OrderList.
     */
    public long id;
}
