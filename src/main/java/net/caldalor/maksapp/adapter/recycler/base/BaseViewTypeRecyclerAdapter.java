/*
 * Maps the string under the "ItemViewType" key of each item's data to an integer RecyclerView view
 * type. Subclasses supply the ordered type names through getItemViewTypes, and each name's list
 * index becomes its integer key in itemViewTypes. The map is built in the constructors and rebuilt
 * after every setData or addData call, so keys always follow the current list. getItemViewType
 * resolves names to keys, and the helper methods turn a position or key back into its name for
 * substring checks.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;

public abstract class BaseViewTypeRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BasePaginationRecyclerAdapter<T> {
    protected static final String ITEM_VIEW_TYPE_KEY = "ItemViewType";
    /**
     * Keys are indices into the getItemViewTypes list; values are the type names stored at those
     * indices.
     */
    protected SparseArray<String> itemViewTypes;

    public BaseViewTypeRecyclerAdapter(Fragment fragment, Object... args) {
        super(fragment, args);
        // The map must exist before fetch writes into it. Overrides of getItemViewTypes run here,
        // during superclass construction, so they cannot rely on subclass fields set later.
        initItemViewTypes();
        fetchItemViewTypes();
    }

    public BaseViewTypeRecyclerAdapter(FragmentActivity activity, Object... args) {
        super(activity, args);
        initItemViewTypes();
        fetchItemViewTypes();
    }

    private void initItemViewTypes() {
        itemViewTypes = new SparseArray<>();
    }

    @Override
    public void setData(Object data, Integer startPosition, Object... args) {
        super.setData(data, startPosition, args);
        // Clearing first drops keys from a longer earlier list that the new list would not
        // overwrite.
        clearItemViewTypes();
        fetchItemViewTypes();
    }

    @Override
    public void addData(Object data, Integer startPosition, Object... args) {
        super.addData(data, startPosition, args);
        clearItemViewTypes();
        fetchItemViewTypes();
    }

    public void clearItemViewTypes() {
        if (itemViewTypes != null) {
            itemViewTypes.clear();
        }
    }

    @Override
    public void postProcessData(SectionConfig sectionConfig, boolean append, Object... args) {
        super.postProcessData(sectionConfig, append, args);
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    public String getItemViewTypeStringWithPosition(int position) {
        int viewType = getItemViewType(position);
        return itemViewTypes.get(viewType);
    }

    public String getItemViewTypeStringWithViewType(int viewType) {
        return itemViewTypes.get(viewType);
    }

    public List<String> getItemViewTypes() {
        return null;
    }

    public void fetchItemViewTypes() {
        List<String> items = getItemViewTypes();
        if (items != null) {
            for (int i = 0; i < items.size(); i++) {
                itemViewTypes.put(i, items.get(i));
            }
        }
    }

    public abstract List getAdViewTypes();

    public abstract List getHeaderViewTypes();

    @Override
    public int getItemViewType(int position) {
        Object item = getItemData(position);
        // For example, with the list ["header", "product"], an item whose type is "PRODUCT"
        // matches index 1 ignoring case. A missing or unknown type falls through to 0, the key of
        // the first listed name.
        String typeString = PrinerelDataUtils.getString(ITEM_VIEW_TYPE_KEY, item);
        if (typeString != null) {
            for (int i = 0; i < itemViewTypes.size(); i++) {
                int key = itemViewTypes.keyAt(i);
                String value = itemViewTypes.valueAt(i);
                if (value.equalsIgnoreCase(typeString)) {
                    return key;
                }
            }
        }
        return 0;
    }
    
    public boolean isViewTypeWithPosition(int position, String typeName) {
        final String typeString = getItemViewTypeStringWithPosition(position);
        if (typeString != null) {
            // The match is a case-sensitive substring check, so "product_large" matches "product",
            // unlike the case-insensitive exact match in getItemViewType.
            return typeString.contains(typeName);
        }
        return false;
    }

    public boolean isViewTypeWithViewType(int viewType, String typeName) {
        final String typeString = getItemViewTypeStringWithViewType(viewType);
        if (typeString != null) {
            return typeString.contains(typeName);
        }
        return false;
    }
}
