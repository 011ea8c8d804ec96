/*
 * Adds header rows on top of the view-type adapter from the mframework package. After every
 * setData or addData, the header view-type names from getHeaderViewTypes are stored in the
 * inherited itemViewTypes map. Checks by position or by view type match those names by the
 * "HEADER_" prefix. Holder creation and binding test for a header first and hand those rows to
 * onCreateHeaderViewHolder and onBindHeaderViewHolder.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

public abstract class BaseHeaderViewTypeRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BaseViewTypeRecyclerAdapter<T> {
    public static final String HEADER_0_VIEW_TYPE = "HEADER_0";
    public static final String HEADER_1_VIEW_TYPE = "HEADER_1";
    /**
     * Header view-type keys start here, below the ad keys at 32; fetchHeaderViewTypes adds the
     * same number as a literal.
     */
    protected static final int HEADER_ITEM_VIEW_TYPE_OFFSET = 16;
    protected static final String PREFIX_HEADER_ITEM_VIEW_TYPE = "HEADER_";

    /**
     * Empty hook, called from onBindViewHolder only for header positions and only after the
     * superclass has bound the holder.
     */
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }

    public BaseHeaderViewTypeRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseHeaderViewTypeRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    // Registers the header view types starting at the header view type offset.
    private void fetchHeaderViewTypes() {
        List<String> headerViewTypes = getHeaderViewTypes();
        if (headerViewTypes != null) {
            for (int i = 0; i < headerViewTypes.size(); i++) {
                // With the default two names, HEADER_0 is stored under 16 and HEADER_1 under 17.
                this.itemViewTypes.put(i + 16, headerViewTypes.get(i));
            }
        }
    }

    @Override
    public void addData(Object obj, Integer sectionIndex, Object... params) {
        super.addData(obj, sectionIndex, params);
        // Re-registers the headers after the superclass has stored the data, so the map reflects
        // getHeaderViewTypes at that moment.
        fetchHeaderViewTypes();
    }

    public int countWithOutHeaderView(int position) {
        // Subtracts one for each header row at indices 0 through position, the position itself
        // included: with headers at 0 and 1, position 4 gives 2.
        int count = position;
        for (int index = 0; index <= position; index++) {
            if (isHeaderViewTypeWithPosition(index)) {
                count--;
            }
        }
        return count;
    }

    @Override
    public abstract List getAdViewTypes();

    @Override
    public List<String> getHeaderViewTypes() {
        // Both default names begin with "HEADER_", which is the prefix the header checks match on.
        return Arrays.asList(new String[]{HEADER_0_VIEW_TYPE, "HEADER_1"});
    }

    public boolean isHeaderViewTypeWithPosition(int position) {
        return isViewTypeWithPosition(position, PREFIX_HEADER_ITEM_VIEW_TYPE);
    }

    public boolean isHeaderViewTypeWithViewType(int viewType) {
        return isViewTypeWithViewType(viewType, PREFIX_HEADER_ITEM_VIEW_TYPE);
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        super.onBindViewHolder(holder, position);
        if (isHeaderViewTypeWithPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        }
    }

    public T onCreateHeaderViewHolder(@NonNull ViewGroup viewGroup, int viewType, String viewTypeName) {
        return null;
    }

    @Override
    @NonNull
    public T onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Header view types are built by onCreateHeaderViewHolder with their registered name;
        // every other type is left to the superclass.
        return isHeaderViewTypeWithViewType(viewType) ? onCreateHeaderViewHolder(viewGroup, viewType, getItemViewTypeStringWithViewType(viewType)) : super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void setData(Object obj, Integer sectionIndex, Object... params) {
        super.setData(obj, sectionIndex, params);
        fetchHeaderViewTypes();
    }
}
