/*
 * Adds Prinerel banner rows to a sectioned recycler adapter. After each section's data is
 * processed, postProcessData calls addPrinerelViews. That method reads the ad configuration for
 * the current context and creates a PrineRelView for each fixed or repeating slot. It also inserts
 * a marker row into the section data and records the slot as used, then destroys views from
 * earlier passes whose slot was not reused. Ad rows hold only the section and position keys: on
 * attach the matching view is moved into the row, and on detach it is pulled out. With scroll
 * refresh control on, views stay paused while off screen and are resumed, with an impression
 * logged, once attached.
 */
package net.caldalor.maksapp.adapter.recycler.dedicated;

import prinerel.sdk.PrineRelView;
import prinerel.sdk.listener.PrineRelFullScreenCallBack;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import net.caldalor.maksapp.activity.dedicated.PrinerelActivity;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.AdLoadLogsConfig;
import unnamed.PrinerelAdapterDelegate;
import unnamed.PrinerelAdapterHost;
import unnamed.PrinerelDataUtils;
import unnamed.PrinerelRewardedAdListener;
import unnamed.PrinerelSettings;
import unnamed.PrinerelViewFactory;
import unnamed.PrinerelViewListener;
import unnamed.PrinerelConfigManager;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;

/**
 * Inserts ad rows into section data and keeps one PrineRelView per (section index, position) pair.
 * Both maps are filled only in processAdapterParams, so the destroy, pause and resume methods
 * assume it has already run.
 */
public abstract class PrinerelRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> implements PrinerelAdapterHost, PrinerelAdapterDelegate {
    /**
     * Written into every ad row's ItemViewType and matched in onCreateAdViewHolder to build a
     * PrinerelViewViewHolder.
     */
    private static final String PRINEREL_VIEW_TYPE = "AD_PRINEREL";
    /**
     * Zone tags passed to isAdZoneEnabledForPrinerelViews, the view callback and the request log
     * to tell fixed and repeating ads apart.
     */
    private static final String PRINEREL_FIXED_AD_TAG = "PrinerelFixedAd";
    private static final String PRINEREL_REPEATING_AD_TAG = "PrinerelRepeatingAd";

    /**
     * Section index to the PrineRelViews of that section, keyed by the position the ad row was
     * inserted at.
     */
    private ConcurrentHashMap<Integer, SparseArray<PrineRelView>> prineRelViews;

    /**
     * Section index to the positions given an ad row in the current pass. Views in prineRelViews
     * whose position is missing here are destroyed at the end of addPrinerelViews.
     */
    private ConcurrentHashMap<Integer, List<Integer>> usedPrinerelViewsPositions;

    public PrinerelRecyclerAdapter(Fragment fragment, Object... objects) {
        super(fragment, objects);
    }

    public PrinerelRecyclerAdapter(FragmentActivity fragmentActivity, Object... objects) {
        super(fragmentActivity, objects);
    }

    /**
     * The row records its section and position so onBindAdViewHolder can find the matching
     * PrineRelView later. The position is registered as used only after insertAd, so the view
     * created for it survives the cleanup pass.
     */
    private void addPrinerelViewViewToData(SectionConfig sectionConfig, int position) {
        int sectionIndex = sectionConfig.getKey();
        ItemMap result = new ItemMap();
        result.put("ItemViewType", PRINEREL_VIEW_TYPE);
        result.put("SectionIndexKey", sectionIndex);
        result.put("PositionKey", position);
        insertAd(result, sectionConfig, position);
        registerUsedPrinerelViewsPositions(sectionIndex, position);
    }

