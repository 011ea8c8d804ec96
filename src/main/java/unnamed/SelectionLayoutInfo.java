/*
 * Accessors for a selectable's id, layout coordinates and last visible offset.
 */
package unnamed;

public interface SelectionLayoutInfo {
    int getLastVisibleOffset();

    qj4 getLayoutCoordinates();

    long getSelectableId();
}
