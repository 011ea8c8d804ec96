/*
 * Shows a bet writer's detail page: a header with avatar and name, followed by one row per comment
 * with title, description and date. processData turns the writer map into the adapter list. It
 * takes out the writer's "comments" list, tags the writer map with the view type "HEADER_0" and
 * inserts it at index 0. The header methods bind the avatar through Glide and the name, and the
 * row methods bind "title", "desc" and "dateText". Only comment rows get alternating backgrounds,
 * and ad zones are turned off for every zone name.
 */
package net.caldalor.maksapp.adapter.recycler;

import static unnamed.PrinerelDataUtils.getString;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BetWriterDetailRecyclerAdapter extends PrinerelRecyclerAdapter {


    public BetWriterDetailRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // True only for the row holder class, so the header keeps its own background.
        return BetWriterDetailRowViewHolder.class.equals(viewHolderClass);
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZoneName) {
        return false;
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);

        Object obj = getItemData(position);
        if (holder instanceof BetWriterDetailHeaderViewHolder) {

            // The "image" value is appended to a fixed host prefix, so it has to be a path on that
            // host.
            String imageUrl = "https://www.sportsnews.example" + getString("image", obj);

            ImageView avatarView = ((BetWriterDetailHeaderViewHolder)holder).getAvatarView();
                // Glide is bound to the item view, so the load follows that view's lifecycle. The
                // same profile drawable is shown while loading and when the load fails.
                Glide.with(((BetWriterDetailHeaderViewHolder)holder).itemView).load(imageUrl).error(DrawableResources.ic_profile_fail).placeholder(DrawableResources.ic_profile_fail).into(avatarView);


            TextView nameAndSurnameView = ((BetWriterDetailHeaderViewHolder)holder).getNameAndSurnameView();
            nameAndSurnameView.setText(getString("name", obj));


        }
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object obj = getItemData(position);
        // Only comment rows are bound here; the writer header is bound in onBindHeaderViewHolder.
        if (holder instanceof BetWriterDetailRowViewHolder) {

            ((BetWriterDetailRowViewHolder) holder).titleView.setText(getString("title", obj));
            ((BetWriterDetailRowViewHolder) holder).headlineView.setText(getString("desc", obj));
            ((BetWriterDetailRowViewHolder) holder).dateView.setText(getString("dateText", obj));

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup viewGroup, int viewType, String viewTypeName) {
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // Every header view type gets this same layout, whatever viewTypeName is passed.
        View inflate = from.inflate(LayoutResIds.recycler_header_bet_writer_detail, viewGroup, false);

        ImageView avatarView = inflate.findViewById(ViewIds2.avatar);
        TextView nameAndSurnameView = inflate.findViewById(ViewIds2.nameAndSurname);

        return new BetWriterDetailHeaderViewHolder(inflate, avatarView, nameAndSurnameView);
    }


    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // As with the header, the superclass holder is kept only for predefined view types.
        RecyclerView.ViewHolder onCreateViewHolder = super.onCreateViewHolder(viewGroup, viewType);

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        if (!isPreDefinedViewWithViewType(viewType)) {

            View inflate = from.inflate(LayoutResIds.recycler_row_bet_writer_detail, viewGroup, false);

            TextView codeView = inflate.findViewById(ViewIds2.code);
            TextView titleView = inflate.findViewById(ViewIds2.title);
            TextView headlineView = inflate.findViewById(ViewIds2.headline);
            TextView dateView = inflate.findViewById(ViewIds2.date);
            return new BetWriterDetailRowViewHolder(inflate, codeView, titleView, headlineView, dateView);
        }

        return onCreateViewHolder;
    }

    @Override
    public ItemList processData(Object obj, SectionConfig sectionConfig, boolean append, Object... params) {
        ItemList itemListResult = new ItemList();

        // Data is used only when "online" equals "Y" in any case. A null, empty or other value
        // returns null, which differs from the empty list returned further down.
        String onlineStatus = getString("online", obj);
        if (onlineStatus != null && !onlineStatus.isEmpty()) {
            if (onlineStatus.equalsIgnoreCase("Y")) {


                if (obj instanceof ItemMap) {
                    ItemMap m = (ItemMap) obj;

                    // The comments are removed from the writer map before the map is put into that
                    // same list, so the map never holds the list that holds it.
                    Object comments = m.remove("comments");
                    if (comments instanceof ItemList) {
                        // This tag marks the writer map as the header item, setting it apart from
                        // the comment rows that follow.
                        m.put("ItemViewType", "HEADER_0");

                        // Put the writer itself as header item in front of the comments
                        ItemList comments_with_header = (ItemList) comments;
                        // The comments list itself is changed and returned, not a copy. For
                        // example, online "y" with three comments gives four items, with the
                        // writer first.
                        comments_with_header.add(0, obj);
                        return comments_with_header;
                    }
                }


                // Reached when online is "Y" but the data is not a map or "comments" is not a
                // list, so the adapter gets an empty list.
                return itemListResult;
            }
        }

        return null;
    }

    public class BetWriterDetailHeaderViewHolder extends RecyclerView.ViewHolder {
        ImageView avatarView;
        TextView nameAndSurnameView;


        public BetWriterDetailHeaderViewHolder(View view, ImageView avatarView, TextView nameAndSurnameView) {
            super(view);
            this.avatarView = avatarView;
            this.nameAndSurnameView = nameAndSurnameView;
        }

        public ImageView getAvatarView() {
            return avatarView;
        }

        public TextView getNameAndSurnameView() {
            return nameAndSurnameView;
        }

    }

    /**
     * Holds the four text views of a comment row; onBindViewHolder reaches the fields directly.
     */
    public class BetWriterDetailRowViewHolder extends RecyclerView.ViewHolder {
        TextView codeView;
        TextView titleView;
        TextView headlineView;
        TextView dateView;

        public BetWriterDetailRowViewHolder(View view, TextView codeView, TextView titleView, TextView headlineView, TextView dateView) {
            super(view);
            this.codeView = codeView;
            this.titleView = titleView;
            this.headlineView = headlineView;
            this.dateView = dateView;
        }

    }

}
