/*
 * Carries a row's edited data back to the adapter, which stores it at that position.
 */
package unnamed;

/**
 * Takes a row's changed data back into the adapter that holds the list, at the row's position.
 */
public interface AdapterDataListener {
    void updateData(int position, Object data);
}
