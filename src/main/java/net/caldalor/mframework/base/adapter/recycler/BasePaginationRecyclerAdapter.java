/*
 * Tracks paging state for one section of the adapter. When pagination is on and a load targets the
 * section key returned by getPaginationSection, preProcessData copies the page and total_pages
 * values from the incoming payload into currentPage and totalPages. Both switches are off by
 * default: isPaginationEnabled returns false and getPaginationSection returns SECTION_UNKNOWN. A
 * subclass has to override both to turn paging on.
 */
package net.caldalor.mframework.base.adapter.recycler;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;

public abstract class BasePaginationRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseFilterableRecyclerAdapter<T> {

    protected static final String CURRENT_PAGE_KEY = "page";
    protected static final int FIRST_PAGE = 1;
    protected static final String TOTAL_PAGES_KEY = "total_pages";

    /**
     * Both stay 0 until a load for the pagination section arrives.
     */
    protected int currentPage;
    protected int totalPages;

    public BasePaginationRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BasePaginationRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... params) {
        super(viewHolder, params);
    }

    public BasePaginationRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    public static int extractCurrentPage(Object dataObject) {
        return PrinerelDataUtils.getInt(CURRENT_PAGE_KEY, dataObject);
    }

    public static int extractTotalPages(Object dataObject) {
        return PrinerelDataUtils.getInt(TOTAL_PAGES_KEY, dataObject);
    }

    /**
     * True when the payload's page value equals 1.
     */
    public static boolean isFirstPage(Object dataObject) {
        return extractCurrentPage(dataObject) == FIRST_PAGE;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public Integer getPaginationSection() {
        return SECTION_UNKNOWN;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public boolean isPaginationEnabled() {
        return false;
    }

    @Override
    public void preProcessData(Object dataObject, SectionConfig section, boolean add, Object... params) {
        super.preProcessData(dataObject, section, add, params);
        // The && short-circuits, so getPaginationSection and section.getKey() are only consulted
        // when pagination is enabled. The keys are compared with equals, not identity.
        if (isPaginationEnabled() && section.getKey().equals(getPaginationSection())) {
            currentPage = extractCurrentPage(dataObject);
            totalPages = extractTotalPages(dataObject);
        }
    }
}
