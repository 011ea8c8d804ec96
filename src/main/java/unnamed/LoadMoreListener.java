/*
 * Callback given the list view and the current and total page counts, for deciding whether to
 * fetch more.
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Asked for the next page when a list is scrolled near its end.
 */
public interface LoadMoreListener {

    void onLoadMore(@NonNull RecyclerView recyclerView, int currentPage, int totalPages);
}