    /**
     * Does nothing when the context has no unit ids. Fixed ads are placed first, so the repeating
     * pass can count them when it computes its start position.
     */
    private void addPrinerelViews(SectionConfig sectionConfig, boolean append) {
        final ItemMap unitIds = getPrinerelViewsUnitIds();

        if (unitIds != null) {
            // Only a non-append pass forgets earlier positions. An append keeps them, so views from
            // the previous pass are not destroyed.
            if (!append) {
                clearUsedPrinerelViewsPositionKeysForSection(sectionConfig);
            }

            ItemList fixedAds = null;
            if (isFixedPrinerelViewsEnabled()) {
                fixedAds = getSectionFixedPrinerelViews(sectionConfig);

                if (fixedAds != null && isAdZoneEnabledForPrinerelViews(PRINEREL_FIXED_AD_TAG)) {
                    Object adPositionItem;
                    int adPositionItemSecIndex, adPositionItemPos;
                    String adPositionItemSizeName, unitId;

                    for (int index = 0; index < fixedAds.size(); index++) {
                        adPositionItem = fixedAds.get(index);
                        adPositionItemSecIndex = PrinerelDataUtils.getInt("section", adPositionItem);

                        // The code treats Integer.MIN_VALUE as a missing value. A missing section
                        // becomes SECTION_UNKNOWN, which then fails the key check below unless
                        // that is this section's key.
                        if (adPositionItemSecIndex == Integer.MIN_VALUE) {
                            adPositionItemSecIndex = BaseSectionRecyclerAdapter.SECTION_UNKNOWN;
                        }

                        adPositionItemPos = PrinerelDataUtils.getInt("position", adPositionItem);
                        // Each earlier list item is counted as one row inserted ahead of this one.
                        // For example, an item at index 2 with position 5 is placed at 7.
                        adPositionItemPos += index;
                        adPositionItemSizeName = PrinerelDataUtils.getString("size", adPositionItem);

                        if (adPositionItemSecIndex == sectionConfig.getKey()) {
                            AbstractCollection sectionData = getSectionData(sectionConfig);

                            // A slot is used only if it lies inside the current data and does not
                            // already hold an ad row. The size name is the key into the unit ids,
                            // and sizes without a unit id are skipped.
                            if (sectionData != null &&
                                    sectionData.size() > adPositionItemPos &&
                                    !isAdViewTypeWithinSection(sectionConfig, adPositionItemPos)) {
                                unitId = PrinerelDataUtils.getString(adPositionItemSizeName, unitIds);

                                if (unitId != null) {
                                    // createPrinerelView keeps an existing view for this pair, so
                                    // a repeated pass reuses it while the slot is still registered
                                    // as used.
                                    createPrinerelView(adPositionItemSecIndex,
                                            adPositionItemPos,
                                            unitId,
                                            PrinerelActivity.convertToPrinerelSize(adPositionItemSizeName),
                                            adPositionItemSizeName,
                                            PRINEREL_FIXED_AD_TAG);
                                    addPrinerelViewViewToData(sectionConfig, adPositionItemPos);
                                }
                            }
                        }
                    }
                }
            }

            if (isRepeatingPrinerelViewsEnabled()) {
                ItemMap result = getSectionRepeatingPrinerelViews(sectionConfig);

                if (result != null && isAdZoneEnabledForPrinerelViews(PRINEREL_REPEATING_AD_TAG)) {
                    int repeatingAdSecIndex = PrinerelDataUtils.getInt("section", result);

                    if (repeatingAdSecIndex == Integer.MIN_VALUE) {
                        repeatingAdSecIndex = BaseSectionRecyclerAdapter.SECTION_UNKNOWN;
                    }

                    if (repeatingAdSecIndex == sectionConfig.getKey()) {
                        int interval = PrinerelDataUtils.getInt("every", result);
                        String adZof = PrinerelDataUtils.getString("size", result);
                        // Starts one interval past the last ad row in the section, or past 0 when
                        // there is none, plus one slot per fixed ad. For example, last ad at 8,
                        // two fixed ads and every 5 give 15.
                        int position = (getLastPrinerelViewPosition(sectionConfig) == Integer.MIN_VALUE ? 0 : getLastPrinerelViewPosition(sectionConfig))
                                + ((fixedAds != null && !fixedAds.isEmpty()) ? fixedAds.size() : 0)
                                + interval;
                        String unitId = PrinerelDataUtils.getString(adZof, unitIds);

                        // Stops at the first slot that already holds an ad row or lies past the
                        // end of the data, or at once when the size has no unit id. The data and
                        // its size are read again on every check, so rows inserted in this loop
                        // count.
                        while (getSectionData(sectionConfig) != null && !isAdViewTypeWithPosition(position) && position < getSectionData(sectionConfig).size() && unitId != null) {
                            createPrinerelView(repeatingAdSecIndex, position, unitId, PrinerelActivity.convertToPrinerelSize(adZof), adZof, PRINEREL_REPEATING_AD_TAG);
                            addPrinerelViewViewToData(sectionConfig, position);

                            position += interval;
                        }
                    }
                }
            }

            // Runs after both passes, so every slot used in this pass is already registered and
            // its view is kept.
            destroyUnusedMaxAdViews();
        }
    }

