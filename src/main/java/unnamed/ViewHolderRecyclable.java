/*
 * A single callback per holder; what it releases is up to each implementer.
 */
package unnamed;

/**
 * A view holder that releases what it holds when its RecyclerView recycles it.
 */
public interface ViewHolderRecyclable {

    void onRecycleViewHolder();
}
