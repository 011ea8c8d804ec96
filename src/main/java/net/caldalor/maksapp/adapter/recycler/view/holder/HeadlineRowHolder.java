/*
 * Shows headline pages in a ViewPager within a row. setViewPagerData gives a response object to a
 * HeadlinePagerAdapter, creating it on first use and refreshing it later. For each page, the
 * adapter reads the response's "data" list and inflates a headline view with the item's title and
 * the first entry of its "images" list. The holder's location chooses the title colour, so the
 * same row can match different screens.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import net.caldalor.maksapp.adapter.viewpager.base.BasePagerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.ResourceHelper;
import unnamed.ViewIds2;

public class HeadlineRowHolder extends RecyclerView.ViewHolder {
    private Context context;
    public ViewPager viewPager;
    private HeadlineLocation location;

    /**
     * Static accessor that the inner adapter uses to read the location of its enclosing holder.
     */
    public static HeadlineLocation getLocation(HeadlineRowHolder obj) {
        return obj.location;
    }

    public HeadlineRowHolder(View view, Context context, ViewPager viewPager, HeadlineLocation location) {
        super(view);
        this.context = context;
        this.viewPager = viewPager;
        this.location = location;
    }

    public Context getContext() {
        return context;
    }

    /**
     * An existing headline adapter gets the new data and is notified. Any other adapter, or a
     * missing one, is replaced with a new adapter built from this response.
     */
    public void setViewPagerData(Object responseObj) {

        PagerAdapter pagerAdapter = viewPager.getAdapter();
        if (pagerAdapter instanceof HeadlinePagerAdapter) {
            HeadlinePagerAdapter adapter = (HeadlinePagerAdapter) pagerAdapter;
            adapter.setData(responseObj);
            adapter.notifyDataSetChanged();
        } else{
            HeadlinePagerAdapter adapter = new HeadlinePagerAdapter(getContext(), responseObj);
            viewPager.setAdapter(adapter);
        }
    }

    public class HeadlinePagerAdapter extends BasePagerAdapter {
        public HeadlinePagerAdapter(Context context, Object data) {
            super(context, data);
        }

        @Override
        public ItemList processData(Object data, boolean append, Object... args) {
            return PrinerelDataUtils.getList("data", data);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Inflated with the holder's context rather than the container's, and attached by hand
            // below, since instantiateItem must add its own page view.
            View itemView = LayoutInflater.from(HeadlineRowHolder.this.getContext()).inflate(LayoutResIds.view_pager_item_main_headline, container, false);

            ImageView imageView = itemView.findViewById(ViewIds2.prizesImageSimpleDrawee);
            TextView titleView = itemView.findViewById(ViewIds2.title);

            // Integer.MIN_VALUE marks that no colour was chosen, so a location without a case
            // keeps the layout's own title colour.
            int titleColor = Integer.MIN_VALUE;
            switch (HeadlineRowHolder.getLocation(HeadlineRowHolder.this)) {
                case HOMEPAGE: {
                    titleColor = ColorResources.view_pager_item_main_headline_title_text_color;
                } break;

                case WORLD_CUP_2022: {
                    titleColor = ColorResources.view_pager_item_world_cup_2022_headline_title_text_color;
                } break;

                case EURO_2024: {
                    titleColor = ColorResources.euro_2024_light_red;
                } break;

                case WORLD_CUP_2026: {
                    titleColor = ColorResources.world_cup_2026_light_blue;
                } break;

                case WORLD_CUP_2026_TR: {
                    titleColor = ColorResources.world_cup_2026_light_red;
                } break;
            }
            if (titleColor != Integer.MIN_VALUE) {
                titleView.setTextColor(ResourceHelper.getInstance().getColor(titleColor, null));
            }

            // The title comes from the item's "title" string. Of the "images" list, only the first
            // entry's "src" is loaded, and an empty list leaves the image unset.
            Object item = this.getItemData(position);
            titleView.setText(PrinerelDataUtils.getString("title", item));

            ItemList images = PrinerelDataUtils.getList("images", item);
            if (!images.isEmpty()) {
                ItemMap image = PrinerelDataUtils.getMap(null, images.get(0));
                Glide.with(HeadlineRowHolder.this.getContext()).load(PrinerelDataUtils.getString("src", image)).into(imageView);
            }

            container.addView(itemView);
            return itemView;
        }

        // Forces all pages to be recreated when the data set changes
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * The screens a headline row can appear on; each one picks the title colour in
     * instantiateItem.
     */
    public enum HeadlineLocation {
        HOMEPAGE,
        WORLD_CUP_2022,
        EURO_2024,
        WORLD_CUP_2026,
        WORLD_CUP_2026_TR
    }
}