    /**
     * Clears the list in place, so the section's entry stays and later registrations in this pass
     * go into it.
     */
    private void clearUsedPrinerelViewsPositionKeysForSection(SectionConfig sectionConfig) {
        List<Integer> usedKeys = usedPrinerelViewsPositions.get(sectionConfig.getKey());
        if (usedKeys != null) {
            usedKeys.clear();
        }
    }

    /**
     * Builds a view only for a (section, position) pair that has none. With scroll refresh control
     * on, the new view is paused at once and resumed only when its row attaches. The view is
     * stored only when the map is non-empty and the section already has an array. If either check
     * fails it is logged but not stored, and lookups for the pair keep returning null.
     */
    private void createPrinerelView(int sectionIndex, int position, String unitId, int prinerelViewSize, String prinerelViewSizeName, String prinerelViewType) {
        if (!isPrinerelViewCreated(sectionIndex, position)) {
            PrinerelViewCallback viewListener = new PrinerelViewCallback(Long.MAX_VALUE, prinerelViewType, sectionIndex, position);
            PrineRelView adView = PrinerelViewFactory.createView(getFragmentActivity(), unitId, prinerelViewSize, viewListener, null, true);

            if (isScrollAdRefreshControlEnabled()) {
                adView.pause();
            }

            if (prineRelViews != null && !prineRelViews.isEmpty()) {
                SparseArray<PrineRelView> prinerelViewSectionArray = prineRelViews.get(sectionIndex);

                if (prinerelViewSectionArray != null) {
                    prinerelViewSectionArray.put(position, adView);
                }
            }

            AdLoadLogsConfig.logRequest(adView, "Scroll", prinerelViewType, unitId, prinerelViewSizeName, getAdContextName(), sectionIndex, position);
        }
    }

    /**
     * Collects unused keys first and destroys in a second pass, so no SparseArray changes while it
     * is walked by index. removablePositionKeys starts with an empty list for each ordered
     * section.
     */
    private void destroyUnusedMaxAdViews() {
        ConcurrentHashMap<Integer, List<Integer>> removablePositionKeys = new ConcurrentHashMap<>();

        List<SectionConfig> sectionConfigs = getOrderedSections();

        if (sectionConfigs != null && !sectionConfigs.isEmpty()) {
            for (SectionConfig sectionConfig : sectionConfigs) {
                removablePositionKeys.put(sectionConfig.getKey(), new ArrayList<>());
            }
        }

        Integer sectionIndex;
        Enumeration<Integer> prinerelViewsSectionIndices = prineRelViews.keys();

        while (prinerelViewsSectionIndices.hasMoreElements()) {
            sectionIndex = prinerelViewsSectionIndices.nextElement();

            for (int i = 0; i < prineRelViews.get(sectionIndex).size(); i++) {
                int positionKey = prineRelViews.get(sectionIndex).keyAt(i);

                // Assumes every section in prineRelViews also has an entry in
                // usedPrinerelViewsPositions and removablePositionKeys. A section missing from the
                // ordered sections would throw here.
                if (!usedPrinerelViewsPositions.get(sectionIndex).contains(positionKey)) {
                    removablePositionKeys.get(sectionIndex).add(positionKey);
                }
            }
        }

        Enumeration<Integer> removablePositionKeysSectionIndices = removablePositionKeys.keys();

        while (removablePositionKeysSectionIndices.hasMoreElements()) {
            sectionIndex = removablePositionKeysSectionIndices.nextElement();
            List<Integer> unUsedPositionKeys = removablePositionKeys.get(sectionIndex);
            if (unUsedPositionKeys != null) {
                for (Integer unUsedPositionKey : unUsedPositionKeys) {
                    PrineRelView prineRelView = getPrinerelViewAtPositionKey(sectionIndex, unUsedPositionKey);
                    AdLoadLogsConfig.logDestroy(prineRelView);
                    prineRelView.destroy();

                    // Removing the entry makes isPrinerelViewCreated false again, so a later pass
                    // can build a new view for that slot.
                    prineRelViews.get(sectionIndex).remove(unUsedPositionKey);
                }
            }
        }
    }

