/*
 * Adds ad rows on top of the header view-type adapter from the mframework package. After every
 * setData or addData, the ad view-type names from getAdViewTypes are stored in the inherited
 * itemViewTypes map. Checks by position or by view type match those names by the "AD_" prefix.
 * Holder creation and binding test for an ad type first and send those rows to the
 * onCreateAdViewHolder and onBindAdViewHolder hooks, leaving every other row to the superclass.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdViewTypeRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BaseHeaderViewTypeRecyclerAdapter<T> {
    /**
     * Ad view-type keys start at this value, above the header keys that start at 16;
     * fetchAdViewTypes adds the same number as a literal.
     */
    protected static final int AD_ITEM_VIEW_TYPE_OFFSET = 32;
    protected static final String PREFIX_AD_ITEM_VIEW_TYPE = "AD_";

    public BaseAdViewTypeRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseAdViewTypeRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    // Registers the ad view types starting at the ad view type offset.
    private void fetchAdViewTypes() {
        List<String> adViewTypes = getAdViewTypes();
        if (adViewTypes != null) {
            for (int i = 0; i < adViewTypes.size(); i++) {
                // The list index plus 32 becomes the key, so a list of two names is stored under
                // keys 32 and 33.
                this.itemViewTypes.put(i + 32, adViewTypes.get(i));
            }
        }
    }

    @Override
    public void addData(Object obj, Integer sectionIndex, Object... params) {
        super.addData(obj, sectionIndex, params);
        // Runs after the superclass has stored the data, so the registered ad types follow each
        // data change.
        fetchAdViewTypes();
    }

    public int countWithOutAdView(int position) {
        // Starts from the position and subtracts one for each ad row at indices 0 through
        // position, the position itself included: with ads at 2 and 4, position 5 gives 3.
        int count = position;
        for (int index = 0; index <= position; index++) {
            if (isAdViewTypeWithPosition(index)) {
                count--;
            }
        }
        return count;
    }

    @Override
    public List<String> getAdViewTypes() {
        // Null means no ad types, and fetchAdViewTypes then registers nothing.
        return null;
    }

    public boolean isAdViewTypeWithPosition(int position) {
        return isViewTypeWithPosition(position, PREFIX_AD_ITEM_VIEW_TYPE);
    }

    public boolean isAdViewTypeWithViewType(int viewType) {
        return isViewTypeWithViewType(viewType, PREFIX_AD_ITEM_VIEW_TYPE);
    }

    public void onBindAdViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        // The superclass binds first, and ad rows then also get onBindAdViewHolder, so ad binding
        // can overwrite what the superclass set.
        super.onBindViewHolder(holder, position);
        if (isAdViewTypeWithPosition(position)) {
            onBindAdViewHolder(holder, position);
        }
    }

    public T onCreateAdViewHolder(@NonNull ViewGroup viewGroup, int viewType, String viewTypeName) {
        return null;
    }

    @Override
    @NonNull
    public T onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Ad view types are created by onCreateAdViewHolder, which also receives the registered
        // name; the default hook returns null.
        return isAdViewTypeWithViewType(viewType) ? onCreateAdViewHolder(viewGroup, viewType, getItemViewTypeStringWithViewType(viewType)) : super.onCreateViewHolder(viewGroup, viewType);
    }

    @Override
    public void setData(Object obj, Integer sectionIndex, Object... params) {
        super.setData(obj, sectionIndex, params);
        fetchAdViewTypes();
    }
}
