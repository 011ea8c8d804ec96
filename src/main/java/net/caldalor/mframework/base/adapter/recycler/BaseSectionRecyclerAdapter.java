package net.caldalor.mframework.base.adapter.recycler;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.AdapterParamsProcessor;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrefetchReason;
import unnamed.PrinerelDataUtils;
import unnamed.Prefetchable;
import unnamed.SectionConfig;

/**
 * This section based recycler adapter subclass is used to handle various type of content objects
 * as grouped sections in a view feed.
 */
public abstract class BaseSectionRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseJsonRecyclerAdapter<T> implements AdapterParamsProcessor, Prefetchable {

    /**
     * Maps each section key to that section's items; created lazily by setSectionedData, so it
     * stays null until the first section is set.
     */
    protected SparseArray<ItemList> sectionedData;
    public static final Integer SECTION_UNKNOWN = 0;
    /**
     * Runs during field initialization, before any subclass constructor body, so an override of
     * getOrderedSections sees subclass fields not yet assigned.
     */
    protected List<SectionConfig> orderedSections = getOrderedSections();
    /**
     * Holds at most one pending diff per section key; a newer diff replaces an undispatched one,
     * and notifyDataSetChangedForSection removes it once dispatched.
     */
    private SparseArray<DiffUtil.DiffResult> sectionDiffResults;

    public BaseSectionRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    @SuppressWarnings("unused")
    public BaseSectionRecyclerAdapter(RecyclerView.ViewHolder holder, Object... params) {
        super(holder, params);
    }

    public BaseSectionRecyclerAdapter(FragmentActivity activity, Object... params) {
        super(activity, params);
    }

    /**
     * This method receives the section index following with the data object and adds the
     * processed data to that section.
     *
     * @param data         title or content object
     * @param order        index of the section
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    public void addData(Object data, Integer order, @SuppressWarnings("rawtypes") Object... adapterParams) {
        // An index outside orderedSections resolves to null, and the section overload then fails
        // when it reads the section key.
        addData(data, getSectionAtIndex(order), adapterParams);
    }

    /**
     * This method receives the section index and returns the section data for it.
     *
     * @param sectionIndex section index
     * @return the section data
     */
    public ItemList getSectionData(Integer sectionIndex) {
        return getSectionData(getSectionAtIndex(sectionIndex));
    }

    /**
     * This method receives the section index following with the data object and sets the
     * processed data as that section's data.
     *
     * @param data         title or content object
     * @param order        index of the section
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    public void setData(Object data, Integer order, @SuppressWarnings("rawtypes") Object... adapterParams) {
        setData(data, getSectionAtIndex(order), adapterParams);
    }

    /**
     * Adds the data to the section with the index 0.
     *
     * @param data         the object to be parsed that will be added as adapter's data
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    @Override
    public void addData(Object data, Object... adapterParams) {
        // Plain addData and setData always target the first ordered section, index 0.
        addData(data, SECTION_UNKNOWN, adapterParams);
    }

    /**
     * Sets the data of the section with the index 0.
     *
     * @param data         the object to be parsed that will be set as adapter's data
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    @Override
    public void setData(Object data, Object... adapterParams) {
        setData(data, SECTION_UNKNOWN, adapterParams);
    }

    /**
     * Returns the individual item data.
     *
     * @param sectionOrder the index of the section
     * @param position     position of the item within the section
     * @return item data
     */
    public Object getItemDataWithinSection(Integer sectionOrder, int position) {
        return getItemDataWithinSection(getSectionAtIndex(sectionOrder), position);
    }

    /**
     * Removes the section data.
     *
     * @param order section index
     */
    public void removeSectionData(Integer order) {
        removeSectionData(getSectionAtIndex(order));
    }

    /**
     * Adds the data to the section.
     *
     * @param order section index
     * @param data  data for the section
     */
    public void addSectionData(Integer order, ItemList data) {
        addSectionData(getSectionAtIndex(order), data);
    }

