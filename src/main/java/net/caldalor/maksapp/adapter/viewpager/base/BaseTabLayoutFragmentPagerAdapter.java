/*
 * Tab pager adapter whose items are map-like records keyed by the TAB_ITEM constants, holding a
 * fragment class name, parameters, a title, and icon and tint resource names. getItem creates the
 * named fragment class by reflection. instantiateItem records the fragment in activeFragments and
 * hands it the item's parameter map, and destroyItem removes that entry again. getItemPosition
 * checks a live TabFragment's stored position, class and parameters against the current data, so
 * entries that changed are recreated after notifyDataSetChanged. getTabCustomView builds each tab
 * header from the same record and resolves resource names at runtime.
 */
package net.caldalor.maksapp.adapter.viewpager.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import net.caldalor.maksapp.fragment.dedicated.front.TabFragment;
import net.caldalor.maksapp.fragment.front.NotImplementedFragment;
import net.caldalor.mframework.base.fragment.BaseParameterFragment;

import unnamed.ColorResources;
import unnamed.DrawableResources;
import unnamed.PrinerelDataUtils;
import unnamed.ItemMap;
import unnamed.ListUtils;
import unnamed.LayoutResIds;
import androidx.core.content.ContextCompat;
import unnamed.ViewIds2;

public abstract class BaseTabLayoutFragmentPagerAdapter extends BaseFragmentPagerAdapter {
    protected static final String TAB_ITEM_FRAGMENT_CLASS_KEY = "FragmentClass";
    protected static final String TAB_ITEM_ICON_KEY = "Icon";
    protected static final String TAB_ITEM_ICON_WIDE_KEY = "IconWide";
    protected static final String TAB_ITEM_ICON_TINT_KEY = "IconTint";
    protected static final String TAB_ITEM_PARAMETER_KEY = "Parameters";
    protected static final String TAB_ITEM_TITLE_KEY = "Title";
    protected static final String TAB_ITEM_TITLE_TINT_KEY = "TitleTint";
    protected static final String TAB_ITEM_INDICATOR_TINT_KEY = "IndicatorTint";

    // Stores references to the fragments
    protected SparseArray<Fragment> activeFragments = new SparseArray<>();

    public BaseTabLayoutFragmentPagerAdapter(FragmentManager fragmentManager, Object data, Object... parameters) {
        super(fragmentManager, data, parameters);
    }

