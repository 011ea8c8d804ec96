/*
 * Records paging state from the data passed into the section adapter from the mframework package.
 * When pagination is enabled and the incoming section matches getPaginationSection, preProcessData
 * copies the "page" and "total_pages" values into currentPage and totalPages before the data is
 * processed. Static helpers read the same two keys from any data object through PrinerelDataUtils.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;

public abstract class BasePaginationRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BaseFilterableRecyclerAdapter<T> {
    protected static final String CURRENT_PAGE_KEY = "page";
    protected static final int FIRST_PAGE = 1;
    protected static final String TOTAL_PAGES_KEY = "total_pages";
    /**
     * Both fields stay 0 until the pagination section first receives data with pagination enabled.
     */
    protected int currentPage;
    protected int totalPages;

    public BasePaginationRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BasePaginationRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    public static int extractCurrentPage(Object obj) {
        return PrinerelDataUtils.getInt(CURRENT_PAGE_KEY, obj);
    }

    public static int extractTotalPages(Object obj) {
        return PrinerelDataUtils.getInt(TOTAL_PAGES_KEY, obj);
    }

    public static boolean isFirstPage(Object obj) {
        // A data object counts as the first page when its "page" value equals 1.
        return extractCurrentPage(obj) == 1;
    }

    public int getCurrentPage() {
        return this.currentPage;
    }

    public Integer getPaginationSection() {
        return net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter.SECTION_UNKNOWN;
    }

    public int getTotalPages() {
        return this.totalPages;
    }

    public boolean isPaginationEnabled() {
        // Disabled by default, so currentPage and totalPages are never updated unless a subclass
        // returns true.
        return false;
    }

    @Override
    public void preProcessData(Object obj, SectionConfig sectionConfig, boolean append, Object... params) {
        super.preProcessData(obj, sectionConfig, append, params);
        // Integer.equals compares values, not object identity. The && stops before the key is read
        // when pagination is disabled, so a null section config is only dereferenced when
        // pagination is on.
        if (isPaginationEnabled() && sectionConfig.getKey().equals(getPaginationSection())) {
            this.currentPage = net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter.extractCurrentPage(obj);
            this.totalPages = net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter.extractTotalPages(obj);
        }
    }
}