    /**
     * Adds the item to the section.
     *
     * @param order section index
     * @param data  data for the section
     */
    public void insertSectionData(Integer order, Integer position, Object data) {
        insertSectionData(getSectionAtIndex(order), position, data);
    }
    
    /**
     * Dispatches the stored changes of the section at the given index to the adapter.
     *
     * @param position position of section in the order defined in getOrderedSections list
     */
    public void notifyDataSetChangedForSection(int position) {
        // Out-of-range indexes are ignored here instead of reaching the section overload with
        // null.
        SectionConfig sectionConfig = getSectionAtIndex(position);
        if (sectionConfig != null) {
            notifyDataSetChangedForSection(sectionConfig);
        }
    }


    /**
     * Process the data.
     *
     * @param data         data to process
     * @param sectionOrder the section
     * @param append       true if appending, otherwise false for a new data
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     * @return the data if it is an items list, otherwise null
     */
    public ItemList processData(Object data,
                                SectionConfig sectionOrder,
                                boolean append,
                                @SuppressWarnings("rawtypes") Object... adapterParams) {
        // Only an ItemList passes through; any other object yields null and leaves the section
        // unchanged.
        return (data instanceof ItemList) ? (ItemList) data : null;
    }

    /**
     * This method adds the processed data to the section and merges the complete data as a
     * new one.
     *
     * @param data    the section data
     * @param section the section
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    public void addData(Object data, SectionConfig section, @SuppressWarnings("rawtypes") Object... adapterParams) {
        // The order is fixed: preProcessData, then processData, then postProcessData, and the
        // hooks run even when processData yields null and nothing is stored.
        preProcessData(data, section, true, adapterParams);
        ItemList list = processData(data, section, true, adapterParams);

        if (list != null) {
            addSectionData(section, list);
        }

        postProcessData(section, true, adapterParams);
    }

    /**
     * This method adds the section data to the section and merges the complete data as a
     * new one.
     *
     * @param items section data
     * @param section section definition
     */
    public void addSectionData(SectionConfig section, ItemList items) {

        // A copy of the old items is taken before appending, because the append mutates the stored
        // list in place and the diff needs the previous contents.
        ItemList oldList = new ItemList();
        ItemList oldSectionData = getSectionData(section);
        if (oldSectionData != null) {
            oldList.addAll(oldSectionData);
        }

        if (sectionedData != null) {
            ItemList sectionData = getSectionData(section);
            if (sectionData != null) {
                // The stored list is extended in place, so any other holder of the same ItemList
                // sees the appended items too.
                sectionData.addAll(items);

                mergeSectionedData();

                // The diff runs after the merge, but only against this section's lists, so
                // positions in the diff are relative to the section start.
                calculateAndStoreDiffResult(section, oldList);
                return;
            }
        }

        // setSectionedData will call calculateAndStoreDiffResult on its own.
        setSectionedData(section, items);
    }

    /**
     * Clears all section data.
     */
    public void clearAllSectionedData() {
        // Removing every section leaves sectionedData empty, so the final merge sets data to null.
        for (SectionConfig sectionOrder : orderedSections) {
            removeSectionData(sectionOrder);
        }
    }

    /**
     * Returns the individual item data.
     *
     * @param section the section it belongs to
     * @param position     position of the item within the section
     * @return item data
     */
    public Object getItemDataWithinSection(SectionConfig section, int position) {
        Object itemData = null;
        ItemList sectionData = getSectionData(section);
        // Negative, too large or empty-section positions return null instead of throwing.
        if (sectionData != null && !sectionData.isEmpty() && position >= 0 && position < sectionData.size()) {
            itemData = sectionData.get(position);
        }
        return itemData;
    }