    /**
     * Returns null when the item has no FragmentClass entry or the name cannot be loaded; getItem
     * then falls back to NotImplementedFragment.
     */
    private Class<?> getItemClass(int position) {
        Class<?> cls = null;
        String className = PrinerelDataUtils.getString(TAB_ITEM_FRAGMENT_CLASS_KEY, getItemData(position));

        if (className != null) {
            try {
                cls = Class.forName(className);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }

        return cls;
    }

    /**
     * Returns the raw Parameters value, or null for a missing item, for the equality check in
     * getItemPosition.
     */
    private Object getItemParameters(int position) {
        Object parameters = null;
        Object itemData = getItemData(position);

        if (itemData != null) {
            parameters = PrinerelDataUtils.getValue(TAB_ITEM_PARAMETER_KEY, itemData);
        }

        return parameters;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Keeps activeFragments limited to pages that are currently instantiated.
        activeFragments.remove(position);

        if (object instanceof BaseParameterFragment) {
            ((BaseParameterFragment) object).setParameters(null);
        }

        super.destroyItem(container, position, object);
    }

    public SparseArray<Fragment> getActiveFragments() {
        return activeFragments;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        Class<?> itemClass = getItemClass(position);

        if (itemClass != null) {
            try {
                // newInstance needs an accessible no-argument constructor. On
                // InstantiationException or IllegalAccessException the stack trace is printed and
                // the fallback fragment is returned.
                Object object = itemClass.newInstance();

                // A loaded class that is not a Fragment leaves fragment null, so it also falls
                // back to NotImplementedFragment.
                if (object instanceof Fragment) {
                    fragment = (Fragment) object;
                }

                // The position is stored on the fragment so getItemPosition can later compare it
                // with the data at that index.
                if (fragment instanceof TabFragment) {
                    ((TabFragment) fragment).setPosition(position);
                }
            } catch (InstantiationException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return fragment != null ? fragment : new NotImplementedFragment();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Objects that are not a TabFragment keep the PagerAdapter default answer,
        // POSITION_UNCHANGED.
        int returnValue = super.getItemPosition(object);
        int position = Integer.MIN_VALUE;

        if (object instanceof TabFragment) {
            position = ((TabFragment) object).getPosition();
        }

        // Example: a TabFragment created at position 2 stays only if item 2 still names the same
        // class and has equal parameters. If the list shifted and item 2 now names another class,
        // POSITION_NONE makes the pager destroy and rebuild that page.
        if (position != Integer.MIN_VALUE) {
            boolean isParametersEqual = ((BaseParameterFragment) object).isParametersEqual(getItemParameters(position));
            Class<?> itemClass = getItemClass(position);

            returnValue = object.getClass().equals(itemClass) && isParametersEqual ? POSITION_UNCHANGED : POSITION_NONE;
        }

        return returnValue;
    }

    /**
     * Matches each item's Tag entry case-insensitively. The loop never stops early, so with
     * duplicate tags the last matching index wins; Integer.MIN_VALUE means no item matched.
     */
    public int getPositionWithTag(String tag) {
        int position = Integer.MIN_VALUE;

        for (int i = 0; i < getCount(); i++) {
            String itemTag = PrinerelDataUtils.getString("Tag", getItemData(i));

            if (itemTag != null && itemTag.equalsIgnoreCase(tag)) {
                position = i;
            }
        }

        return position;
    }

    public View getTabCustomView(Context context, int position) {
        Object itemData = getItemData(position);
        // Inflated without a parent, so the layout params are set explicitly on the next step.
        View view = LayoutInflater.from(context).inflate(LayoutResIds.tablayout_tab_custom_view, null);

        view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));

        TextView titleTextView = view.findViewById(ViewIds2.title);
        String title = PrinerelDataUtils.getString(TAB_ITEM_TITLE_KEY, itemData);

        if (title != null) {
            // Upper-casing uses the device's default locale.
            titleTextView.setText(title.toUpperCase());

            int titleTextColor = ColorResources.tablayout_tab_custom_view_title_default_color_selector;
            String titleTintName = PrinerelDataUtils.getString(TAB_ITEM_TITLE_TINT_KEY, itemData);

            if (titleTintName != null) {
                // The tint is a color resource name looked up in the app package at runtime, and
                // it replaces the default selector.
                titleTextColor = context.getResources().getIdentifier(titleTintName, "color", context.getPackageName());
            }

            titleTextView.setTextColor(ContextCompat.getColorStateList(context, titleTextColor));
            titleTextView.setVisibility(View.VISIBLE);
        } else {
            titleTextView.setText(null);
            titleTextView.setVisibility(View.GONE);
        }

        ImageView iconView = view.findViewById(ViewIds2.icon);
        String iconImageName = PrinerelDataUtils.getFirstString(ListUtils.listOf(TAB_ITEM_ICON_KEY, TAB_ITEM_ICON_WIDE_KEY), itemData);
        int iconImageDrawableId;

        // getIdentifier returns 0 for a name it cannot resolve, so an unresolvable icon name hides
        // the icon just as a missing one does.
        if (iconImageName != null && (iconImageDrawableId = context.getResources().getIdentifier(iconImageName, "drawable", context.getPackageName())) != 0) {
            iconView.setImageDrawable(ContextCompat.getDrawable(context, iconImageDrawableId));

            int iconTintColor = ColorResources.tablayout_tab_custom_view_icon_default_color_selector;
            String iconTintName = PrinerelDataUtils.getString(TAB_ITEM_ICON_TINT_KEY, itemData);

            if (iconTintName != null) {
                iconTintColor = context.getResources().getIdentifier(iconTintName, "color", context.getPackageName());
            }

            iconView.setImageTintList(ContextCompat.getColorStateList(context, iconTintColor));
            iconView.setVisibility(View.VISIBLE);
        } else {
            // Restores the default tint and clears the drawable, so a hidden icon keeps no earlier
            // image.
            iconView.setVisibility(View.GONE);
            iconView.setImageTintList(ContextCompat.getColorStateList(context, ColorResources.tablayout_tab_custom_view_icon_default_color_selector));
            iconView.setImageDrawable(null);
        }

        int indicatorTintColor = ColorResources.tablayout_tab_custom_view_indicator_default_color_selector;
        String indicatorTintName = PrinerelDataUtils.getString(TAB_ITEM_INDICATOR_TINT_KEY, itemData);

        if (indicatorTintName != null) {
            indicatorTintColor = context.getResources().getIdentifier(indicatorTintName, "color", context.getPackageName());
        }

        // The indicator always gets a tint, either the default or the named one, whether or not a
        // title or icon is shown.
        view.findViewById(ViewIds2.indicator).setBackgroundTintList(ContextCompat.getColorStateList(context, indicatorTintColor));

        return view;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentStatePagerAdapter may return a fragment restored from saved state instead of
        // calling getItem. The registration and parameters are therefore applied here on every
        // instantiation.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        activeFragments.put(position, fragment);

        if (fragment instanceof BaseParameterFragment) {
            BaseParameterFragment baseParameterFragment = (BaseParameterFragment) fragment;
            ItemMap parameters = PrinerelDataUtils.getMap(TAB_ITEM_PARAMETER_KEY, getItemData(position));

            // When no parameter map is found, the fragment's parameters are left as they are.
            if (parameters != null) {
                baseParameterFragment.setParameters(parameters);
            }
        }

        return fragment;
    }
}
