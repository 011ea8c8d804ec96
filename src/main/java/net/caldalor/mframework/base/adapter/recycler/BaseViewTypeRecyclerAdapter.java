package net.caldalor.mframework.base.adapter.recycler;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;

/**
 * Recycler view adapter that maps the view type strings of the item data to integer view types.
 */
@SuppressWarnings("unused")
public abstract class BaseViewTypeRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BasePaginationRecyclerAdapter<T> {

	/**
	 * Key is the integer view type, the index in getItemViewTypes; value is the view type string.
	 */
	protected SparseArray<String> itemViewTypes;

	protected static final String ITEM_VIEW_TYPE_KEY = "ItemViewType";

	public BaseViewTypeRecyclerAdapter(Fragment fragment, Object... params) {
		super(fragment, params);
		// The map is created before fetching, since fetchItemViewTypes writes to it without a null
		// check.
		initItemViewTypes();
		fetchItemViewTypes();
	}

	@SuppressWarnings("unused")
	public BaseViewTypeRecyclerAdapter(RecyclerView.ViewHolder holder, Object... params) {
		super(holder, params);
		initItemViewTypes();
		fetchItemViewTypes();
	}

	public BaseViewTypeRecyclerAdapter(FragmentActivity activity, Object... params) {
		super(activity, params);
		initItemViewTypes();
		fetchItemViewTypes();
	}

	private void initItemViewTypes() {
		itemViewTypes = new SparseArray<>();
	}

	/**
	 * This method adds a view feed item to the existing content objects' list and refreshes the
	 * registered view types.
	 *
	 * @param data           the object received from the cache or requested from remote service.
	 * @param order          the index of the section
	 * @param adapterParams  optional objects that may be used via delegated classes while parsing
	 *                      the data, handling a particular case while adding the data or dealing
	 *                      with the adapter after the load call
	 */
	@Override
	public void addData(Object data, Integer order, @SuppressWarnings("rawtypes") Object... adapterParams) {
		super.addData(data, order, adapterParams);

		// Cleared first so types dropped from getItemViewTypes do not stay registered after
		// reloading.
		clearItemViewTypes();
		fetchItemViewTypes();
	}

	/**
	 * This method sets the view feed data list to the adapter and refreshes the registered view
	 * types.
	 *
	 * <p>
	 * {@inheritDoc}
	 *
	 * @param data          the object received from the cache or requested from remote service.
	 * @param order         the index of the section
	 * @param adapterParams optional objects that may be used via delegated classes while parsing
	 *                      the data, handling a particular case while adding the data or dealing
	 *                      with the adapter after the load call
	 */
	@Override
	public void setData(Object data, Integer order, @SuppressWarnings("rawtypes") Object... adapterParams) {
		super.setData(data, order, adapterParams);

		clearItemViewTypes();
		fetchItemViewTypes();
	}

	/**
	 * This method is invoked right after the data has been processed.
	 *
	 * @param section the section
	 * @param isAdd   if items are merged to current data list, this will be true. Otherwise, it
	 *                will be false.
	 * @param adapterParams optional objects that may be used via delegated classes while parsing
	 *                      the data, handling a particular case while adding the data or dealing
	 *                      with the adapter after the load call
	 */
	@Override
	public void postProcessData(SectionConfig section,
								boolean isAdd,
								@SuppressWarnings("rawtypes") Object... adapterParams) {
		super.postProcessData(section, isAdd, adapterParams);
	}

	/**
	 * This method can be used to fetch view type integer values with the view type keys defined by
	 * the user. All methods of the adapters rely on these.
	 */
	public void fetchItemViewTypes() {
		List<String> viewTypes = getItemViewTypes();
		if (viewTypes != null) {
			for (int index = 0; index < viewTypes.size(); index++) {
				// The list index is the view type integer, so reordering getItemViewTypes changes
				// every item's view type.
				itemViewTypes.put(index, viewTypes.get(index));
			}
		}
	}

	/**
	 * This method may be overridden by extending classes to return the view type values
	 * supported by the adapter.
	 *
	 * @return view type values
	 */
	public List<String> getItemViewTypes() {
		return null;
	}

	/**
	 * The HEADER view type values.
	 *
	 * @return HEADER view type values
	 */
	public abstract List getHeaderViewTypes();

	/**
	 * The AD view type values.
	 *
	 * @return AD view type values
	 */
	public abstract List getAdViewTypes();

	/**
	 * This method returns the view type value of the item within the section.
	 *
	 * @param section section which positions belong
	 * @param position item position
	 * @return view type value
	 */
	public String getItemViewTypeStringWithinSection(SectionConfig section, int position) {
		int itemViewType = getItemViewTypeWithinSection(section, position);
		return itemViewTypes.get(itemViewType);
	}

	/**
	 * This method receives the view type string and returns its registered integer value, or 0
	 * if it is not registered.
	 *
	 * @return view type integer value
	 */
	public int getItemViewType(String viewType) {
		// Unregistered or null type strings map to 0, the same value as the first registered type.
		int type = 0;
		if (viewType != null) {
			for (int index = 0; index < itemViewTypes.size(); index++) {
				// Case is ignored, so strings differing only in case resolve to the same integer
				// type.
				if (itemViewTypes.valueAt(index).equalsIgnoreCase(viewType)) {
					type = itemViewTypes.keyAt(index);
					break;
				}
			}
		}

		return type;
	}

