/*
 * Supplies a content item's data and its ContentBounds.
 */
package unnamed;

public interface ContentBoundsProvider {
    ContentData data();

    /**
     * Takes a qj4 named for window coordinates and returns bounds of type ContentBounds.
     */
    ContentBounds contentBounds(qj4 windowCoordinates);
}