    public String getItemUniqueId(SectionConfig section, Object object) {
        // The item id is the value under the section's compare key; if that key or its value is
        // missing, the content hash is used, so edited items without an id count as different
        // items.
        String compareKey = section != null ? section.getCompareKey() : null;
        String compareValue = compareKey != null ? PrinerelDataUtils.getString(compareKey, object) : null;
        if (compareValue == null) {
            compareValue = getItemContentHash(object);
        }
        return compareValue;
    }

    /**
     * The item key that tells the rows of the default section apart when diffing; null matches
     * them by content hash.
     *
     * @return the compare key of the default section
     */
    public String getUnknownSectionCompareKey() {
        return null;
    }

    /**
     * Retrieve the ordered sections.
     *
     * @return default section list, whose section key is 0
     */
    public List<SectionConfig> getOrderedSections() {
        SectionConfig.SectionConfigBuilder builder = new SectionConfig.SectionConfigBuilder(SECTION_UNKNOWN);

        String unknownSectionCompareKey = getUnknownSectionCompareKey();
        if (unknownSectionCompareKey != null) {
            builder.setCompareKey(unknownSectionCompareKey);
        }

        // The result is an immutable single-element list, so callers cannot add sections to it.
        return Collections.singletonList(builder.build());
    }

    /**
     * Retrieves the section at the given index in the list of sections
     *
     * @param index in the list of sections
     * @return the section, or null if the index is out of range
     */
    public SectionConfig getSectionAtIndex(int index) {
        SectionConfig sectionOrder = null;
        if (index >= 0 && index < orderedSections.size()) {
            sectionOrder = orderedSections.get(index);
        }
        return sectionOrder;
    }

    /**
     * Returns the section data.
     *
     * @return section data
     */
    public ItemList getSectionData(SectionConfig sectionOrder) {
        if (sectionedData != null) {
            // With sectionOrder null this throws; all index-based callers except
            // notifyDataSetChangedForSection pass getSectionAtIndex results unchecked.
            return sectionedData.get(sectionOrder.getKey());
        }
        return null;
    }

    /**
     * Adds or inserts the item to the section.
     *
     * @param sectionOrder section
     * @param position     position to insert
     * @param data         data for the section
     */
    public void insertSectionData(SectionConfig sectionOrder, Integer position, Object data) {
        if (sectionedData != null) {
            ItemList sectionData = getSectionData(sectionOrder);
            if (sectionData != null) {
                // Position equal to size appends; an out-of-range position is silently ignored but
                // still returns without storing anything.
                if (position >= 0 && position <= sectionData.size()) {
                    sectionData.add(position, data);
                    // Inserting merges the data but stores no diff, so
                    // notifyDataSetChangedForSection has nothing to dispatch for this change.
                    mergeSectionedData();
                }
                return;
            }
        }

        ItemList tempData;
        // When the section has no list yet, an ItemList argument becomes the section's list
        // itself; any other object is wrapped in a new one-item list.
        if (data instanceof ItemList) {
            tempData = (ItemList) data;
        } else {
            tempData = new ItemList();
            tempData.add(data);
        }

        setSectionedData(sectionOrder, tempData);
    }

    /**
     * This method merges the data, which has been added to the sections with different section
     * keys, as a single one, which will be processed on the ui screen.
     */
    public void mergeSectionedData() {
        if (sectionedData != null && sectionedData.size() > 0) {
            // Rebuilt in orderedSections order, so a key stored in sectionedData but absent from
            // orderedSections never reaches data.
            data = new ItemList();
            for (SectionConfig sectionOrder : orderedSections) {
                ItemList sectionData = getSectionData(sectionOrder);
                if (sectionData != null) {
                    data.addAll(sectionData);
                }
            }
        } else {
            data = null;
        }
    }

