package requests;

import java.util.List;

import model.EventData;

/** Asks the server for items: the ones named, or all. */
public class ItemsRequest extends EventData {
    /**
     * These ids are strings, though ItemListResponse.ItemEntry carries its id as an int.
     */
    public List<String> ids;
}
