/*
 * Adds ad rows on top of the header adapter. After every setData or addData it takes the names
 * from getAdViewTypes and registers them in itemViewTypes at codes counting up from
 * AD_ITEM_VIEW_TYPE_OFFSET. onCreateViewHolder sends codes that pass the AD_ prefix check to
 * onCreateAdViewHolder. onBindViewHolder calls onBindAdViewHolder for ad positions after the
 * superclass bind has run. The ad items themselves go into a section as ordinary section data
 * through insertAd.
 */
package net.caldalor.mframework.base.adapter.recycler;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.SectionConfig;

//TODO: Dokumentasyon yapilacak...
/*
    - onCreateAdViewHolder(..) ve onBindAdViewHolder(..) metotlari override edilecek
    - getAdViewTypes() metodu ile ad view type'lar belirlenmeli
*/
public abstract class BaseAdViewTypeRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseHeaderViewTypeRecyclerAdapter<T> {

    /**
     * With three ad names the codes are 32, 33 and 34. Header codes start at 16, so the header
     * list must stay at 16 names or fewer to keep the two ranges apart.
     */
    protected static final int AD_ITEM_VIEW_TYPE_OFFSET = 32;
    /**
     * Passed to the inherited view type checks to pick out ad entries.
     */
    protected static final String PREFIX_AD_ITEM_VIEW_TYPE = "AD_";

    public BaseAdViewTypeRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    public BaseAdViewTypeRecyclerAdapter(RecyclerView.ViewHolder recyclerViewHolder, Object... params) {
        super(recyclerViewHolder, params);
    }

    public BaseAdViewTypeRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    /**
     * Both overloads pass the ad object to insertSectionData as the item to place at adPosition.
     * This one takes a SectionConfig and the other takes a section index.
     */
    public void insertAd(Object adObject, SectionConfig section, Integer adPosition) {
        insertSectionData(section, adPosition, adObject);
    }
    public void insertAd(Object adObject, Integer section, Integer adPosition) {
        insertSectionData(section, adPosition, adObject);
    }

    // Ad view types are registered starting at AD_ITEM_VIEW_TYPE_OFFSET
    private void fetchAdViewTypes() {
        List<String> adViewTypes = getAdViewTypes();
        // A null list, which is the default, registers no ad codes.
        if (adViewTypes != null) {
            for (int i = 0; i < adViewTypes.size(); i++) {
                itemViewTypes.put(AD_ITEM_VIEW_TYPE_OFFSET + i, adViewTypes.get(i));
            }
        }
    }

    @Override
    public void addData(Object dataObject, Integer section, Object... params) {
        // Runs the superclass load first and registers ad types afterwards, so the codes are set
        // again after each append.
        super.addData(dataObject, section, params);
        fetchAdViewTypes();
    }


    /**
     * Subtracts every ad position from 0 through position inclusive. For example, position 5 with
     * ads at 1 and 3 gives 3. If position is itself an ad, it is counted too.
     */
    public int countWithOutAdView(int position) {
        int newPosition = position;
        for (int i = 0; i <= position; i++) {
            if (isAdViewTypeWithPosition(i)) {
                newPosition -= 1;
            }
        }
        return newPosition;
    }

    @Override
    public List<String> getAdViewTypes() {
        return null;
    }

    public boolean isAdViewTypeWithinSection(SectionConfig section, int viewTypePosition) {
        return isViewTypeWithinSection(section, viewTypePosition, PREFIX_AD_ITEM_VIEW_TYPE);
    }

    public boolean isAdViewTypeWithPosition(int viewTypePosition) {
        return isViewTypeWithPosition(viewTypePosition, PREFIX_AD_ITEM_VIEW_TYPE);
    }

    public boolean isAdViewTypeWithViewType(int viewType) {
        return isViewTypeWithViewType(viewType, PREFIX_AD_ITEM_VIEW_TYPE);
    }

    /**
     * Resolves the section index through getSectionAtIndex and then applies the SectionConfig
     * check.
     */
    public boolean isAdViewTypeWithinSection(Integer section, int viewTypePosition) {
        return isAdViewTypeWithinSection(getSectionAtIndex(section), viewTypePosition);
    }


    public void onBindAdViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public void onBindViewHolder(@NonNull T holder, int position) {
        super.onBindViewHolder(holder, position);
        // The superclass bind, including any header dispatch, runs before the ad hook.
        if (isAdViewTypeWithPosition(position)) {
            onBindAdViewHolder(holder, position);
        }
    }


    public T onCreateAdViewHolder(@NonNull ViewGroup parent, int viewType, String viewTypeName) {
        return null;
    }

    @NonNull
    @Override
    public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Ad codes are checked first. Every other code goes up the chain, where header codes are
        // handled next.
        if (isAdViewTypeWithViewType(viewType)) {
            return onCreateAdViewHolder(parent, viewType, getItemViewTypeStringWithViewType(viewType));
        }
        else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void setData(Object dataObject, Integer section, Object... params) {
        super.setData(dataObject, section, params);
        fetchAdViewTypes();
    }
}
