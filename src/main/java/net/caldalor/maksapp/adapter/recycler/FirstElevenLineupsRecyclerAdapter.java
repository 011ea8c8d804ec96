/*
 * Shows a list of starting-eleven lineups, each row with team logo, lineup image, team and creator
 * name, like and dislike counts, and four share buttons. setLineupsData loads data without a
 * section id and refreshes the base adapter's unknown section, whose rows are compared by
 * "lineUpId". Each share button is tagged with its row position at bind time. On click, a
 * ShareClickListener reads that tag, looks up the row's "shareUrl" and passes it to
 * DetailActivity.shareAction.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ContentClickTracker;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class FirstElevenLineupsRecyclerAdapter extends PrinerelRecyclerAdapter {

    public FirstElevenLineupsRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
    }

    /**
     * The unknown section, which holds all lineup rows, uses "lineUpId" as its compare key.
     */
    @Override
    public String getUnknownSectionCompareKey() {

        return "lineUpId";
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        super.onBindViewHolder(holder, position);

        // Predefined positions are left as the base bound them; only lineup rows are filled here.
        if (!isPreDefinedViewWithViewPosition(position)) {

            Object data = getItemData(position);

            if (holder instanceof RowViewHolder) {

                RowViewHolder rowViewHolder = (RowViewHolder) holder;

                // Both images load through Glide using the adapter's context rather than the row's
                // view.
                com.bumptech.glide.Glide.with(getContext()).load(PrinerelDataUtils.getString("teamLogo", data)).into(rowViewHolder.teamLogo);
                com.bumptech.glide.Glide.with(getContext()).load(PrinerelDataUtils.getString("lineUpImage", data)).into(rowViewHolder.lineUpImage);

                // The position tag is how the click listener finds this row's data later, and all
                // four buttons get the same tag.
                rowViewHolder.shareWhatsapp.setTag(position);
                rowViewHolder.shareFacebook.setTag(position);
                rowViewHolder.shareX.setTag(position);
                rowViewHolder.shareTelegram.setTag(position);

                // Missing names show "-", and missing counts show 0.
                rowViewHolder.teamName.setText(PrinerelDataUtils.getStringOr("teamName", data, "-"));
                rowViewHolder.creatorName.setText(PrinerelDataUtils.getStringOr("teamCreatorName", data, "-"));
                rowViewHolder.dislikeNumber.setText(String.valueOf(PrinerelDataUtils.getIntOr("dislikeCount", data, 0)));
                rowViewHolder.likeNumber.setText(String.valueOf(PrinerelDataUtils.getIntOr("likeCount", data, 0)));
            }
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every non-predefined view type inflates the same lineup row layout.
        if (!isPreDefinedViewWithViewType(viewType)) {

            View view = inflater.inflate(LayoutResIds.recycler_row_first_eleven_lineup, parent, false);

            ImageView teamLogo = view.findViewById(ViewIds2.team_logo);
            ImageView lineUpImage = view.findViewById(ViewIds2.lineup_image);
            TextView teamName = view.findViewById(ViewIds2.team_name);
            TextView creatorName = view.findViewById(ViewIds2.creator_name);
            ImageButton shareWhatsapp = view.findViewById(ViewIds2.share_whatsapp);
            ImageButton shareFacebook = view.findViewById(ViewIds2.share_facebook);
            ImageButton shareX = view.findViewById(ViewIds2.share_x);
            ImageButton shareTelegram = view.findViewById(ViewIds2.share_telegram);

            // One listener serves all four buttons of a row. Its onClick does not check which
            // button was pressed, so each button shares the same URL in the same way.
            ShareClickListener shareClickListener = new ShareClickListener();

            shareWhatsapp.setOnClickListener(shareClickListener);
            shareFacebook.setOnClickListener(shareClickListener);
            shareX.setOnClickListener(shareClickListener);
            shareTelegram.setOnClickListener(shareClickListener);

            TextView dislikeNumber = view.findViewById(ViewIds2.dislike_number);
            TextView likeNumber = view.findViewById(ViewIds2.like_number);

            // likeNumber is passed before dislikeNumber, matching the constructor's parameter
            // order.
            viewHolder = new RowViewHolder(view, teamLogo, lineUpImage, teamName, creatorName, shareWhatsapp, shareFacebook, shareX, shareTelegram, likeNumber, dislikeNumber);
        }

        return viewHolder;
    }

    /**
     * setData is called without a section id, and the refresh targets SECTION_UNKNOWN, the section
     * whose compare key getUnknownSectionCompareKey supplies.
     */
    public void setLineupsData(Object data) {

        setData(data);
        notifyDataSetChangedForSection(BaseSectionRecyclerAdapter.SECTION_UNKNOWN.intValue());
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {

        public ImageView teamLogo;
        public ImageView lineUpImage;
        public TextView teamName;
        public TextView creatorName;
        public ImageButton shareWhatsapp;
        public ImageButton shareFacebook;
        public ImageButton shareX;
        public ImageButton shareTelegram;
        public TextView likeNumber;
        public TextView dislikeNumber;

        public RowViewHolder(@NonNull View itemView, ImageView teamLogo, ImageView lineUpImage, TextView teamName, TextView creatorName, ImageButton shareWhatsapp, ImageButton shareFacebook, ImageButton shareX, ImageButton shareTelegram, TextView likeNumber, TextView dislikeNumber) {
            super(itemView);

            this.teamLogo = teamLogo;
            this.lineUpImage = lineUpImage;
            this.teamName = teamName;
            this.creatorName = creatorName;
            this.shareWhatsapp = shareWhatsapp;
            this.shareFacebook = shareFacebook;
            this.shareX = shareX;
            this.shareTelegram = shareTelegram;
            this.likeNumber = likeNumber;
            this.dislikeNumber = dislikeNumber;
        }
    }

    /**
     * A non-static inner class, so it can reach the adapter's getItemData and getFragmentActivity.
     * Its overrides supply fixed analytics names for a share tap.
     */
    public class ShareClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {

            // The same item name and category are sent whichever platform button was tapped.
            Bundle bundle = new Bundle();

            bundle.putString("item_name", "Share");
            bundle.putString("item_category", "FirstElevenLineUps");

            return bundle;
        }

        @Override
        public String getEventName(View view) {

            return "ButtonTouch_FirstElevenLineUps";
        }

        @Override
        public String getItemName(View view) {
            return "Share";
        }

        @Override
        public void onClick(View v) {

            // The base tracker's click handling runs first, before any share is attempted.
            super.onClick(v);

            if (v instanceof ImageButton) {

                ImageButton imageButton = (ImageButton) v;

                Object tag = imageButton.getTag();

                // A view without an Integer tag gets only the base handling.
                if (tag instanceof Integer) {

                    Integer position = (Integer) tag;

                    Object data = FirstElevenLineupsRecyclerAdapter.this.getItemData(position);

                    String shareUrl = PrinerelDataUtils.getString("shareUrl", data);

                    // A missing or empty shareUrl, or no attached activity, ends the click without
                    // sharing.
                    if (shareUrl != null && !shareUrl.isEmpty()) {

                        FragmentActivity fragmentActivity = FirstElevenLineupsRecyclerAdapter.this.getFragmentActivity();

                        if (fragmentActivity != null) {
                            DetailActivity.shareAction(fragmentActivity, shareUrl);
                        }
                    }
                }
            }
        }
    }
}
