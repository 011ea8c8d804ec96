/*
 * Requests the next page of data when the user scrolls near the end of a linear list. The
 * constructors read the visibleThreshold attribute and register an inner scroll listener, and
 * setLayoutManager caches the layout manager only when it is linear. On each scroll, the listener
 * compares the item count with the last visible position plus the threshold and asks the adapter's
 * page counters whether pages remain. It then sets a loading flag and calls the LoadMoreListener,
 * and the flag blocks further calls until markLoadingIsFinished is called.
 */
package net.caldalor.maksapp.widgets.recycler;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.R;
import net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter;

import unnamed.LoadMoreListener;

@SuppressWarnings({"WeakerAccess", "unused"})
public class LoadMoreRecyclerView extends RecyclerView {
  private static final int VISIBLE_THRESHOLD_DEFAULT = 5;

  // How many positions past the last visible item still count as near the end; it is replaced by
  // the XML attribute, or falls back to 5 when the attribute is absent.
  private int VISIBLE_THRESHOLD = VISIBLE_THRESHOLD_DEFAULT;

  // Set to true when a load is requested; the caller must call markLoadingIsFinished after a page
  // arrives, or no later page is ever requested.
  private boolean isLoading;

  private LoadMoreListener listener;
  private LinearLayoutManager linearLayoutManager;

  public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setupComponent(context, attrs);
  }

  public LoadMoreRecyclerView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setupComponent(context, attrs);
  }

  @Override
  public void setLayoutManager(LayoutManager layout) {
    super.setLayoutManager(layout);
    // Reads back through getLayoutManager after super, so passing null also clears the cached
    // manager.
    if (getLayoutManager() instanceof LinearLayoutManager) {
      linearLayoutManager = (LinearLayoutManager) getLayoutManager();
    } else {
      linearLayoutManager = null;
    }
  }

  public void setupComponent(Context context, AttributeSet attributeSet) {
    // Mark that loading is finished
    markLoadingIsFinished();

    // Get the threshold from the styled attributes
    getThresholdValueFromAttributeSet(context, attributeSet);

    // Register a OnScrollListener
    addOnScrollListener();
  }

  public void setListener(LoadMoreListener listener) {
    this.listener = listener;
  }

  public void markLoadingIsFinished() {
    isLoading = false;
  }

  private void addOnScrollListener() {
    addOnScrollListener(new LoadMoreScrollListener());
  }

  private void getThresholdValueFromAttributeSet(Context context, AttributeSet attrs) {
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LoadMoreRecyclerView);
    VISIBLE_THRESHOLD = a.getInt(R.styleable.LoadMoreRecyclerView_visibleThreshold, VISIBLE_THRESHOLD_DEFAULT);
    a.recycle();
  }

  public int getCurrentPageFromAdapter() {
    // Integer.MIN_VALUE is the result when the adapter is null or is not a pagination adapter;
    // canLoadMore treats it as no paging.
    return getAdapter() instanceof BasePaginationRecyclerAdapter
        ? ((BasePaginationRecyclerAdapter) getAdapter()).getCurrentPage() : Integer.MIN_VALUE;
  }

  public int getTotalPagesFromAdapter() {
    return getAdapter() instanceof BasePaginationRecyclerAdapter
        ? ((BasePaginationRecyclerAdapter) getAdapter()).getTotalPages() : Integer.MIN_VALUE;
  }

  private boolean canLoadMore() {
    int currentPage = getCurrentPageFromAdapter();
    int totalPages = getTotalPagesFromAdapter();

    return currentPage != Integer.MIN_VALUE &&
        totalPages != Integer.MIN_VALUE && currentPage < totalPages;
  }

  public class LoadMoreScrollListener extends RecyclerView.OnScrollListener {

    @Override public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);

      // linearLayoutManager is only assigned for a LinearLayoutManager, so with any other layout
      // manager, or none, scroll events are ignored.
      if (linearLayoutManager == null) {
        return;
      }
      int totalItemCount = linearLayoutManager.getItemCount();
      int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();

      // Example: 20 items, last visible position 15 and threshold 5 give 20 <= 20, so a load
      // fires; at position 14 it does not.
      if (!isLoading
          && totalItemCount <= (lastVisibleItem + VISIBLE_THRESHOLD)
          && canLoadMore()
          && listener != null) {
        // Set before the callback so that scroll events arriving during the load cannot fire it
        // again.
        isLoading = true;
        listener.onLoadMore(recyclerView, getCurrentPageFromAdapter(), getTotalPagesFromAdapter());
      }
    }
  }
}