	/**
	 * This method retrieves the view type integer value of the item within the section. The
	 * view type integer can be retrieved via {@link RecyclerView.Adapter#getItemViewType(int)} implementation.
	 *
	 * @param section section which positions belong
	 * @param position item position
	 */
	public int getItemViewTypeWithinSection(SectionConfig section, int position) {
		int itemViewType = 0;
		// A missing item or out-of-range position gives a null type string and falls back to 0.
		String viewType = getItemViewTypeString(getItemDataWithinSection(section, position));
		if (viewType != null) {
			for (int index = 0; index < itemViewTypes.size(); index++) {
				int typeKey = itemViewTypes.keyAt(index);
				String typeValue = itemViewTypes.valueAt(index);
				if (typeValue.equalsIgnoreCase(viewType)) {
					itemViewType = typeKey;
					break;
				}
			}
		}

		return itemViewType;
	}

	/**
	 * This can be used to determine the view type of an item based on its data object.
	 *
	 * @param data item data
	 */
	public static String getItemViewTypeString(Object data) {
		// The type string is read from the item under the key ItemViewType; the diff also uses
		// this to tell items apart.
		return PrinerelDataUtils.getString(ITEM_VIEW_TYPE_KEY, data);
	}

	/**
	 * This method retrieves the view type integer value of the item within the section. The
	 * view type integer can be retrieved via {@link RecyclerView.Adapter#getItemViewType(int)} implementation
	 *
	 * @param sectionOrder index of the section which positions belong
	 * @param position item position
	 */
	public int getItemViewTypeWithinSection(Integer sectionOrder, int position) {
		return getItemViewTypeWithinSection(getSectionAtIndex(sectionOrder), position);
	}

	/**
	 * This method returns the view type value of the item within the section.
	 *
	 * @param sectionOrder index of the section which positions belong
	 * @param position item position
	 * @return view type value
	 */
	public String getItemViewTypeStringWithinSection(Integer sectionOrder, int position) {
		return getItemViewTypeStringWithinSection(getSectionAtIndex(sectionOrder), position);
	}

	/**
	 * This method returns the registered view type integer value of the item at the position.
	 * <p>
	 * {@inheritDoc}
	 *
	 * @return view type integer value
	 */
	@Override
	public int getItemViewType(int position) {
		return getItemViewType(getItemViewTypeString(getItemData(position)));
	}

	/**
	 * No view holder is created here; extending classes provide their own.
	 *
	 * @return null
	 */
	@Override
	@NonNull
	public T onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// Returns null despite NonNull, so subclasses must override this for the RecyclerView to
		// work.
		return null;
	}

	/**
	 * Clears the registered item view types.
	 */
	public void clearItemViewTypes() {
		if (itemViewTypes != null) {
			itemViewTypes.clear();
		}
	}

	/**
	 * This method provides the view type value of the item at the position.
	 *
	 * @param position item position
	 * @return view type value
	 */
	public String getItemViewTypeStringWithPosition(int position) {
		return itemViewTypes.get(getItemViewType(position));
	}

	/**
	 * This method provides the view type value matching the view type integer.
	 *
	 * @param type item view type
	 * @return view type value
	 */
	public String getItemViewTypeStringWithViewType(int type) {
		return itemViewTypes.get(type);
	}

	/**
	 * This method retrieves the view type value of the item at the position and checks whether
	 * it contains the type parameter.
	 *
	 * @param position item position
	 * @param type     item view type
	 * @return if the view type value contains the type parameter in the specified position
	 */
	public boolean isViewTypeWithPosition(int position, String type) {
		String itemViewType = getItemViewTypeStringWithPosition(position);
		if (itemViewType != null) {
			// Substring match, so a type such as a longer name containing the given word also
			// matches.
			return itemViewType.contains(type);
		}
		return false;
	}

	/**
	 * This method retrieves the view type value of the view type integer and checks whether it
	 * contains the type parameter.
	 *
	 * @param viewType item view type
	 * @param type     item view type
	 * @return if the view type value contains the type parameter for the specified view type
	 */
	public boolean isViewTypeWithViewType(int viewType, String type) {
		String itemViewType = getItemViewTypeStringWithViewType(viewType);
		if (itemViewType != null) {
			return itemViewType.contains(type);
		}
		return false;
	}

	/**
	 * This method retrieves the view type value of the item data within the section and checks
	 * whether it contains the type parameter.
	 *
	 * @param section section which positions belong
	 */
	public boolean isViewTypeWithinSection(SectionConfig section, int position, String type) {
		String itemViewType = getItemViewTypeStringWithinSection(section, position);
		if (itemViewType != null) {
			return itemViewType.contains(type);
		}
		return false;
	}

	/**
	 * This method retrieves the view type value of the item data within the section at the
	 * given index and checks whether it contains the type parameter.
	 *
	 * @param section index of the section which positions belong
	 * @param type item view type
	 * @return if the view type value contains the type parameter
	 */
	public boolean isViewTypeWithinSection(Integer section, int position, String type) {
		return isViewTypeWithinSection(getSectionAtIndex(section), position, type);
	}

}
