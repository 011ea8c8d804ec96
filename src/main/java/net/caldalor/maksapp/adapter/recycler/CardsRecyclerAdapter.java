/*
 * Shows a feed of pulse cards, either news (image) cards or video cards, and preloads their media
 * ahead of the user. For each load, preProcessData creates the ExoPlayer DefaultPreloadManager, or
 * resets it on a non-append load. processData then tags each card with its view type and registers
 * each video URL under the adapter position the card will occupy. processData dereferences the
 * manager, so preProcessData must run first for the same load. A Glide ListPreloader fetches news
 * images a few rows ahead, and scroll-visibility callbacks move the preload window and play or
 * pause videos. A DESTROY resource action releases the manager and sets it back to null.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.preload.DefaultPreloadManager;
import androidx.media3.exoplayer.source.preload.TargetPreloadStatusControl;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.ListPreloader;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.integration.recyclerview.RecyclerToListViewScrollListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.BasePulseCardRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.PulseCardNewsRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.PulseCardVideoRowHolder;
import net.caldalor.maksapp.fragment.front.pulse.PulseCardsFragment;
import net.caldalor.maksapp.widgets.recycler.ScrollEventRecyclerView;

import unnamed.AdapterDataListener;
import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PositionVisibilityListener;
import unnamed.SectionConfig;

public class CardsRecyclerAdapter extends BasePulseDetailFragmentAdapter implements AdapterDataListener, ListPreloader.PreloadModelProvider, ListPreloader.PreloadSizeProvider {
    private final static String PULSE_CARDS_NEWS_ITEM_VIEW_TYPE = "PulseCardsNews";
    private final static String PULSE_CARDS_VIDEO_VIEW_TYPE = "PulseCardsVideo";
    private final RequestManager requestManager;
    /**
     * Placeholder preload size, used until the first layout change replaces it with the
     * RecyclerView's measured width and height.
     */
    private int[] preLoadSizeArray = new int[]{100, 100};
    /**
     * Null until the first preProcessData call, and null again after releaseDefaultPreloadManager,
     * so every reader outside processData checks it or passes it on as it is.
     */
    private DefaultPreloadManager defaultPreloadManager;
    private VideoPreloadStatusControl pulseVideoPlayerTargetPreloadStatusControl;
    /**
     * Kept so that video row holders receive the same builder in onBindViewHolder.
     */
    private DefaultPreloadManager.Builder builder;

    public CardsRecyclerAdapter(Fragment fragment, RequestManager requestManager, Object... params) {
        super(fragment, params);
        this.requestManager = requestManager;
    }

    /**
     * Only a ScrollEventRecyclerView reports position visibility, so a plain RecyclerView gets no
     * listener and no scroll-driven play or pause.
     */
    private void attachScrollEventRecyclerViewListener(@NonNull RecyclerView recyclerView) {
        if (recyclerView instanceof ScrollEventRecyclerView) {
            ScrollEventRecyclerView scrollEventRecyclerView = (ScrollEventRecyclerView) recyclerView;
            scrollEventRecyclerView.setPositionVisibilityListener(new ScrollVisibilityListener());
        }
    }

    /**
     * The position is the adapter index the card will occupy, and it is the index that
     * VideoPreloadStatusControl later compares against currentIndex. A card with no card_media is
     * never added, so it is never preloaded.
     */
    private void createMediaItem(Object data, Integer position) {
        String mediaUrl = PrinerelDataUtils.getString("card_media", data);

        if (mediaUrl == null || mediaUrl.isEmpty()) {
            return;
        }

        MediaItem mediaItem = MediaItem.fromUri(mediaUrl);

        defaultPreloadManager.add(mediaItem, position);
    }

    /**
     * Creates the manager only once per lifetime. reset is used on fresh loads so that media items
     * added for a previous list do not linger under positions that now hold other cards.
     */
    private void initializeExoPlayerDefaultPreloadManager(boolean needToClear) {
        if (defaultPreloadManager == null) {
            pulseVideoPlayerTargetPreloadStatusControl = new VideoPreloadStatusControl();
            builder = new DefaultPreloadManager.Builder(getContext(), pulseVideoPlayerTargetPreloadStatusControl);

            defaultPreloadManager = builder.build();
        }

        if (needToClear) {
            defaultPreloadManager.reset();
        }
    }

    private void initializeGlidePreLoader(@NonNull RecyclerView recyclerView) {
        // Looks five items ahead, and this adapter serves as both the model provider and the size
        // provider.
        ListPreloader recyclerPreloader = new ListPreloader(Glide.with(getContext()), this, this, 5);

        // Re-measures on every layout change, so rotation or a resize updates the size used for
        // later image preloads.
        recyclerView.addOnLayoutChangeListener(new PreloadSizeLayoutListener());
        recyclerView.addOnScrollListener(new RecyclerToListViewScrollListener(recyclerPreloader));
    }

    /**
     * Static accessor used by the inner VideoPreloadStatusControl. It returns null after a
     * release.
     */
    public static DefaultPreloadManager getDefaultPreloadManager(CardsRecyclerAdapter cardsRecyclerAdapter) {
        return cardsRecyclerAdapter.defaultPreloadManager;
    }

    public static void setPreLoadSizeArray(CardsRecyclerAdapter cardsRecyclerAdapter, int[] preLoadSizeArray) {
        cardsRecyclerAdapter.preLoadSizeArray = preLoadSizeArray;
    }

    @Override
    public List<String> getItemViewTypes() {
        // The superclass list is discarded, so only the two card types are registered here.
        super.getItemViewTypes();

        return Arrays.asList(PULSE_CARDS_NEWS_ITEM_VIEW_TYPE, PULSE_CARDS_VIDEO_VIEW_TYPE);
    }

    @NonNull
    @Override
    public List<Object> getPreloadItems(int position) {
        // Only news cards yield a preload model. Video cards and every other type return this
        // empty list, so Glide prefetches news images only.
        final List preloadItems = Collections.emptyList();
        String viewType = getItemViewTypeStringWithPosition(position);

        switch (viewType) {
            case PULSE_CARDS_NEWS_ITEM_VIEW_TYPE:
                Object data = getItemData(position);

                if (data != null) {
                    return Collections.singletonList(data);
                }
        }

        return preloadItems;
    }

    @Nullable
    @Override
    public RequestBuilder getPreloadRequestBuilder(@NonNull Object item) {
        // Returning null for a card without a media URL makes Glide skip that item.
        String mediaUrl = PrinerelDataUtils.getString("card_media", item);

        if (mediaUrl == null || mediaUrl.isEmpty()) {
            return null;
        }
        RequestBuilder builder = requestManager.load(mediaUrl);

        return builder;
    }

    @Override
    public String getUnknownSectionCompareKey() {
        return "cid";
    }

    @Nullable
    @Override
    public int[] getPreloadSize(@NonNull Object item, int adapterPosition, int perItemPosition) {
        // Every item gets the same size: the whole RecyclerView's last measured dimensions.
        return preLoadSizeArray;
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        initializeGlidePreLoader(recyclerView);
        attachScrollEventRecyclerViewListener(recyclerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        super.onBindViewHolder(viewHolder, position);

        Object itemData = getItemData(position);

        // Common card state is set before the type-specific bind, so holders already know their
        // position and data when they bind.
        if (viewHolder instanceof BasePulseCardRowHolder) {
            ((BasePulseCardRowHolder) viewHolder).setPosition(position);
            ((BasePulseCardRowHolder) viewHolder).setItemData(itemData);
            ((BasePulseCardRowHolder) viewHolder).setDataListener(this);
        }

        if (viewHolder instanceof PulseCardNewsRowHolder) {
            PulseCardNewsRowHolder pulseCardNewsRowHolder = (PulseCardNewsRowHolder) viewHolder;

            pulseCardNewsRowHolder.onBindViewHolder(itemData);
        } else if (viewHolder instanceof PulseCardVideoRowHolder) {
            PulseCardVideoRowHolder pulseCardVideoRowHolder = (PulseCardVideoRowHolder) viewHolder;

            // The builder and manager can still be null here if a bind happens before the first
            // preProcessData call or after a release.
            pulseCardVideoRowHolder.onBindViewHolder(itemData, builder, defaultPreloadManager);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Predefined view types keep the holder made by the superclass, as do custom strings other
        // than the two card types.
        if (!isPreDefinedViewWithViewType(viewType)) {
            switch (getItemViewTypeStringWithViewType(viewType)) {
                case CardsRecyclerAdapter.PULSE_CARDS_NEWS_ITEM_VIEW_TYPE:
                    viewHolder = PulseCardNewsRowHolder.onCreateViewHolder(inflater, parent);

                    break;
                case CardsRecyclerAdapter.PULSE_CARDS_VIDEO_VIEW_TYPE:
                    viewHolder = PulseCardVideoRowHolder.onCreateViewHolder(inflater, parent);

                    break;
            }
        }

        return viewHolder;
    }

    @Override
    public void onResourceAction(ResourceAction action) {
        super.onResourceAction(action);

        switch (action) {
            case DESTROY:
                // Frees the preloaded media when the host is destroyed; otherwise the manager
                // would keep holding its loaded sources.
                releaseDefaultPreloadManager();

                break;
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewAttachedToWindow(viewHolder);

        if (viewHolder instanceof PulseCardVideoRowHolder) {
            PulseCardVideoRowHolder pulseCardVideoRowHolder = (PulseCardVideoRowHolder) viewHolder;

            // Only the card at position 0 resumes on attach. Later video cards start through the
            // scroll listener's play and pause logic.
            if (pulseCardVideoRowHolder.position == 0) {
                pulseCardVideoRowHolder.resumePlayer();
            }
            pulseCardVideoRowHolder.toggleVideoPlaybackSound(null);
            if (pulseVideoPlayerTargetPreloadStatusControl != null) {
                // Re-centres the preload window on the newly attached card. For example, attaching
                // position 6 gives positions 2 through 10 the 5000 ms range tier.
                pulseVideoPlayerTargetPreloadStatusControl.updateCurrentIndex(pulseCardVideoRowHolder.position);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewDetachedFromWindow(viewHolder);

        Objects.toString(viewHolder);
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder viewHolder) {
        super.onViewRecycled(viewHolder);

        Objects.toString(viewHolder);

        if (viewHolder instanceof PulseCardVideoRowHolder) {
            PulseCardVideoRowHolder pulseCardVideoRowHolder = (PulseCardVideoRowHolder) viewHolder;

            // Each recycled video row gives up its player, so off-screen rows do not keep decoders
            // alive.
            pulseCardVideoRowHolder.clearAndReleasePlayer();
        }
    }

    @Override
    public void preProcessData(Object data, SectionConfig section, boolean append, Object... args) {
        super.preProcessData(data, section, append, args);
        // append false means a fresh list, so positions registered earlier are cleared. Appends
        // keep them, because existing cards keep their indices.
        initializeExoPlayerDefaultPreloadManager(!append);
    }

    @Override
    public ItemList processData(Object data, SectionConfig section, boolean append, Object... args) {
        ItemList items = PrinerelDataUtils.getList("data", data);
        ItemList itemList = null;

        if (items != null && !items.isEmpty()) {
            // Appended cards continue after the rows already shown. For example, with 20 rows a
            // first appended video registers at index 20.
            int startPosition = append ? getItemCount() : 0;

            for (Object item : items) {
                // For ItemMap items, an UNKNOWN card continues before the increment below.
                // Example: [video, unknown, news, video] on a fresh load registers the videos at 0
                // and 2.
                CardType cardType = CardType.fromDataValue(PrinerelDataUtils.getString("card_type", item));

                if (item instanceof ItemMap) {
                    ItemMap itemMap = (ItemMap) item;

                    switch (cardType) {
                        case UNKNOWN:
                            // Unknown cards are dropped and do not take a position
                            continue;
                        case NEWS:
                            itemMap.put("ItemViewType", PULSE_CARDS_NEWS_ITEM_VIEW_TYPE);

                            break;
                        case VIDEO:
                            itemMap.put("ItemViewType", PULSE_CARDS_VIDEO_VIEW_TYPE);
                            createMediaItem(itemMap, startPosition);

                            break;
                    }

                    // Created lazily, so the method returns null when the data has no list, has an
                    // empty list, or has no kept cards.
                    if (itemList == null) {
                        itemList = new ItemList();
                    }
                    itemList.add(itemMap);
                }
                startPosition++;
            }
            // Makes the manager recompute target preload statuses now that new media items are
            // present.
            defaultPreloadManager.invalidate();
        }

        return itemList;
    }

    /**
     * The field is set to null after release, so later calls do nothing and
     * getDefaultPreloadManager reports null.
     */
    public void releaseDefaultPreloadManager() {
        if (defaultPreloadManager != null) {
            defaultPreloadManager.release();
            defaultPreloadManager = null;
        }
    }

    @Override
    public void updateData(int index, Object updatedData) {
        updateData(index, updatedData, false);
    }

    /**
     * Maps the card_type string case-insensitively, for example "Video" to VIDEO. UNKNOWN holds
     * null, so it can never match, and any null, empty or unrecognised value stays UNKNOWN.
     */
    public enum CardType {
        UNKNOWN(null),
        NEWS("image"),
        VIDEO("video");

        private final String dataValue;

        CardType(String dataValue) {
            this.dataValue = dataValue;
        }

        @NonNull
        public static CardType fromDataValue(@Nullable String dataValue) {
            CardType result = UNKNOWN;

            for (CardType cardType : values()) {
                boolean isDataValueValid = cardType.dataValue != null && !cardType.dataValue.isEmpty();
                boolean isParamDataValueValid = dataValue != null && !dataValue.isEmpty();

                if (isDataValueValid && isParamDataValueValid && cardType.dataValue.equalsIgnoreCase(dataValue)) {
                    result = cardType;
                }
            }

            return result;
        }
    }

    /**
     * Stores the listened view's full width and height. For example, a 1080x1920 RecyclerView
     * makes every news image preload at 1080x1920.
     */
    public class PreloadSizeLayoutListener implements View.OnLayoutChangeListener {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            CardsRecyclerAdapter.setPreLoadSizeArray(CardsRecyclerAdapter.this, new int[]{v.getWidth(), v.getHeight()});
        }
    }

    /**
     * State 0 reports whether position 0 is fully visible to the fragment. State 2 plays or pauses
     * the first and last fully visible video cards. When only one card is fully visible, both
     * references point to it: TOP runs play then pause and leaves it paused, while BOTTOM runs
     * pause then play and leaves it playing.
     */
    public class ScrollVisibilityListener implements PositionVisibilityListener {
        @Override
        public void onPositionVisibilityChanged(RecyclerView recyclerView, int state, ScrollEventRecyclerView.ScrollDirection scrollDirection, List<Integer> itemPositionList, List<Integer> fullyVisibleItemPositionList) {
            if (state == 0) {
                // Null when the host fragment is not available as PulseCardsFragment; the
                // visibility update is then skipped.
                PulseCardsFragment pulseCardsFragment = (PulseCardsFragment) getFragmentAs(PulseCardsFragment.class);

                if (pulseCardsFragment != null) {
                    boolean isFirstPositionVisible = fullyVisibleItemPositionList != null && fullyVisibleItemPositionList.contains(0);

                    pulseCardsFragment.onLogoAndHeadlineVisibilityChanged(isFirstPositionVisible);
                }
            } else if (state == 2 && fullyVisibleItemPositionList != null && !fullyVisibleItemPositionList.isEmpty()) {
                RecyclerView.ViewHolder firstFullyVisibleViewHolder = recyclerView.findViewHolderForAdapterPosition(fullyVisibleItemPositionList.get(0));
                RecyclerView.ViewHolder lastFullyVisibleViewHolder = recyclerView.findViewHolderForAdapterPosition(fullyVisibleItemPositionList.get(fullyVisibleItemPositionList.size() - 1));

                if (firstFullyVisibleViewHolder instanceof PulseCardVideoRowHolder) {
                    PulseCardVideoRowHolder pulseCardVideoRowHolder = (PulseCardVideoRowHolder) firstFullyVisibleViewHolder;
                    ExoPlayer player = pulseCardVideoRowHolder.getPlayer();

                    if (player != null) {
                        switch (scrollDirection) {
                            case TOP:
                                player.play();

                                break;
                            case BOTTOM:
                                player.pause();

                                break;
                        }
                    }
                }

                if (lastFullyVisibleViewHolder instanceof PulseCardVideoRowHolder) {
                    PulseCardVideoRowHolder pulseCardVideoRowHolder = (PulseCardVideoRowHolder) lastFullyVisibleViewHolder;
                    ExoPlayer player = pulseCardVideoRowHolder.getPlayer();

                    if (player != null) {
                        switch (scrollDirection) {
                            case TOP:
                                player.pause();

                                break;
                            case BOTTOM:
                                player.play();

                                break;
                        }
                    }
                }
            }
        }
    }

    public class VideoPreloadStatusControl implements TargetPreloadStatusControl<Integer, DefaultPreloadManager.PreloadStatus> {
        /**
         * Starts at 0 to match the first card, which is the one auto-resumed on attach.
         */
        public int currentIndex = 0;

        public VideoPreloadStatusControl() {

        }

        // The farther an item is from the playing one, the less of it gets preloaded
        @Nullable
        @Override
        public DefaultPreloadManager.PreloadStatus getTargetPreloadStatus(Integer index) {
            // With currentIndex 3: index 7 (a difference of 4) gets its first 5000 ms loaded,
            // index 10 (7) gets tracks selected, index 14 (11) gets its source prepared, and index
            // 15 is not preloaded.
            int posDiff = Math.abs(index - currentIndex);

            if (posDiff <= 4) {
                return DefaultPreloadManager.PreloadStatus.specifiedRangeLoaded(5000);
            } else if (posDiff <= 7) {
                return DefaultPreloadManager.PreloadStatus.PRELOAD_STATUS_TRACKS_SELECTED;
            } else if (posDiff <= 11) {
                return DefaultPreloadManager.PreloadStatus.PRELOAD_STATUS_SOURCE_PREPARED;
            }

            return DefaultPreloadManager.PreloadStatus.PRELOAD_STATUS_NOT_PRELOADED;
        }

        /**
         * Updates the preload manager only while it exists, since
         * releaseDefaultPreloadManager sets it to null.
         */
        public void updateCurrentIndex(int index) {
            currentIndex = index;
            DefaultPreloadManager preloadManager = getDefaultPreloadManager(CardsRecyclerAdapter.this);

            if (preloadManager != null) {
                preloadManager.setCurrentPlayingIndex(index);
                // Invalidating makes the manager query getTargetPreloadStatus again, using the new
                // centre, for each registered item.
                preloadManager.invalidate();
            }
        }
    }
}
