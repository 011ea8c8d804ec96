package net.caldalor.mframework.base.adapter.recycler;

import android.util.SparseArray;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.SectionConfig;
import unnamed.SubSection;

@SuppressWarnings("WeakerAccess")
public abstract class BaseSectionRecyclerAdapterV2<T extends RecyclerView.ViewHolder> extends BaseSectionRecyclerAdapter<T> {

    /**
     * This field hides the parent's sectionedData of the same name; inherited methods keep using
     * the parent's field, not this one.
     */
    protected SparseArray<SparseArray<ItemList>> sectionedData;

    /**
     * Holds the same value as the parent's SECTION_UNKNOWN, 0, so both refer to the first section.
     */
    public static final Integer SECTION_UNKOWN = 0;
    public static final Integer SUB_SECTION_UNKNOWN = SECTION_UNKOWN;

    public BaseSectionRecyclerAdapterV2(Fragment fragment, Object... params) {
        super(fragment, params);
        // Reassigned because the parent's field initializer already ran the override; this repeats
        // it after subclass fields are set.
        orderedSections = getOrderedSections();
    }

    public BaseSectionRecyclerAdapterV2(FragmentActivity activity, Object... params) {
        super(activity, params);
        orderedSections = getOrderedSections();
    }

    private List<SubSection> getSectionsOrderedSubSections(SectionConfig sectionOrder) {
        return sectionOrder.getOrderedSubSections();
    }

    /**
     * This method returns the section at the specified index.
     *
     * @param index index of the section to be retrieved
     * @return section object matching the specified index
     */
    @Override
    public SectionConfig getSectionAtIndex(int index) {
        // Returns null for an index outside orderedSections, exactly like the parent.
        return super.getSectionAtIndex(index);
    }

    /**
     * This method returns the data of the sub-section within the section at the specified index.
     *
     * @param section section index
     * @param subSectionOrder sub-section index
     * @return sub-section data
     */
    public ItemList getSubSectionData(int section, int subSectionOrder) {
        SectionConfig sectionConfig = getSectionAtIndex(section);
        if (sectionConfig != null) {
            return getSubSectionData(sectionConfig, subSectionOrder);
        }
        return null;
    }

    private Object getSectionDataV2(int section) {
        SectionConfig sectionConfig = getSectionAtIndex(section);
        if (sectionConfig != null) {
            return getSectionDataV2(sectionConfig);
        }
        return null;
    }
    private SparseArray<ItemList> getSectionAllData(int section) {
        SectionConfig sectionConfig = getSectionAtIndex(section);
        if (sectionConfig != null) {
            return getSectionAllData(sectionConfig);
        }
        return null;
    }
    private boolean hasOrderedSubSections(int section) {
        SectionConfig sectionConfig = getSectionAtIndex(section);
        if (sectionConfig != null) {
            return hasOrderedSubSections(sectionConfig);
        }
        return false;
    }
    private List<SubSection> getSectionsOrderedSubSections(int section) {
        SectionConfig sectionConfig = getSectionAtIndex(section);
        if (sectionConfig != null) {
            return getSectionsOrderedSubSections(sectionConfig);
        }
        return null;
    }
    private SubSection getSubSectionAtIndex(int section, int subSectionOrder) {
        SectionConfig sectionConfig = getSectionAtIndex(section);
        if (sectionConfig != null) {
            // The looked-up sub-section is discarded, so this method always returns null.
            getSubSectionAtIndex(sectionConfig, subSectionOrder);
        }
        return null;
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // Unlike the parent, no compare key is set on the default section, so items there are
        // matched by content hash.
        return Collections.singletonList(new SectionConfig.SectionConfigBuilder(SECTION_UNKOWN).build());
    }
    /**
     * Process the incoming data object.
     *
     * @param data         data object
     * @param section the section
     * @param append       boolean value, true if the object is to be added to current data list. If it
     *                     is false, current data list will be cleaned up and the given list is will
     *                     be parsed.
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     * @return the data if it is an ItemList, otherwise null
     */
    @Override
    public ItemList processData(Object data,
                                SectionConfig section,
                                boolean append,
                                Object... adapterParams) {
        return (data instanceof ItemList) ? (ItemList) data : null;
    }

    private SparseArray<ItemList> getSectionAllData(SectionConfig section) {
        if (sectionedData != null && sectionedData.size() > 0) {
            // Reads this class's own map, which nothing shown ever fills, so the result is null
            // unless a subclass populates it.
            return sectionedData.get(section.getKey());
        }
        return null;
    }
    /**
     * Sub-sectioned data is not merged here.
     */
    @Override
    public void mergeSectionedData() {

    }

