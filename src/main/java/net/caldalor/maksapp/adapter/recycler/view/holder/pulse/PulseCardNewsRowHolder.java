/*
 * Shows a news card in a RecyclerView row. NewsCardRowBuilder inflates the row and looks up the
 * photo, the detail panel and its open and collapse buttons, then hands them to the private
 * constructor. Binding loads the card_media image with Glide and attaches click trackers to both
 * buttons. Opening animates the panel to VISIBLE, and the transition start sends a GetNewsDetail
 * request for the card's card_haberId. The reply comes back through onResponse and fills the
 * nested news-detail adapter. Collapsing animates the panel to GONE, and recycling detaches both
 * listeners.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder.pulse;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.transition.TransitionListenerAdapter;

import com.android.volley.VolleyError;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.PulseCardNewsDetailRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.decorators.RecyclerItemTopBottomOffsetDecoration;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.PrinerelDataUtils;
import unnamed.ListUtils;
import unnamed.DimensionResources;
import unnamed.LayoutResIds;
import unnamed.ContentClickTracker;
import unnamed.TransitionHelper;
import unnamed.ViewIds2;

public class PulseCardNewsRowHolder extends BasePulseCardRowHolder {

    /**
     * Tag passed to createRequest; onResponse treats a String parent equal to this value as the
     * news-detail reply and ignores other tags.
     */
    private static final String GetNewsDetail = "GetNewsDetail";

    /**
     * The four view fields are copied once from the builder and are null if the inflated layout
     * has no view with the matching id.
     */
    private final ImageView newsPhotoImageView;
    private final RelativeLayout newsDetailRelativeLayout;
    private final AppCompatButton newsDetailRelativeLayoutOpenButton;
    private final ImageButton newsDetailRelativeLayoutCollapseButton;

    /**
     * Private, so NewsCardRowBuilder.build is the only way in; bindViews must have run first or
     * every view field is null.
     */
    private PulseCardNewsRowHolder(NewsCardRowBuilder newsCardRowBuilder) {
        super(newsCardRowBuilder);

        newsPhotoImageView = NewsCardRowBuilder.getNewsPhotoImageView(newsCardRowBuilder);
        newsDetailRelativeLayout = NewsCardRowBuilder.getNewsDetailRelativeLayout(newsCardRowBuilder);
        newsDetailRelativeLayoutOpenButton = NewsCardRowBuilder.getNewsDetailRelativeLayoutOpenButton(newsCardRowBuilder);
        newsDetailRelativeLayoutCollapseButton = NewsCardRowBuilder.getNewsDetailRelativeLayoutCollapseButton(newsCardRowBuilder);
    }

    /**
     * Static accessor the inner click listeners use to reach the panel they animate.
     */
    public static RelativeLayout getNewsDetailRelativeLayout(PulseCardNewsRowHolder pulseCardNewsRowHolder) {
        return pulseCardNewsRowHolder.newsDetailRelativeLayout;
    }

    /**
     * Inflates without attaching to the parent, because the RecyclerView attaches the row itself.
     * bindViews runs before build so the constructor copies filled fields.
     */
    public static BasePulseCardRowHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        final int row = LayoutResIds.recycler_row_pulse_card_news;

        View view = layoutInflater.inflate(row, parent, false);

        NewsCardRowBuilder newsCardRowBuilder = new NewsCardRowBuilder(view);
        newsCardRowBuilder.bindViews();

        return newsCardRowBuilder.build();
    }

    /**
     * Sends the request only when the bound card has a non-empty card_haberId; a null or empty id
     * does nothing. The TreeMap keeps the body keys sorted ("id", then "os"). This holder is
     * passed to createRequest together with the GetNewsDetail tag that onResponse checks.
     */
    public void fetchNewsDetail() {
        String id = PrinerelDataUtils.getString("card_haberId", itemData);
        if (id != null && !id.isEmpty()) {
            Map<String, String> body = new TreeMap<>();
            body.put("id", id);
            body.put("os", "android");

            Request newsDetailRequest = RequestManager.getInstance().createRequest(GetNewsDetail, body, this);
            RequestQueue.getInstance().add(newsDetailRequest);
        }
    }

    /**
     * A non-null decoration list from the base class takes priority. Otherwise only the
     * NEWS_DETAIL recycler gets a top/bottom spacing decoration, and any other recycler gets null.
     */
    @Override
    public List<RecyclerView.ItemDecoration> getItemDecorations(@NonNull RecyclerView recyclerView) {
        List<RecyclerView.ItemDecoration> result = super.getItemDecorations(recyclerView);
        if (result != null) {
            return result;
        }

        // A recycler id that RecyclerType does not recognise yields null, so no decorations are
        // applied.
        final RecyclerType recyclerType = RecyclerType.fromRecyclerResId(recyclerView.getId());
        if (recyclerType == null) {
            return result;
        }

        switch (recyclerType) {
            case NEWS_DETAIL: {
                result = ListUtils.listOf(
                        new RecyclerItemTopBottomOffsetDecoration(
                                itemView.getContext()
                                , DimensionResources.frg_pulse_detail_tags_recycler_view_item_spacing
                        )
                );
                break;
            }
        }

        return result;
    }

    /**
     * Returns GONE when the layout has no detail panel, so callers treat a missing panel as
     * hidden.
     */
    public int getNewsDetailRelativeLayoutVisibility() {
        if (newsDetailRelativeLayout != null) {
            return newsDetailRelativeLayout.getVisibility();
        }
        return View.GONE;
    }

    /**
     * Uses the same precedence as getItemDecorations: the base adapter wins, and only NEWS_DETAIL
     * gets a PulseCardNewsDetailRecyclerAdapter built around this holder. All other cases return
     * null.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter(@NonNull RecyclerView recyclerView) {
        RecyclerView.Adapter result = super.getRecyclerViewAdapter(recyclerView);
        if (result != null) {
            return result;
        }

        final RecyclerType recyclerType = RecyclerType.fromRecyclerResId(recyclerView.getId());
        if (recyclerType == null) {
            return result;
        }

        switch (recyclerType) {
            case NEWS_DETAIL: {
                result = new PulseCardNewsDetailRecyclerAdapter(this);
                break;
            }
        }

        return result;
    }

    /**
     * Any AssertionError raised inside the block is caught and dropped. Binding then stops at that
     * step, and a later step such as attaching the button listeners may be skipped.
     */
    @Override
    public void onBindViewHolder(Object card) {
        super.onBindViewHolder(card);

        try {
            String imageUrl = PrinerelDataUtils.getString("card_media", card);
            // A null or empty URL goes to the else branch, which clears the drawable so a recycled
            // row does not keep the previous card's photo.
            if (imageUrl != null && !imageUrl.isEmpty()) {

                com.bumptech.glide.Glide
                        .with(newsPhotoImageView)
                        .load(imageUrl)
                        .listener(new RequestListener<Drawable>() {
                            // Returning false leaves the failure to Glide's default handling of
                            // the target.
                            @Override
                            public boolean onLoadFailed(
                                    @Nullable GlideException e
                                    , Object model
                                    , Target<Drawable> target
                                    , boolean isFirstResource
                            ) {
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(
                                    Drawable drawable
                                    , Object model
                                    , Target<Drawable> target
                                    , DataSource dataSource
                                    , boolean isFirstResource
                            ) {
                                // onDrawableLoaded returns false as well, so Glide still puts the
                                // drawable into the ImageView itself.
                                return onDrawableLoaded(drawable, model, target, dataSource, isFirstResource);
                            }

                            private boolean onDrawableLoaded(
                                    Drawable drawable
                                    , Object model
                                    , Target<Drawable> target
                                    , DataSource dataSource
                                    , boolean isFirstResource
                            ) {

                                return false;
                            }
                        })
                        .into(newsPhotoImageView);
            } else {
                newsPhotoImageView.setImageDrawable(null);
            }

            // New listeners are attached on every bind and removed again in onRecycleViewHolder. A
            // recycled row therefore only responds after it is bound again.
            newsDetailRelativeLayoutOpenButton.setOnClickListener(new OpenButtonClickListener());
            newsDetailRelativeLayoutCollapseButton.setOnClickListener(new CollapseButtonClickListener());
        } catch (AssertionError ignored) {
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Object parent, Map<String, String> params, Map<String, String> headers) {
        super.onErrorResponse(error, parent, params, headers);
    }

    @Override
    public void onRecycleViewHolder() {
        super.onRecycleViewHolder();

        // Null checks cover layouts without these buttons, where findViewById left the fields
        // null.
        if (newsDetailRelativeLayoutOpenButton != null) {
            newsDetailRelativeLayoutOpenButton.setOnClickListener(null);
        }
        if (newsDetailRelativeLayoutCollapseButton != null) {
            newsDetailRelativeLayoutCollapseButton.setOnClickListener(null);
        }
    }

    @Override
    public void onResponse(Object response, Object parent, Map<String, String> params, Map<String, String> headers) {
        super.onResponse(response, parent, params, headers);
        // Only a String tag equal to GetNewsDetail is handled. The adapter lookup can come back
        // null when the nested recycler is missing or holds another adapter type. In that case the
        // reply is dropped.
        if (parent instanceof String) {
            String type = (String) parent;
            if (type.equals(GetNewsDetail)) {
                PulseCardNewsDetailRecyclerAdapter pulseCardNewsDetailRecyclerAdapter =
                        getRecyclerAdapterAs(
                                ViewIds2.recyclerViewNewsDetail
                                , PulseCardNewsDetailRecyclerAdapter.class
                        );
                if (pulseCardNewsDetailRecyclerAdapter != null) {
                    // All three setters receive the same whole response object, in the order title
                    // and headline, visuals, then body.
                    pulseCardNewsDetailRecyclerAdapter.setNewsTitleAndHeadlineData(response);
                    pulseCardNewsDetailRecyclerAdapter.setNewsVisualData(response);
                    pulseCardNewsDetailRecyclerAdapter.setNewsBody(response);
                }
            }
        }
    }

    /**
     * Public fields start null and are filled by the init methods; bindViews runs the base binding
     * first and then all four lookups.
     */
    public static class NewsCardRowBuilder extends BasePulseCardRowHolder.Builder {

        public ImageView photoImageView;

        public RelativeLayout detailRelativeLayout;
        public ImageButton collapseButton;
        public AppCompatButton openButton;

        public NewsCardRowBuilder(View itemView) {
            super(itemView);
        }

        public static RelativeLayout getNewsDetailRelativeLayout(NewsCardRowBuilder newsCardRowBuilder) {
            return newsCardRowBuilder.detailRelativeLayout;
        }

        public static ImageButton getNewsDetailRelativeLayoutCollapseButton(NewsCardRowBuilder newsCardRowBuilder) {
            return newsCardRowBuilder.collapseButton;
        }

        public static AppCompatButton getNewsDetailRelativeLayoutOpenButton(NewsCardRowBuilder newsCardRowBuilder) {
            return newsCardRowBuilder.openButton;
        }

        public static ImageView getNewsPhotoImageView(NewsCardRowBuilder newsCardRowBuilder) {
            return newsCardRowBuilder.photoImageView;
        }

        /**
         * Returns this typed as the base Builder, so callers call build separately, as
         * onCreateViewHolder does, rather than chaining it.
         */
        @Override
        public Builder bindViews() {
            super.bindViews();

            initNewsPhotoImageView();
            initNewsDetailRelativeLayout();
            initNewsDetailRelativeLayoutOpenButton();
            initNewsDetailRelativeLayoutCollapseButton();

            return this;
        }

        @Override
        public PulseCardNewsRowHolder build() {
            return new PulseCardNewsRowHolder(this);
        }

        public final void initNewsDetailRelativeLayout() {
            detailRelativeLayout = view.findViewById(ViewIds2.newsDetailRelativeLayout);
        }

        public final void initNewsDetailRelativeLayoutCollapseButton() {
            collapseButton = view.findViewById(ViewIds2.newsDetailRelativeLayoutCollapseButton);
        }

        public final void initNewsDetailRelativeLayoutOpenButton() {
            openButton = view.findViewById(ViewIds2.newsDetailRelativeLayoutOpenButton);
        }

        public final void initNewsPhotoImageView() {
            photoImageView = view.findViewById(ViewIds2.newsPhotoImageView);
        }

    }

    /**
     * Logs a tap event with a fixed name and category through ContentClickTracker. It then hides
     * the detail panel.
     */
    public class CollapseButtonClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", getItemName(view));
            bundle.putString("item_category", "PulseCardNewsRowHolder");
            return bundle;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_PulseCardNewsRowHolder";
        }

        @Override
        public String getItemName(View view) {
            return "NewsDetailRelativeLayoutCollapseButton";
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            // super.onClick runs first so the tap is tracked before the animation. No transition
            // listener is passed, so collapsing never triggers a fetch.
            TransitionHelper.animateVisibility(((ViewGroup) itemView), getNewsDetailRelativeLayout(PulseCardNewsRowHolder.this), Gravity.BOTTOM, View.GONE, 300L, null);
        }
    }

    /**
     * Starts the detail fetch when the opening transition starts, so the request runs while the
     * panel animates in. Each open sends a new request.
     */
    public class NewsDetailTransitionListener extends TransitionListenerAdapter {
        @Override
        public void onTransitionEnd(@NonNull androidx.transition.Transition transition) {
            super.onTransitionEnd(transition);
        }

        @Override
        public void onTransitionStart(@NonNull androidx.transition.Transition transition) {
            super.onTransitionStart(transition);
            fetchNewsDetail();
        }
    }

    public class OpenButtonClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", getItemName(view));
            bundle.putString("item_category", "PulseCardNewsRowHolder");
            return bundle;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_PulseCardNewsRowHolder";
        }

        @Override
        public String getItemName(View view) {
            return "NewsDetailRelativeLayoutOpenButton";
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            // Animates the panel to VISIBLE from the bottom edge with a duration argument of 300.
            // NewsDetailTransitionListener then calls fetchNewsDetail.
            TransitionHelper.animateVisibility(((ViewGroup) itemView), getNewsDetailRelativeLayout(PulseCardNewsRowHolder.this), Gravity.BOTTOM, View.VISIBLE, 300L, new NewsDetailTransitionListener());
        }
    }

}
