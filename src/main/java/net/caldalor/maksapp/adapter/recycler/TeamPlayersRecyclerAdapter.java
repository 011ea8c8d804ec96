/*
 * Lists a team's squad grouped by position. processData walks the raw player list and inserts a
 * header row before each run of players that share the same "positionText". The header and row
 * methods then inflate and bind those two kinds of item. Each player row shows the shirt number,
 * photo, full name and age, with fallbacks for empty values.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class TeamPlayersRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    public TeamPlayersRecyclerAdapter(Fragment fragment, Object... additionalData) {
        super(fragment, additionalData);
    }

    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... additionalData) {
        // Raw data that is not a ItemList gives a null result.
        if (rawData instanceof ItemList) {
            ItemList toBeReturned = new ItemList();
            // Position text of the previous header. Starting at null forces a header before the
            // first player.
            String headerText = null;
            for (Object object : (ItemList) rawData) {
                String text = PrinerelDataUtils.getString("positionText", object);
                // The comparison is case-insensitive and only against the previous header, so a
                // position that comes back after another one gets a new header. Example: positions
                // A, A, B, A give header A, two players, header B, one player, header A, one
                // player. When a row's text is null, headerText stays null, so the next row gets a
                // header too.
                if (headerText == null || !headerText.equalsIgnoreCase(text)) {
                    ItemMap rowMap = new ItemMap();
                    rowMap.put("positionText", text);
                    // A header row holds only the position text and the header view type string.
                    rowMap.put("ItemViewType", "HEADER_0");
                    toBeReturned.add(rowMap);
                    headerText = text;
                }
                // The player object itself follows any header unchanged.
                toBeReturned.add(object);
            }
            return toBeReturned;
        }
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String headerViewType) {
        // The header type is not checked, so every header uses the team player header layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.recycler_header_team_player, parent, false);
        TextView title = view.findViewById(ViewIds2.title);
        return new HeaderViewHolder(view, title);
    }

    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindHeaderViewHolder(viewHolder, position);
        Object objectRow = getItemData(position);
        if (viewHolder instanceof HeaderViewHolder) {
            HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
            // The title shows the position text that processData stored in the header row.
            headerViewHolder.title.setText(PrinerelDataUtils.getString("positionText", objectRow));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every view type that is not predefined becomes a player row; predefined ones keep the
        // base holder.
        if (!isPreDefinedViewWithViewType(viewType)) {
            View root = inflater.inflate(LayoutResIds.recycler_row_team_player, parent, false);
            TextView no = root.findViewById(ViewIds2.no);
            // The photo goes into the view with id prizesImageSimpleDrawee in the row layout.
            ImageView thumb = root.findViewById(ViewIds2.prizesImageSimpleDrawee);
            TextView name = root.findViewById(ViewIds2.name);
            TextView age = root.findViewById(ViewIds2.age);
            viewHolder = new RowViewHolder(root, no, thumb, name, age);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);
        Object objectRow = getItemData(position);
        if (viewHolder instanceof RowViewHolder) {
            RowViewHolder rowViewHolder = (RowViewHolder) viewHolder;

            String number = PrinerelDataUtils.getString("number", objectRow);
            // An empty number is shown as "-".
            number = !number.isEmpty() ? number : "-";
            rowViewHolder.no.setText(number);

            ItemMap images = PrinerelDataUtils.getMap("images", objectRow);
            String imageUrl = PrinerelDataUtils.getString("88x88", images);
            // The 88x88 image is preferred, and the 300x300 one is used when the 88x88 value is
            // empty. A null value stays null and is not replaced.
            imageUrl = imageUrl != null && imageUrl.isEmpty() ? PrinerelDataUtils.getString("300x300", images) : imageUrl;

            // Glide is tied to the row's view and shows ic_kadro_fail when the load fails.
            Glide.with(rowViewHolder.itemView).load(imageUrl).error(DrawableResources.ic_kadro_fail).into(rowViewHolder.thumb);
            rowViewHolder.name.setText(PrinerelDataUtils.getString("fullname", objectRow));

            String age = PrinerelDataUtils.getString("age", objectRow);
            age = !age.isEmpty() ? age : "-";
            // Example: age "27" is shown as "(27)", and an empty age as "(-)".
            rowViewHolder.age.setText("(" + age + ")");
        }

    }

    @Override
    public String getUnknownSectionCompareKey() {
        // Compare key used for this adapter's data, which has no configured section.
        return "playerId";
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> itemViewClass) {
        // Only player rows get alternating backgrounds; position headers do not.
        return itemViewClass.equals(RowViewHolder.class);
    }

    /**
     * Holds the four child views of a player row, looked up once in onCreateViewHolder.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public TextView no;
        public ImageView thumb;
        public TextView name;
        public TextView age;

        public RowViewHolder(View itemView, TextView no, ImageView thumb, TextView name, TextView age) {
            super(itemView);
            this.no = no;
            this.thumb = thumb;
            this.name = name;
            this.age = age;
        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView title;

        public HeaderViewHolder(View itemView, TextView title) {
            super(itemView);
            this.title = title;
        }
    }
}