    private ItemList getSubSectionData(SectionConfig sectionConfig, int subSectionOrder) {
        // Without ordered sub-sections only the default sub-section is used.
        if (!hasOrderedSubSections(sectionConfig) && subSectionOrder > 0) {
            subSectionOrder = 0;
        }
        getSubSectionAtIndex(sectionConfig, subSectionOrder);
        // Always null regardless of the sub-section lookup above.
        return null;
    }

    /**
     * Retrieves whether the sub-sections ordered is determined or not.
     *
     * @param sectionConfig section
     * @return true if sub-sections are in order
     */
    private boolean hasOrderedSubSections(SectionConfig sectionConfig) {
        return sectionConfig.hasOrderedSubSections();
    }

    private Object getSectionDataV2(SectionConfig sectionConfig) {
        if (hasOrderedSubSections(sectionConfig)) {
            List<SubSection> subSections = getSectionsOrderedSubSections(sectionConfig);
            if (subSections != null && !subSections.isEmpty()) {
                ItemMap subSectionsItemMap = new ItemMap();
                ItemList subSectionedData = new ItemList();

                for (SubSection subSection : subSections) {
                    // Each ordered sub-section is passed to Intrinsics.checkNotNull before the loop
                    // throws.
                    Intrinsics.checkNotNull(subSection);
                    // Any ordered sub-section ends here with a NullPointerException.
                    throw null;
                }

                subSectionsItemMap.put("subSectionedData", subSectionedData);
                return subSectionsItemMap;
            }
        } else {
            // Always yields null, since getSubSectionData always returns null.
            return getSubSectionData(sectionConfig, SUB_SECTION_UNKNOWN);
        }

        return null;
    }

    private SubSection getSubSectionAtIndex(SectionConfig sectionConfig, int subSectionIndex) {
        List<SubSection> subSections = getSectionsOrderedSubSections(sectionConfig);
        if (subSections != null && !subSections.isEmpty()) {
            if (subSectionIndex >= 0 && subSections.size() > subSectionIndex) {
                // Only in-range indexes reach the guard; the method returns null in every case.
                Intrinsics.checkNotNull(subSections.get(subSectionIndex));
            }
        }
        return null;
    }

    /**
     * Process the incoming data object.
     *
     * @param data          data object
     * @param section       the section
     * @param subSectionOrder the sub-section
     * @param append        boolean value, true if the object is to be added to current data list. If it
     *                      is false, current data list will be cleaned up and the given list is will
     *                      be parsed.
     * @param adapterParams  optional objects that may be used via delegated classes while parsing
     *                       the data, handling a particular case while adding the data or dealing
     *                       with the adapter after the load call
     * @return the data if it is an ItemList, otherwise null
     */
    public ItemList processData(Object data,
                                SectionConfig section,
                                SubSection subSectionOrder,
                                boolean append,
                                Object... adapterParams) {
        return (data instanceof ItemList) ? (ItemList) data : null;
    }

    /**
     * This function will be invoked right before processing of the data.
     *
     * @param data data to process
     * @param section       the section
     * @param subSectionOrder the sub-section
     * @param append        boolean value, true if the object is to be added to current data list. If it
     *                      is false, current data list will be cleaned up and the given list is will
     *                      be parsed.
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    public void preProcessData(Object data,
                               SectionConfig section,
                               SubSection subSectionOrder,
                               boolean append,
                               Object... adapterParams) {

    }

    /**
     * This function will be invoked right after everything has been processed.
     *
     * @param section the section
     * @param subSectionOrder the sub-section
     * @param isAdd   if items are merged to current data list, this will be true. Otherwise, it
     *                will be false.
     * @param adapterParams optional objects that may be used via delegated classes while parsing
     *                      the data, handling a particular case while adding the data or dealing
     *                      with the adapter after the load call
     */
    public void postProcessData(SectionConfig section,
                                SubSection subSectionOrder,
                                boolean isAdd,
                                Object... adapterParams) {
    }

    /**
     * This override does nothing and does not call the parent's hook.
     */
    @Override
    public void postProcessData(SectionConfig section,
                                boolean isAdd,
                                Object... adapterParams) {
    }

    @Override
    public void preProcessData(Object data,
                               SectionConfig section,
                               boolean append,
                               Object... adapterParams) {
        super.preProcessData(data, section, append, adapterParams);
    }

    @Override
    public void processAdapterParams(Object... adapterParams) {
    }

    /**
     * Does nothing; neither the data nor the sub-section is stored.
     */
    public void setData(Object data, SectionConfig section, SubSection subSectionOrder, Object... adapterParams) {
    }

}