    /**
     * When getAdContextName returns null, the three config lookups return null and both enabled
     * checks return false.
     */
    private ItemMap getPrinerelViewsUnitIds() {
        String contextName = getAdContextName();

        if (contextName != null) {
            return PrinerelConfigManager.getInstance().getUnitIds(contextName);
        }

        return null;
    }

    private ItemList getAllFixedPrinerelViews() {
        String contextName = getAdContextName();

        if (contextName != null) {
            return PrinerelConfigManager.getInstance().getFixedAds(contextName);
        }

        return null;
    }

    private ItemMap getAllRepeatingPrinerelViews() {
        String contextName = getAdContextName();

        if (contextName != null) {
            return PrinerelConfigManager.getInstance().getRepeatingAds(contextName);
        }

        return null;
    }

    /**
     * Returns the highest index below the section size for which isAdViewTypeWithPosition holds.
     * It returns Integer.MIN_VALUE when none does, including for empty data. getSectionData must
     * not be null here.
     */
    private int getLastPrinerelViewPosition(SectionConfig sectionConfig) {
        int lastPosition = Integer.MIN_VALUE;

        for (int index = 0; index < getSectionData(sectionConfig).size(); index++) {
            if (isAdViewTypeWithPosition(index)) {
                lastPosition = index;
            }
        }
        return lastPosition;
    }

    /**
     * Filters the context's fixed ads down to this section. Returns null, not an empty list, when
     * none match.
     */
    private ItemList getSectionFixedPrinerelViews(SectionConfig sectionConfig) {
        ItemList fixedPrinerelViews = getAllFixedPrinerelViews();
        ItemList result = null;

        if (fixedPrinerelViews != null && !fixedPrinerelViews.isEmpty()) {
            int sectionIndex;

            for (Object o : fixedPrinerelViews) {
                sectionIndex = PrinerelDataUtils.getInt("section", o);

                // A missing section value defaults to 0 here. The caller in addPrinerelViews instead
                // maps a missing value to SECTION_UNKNOWN, so such items pass this filter only for
                // section 0 and are then skipped.
                if (sectionIndex == Integer.MIN_VALUE) {
                    sectionIndex = 0;
                }

                if (sectionConfig.getKey() == sectionIndex) {
                    if (result == null) {
                        result = new ItemList();
                    }

                    result.add(o);
                }
            }
        }

        return result;
    }

    /**
     * The context has one repeating-ad map. It is returned only when its section, defaulting to 0,
     * equals this section's key; otherwise null.
     */
    private ItemMap getSectionRepeatingPrinerelViews(SectionConfig sectionConfig) {
        ItemMap result = getAllRepeatingPrinerelViews();

        if (result != null && !result.isEmpty()) {
            int sectionIndex = PrinerelDataUtils.getIntOr("section", result, 0);

            if (sectionIndex == sectionConfig.getKey()) {
                return result;
            }
        }
        return null;
    }

    /**
     * Adds an empty array only for sections that have none, so calling it again keeps views
     * created earlier. Sections that leave the ordered list keep their entries.
     */
    private void initializePrinerelViewsSparseArray() {
        if (prineRelViews == null) {
            prineRelViews = new ConcurrentHashMap<>();
        }

        List<SectionConfig> sectionConfigs = getOrderedSections();

        if (sectionConfigs != null && !sectionConfigs.isEmpty()) {
            for (SectionConfig sectionConfig : sectionConfigs) {
                if (prineRelViews.get(sectionConfig.getKey()) == null) {
                    SparseArray<PrineRelView> emptySparseArray = new SparseArray<>();
                    prineRelViews.put(sectionConfig.getKey(), emptySparseArray);
                }
            }
        }
    }

