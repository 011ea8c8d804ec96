/*
 * Shows a week's matches as swipeable pages inside a single row. setViewPagerData refreshes the
 * attached WeekMatchesPagerAdapter or creates one, then moves the ViewPager to the stored active
 * index. The adapter takes its pages from the object's "data" list and records the active index in
 * postProcessData. For each page it inflates a fixture layout chosen by the holder's location and
 * binds it through SimpleFixtureRecyclerAdapter. Link taps go to an external app only when
 * BetBulletinV2Fragment allows linking. Because getItemPosition returns POSITION_NONE, each
 * refresh rebuilds the pages.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import net.caldalor.maksapp.adapter.recycler.SimpleFixtureRecyclerAdapter;
import net.caldalor.maksapp.fragment.front.BetBulletinV2Fragment;
import net.caldalor.maksapp.adapter.viewpager.base.BasePagerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.ResourceHelper;

public class WeekMatchesRowHolder extends RecyclerView.ViewHolder {

    private Context context;
    public ViewPager viewPager;
    /**
     * Read by instantiateItem each time a page is built, to choose its layout.
     */
    public WeekMatchesLocation location;

    public enum WeekMatchesLocation {
        HOMEPAGE, WORLD_CUP_2022, EURO_2024, WORLD_CUP_2026, WORLD_CUP_2026_TR
    }

    public WeekMatchesRowHolder(View itemView, Context context, ViewPager viewPager,
                                WeekMatchesLocation location) {
        super(itemView);
        this.context = context;
        this.viewPager = viewPager;
        this.location = location;
    }

    public Context getContext() {
        return context;
    }

    public void setViewPagerData(Object o) {
        WeekMatchesPagerAdapter adapter;
        if (viewPager.getAdapter() instanceof WeekMatchesPagerAdapter) {
            adapter = (WeekMatchesPagerAdapter) viewPager.getAdapter();
            adapter.setData(o);
            // Together with getItemPosition returning POSITION_NONE, this makes the pager drop and
            // rebuild the pages.
            adapter.notifyDataSetChanged();
        }
        else {
            adapter = new WeekMatchesPagerAdapter(getContext(), o);
            viewPager.setAdapter(adapter);
        }
        // Read only after the adapter holds the new data, in both branches, so the pager lands on
        // the active item each time data is set.
        int index =
                WeekMatchesPagerAdapter.getActiveIndex(adapter);
        viewPager.setCurrentItem(index);
    }

    public class WeekMatchesPagerAdapter extends BasePagerAdapter {

        /**
         * Index of the last item whose "active" field equals "1", ignoring case, or
         * Integer.MIN_VALUE when no item matches.
         */
        public int activeIndex;

        public static int getActiveIndex(WeekMatchesPagerAdapter adapter) {
            return adapter.activeIndex;
        }

        public WeekMatchesPagerAdapter(Context context, Object o) {
            super(context, o);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The holder's context is used here rather than the container's, so the page is
            // inflated with the context this holder was created with.
            LayoutInflater inflater =
                    LayoutInflater.from(WeekMatchesRowHolder.this.getContext());
            int layoutResId;
            // HOMEPAGE, WORLD_CUP_2022 and EURO_2024 share the standard fixture layout, and both
            // 2026 locations use the 2026 variant.
            switch (WeekMatchesRowHolder.this.location) {
                case HOMEPAGE:
                    layoutResId = LayoutResIds.recycler_row_simple_fixture_2;
                    break;
                case WORLD_CUP_2022:
                    layoutResId = LayoutResIds.recycler_row_simple_fixture_2;
                    break;
                case EURO_2024:
                    layoutResId = LayoutResIds.recycler_row_simple_fixture_2;
                    break;
                case WORLD_CUP_2026:
                    layoutResId = LayoutResIds.recycler_row_simple_fixture_2_world_cup_2026;
                    break;
                case WORLD_CUP_2026_TR:
                    layoutResId = LayoutResIds.recycler_row_simple_fixture_2_world_cup_2026;
                    break;
                default:
                    layoutResId = Integer.MIN_VALUE;
                    break;
            }


            View view =
                    inflater.inflate(layoutResId, container, false);
            SimpleFixtureRecyclerAdapter.RowViewHolder rowViewHolder =
                    SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureRowViewHolder(view);
            // The link handler is openLink, so a tap inside any page goes through the same gate.
            SimpleFixtureRecyclerAdapter.onBindSimpleFixtureRowViewHolder(
                    rowViewHolder,
                    getItemData(position),
                    this::openLink
            );
            // Every page gets the week-matches background, whatever the location.
            rowViewHolder.itemView.setBackground(
                    ResourceHelper.getInstance().getDrawable(
                            DrawableResources.home_page_week_matches_view_pager_item_bg,
                            null
                    ));
            // ViewPager requires instantiateItem to add the page to the container itself; the same
            // view is returned as the page's key object.
            container.addView(rowViewHolder.itemView);
            return rowViewHolder.itemView;
        }

        public final void openLink(String link) {
            // When linking is not allowed, a tap does nothing.
            if (BetBulletinV2Fragment.isAbleToLinkBilyoner()) {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                WeekMatchesRowHolder.this.getContext().startActivity(i);
            }
        }

        @Override
        public void postProcessData(boolean append, Object... args) {
            super.postProcessData(append, args);
            // The index is reset before the scan, so a list with no active item yields
            // Integer.MIN_VALUE rather than the previous index. With active values "0", "1", "1",
            // the loop ends with 2, because later matches overwrite earlier ones. Null values are
            // skipped.
            activeIndex = Integer.MIN_VALUE;
            for (int i = 0; i < getData().size(); i++) {
                if (PrinerelDataUtils.getString("active", getItemData(i)) != null && PrinerelDataUtils.getString("active", getItemData(i)).equalsIgnoreCase("1")) {
                    activeIndex = i;
                }
            }
        }

        @Override
        public ItemList processData(Object o, boolean append, Object... args) {
            // Each element of the "data" list becomes one page; append and args do not change the
            // result.
            return PrinerelDataUtils.getList("data", o);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE marks every existing page as gone, so a data change redraws all pages
            // instead of keeping views that show old fixtures.
            return POSITION_NONE;
        }
    }

}
