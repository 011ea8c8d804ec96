/*
 * Exposes an item's index, orientation, scrollability and per-placeable offset as a long.
 */
package unnamed;

public interface LazyItemInfo {
   int getIndex();

   boolean getNonScrollableItem();

   long getOffset_Bjo55l4(int placeableIndex);

   boolean isVertical();
}