    /**
     * Follows the same pattern as the view map, so each ordered section has a position list once
     * processAdapterParams has run.
     */
    private void initializeUsedPrinerelViewsPositionKeys() {
        if (usedPrinerelViewsPositions == null) {
            usedPrinerelViewsPositions = new ConcurrentHashMap<>();
        }

        List<SectionConfig> sectionConfigs = getOrderedSections();

        if (sectionConfigs != null && !sectionConfigs.isEmpty()) {
            for (SectionConfig sectionConfig : sectionConfigs) {
                if (usedPrinerelViewsPositions.get(sectionConfig.getKey()) == null) {
                    List<Integer> positionKeys = new ArrayList<>();
                    usedPrinerelViewsPositions.put(sectionConfig.getKey(), positionKeys);
                }
            }
        }
    }

    private boolean isFixedPrinerelViewsEnabled() {
        String contextName = getAdContextName();

        if (contextName != null) {
            return PrinerelConfigManager.getInstance().isEnabled(contextName, "fixedAds");
        }

        return false;
    }

    private boolean isRepeatingPrinerelViewsEnabled() {
        String contextName = getAdContextName();

        if (contextName != null) {
            return PrinerelConfigManager.getInstance().isEnabled(contextName, "repeatingAds");
        }

        return false;
    }

    /**
     * A null settings instance counts as disabled, and in that case this adapter never pauses or
     * resumes any view.
     */
    private boolean isScrollAdRefreshControlEnabled() {
        PrinerelSettings settings = PrinerelSettings.getInstance();
        return (settings != null && settings.isScrollAdRefreshControlEnabled());
    }

    /**
     * A position for a section that has no list is not recorded.
     */
    private void registerUsedPrinerelViewsPositions(int sectionIndex, int position) {
        List<Integer> l = usedPrinerelViewsPositions.get(sectionIndex);

        if (l != null) {
            l.add(position);
        }
    }

    /**
     * Removes every child that is not a TextView, so TextView children stay in the row. Children
     * are gathered first because removing them inside the index loop would shift the ones after.
     * removeViewInLayout skips the layout request that removeView makes.
     */
    private void removeAllPrineRelViews(ViewGroup layout) {
        ArrayList<View> removableViews = null;

        for (int i = 0; i < layout.getChildCount(); i++) {
            View v = layout.getChildAt(i);

            if (v != null && !(v instanceof TextView)) {
                if (removableViews == null) {
                    removableViews = new ArrayList<>();
                }

                removableViews.add(v);
            }
        }

        if (removableViews != null && !removableViews.isEmpty()) {
            for (View removableView : removableViews) {
                layout.removeViewInLayout(removableView);
            }
        }
    }

    /**
     * Destroys every stored view and empties each section's array but keeps the section keys, so
     * new views can be stored without reinitializing.
     */
    public void destroyAllPrinerelViews() {
        Integer sectionIndex;
        Enumeration<Integer> sectionIndices = prineRelViews.keys();

        while (sectionIndices.hasMoreElements()) {
            sectionIndex = sectionIndices.nextElement();

            SparseArray<PrineRelView> prinerelViewsOfSection = prineRelViews.get(sectionIndex);
            int prinerelViewPositionKey;

            for (int i = 0; i < prinerelViewsOfSection.size(); i++) {
                prinerelViewPositionKey = prineRelViews.get(sectionIndex).keyAt(i);
                AdLoadLogsConfig.logDestroy(prinerelViewsOfSection.get(prinerelViewPositionKey));
                prinerelViewsOfSection.get(prinerelViewPositionKey).destroy();
            }

            prinerelViewsOfSection.clear();
        }
    }

    @Override
    public List<String> getAdViewTypes() {
        return Arrays.asList(PRINEREL_VIEW_TYPE);
    }

    @Override
    public PrinerelRewardedAdListener getBasePrinerelRewardedAdListener(String customTag) {
        return null;
    }

    /**
     * Returns null when the map is missing or empty, when the section has no array, or when no
     * view sits at the position.
     */
    public PrineRelView getPrinerelViewAtPositionKey(int sectionIndex, int position) {
        if (prineRelViews != null && !prineRelViews.isEmpty()) {
            SparseArray<PrineRelView> prinerelViews = prineRelViews.get(sectionIndex);

            if (prinerelViews != null) {
                return prinerelViews.get(position);
            }
        }

        return null;
    }

