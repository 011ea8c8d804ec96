/*
 * Shows comments as a flat list in which replies are indented under parents. processData tags each
 * ItemMap as a parent or a reply based on its parentId. onCreateViewHolder inflates one shared row
 * layout and sets its start margin by type. onBindViewHolder fills the texts and avatar and tags
 * each of the four buttons with a CommentTag. CommentButtonListener reads that tag at click time
 * to name the tracking event and to forward the click to the CommentsActivity host through
 * CommentActionListener.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.activity.detail.CommentsActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.CommentActionListener;
import unnamed.ContentClickTracker;
import unnamed.DimensionResources;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class CommentsRecyclerAdapter extends PrinerelRecyclerAdapter {
    /**
     * Action strings become CommentTag.action, the "item_category" parameter, and the suffix of
     * event names such as "ButtonTouch_like".
     */
    public static final String ACTION_DISLIKE = "dislike";
    public static final String ACTION_LIKE = "like";
    public static final String ACTION_REPORT = "report";
    public static final String PARENT_COMMENT_ITEM_VIEW_TYPE = "parent_comment";
    public static final String REPLY_COMMENT_ITEM_VIEW_TYPE = "reply_comment";
    public static final String ACTION_REPLY = "reply";

    public CommentsRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        super(fragmentActivity, params);
    }

    @Override
    public List<String> getItemViewTypes() {
        // Both types use the same layout and differ only in the start margin applied when the
        // holder is created.
        return Arrays.asList(PARENT_COMMENT_ITEM_VIEW_TYPE, REPLY_COMMENT_ITEM_VIEW_TYPE);
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "id";
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String prinerelViewName) {
        // Disables ad zones for every view name.
        return false;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        Object itemData = getItemData(position);

        if (viewHolder instanceof CommentViewHolder) {
            CommentViewHolder commentViewHolder = (CommentViewHolder) viewHolder;

            ((RequestBuilder) ((RequestBuilder) Glide.with(getContext()).load(PrinerelDataUtils.getString("avatar", itemData)).error(DrawableResources.ic_profile_fail)).placeholder(DrawableResources.ic_profile_fail)).into(commentViewHolder.avatar);
            commentViewHolder.nick.setText(PrinerelDataUtils.getString("nick", itemData));
            commentViewHolder.ago.setText(PrinerelDataUtils.getString("ago", itemData));
            commentViewHolder.comment.setText(PrinerelDataUtils.getString("comment", itemData));
            commentViewHolder.likeCount.setText(PrinerelDataUtils.getString("like", itemData));
            commentViewHolder.dislikeCount.setText(PrinerelDataUtils.getString("dislike", itemData));

            String id = PrinerelDataUtils.getString("id", itemData);
            String parentId = PrinerelDataUtils.getString("parentId", itemData);

            // Tags are rebuilt on every bind because recycled holders move between rows. The
            // position stored is the one at bind time.
            commentViewHolder.likeButton.setTag(new CommentTag(id, parentId, position, ACTION_LIKE));
            commentViewHolder.dislikeButton.setTag(new CommentTag(id, parentId, position, ACTION_DISLIKE));
            commentViewHolder.replyButton.setTag(new CommentTag(id, parentId, position, ACTION_REPLY));
            commentViewHolder.reportButton.setTag(new CommentTag(id, parentId, position, ACTION_REPORT));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Predefined view types keep the superclass holder; every other type gets a comment row.
        if (!isPreDefinedViewWithViewType(viewType)) {
            View view = inflater.inflate(LayoutResIds.recycler_row_comment, parent, false);
            LinearLayout layout = view.findViewById(ViewIds2.thumbContainer);
            ImageView avatar = view.findViewById(ViewIds2.prizesImageSimpleDrawee);
            TextView nick = view.findViewById(ViewIds2.name);
            TextView ago = view.findViewById(ViewIds2.ago);
            TextView comment = view.findViewById(ViewIds2.text);

            Button likeButton = view.findViewById(ViewIds2.likeButton);
            // Each button gets its own listener instance, but all four behave identically because
            // the action comes from the view's tag at click time.
            likeButton.setOnClickListener(new CommentButtonListener());

            TextView likeCount = view.findViewById(ViewIds2.likeTextView);

            Button dislikeButton = view.findViewById(ViewIds2.dislikeButton);
            dislikeButton.setOnClickListener(new CommentButtonListener());

            TextView dislikeCount = view.findViewById(ViewIds2.dislikeTextView);

            Button replyButton = view.findViewById(ViewIds2.reply);
            replyButton.setOnClickListener(new CommentButtonListener());

            Button reportButton = view.findViewById(ViewIds2.report);
            reportButton.setOnClickListener(new CommentButtonListener());

            viewHolder = new CommentViewHolder(view, layout, avatar, nick, ago, comment, likeButton, likeCount, dislikeButton, dislikeCount, replyButton, reportButton);

            // The margin is applied only when the container's layout params support margins;
            // otherwise both row types look the same.
            if (layout.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) layout.getLayoutParams();
                // Integer.MIN_VALUE marks a view type without its own margin
                float marginStart = Integer.MIN_VALUE;

                // For example, a reply margin dimension of 40.6 px is rounded to a 41 px start
                // margin by Math.round below.
                switch (getItemViewTypeStringWithViewType(viewType)) {
                    case PARENT_COMMENT_ITEM_VIEW_TYPE:
                        marginStart = getFragmentActivity().getResources().getDimension(DimensionResources.recycler_row_parent_comment_margin_start);

                        break;
                    case REPLY_COMMENT_ITEM_VIEW_TYPE:
                        marginStart = getFragmentActivity().getResources().getDimension(DimensionResources.recycler_row_reply_comment_margin_start);

                        break;
                }

                if (marginStart != Integer.MIN_VALUE) {
                    layoutParams.setMarginStart(Math.round(marginStart));
                }
            }
        }

        return viewHolder;
    }

    @Override
    public ItemList processData(Object data, SectionConfig section, boolean append, Object... args) {
        // Only a non-empty ItemList is processed; any other input yields null.
        if (data instanceof ItemList && !((ItemList) data).isEmpty()) {
            ItemList items = (ItemList) data;
            ItemList result = new ItemList();

            for (Object item : items) {
                String parentId = PrinerelDataUtils.getString("parentId", item);
                String viewType = PARENT_COMMENT_ITEM_VIEW_TYPE;

                // A parentId of "0", empty or missing makes a parent comment, while any other
                // value, for example "123", makes a reply.
                if (parentId != null && !parentId.isEmpty() && !parentId.equalsIgnoreCase("0")) {
                    viewType = REPLY_COMMENT_ITEM_VIEW_TYPE;
                }

                // Items that are not ItemMap are dropped from the result, since there is nowhere
                // to store their view type.
                if (item instanceof ItemMap) {
                    ((ItemMap) item).put("ItemViewType", viewType);
                    result.add(item);
                }
            }

            return result;
        }

        return null;
    }

    /**
     * Turns a comment-button click into a tracking event and a host callback, using the CommentTag
     * placed on the button during bind.
     */
    public class CommentButtonListener extends ContentClickTracker {
        @Override
        public Bundle getEventParams(View view) {
            // Yields null parameters for a view without a CommentTag, such as a button that was
            // never bound.
            CommentTag commentTag = getCommentTag(view);

            if (commentTag != null) {
                Bundle result = new Bundle();

                result.putString("item_name", "CommentButtons");
                result.putString("item_category", commentTag.action);

                return result;
            }

            return null;
        }

        @Override
        public String getEventName(View view) {
            CommentTag commentTag = getCommentTag(view);

            if (commentTag != null) {
                // For example, the reply button produces the event name "ButtonTouch_reply".
                return "ButtonTouch_" + commentTag.action;
            }

            return null;
        }

        @Override
        public String getItemName(View view) {
            return "CommentButtons";
        }

        public final CommentTag getCommentTag(View view) {
            if (view != null && view.getTag() instanceof CommentTag) {
                return (CommentTag) view.getTag();
            }

            return null;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            CommentTag commentTag = getCommentTag(view);

            if (commentTag != null) {
                // The host is looked up as CommentsActivity and used through
                // CommentActionListener. If no such activity is available, the click goes no
                // further than super.onClick.
                CommentActionListener commentsActivity = (CommentActionListener) getFragmentActivityAs(CommentsActivity.class);

                if (commentsActivity != null) {
                    commentsActivity.onCommentButtonClick(view, commentTag);
                }
            }
        }
    }

    /**
     * Tag carried by each comment button. The action is one of the ACTION_ constants, and the
     * position is the adapter position at bind time.
     */
    public class CommentTag {
        public String action;
        public String commentId;
        public int position;
        public String parentId;

        public CommentTag(String commentId, String parentId, int position, String action) {
            this.commentId = commentId;
            this.parentId = parentId;
            this.position = position;
            this.action = action;
        }
    }

    /**
     * Caches the row's views so that onBindViewHolder only fills them in. The layout field is the
     * thumb container whose start margin is set once, at creation.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout layout;
        public ImageView avatar;
        public TextView nick;
        public TextView ago;
        public TextView comment;
        public Button likeButton;
        public Button dislikeButton;
        public TextView likeCount;
        public TextView dislikeCount;
        public Button replyButton;
        public Button reportButton;

        public CommentViewHolder(View view, LinearLayout layout, ImageView avatar, TextView nick, TextView ago, TextView comment, Button likeButton, TextView likeCount, Button dislikeButton, TextView dislikeCount, Button replyButton, Button reportButton) {
            super(view);
            this.layout = layout;
            this.avatar = avatar;
            this.nick = nick;
            this.ago = ago;
            this.comment = comment;
            this.likeButton = likeButton;
            this.likeCount = likeCount;
            this.dislikeButton = dislikeButton;
            this.dislikeCount = dislikeCount;
            this.replyButton = replyButton;
            this.reportButton = reportButton;
        }
    }
}
