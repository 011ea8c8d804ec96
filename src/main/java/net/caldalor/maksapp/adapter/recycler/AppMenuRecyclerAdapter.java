/*
 * Adapter for an app menu list made of header rows and icon rows, built on the decorator adapter's
 * item data. processData copies the incoming item list and appends developer and tester menu
 * entries when the signed-in member's remote capabilities unlock at least one of them. Rows are
 * bound from string fields of each item, and drawable names for icons and backgrounds are resolved
 * at bind time. Title and icon tints depend on whether the row is selected and whether it names an
 * activity or fragment class. onCreateViewHolder keeps the parent's holder for view types already
 * defined there and builds a row holder for any other type.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.graphics.Color;
import unnamed.ResourceIds;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ListUtils;
import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.RemoteConfig;
import unnamed.ResourceHelper;
import unnamed.ResourceManager;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class AppMenuRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

	public static class HeaderViewHolder extends RecyclerView.ViewHolder {

		public TextView title;

		public HeaderViewHolder(View itemView, TextView title) {
			super(itemView);
			this.title = title;
		}
	}

	/**
	 * Caches the views of a menu row so binding does not look them up again; the normal and wide
	 * left icons are bound independently.
	 */
	public static class RowViewHolder extends RecyclerView.ViewHolder {

		public ImageView leftIcon;
		public ImageView leftIconWide;
		public TextView title;
		public ImageView rightIcon;

		public RowViewHolder(@NonNull View itemView, ImageView leftIcon, ImageView leftIconWide, TextView title,
		                     ImageView rightIcon) {
			super(itemView);
			this.leftIcon = leftIcon;
			this.leftIconWide = leftIconWide;
			this.title = title;
			this.rightIcon = rightIcon;

		}
	}

	public AppMenuRecyclerAdapter(Fragment fragment, Object... params) {
		super(fragment, params);
	}

	/**
	 * Returns the capability list that remote config holds for the current member's uID. It
	 * returns null when there is no profile, the member is signed out, the uID is missing or
	 * empty, or there is no remote config.
	 */
	private ItemList currentMemberCapabilities() {
		ItemList retV = null;

		MemberProfileData profileData = MemberProfileData.getInstance();
		if (profileData != null) {
			if (profileData.isSignedIn()) {
				String uID = (String) profileData.getUserField(MemberProfileData.ProfileField.uID, String
						.class);
				if (uID != null && !uID.isEmpty()) {

					RemoteConfig remoteConfig = RemoteConfig.getInstance();
					if (remoteConfig != null) {
						retV = remoteConfig.getCapabilities(uID);
					}

				}
			}
		}

		return retV;
	}

	/**
	 * Returns null when the member has no capabilities, when the raw resource is not an ItemList,
	 * or when no capability-restricted item matches. For example, items A with no
	 * RequiredCapability and B requiring "beta" give [A, B] for capabilities ["beta"], but null
	 * for ["other"] even though A needs nothing.
	 */
	private ItemList developerTesterMenuItemsForCurrentMember() {
		ItemList retV = null;

		ItemList capabilities = currentMemberCapabilities();
		if (capabilities != null && !capabilities.isEmpty()) {

			Object developerTesterMenuRes = ResourceManager.getInstance().getRawResourceObject(ResourceIds.developer_tester_menu);
			if (developerTesterMenuRes instanceof ItemList) {
				ItemList devTesterMenu = (ItemList) developerTesterMenuRes;
				retV = new ItemList();
				boolean developerTesterMenuCapable = false;

				// Items without a required capability are always kept, but the menu is only returned
				// when at least one capability-restricted item matches
				for (Object menuItem : devTesterMenu) {

					String requiredCapability = PrinerelDataUtils.getString("RequiredCapability", menuItem);
					if (requiredCapability != null) {
						if (capabilities.contains(requiredCapability)) {
							retV.add(menuItem);
							developerTesterMenuCapable = true;
						}
					} else {
						retV.add(menuItem);
					}
				}

				if (!developerTesterMenuCapable) {
					retV = null;
				}

			}
		}

		return retV;
	}

	/**
	 * Scans every row without stopping at a match, so the last row whose Tag equals tag ignoring
	 * case wins. Rows without a Tag are skipped, and Integer.MIN_VALUE means no row matched.
	 */
	public int getPositionWithTag(String tag) {
		int retV = Integer.MIN_VALUE;

		for (int i = 0; i < getItemCount(); i++) {
			String rowTag = PrinerelDataUtils.getString("Tag", getItemData(i));

			if (rowTag == null) {
				continue;
			}

			if (rowTag.equalsIgnoreCase(tag)) {
				retV = i;
			}

		}

		return retV;
	}

	@Override
	public boolean isSelectionEnabled() {
		return true;
	}

	@Override
	public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int rowPosition) {
		super.onBindHeaderViewHolder(holder, rowPosition);

		if (holder instanceof HeaderViewHolder) {
			HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
			Object rowData = getItemData(rowPosition);

			headerViewHolder.title.setText(PrinerelDataUtils.getString("Title", rowData));

			// A TitleColor string is parsed with Color.parseColor, which throws
			// IllegalArgumentException for a string it cannot parse; without one, the default
			// subtitle color is used.
			String titleColor = PrinerelDataUtils.getString("TitleColor", rowData);
			if (titleColor != null) {
				headerViewHolder.title.setTextColor(Color.parseColor(titleColor));
			} else {
				headerViewHolder.title.setTextColor(ResourceHelper.getInstance().getColor(ColorResources
						.appMenuSubTitleTextColor, null));
			}
		}


	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int rowPosition) {
		super.onBindViewHolder(holder, rowPosition);

		if (holder instanceof RowViewHolder) {
			RowViewHolder rowViewHolder = (RowViewHolder) holder;
			Object rowData = getItemData(rowPosition);

			// Icon names are looked up as drawable resources in the app package at bind time. A
			// missing field clears the image so that a recycled holder does not keep the previous
			// row's icon.
			String leftIcon = PrinerelDataUtils.getString("Icon", rowData);
			if (leftIcon != null) {
				int iconId = getContext().getResources().getIdentifier(leftIcon, "drawable", getContext().getPackageName());
				rowViewHolder.leftIcon.setImageResource(iconId);
			} else {
				rowViewHolder.leftIcon.setImageDrawable(null);
			}

			String leftIconWide = PrinerelDataUtils.getString("IconWide", rowData);
			if (leftIconWide != null) {
				int iconId = getContext().getResources().getIdentifier(leftIconWide, "drawable", getContext()
						.getPackageName());
				rowViewHolder.leftIconWide.setImageResource(iconId);
			} else {
				rowViewHolder.leftIconWide.setImageDrawable(null);
			}

			String title = PrinerelDataUtils.getString("Title", rowData);
			if (title != null) {
				rowViewHolder.title.setText(title);
			} else {
				rowViewHolder.title.setText(null);
			}

			String rightIcon = PrinerelDataUtils.getString("RightIcon", rowData);
			if (rightIcon != null) {
				int iconId = getContext().getResources().getIdentifier(rightIcon, "drawable", getContext()
						.getPackageName());
				rowViewHolder.rightIcon.setImageResource(iconId);
			} else {
				rowViewHolder.rightIcon.setImageDrawable(null);
			}

			// The row's BackgroundSelector name is used when it resolves to a nonzero drawable id
			// and loads; otherwise the default menu item selector is set, so every row gets a
			// background.
			Drawable bgSelectorDrawable = null;
			String bgSelectorDrawableResId = PrinerelDataUtils.getString("BackgroundSelector", rowData);
			if (bgSelectorDrawableResId != null) {
				int bgSelectorId = getContext().getResources().getIdentifier(bgSelectorDrawableResId, "drawable", getContext()
						.getPackageName());
				if (bgSelectorId != 0) {
					bgSelectorDrawable = ResourceHelper.getInstance().getDrawable(bgSelectorId);
				}
			}

			if (bgSelectorDrawable == null) {
				bgSelectorDrawable = ResourceHelper.getInstance().getDrawable(DrawableResources
						.app_menu_item_bg_selector, null);
			}
			rowViewHolder.itemView.setBackground(bgSelectorDrawable);

			// Selected rows take the tints named by IconSelectedTintColor and
			// TitleSelectedTintColor, while unselected rows use IconTintColor and TitleTintColor
			// instead.
			if (holder.itemView.isSelected()) {
				String iconSelectedTintColorResId = PrinerelDataUtils.getString("IconSelectedTintColor", rowData);
				rowViewHolder.leftIcon.setColorFilter(ResourceHelper.getInstance().getColor
						(iconSelectedTintColorResId));

				rowViewHolder.leftIconWide.setColorFilter(ResourceHelper.getInstance().getColor
						(iconSelectedTintColorResId));

				String titleSelectedTextColorResId = PrinerelDataUtils.getString("TitleSelectedTintColor", rowData);
				rowViewHolder.title.setTextColor(ResourceHelper.getInstance().getColor(titleSelectedTextColorResId));
			} else {

				// Items with neither an activity nor a fragment class are shown as not implemented
				if (PrinerelDataUtils.getFirstString(ListUtils.listOf("ActivityClass", "FragmentClass"), rowData) == null) {
					rowViewHolder.title.setTextColor(ResourceHelper.getInstance().getColor("appMenuNotImplementedTintColor"));
					rowViewHolder.leftIcon.setColorFilter(ResourceHelper.getInstance().getColor("appMenuNotImplementedTintColor"));
					rowViewHolder.leftIconWide.setColorFilter(ResourceHelper.getInstance().getColor("appMenuNotImplementedTintColor"));
				} else {
					String iconTintColorResId = PrinerelDataUtils.getString("IconTintColor", rowData);
					rowViewHolder.leftIcon.setColorFilter(ResourceHelper.getInstance().getColor
							(iconTintColorResId));

					rowViewHolder.leftIconWide.setColorFilter(ResourceHelper.getInstance().getColor
							(iconTintColorResId));

					String titleTextColorResId = PrinerelDataUtils.getString("TitleTintColor", rowData);
					rowViewHolder.title.setTextColor(ResourceHelper.getInstance().getColor(titleTextColorResId));
				}
			}
		}

	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String
			headerValue) {
		View headerView = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds
				.recycler_header_app_menu, parent, false);
		TextView title = headerView.findViewById(ViewIds2.title);
		HeaderViewHolder holder = new HeaderViewHolder(headerView, title);

		return holder;
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		// The parent's holder is returned unchanged for predefined view types; every other type
		// gets the menu row layout and a RowViewHolder.
		RecyclerView.ViewHolder retV = super.onCreateViewHolder(parent, viewType);
		View inflatedView;

		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		boolean isDefinedBeforeby3rdParty = isPreDefinedViewWithViewType(viewType);

		if (!isDefinedBeforeby3rdParty) {
			inflatedView = inflater.inflate(LayoutResIds.recycler_row_app_menu, parent, false);

			ImageView leftIcon = inflatedView.findViewById(ViewIds2.leftIcon);
			ImageView leftIconWide = inflatedView.findViewById(ViewIds2.leftIconWide);
			TextView title = inflatedView.findViewById(ViewIds2.title);
			ImageView rightIcon = inflatedView.findViewById(ViewIds2.rightIcon);

			retV = new RowViewHolder(inflatedView, leftIcon, leftIconWide, title, rightIcon);
		}


		return retV;
	}

	@Override
	public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... params) {

		// A fresh list is filled so the incoming data is left unmodified. Data that is not an
		// ItemList contributes nothing, leaving only the developer and tester entries, if there
		// are any.
		ItemList retV = new ItemList();

		if (data instanceof ItemList) {
			retV.addAll((ItemList) data);
		}

		ItemList developerTesterMenuList = developerTesterMenuItemsForCurrentMember();
		if (developerTesterMenuList != null && !developerTesterMenuList.isEmpty()) {

			retV.addAll(developerTesterMenuList);

		}

		return retV;
	}
}