    @Override
    public PrinerelViewListener getBasePrinerelViewListener(String customTag) {
        // Uses SECTION_UNKNOWN and -1, so its log calls find no view unless one is stored under
        // that pair.
        return new PrinerelViewCallback(Long.MAX_VALUE, customTag, BaseSectionRecyclerAdapter.SECTION_UNKNOWN, -1);
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZoneName) {
        // Only the rewarded zone is off; the fixed and repeating tags take the default.
        switch (adZoneName) {
            case "rewardedZone":
                return false;
            default:
                return true;
        }
    }

    public boolean isPrinerelViewCreated(int sectionIndex, int position) {
        return (prineRelViews != null && getPrinerelViewAtPositionKey(sectionIndex, position) != null);
    }

    @Override
    public void onBindAdViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int positionIndex) {
        super.onBindAdViewHolder(viewHolder, positionIndex);

        Object data = getItemData(positionIndex);

        if (viewHolder instanceof PrinerelViewViewHolder) {
            final PrinerelViewViewHolder prinerelViewViewHolder = (PrinerelViewViewHolder) viewHolder;

            // Copies the keys written by addPrinerelViewViewToData, so attach and detach can find
            // the view for whatever slot this recycled holder now shows.
            prinerelViewViewHolder.sectionIndex = PrinerelDataUtils.getInt("SectionIndexKey", data);
            prinerelViewViewHolder.position = PrinerelDataUtils.getInt("PositionKey", data);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateAdViewHolder(@NonNull ViewGroup parent, int viewType, String itemViewTypeString) {
        RecyclerView.ViewHolder viewHolder = super.onCreateAdViewHolder(parent, viewType, itemViewTypeString);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any other view type keeps the holder the superclass created.
        switch (itemViewTypeString) {
            case PRINEREL_VIEW_TYPE:
                View rowView = inflater.inflate(LayoutResIds.recycler_ad_prinerel, parent, false);
                return new PrinerelViewViewHolder(rowView);
            default:
                return viewHolder;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);

        if (viewHolder instanceof PrinerelViewViewHolder) {
            PrinerelViewViewHolder prinerelViewViewHolder = (PrinerelViewViewHolder) viewHolder;

            if (viewHolder.itemView instanceof ViewGroup) {
                ViewGroup container = (ViewGroup) viewHolder.itemView;
                PrineRelView prinerelView = getPrinerelViewAtPositionKey(prinerelViewViewHolder.sectionIndex, prinerelViewViewHolder.position);

                if (prinerelView != null) {
                    // Resume and the impression log happen only under refresh control, matching
                    // the pause done at creation.
                    if (isScrollAdRefreshControlEnabled()) {
                        prinerelView.resume();
                        AdLoadLogsConfig.logImpression(prinerelView);
                    }

                    // Old children are cleared first, so a recycled row never holds two ad views.
                    removeAllPrineRelViews(container);

                    View adView = prinerelView.getView();
                    if (adView != null) {
                        ViewParent parent = adView.getParent();

                        // A View can have only one parent, and addView throws if it already has
                        // one, so the view is detached from any earlier row first.
                        if (parent instanceof ViewGroup) {
                            ((ViewGroup) parent).removeView(adView);
                        }

                        container.addView(adView);
                    }
                }
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);

        if (viewHolder instanceof PrinerelViewViewHolder) {
            PrinerelViewViewHolder prinerelViewViewHolder = (PrinerelViewViewHolder) viewHolder;
            PrineRelView prinerelView = getPrinerelViewAtPositionKey(prinerelViewViewHolder.sectionIndex, prinerelViewViewHolder.position);

            if (prinerelView != null) {
                // Paused so it stops refreshing while off screen. It is also pulled out of the
                // row, so the next attach can re-parent it elsewhere.
                if (isScrollAdRefreshControlEnabled()) {
                    prinerelView.pause();
                }

                if (viewHolder.itemView instanceof ViewGroup) {
                    removeAllPrineRelViews((ViewGroup) viewHolder.itemView);
                }
            }
        }
    }

    /**
     * Pauses every stored view, attached or not. Does nothing when refresh control is off.
     */
    public void pauseAllPrinerelViews() {
        if (isScrollAdRefreshControlEnabled()) {
            Integer sectionIndex;
            Enumeration<Integer> sectionIndices = prineRelViews.keys();

            while (sectionIndices.hasMoreElements()) {
                sectionIndex = sectionIndices.nextElement();
                SparseArray<PrineRelView> prinerelViewsOfSection = prineRelViews.get(sectionIndex);

                int positionKey;
                for (int i = 0; i < prinerelViewsOfSection.size(); i++) {
                    positionKey = prinerelViewsOfSection.keyAt(i);
                    prinerelViewsOfSection.get(positionKey).pause();
                }
            }
        }
    }

    @Override
    public void postProcessData(SectionConfig sectionConfig, boolean append, Object... keysAndObjects) {
        super.postProcessData(sectionConfig, append, keysAndObjects);

        // Runs after the superclass has handled the section's data, so ad slots are checked
        // against the data as it now stands.
        addPrinerelViews(sectionConfig, append);
    }

    @Override
    public void processAdapterParams(Object... keysAndObjects) {
        super.processAdapterParams(keysAndObjects);

        initializePrinerelViewsSparseArray();
        initializeUsedPrinerelViewsPositionKeys();
    }

    /**
     * Unlike pauseAllPrinerelViews, only views attached to a window are resumed and logged, so
     * off-screen ads stay paused.
     */
    public void resumeAllPrinerelViews() {
        if (isScrollAdRefreshControlEnabled()) {
            Integer sectionIndex;
            Enumeration<Integer> sectionIndices = prineRelViews.keys();

            while (sectionIndices.hasMoreElements()) {
                sectionIndex = sectionIndices.nextElement();

                SparseArray<PrineRelView> prinerelViewsOfSection = prineRelViews.get(sectionIndex);
                int positionKey;

                for (int i = 0; i < prinerelViewsOfSection.size(); i++) {
                    positionKey = prinerelViewsOfSection.keyAt(i);
                    PrineRelView prinerelView = prinerelViewsOfSection.get(positionKey);
                    View prinerelViewView = prinerelView.getView();

                    if (prinerelViewView != null && prinerelViewView.isAttachedToWindow()) {
                        prinerelView.resume();
                        AdLoadLogsConfig.logImpression(prinerelView);
                    }
                }
            }
        }
    }

    /**
     * Holds only the slot keys, not the view. Both stay Integer.MIN_VALUE until onBindAdViewHolder
     * sets them.
     */
    public static class PrinerelViewViewHolder extends RecyclerView.ViewHolder {
        int sectionIndex = Integer.MIN_VALUE;
        int position = Integer.MIN_VALUE;

        public PrinerelViewViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Non-static, so its callbacks can look the view up through the adapter. The lookup happens
     * when the callback fires, so it gives null once the view has been removed from the map.
     */
    public class PrinerelViewCallback extends PrinerelViewListener {
        public String adZoneName;
        public int sectionIndex;
        public int position;

        public PrinerelViewCallback(long duration, String adZoneName, int sectionIndex, int position) {
            super(duration);
            this.adZoneName = adZoneName;
            this.sectionIndex = sectionIndex;
            this.position = position;
        }

        @Override
        public void onAdRevenuePaid(PrineRelFullScreenCallBack.PrineRelImpressionData prineRelImpressionData) {
            super.onAdRevenuePaid(prineRelImpressionData);

            AdLoadLogsConfig.logRevenue(getPrinerelViewAtPositionKey(sectionIndex, position), prineRelImpressionData);
        }

        @Override
        public void onFail(int errorCode) {
            super.onFail(errorCode);

            AdLoadLogsConfig.logFail(getPrinerelViewAtPositionKey(sectionIndex, position), errorCode);
        }

        @Override
        public void onReady(String network, int ecpm, View adView) {
            super.onReady(network, ecpm, adView);

            AdLoadLogsConfig.logReady(getPrinerelViewAtPositionKey(sectionIndex, position));
        }
    }
}
