/*
 * Adds header rows to the view-typed recycler adapter. After each setData or addData it registers
 * the names from getHeaderViewTypes in itemViewTypes at codes from HEADER_ITEM_VIEW_TYPE_OFFSET
 * upward, by default HEADER_0 at 16 and HEADER_1 at 17. onCreateViewHolder sends codes that pass
 * the HEADER_ prefix check to onCreateHeaderViewHolder and passes the rest up. onBindViewHolder
 * calls onBindHeaderViewHolder for header positions after the superclass bind. The ad subclass
 * builds on top of this by overriding the same entry points and delegating here.
 */
package net.caldalor.mframework.base.adapter.recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import unnamed.SectionConfig;

//TODO: Dokumentasyon yapilacak...
/*
    - onCreateHeaderViewHolder(..) ve onBindHeaderViewHolder(..) metotlari override edilecek
*/
public abstract class BaseHeaderViewTypeRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseViewTypeRecyclerAdapter<T> {
    /**
     * Both default names begin with PREFIX_HEADER_ITEM_VIEW_TYPE, so the header checks recognise
     * them.
     */
    public static final String HEADER_0_VIEW_TYPE = "HEADER_0";
    public static final String HEADER_1_VIEW_TYPE = "HEADER_1";

    /**
     * Header codes start here. The ad subclass starts at 32, which leaves room for 16 header
     * names.
     */
    protected static final int HEADER_ITEM_VIEW_TYPE_OFFSET = 16;
    protected static final String PREFIX_HEADER_ITEM_VIEW_TYPE = "HEADER_";

    public BaseHeaderViewTypeRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseHeaderViewTypeRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... params) {
        super(viewHolder, params);
    }

    public BaseHeaderViewTypeRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    // Header view types are registered starting at HEADER_ITEM_VIEW_TYPE_OFFSET
    private void fetchHeaderViewTypes() {
        List<String> headerViewTypes = getHeaderViewTypes();
        // A null list from an override registers no header codes.
        if (headerViewTypes != null) {
            for (int i = 0; i < headerViewTypes.size(); i++) {
                itemViewTypes.put(HEADER_ITEM_VIEW_TYPE_OFFSET + i, headerViewTypes.get(i));
            }
        }
    }

    @Override
    public void addData(Object dataObject, Integer section, Object... params) {
        // The superclass load runs first, then the header codes are registered.
        super.addData(dataObject, section, params);
        fetchHeaderViewTypes();
    }


    /**
     * Subtracts every header position from 0 through position inclusive, which gives the row's
     * index among non-header rows. For example, position 4 with headers at 0 and 2 gives 2.
     */
    public int countWithOutHeaderView(int position) {
        int newPosition = position;
        for (int i = 0; i <= position; i++) {
            if (isHeaderViewTypeWithPosition(i)) {
                newPosition -= 1;
            }
        }
        return newPosition;
    }

    /**
     * Declared abstract here, so a concrete subclass needs getAdViewTypes. The ad subclass
     * supplies it, returning null by default.
     */
    @Override
    public abstract List getAdViewTypes();

    @Override
    public List<String> getHeaderViewTypes() {
        return Arrays.asList(HEADER_0_VIEW_TYPE, HEADER_1_VIEW_TYPE);
    }

    public boolean isHeaderViewTypeWithPosition(int viewTypePosition) {
        return isViewTypeWithPosition(viewTypePosition, PREFIX_HEADER_ITEM_VIEW_TYPE);
    }

    public boolean isHeaderViewTypeWithViewType(int viewType) {
        return isViewTypeWithViewType(viewType, PREFIX_HEADER_ITEM_VIEW_TYPE);
    }

    public boolean isHeaderViewTypeWithinSection(SectionConfig sectionConfig,
                                                 int viewTypePosition) {
        return isViewTypeWithinSection(sectionConfig, viewTypePosition, PREFIX_HEADER_ITEM_VIEW_TYPE);
    }

    /**
     * Turns the section index into a SectionConfig with getSectionAtIndex before checking.
     */
    public boolean isHeaderViewWithinSection(Integer section, int viewTypePosition) {
        return isHeaderViewTypeWithinSection(getSectionAtIndex(section), viewTypePosition);
    }

    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        // The superclass bind runs before the header hook, on every position.
        super.onBindViewHolder(holder, position);
        if (isHeaderViewTypeWithPosition(position)) {
            onBindHeaderViewHolder(holder, position);
        }
    }


    public T onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String viewTypeName) {
        return null;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header codes are handled here. Every other code goes to the superclass factory.
        if (isHeaderViewTypeWithViewType(viewType)) {
            return onCreateHeaderViewHolder(parent, viewType, getItemViewTypeStringWithViewType(viewType));
        }
        else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void setData(Object dataObject, Integer section, Object... params) {
        super.setData(dataObject, section, params);
        fetchHeaderViewTypes();
    }
}
