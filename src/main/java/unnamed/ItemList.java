package unnamed;

import java.util.ArrayList;

/**
 * A JSON array: its rows are ItemMap, ItemList or plain values.
 */
public class ItemList extends ArrayList<Object> {
}