    /**
     * Dispatches the stored diff result of the section to the adapter, shifted by the item
     * count of the sections before it, and drops the result afterwards.
     *
     * @param section the section
     */
    public void notifyDataSetChangedForSection(SectionConfig section) {
        if (sectionDiffResults != null) {
            DiffUtil.DiffResult diffResult = sectionDiffResults.get(section.getKey());
            if (diffResult != null) {
                int offset = 0;
                // The offset is the total size of the sections ordered before this one; for
                // sections of sizes 3 and 5 ahead of it, the diff's position 0 maps to adapter
                // position 8.
                for (SectionConfig sectionConfig : orderedSections) {
                    if (Objects.equals(sectionConfig.getKey(), section.getKey())) {
                        break;
                    }
                    ItemList sectionData = getSectionData(sectionConfig);
                    // Sections without data add nothing to the offset, matching how
                    // mergeSectionedData skips them.
                    if (sectionData != null) {
                        offset += sectionData.size();
                    }
                }
                final int sectionOffset = offset;
                diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                    @Override
                    public void onChanged(int position, int count, Object payload) {
                        BaseSectionRecyclerAdapter.this.notifyItemRangeChanged(sectionOffset + position, count, payload);
                    }

                    @Override
                    public void onInserted(int position, int count) {
                        BaseSectionRecyclerAdapter.this.notifyItemRangeInserted(sectionOffset + position, count);
                    }

                    @Override
                    public void onMoved(int fromPosition, int toPosition) {
                        BaseSectionRecyclerAdapter.this.notifyItemMoved(fromPosition + sectionOffset, sectionOffset + toPosition);
                    }

                    @Override
                    public void onRemoved(int position, int count) {
                        BaseSectionRecyclerAdapter.this.notifyItemRangeRemoved(sectionOffset + position, count);
                    }
                });
                // Dropped after dispatch so a second call cannot replay the same changes onto the
                // adapter.
                sectionDiffResults.remove(section.getKey());
            }
        }
    }

    /**
     * Removes the data belonging to the section
     *
     * @param section section
     */
    public void removeSectionData(SectionConfig section) {
        if (sectionedData != null) {
            sectionedData.remove(section.getKey());
        }

        if (sectionDiffResults != null) {
            // The pending diff is dropped together with the data, so a removal is never dispatched
            // as item changes.
            sectionDiffResults.remove(section.getKey());
        }

        mergeSectionedData();
    }

    /**
     * This method sets the processed data as the section's data and merges the complete data
     * as a new one.
     *
     * @param data    the section data
     * @param section the section
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    public void setData(Object data, SectionConfig section, @SuppressWarnings("rawtypes") Object... adapterParams) {
        preProcessData(data, section, false, adapterParams);
        ItemList list = processData(data, section, false, adapterParams);

        if (list != null) {
            setSectionedData(section, list);
        }

        postProcessData(section, false, adapterParams);
    }

    /**
     * This method sets the section data list to the section at the given index and merges the
     * complete data as a new one.
     *
     * @param order     the section index
     * @param items list of any object
     */
    public void setSectionData(Integer order, ItemList items) {
        setSectionedData(getSectionAtIndex(order), items);
    }

    /**
     * This method sets the data to the section and merges the complete data as a new one.
     *
     * @param items section data
     * @param section section definition
     */
    public void setSectionedData(SectionConfig section, ItemList items) {
        if (sectionedData == null) {
            sectionedData = new SparseArray<>();
        }

        ItemList oldList = new ItemList();
        ItemList oldSectionData = getSectionData(section);
        if (oldSectionData != null) {
            oldList.addAll(oldSectionData);
        }

        // The new list replaces the old one by reference; later appends in addSectionData mutate
        // this same object.
        sectionedData.put(section.getKey(), items);

        mergeSectionedData();

        // Old list copy is taken first, because after the put getSectionData returns the new list.
        calculateAndStoreDiffResult(section, oldList);
    }

    public void preProcessData(Object data,
                               SectionConfig section,
                               boolean append,
                               @SuppressWarnings("rawtypes") Object... adapterParams) {
    }

    /**
     * Adapter param objects can be handled by subclasses; nothing is done here.
     *
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    @Override
    public void processAdapterParams(@SuppressWarnings("rawtypes") Object... adapterParams) {
    }

    /**
     * This function will be invoked right after everything has been processed.
     *
     * @param section the section
     * @param isAdd   if items are merged to current data list, this will be true. Otherwise, it
     *                will be false.
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    public void postProcessData(SectionConfig section,
                                boolean isAdd,
                                @SuppressWarnings("rawtypes") Object... adapterParams) {
    }

    /**
     * All ids, hashes and view types are computed once up front so the DiffUtil callbacks only
     * compare array entries.
     */
    private void calculateAndStoreDiffResult(SectionConfig section, ItemList oldList) {
        final ItemList newList = getSectionData(section);

        final int newListSize = newList != null ? newList.size() : 0;
        final int oldListSize = oldList != null ? oldList.size() : 0;

        final String[] newItemIds = new String[newListSize];
        final String[] newItemHashes = new String[newListSize];
        final String[] newItemViewTypes = new String[newListSize];
        for (int i = 0; i < newListSize; i++) {
            Object obj = newList.get(i);
            newItemIds[i] = getItemUniqueId(section, obj);
            newItemHashes[i] = getItemContentHash(obj);
            newItemViewTypes[i] = BaseViewTypeRecyclerAdapter.getItemViewTypeString(obj);
        }

        final String[] oldItemIds = new String[oldListSize];
        final String[] oldItemHashes = new String[oldListSize];
        final String[] oldItemViewTypes = new String[oldListSize];
        for (int i = 0; i < oldListSize; i++) {
            Object obj = oldList.get(i);
            oldItemIds[i] = getItemUniqueId(section, obj);
            oldItemHashes[i] = getItemContentHash(obj);
            oldItemViewTypes[i] = BaseViewTypeRecyclerAdapter.getItemViewTypeString(obj);
        }

        final DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldListSize;
            }

            @Override
            public int getNewListSize() {
                return newListSize;
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Items with different view type strings never count as the same item, even with
                // equal ids, so a type change is dispatched as remove plus insert.
                if (!Objects.equals(oldItemViewTypes[oldItemPosition], newItemViewTypes[newItemPosition])) {
                    return false;
                }

                // Ids are never null here, because a missing compare value falls back to the
                // content hash string.
                return oldItemIds[oldItemPosition].equals(newItemIds[newItemPosition]);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                return oldItemHashes[oldItemPosition].equals(newItemHashes[newItemPosition]);
            }
        });

        if (sectionDiffResults == null) {
            sectionDiffResults = new SparseArray<>();
        }
        sectionDiffResults.put(section.getKey(), diffResult);
    }

    private void delegateToSectionedPrefetch(int adapterPosition, int viewType, PrefetchReason reason, boolean isPrefetch) {
        for (SectionConfig sectionConfig : orderedSections) {
            ItemList sectionData = getSectionData(sectionConfig);
            int size = sectionData != null ? sectionData.size() : 0;
            // Walks the sections in display order, subtracting each size until the position falls
            // inside one; a position past the last section is dropped without a callback.
            if (adapterPosition < size) {
                if (isPrefetch) {
                    onPrefetch(sectionConfig, adapterPosition, viewType, reason);
                } else {
                    onCancelPrefetch(sectionConfig, adapterPosition, viewType, reason);
                }
                return;
            }
            // Position relative to the next section.
            adapterPosition -= size;
        }
    }

    @Override
    public void onPrefetch(int adapterPosition, int viewType, PrefetchReason reason) {
        delegateToSectionedPrefetch(adapterPosition, viewType, reason, true);
    }

    @Override
    public void onCancelPrefetch(int adapterPosition, int viewType, PrefetchReason reason) {
        delegateToSectionedPrefetch(adapterPosition, viewType, reason, false);
    }

    private String getItemContentHash(Object o) {
        // Every item is cast to ItemMap; any other item type throws ClassCastException during
        // diffing.
        return String.valueOf(((ItemMap) o).hashCode());
    }
}
