/*
 * Splits the adapter's data into sections, each identified by a SectionConfig key. Each section's
 * ItemList is stored in the sparse array sectionedData under that key. Any set, add or remove on a
 * section then calls mergeSectionedData, which rebuilds the inherited flat data list by walking
 * orderedSections in order. Integer overloads take a position in orderedSections rather than a
 * key, and the plain setData and addData send data to position 0, which is the single default
 * section.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

import unnamed.AdapterParamsProcessor;
import unnamed.ItemList;
import unnamed.SectionConfig;

public abstract class BaseSectionRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter<T> implements AdapterParamsProcessor {
    public static final Integer SECTION_UNKOWN = 0;
    /**
     * Filled by a field initializer, which runs after the superclass constructor. An override of
     * getOrderedSections therefore runs before the subclass's own fields are set.
     */
    protected List<SectionConfig> orderedSections = getOrderedSections();
    protected SparseArray<ItemList> sectionedData;

    public void removeSectionData(Integer sectionIndex) {
        removeSectionData(getSectionAtIndex(sectionIndex.intValue()));
    }

    public ItemList getSectionData(Integer sectionIndex) {
        return getSectionData(getSectionAtIndex(sectionIndex.intValue()));
    }

    public void setData(Object obj, Integer sectionIndex, Object... params) {
        setData(obj, getSectionAtIndex(sectionIndex.intValue()), params);
    }

    public void addData(Object obj, Integer sectionIndex, Object... params) {
        addData(obj, getSectionAtIndex(sectionIndex.intValue()), params);
    }

    @Override
    public void setData(Object obj, Object... params) {
        // SECTION_UNKOWN is used here as an index, not a key, so data goes to whichever section
        // comes first in orderedSections. The Integer overload is chosen, and subclasses override
        // that overload.
        setData(obj, SECTION_UNKOWN, params);
    }

    @Override
    public void addData(Object obj, Object... params) {
        addData(obj, SECTION_UNKOWN, params);
    }

    public void addSectionData(Integer sectionIndex, ItemList itemList) {
        addSectionData(getSectionAtIndex(sectionIndex.intValue()), itemList);
    }

    @Override
    public void processAdapterParams(Object... params) {
    }

    private SectionConfig getSectionAtIndex(int index) {
        // An index outside 0 to size minus 1 yields null, and the SectionConfig overloads then
        // read the key of that null config, so callers must pass a valid index.
        if (index < 0 || index >= this.orderedSections.size()) {
            return null;
        }
        return this.orderedSections.get(index);
    }

    public void addData(Object obj, SectionConfig sectionConfig, Object... params) {
        preProcessData(obj, sectionConfig, true, params);
        ItemList processedData = processData(obj, sectionConfig, true, params);
        if (processedData != null) {
            addSectionData(sectionConfig, processedData);
        }
        postProcessData(sectionConfig, false, params);
    }

    public void addSectionData(SectionConfig sectionConfig, ItemList itemList) {
        ItemList sectionData;
        SparseArray<ItemList> sectionArray = this.sectionedData;
        if (sectionArray == null || (sectionData = getSectionData(sectionConfig)) == null) {
            // Stores the list itself when the section has no data yet.
            setSectionedData(sectionConfig, itemList);
            return;
        }
        // Extends the stored list in place, so a list handed in earlier is itself modified by
        // later adds.
        sectionData.addAll(itemList);
        mergeSectionedData();
    }

    public void clearAllSectionedData() {
        for (SectionConfig section : this.orderedSections) {
            // Each removal rebuilds data, which ends as null once no section holds a list.
            removeSectionData(section);
        }
    }

    public List<SectionConfig> getOrderedSections() {
        return Arrays.asList(new SectionConfig.SectionConfigBuilder(SECTION_UNKOWN).build());
    }

    public ItemList getSectionData(SectionConfig sectionConfig) {
        SparseArray<ItemList> sectionArray = this.sectionedData;
        if (sectionArray != null) {
            return sectionArray.get(sectionConfig.getKey().intValue());
        }
        return null;
    }

    // Rebuilds the flat data list from the sections in their defined order.
    public void mergeSectionedData() {
        // Data becomes null only when no section holds a list. Entries whose key is not in
        // orderedSections remain in sectionedData but are left out of data.
        if (this.sectionedData == null || this.sectionedData.size() <= 0) {
            this.data = null;
            return;
        }
        this.data = new ItemList();
        // Order comes from orderedSections, not key order: sections with keys 3 then 1 holding
        // [a1, a2] and [b1] give [a1, a2, b1].
        for (SectionConfig section : this.orderedSections) {
            ItemList sectionData = getSectionData(section);
            if (sectionData != null) {
                this.data.addAll(sectionData);
            }
        }
    }

    public void postProcessData(SectionConfig sectionConfig, boolean append, Object... params) {
    }

    public void preProcessData(Object obj, SectionConfig sectionConfig, boolean append, Object... params) {
    }

    public ItemList processData(Object obj, SectionConfig sectionConfig, boolean append, Object... params) {
        return obj instanceof ItemList ? (ItemList) obj : null;
    }

    public void removeSectionData(SectionConfig sectionConfig) {
        SparseArray<ItemList> sectionArray = this.sectionedData;
        if (sectionArray != null) {
            sectionArray.remove(sectionConfig.getKey().intValue());
        }
        // The merge runs even when nothing was stored, which sets data to null.
        mergeSectionedData();
    }

    public void setData(Object obj, SectionConfig sectionConfig, Object... params) {
        preProcessData(obj, sectionConfig, false, params);
        ItemList processedData = processData(obj, sectionConfig, false, params);
        // A null processing result leaves the section as it was.
        if (processedData != null) {
            setSectionedData(sectionConfig, processedData);
        }
        postProcessData(sectionConfig, false, params);
    }

    public void setSectionData(Integer sectionIndex, ItemList itemList) {
        setSectionedData(getSectionAtIndex(sectionIndex.intValue()), itemList);
    }

    public void setSectionedData(SectionConfig sectionConfig, ItemList itemList) {
        if (this.sectionedData == null) {
            this.sectionedData = new SparseArray<>();
        }
        // Replaces any list already stored under this key.
        this.sectionedData.put(sectionConfig.getKey().intValue(), itemList);
        mergeSectionedData();
    }

    public BaseSectionRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseSectionRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }
}
