/*
 * An ItemMap subclass that adds nothing but its type, made by copying a given map.
 */
package unnamed;

/**
 * A row made by the adapters themselves (a section header, for example) rather than read from a
 * response: a copy of the given map, added to an ItemList next to the response rows.
 */
public class ItemWrapper extends ItemMap {

    public static ItemWrapper wrap(ItemMap map) {
        // Only top-level entries are copied; nested maps and lists stay shared with the source.
        ItemWrapper row = new ItemWrapper();
        row.copyFrom(map);
        return row;
    }
}
