/*
 * One-method callback; position is the index of the picked row in the list.
 */
package unnamed;

/**
 * Told which row of a selector dialog list was picked.
 */
public interface OnRowClickListener {

    void onRowSelected(int position);
}
