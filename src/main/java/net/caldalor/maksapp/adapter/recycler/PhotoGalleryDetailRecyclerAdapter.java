/*
 * Shows a photo gallery page as four sections, in this order: an AI summary, a competition ticket,
 * a competition event visualizer and the gallery photos. The summary is followed by a placeholder
 * when it is switched off in settings. processData turns each section's raw data into items tagged
 * with an "ItemViewType" string. onCreateViewHolder maps that string to a holder, reusing the row
 * builders of AiSummaryRowViewHolder and CompetitionRecyclerAdapter, and onBindViewHolder
 * dispatches on the holder class. The event visualizer holder is kept in a field so
 * postProcessData can reset it after its section is reloaded, and refreshAiSummarySection rebuilds
 * the summary section when the setting changes.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.activity.dedicated.MemberActivity;
import net.caldalor.maksapp.activity.detail.PhotoGalleryDetailActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.AiSummaryRowViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.EventVisualizerViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.TicketRowViewHolder;

import unnamed.PrinerelDataUtils;
import unnamed.CompetitionFragmentCallback;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.SettingsStore;
import unnamed.SectionRefreshListener;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import unnamed.CompetitionEventVisualizerListener;
import unnamed.ViewIds2;

public class PhotoGalleryDetailRecyclerAdapter extends PrinerelRecyclerAdapter implements SectionRefreshListener {

    // region ITEM VIEW TYPE STRING CONSTANTS

    private static final String PHOTO_GALLERY_PHOTO_ITEM_VIEW_TYPE = "photo";

    // endregion ITEM VIEW TYPE STRING CONSTANTS

    // region SECTION ORDER CONSTANTS

    public static final int SECTION_AI_SUMMARY = 0;
    /**
     * The section keys 0 to 3 follow the order of the list in getOrderedSections, and processData
     * and postProcessData switch on them.
     */
    public static final int SECTION_PHOTO_GALLERY_DETAIL_COMPETITION_TICKET = 1;
    public static final int SECTION_PHOTO_GALLERY_DETAIL_COMPETITION_EVENT_VISUALIZER = 2;
    public static final int SECTION_GALLERY = 3;

    // endregion SECTION ORDER CONSTANTS

    // region FIELDS

    private CompetitionEventVisualizerListener competitionEventVisualizerListener;

    // endregion FIELDS

    public PhotoGalleryDetailRecyclerAdapter(FragmentActivity fragmentActivity, Object... adapterParams) {
        super(fragmentActivity, adapterParams);
    }

    // region SUPER

    @Override
    public List<String> getItemViewTypes() {
        // The five strings match the tags written by processData and refreshAiSummarySection and
        // the cases in onCreateViewHolder.
        return Arrays.asList(
                "ai_summary",
                "ai_summary_placeholder",
                "competition_ticket",
                "competition_event_visualizer",
                PHOTO_GALLERY_PHOTO_ITEM_VIEW_TYPE
        );
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // Each section is built from its key with the flag set to false. The returned list holds
        // them in key order, 0 to 3.
        final SectionConfig.SectionConfigBuilder aiSummarySection = new SectionConfig.SectionConfigBuilder(SECTION_AI_SUMMARY);
        aiSummarySection.setFlag(false);
        final SectionConfig.SectionConfigBuilder ticketSection = new SectionConfig.SectionConfigBuilder(SECTION_PHOTO_GALLERY_DETAIL_COMPETITION_TICKET);
        ticketSection.setFlag(false);
        final SectionConfig.SectionConfigBuilder eventVisualizerSection = new SectionConfig.SectionConfigBuilder(SECTION_PHOTO_GALLERY_DETAIL_COMPETITION_EVENT_VISUALIZER);
        eventVisualizerSection.setFlag(false);
        final SectionConfig.SectionConfigBuilder gallerySection = new SectionConfig.SectionConfigBuilder(SECTION_GALLERY);
        gallerySection.setFlag(false);

        final List<SectionConfig> orderedSectionConfigs = Arrays.asList(
                aiSummarySection.build(),
                ticketSection.build(),
                eventVisualizerSection.build(),
                gallerySection.build()
        );

        return orderedSectionConfigs;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        final Object data = getItemData(position);

        // Each holder class has its own binder. Predefined holders match none of them and keep
        // super's binding.
        if (holder instanceof AiSummaryRowViewHolder) {
            AiSummaryRowViewHolder.onBindViewHolder(holder, data);
        } else if (holder instanceof TicketRowViewHolder) {
            // The ticket binder gets the activity looked up as MemberActivity and cast to
            // CompetitionFragmentCallback, with null for its last two arguments.
            CompetitionRecyclerAdapter.onBindTicketRowViewHolder(
                    (TicketRowViewHolder) holder,
                    data,
                    (CompetitionFragmentCallback) getFragmentActivityAs(MemberActivity.class),
                    null,
                    null
            );
        } else if (holder instanceof EventVisualizerViewHolder) {
            CompetitionRecyclerAdapter.onBindEventVisualizerRowViewHolder((EventVisualizerViewHolder) holder, data);
        } else if (holder instanceof PhotoGalleryDetailViewHolder) {
            final PhotoGalleryDetailViewHolder photoGalleryDetailViewHolder = (PhotoGalleryDetailViewHolder) holder;

            // Position counts over all sections, so the tutorial image shows only when a photo is
            // the first item of the whole list, for example when the sections before the gallery
            // hold no items.
            photoGalleryDetailViewHolder.tutorialImage.setVisibility(position == 0 ? View.VISIBLE : View.GONE);

            // region LONG PRESS ZOOM

            photoGalleryDetailViewHolder.zoomableThumb.setOnScaleChangeListener((scaleFactor, focusX, focusY) -> {
                // A scale change means the photo is being zoomed, so the activity's pending
                // long-press timer is disposed. Both the activity and its touch processor are
                // checked before use.
                final PhotoGalleryDetailActivity fragmentActivityAs = (PhotoGalleryDetailActivity) getFragmentActivityAs(PhotoGalleryDetailActivity.class);

                if (fragmentActivityAs != null
                        && fragmentActivityAs.getRecyclerTouchProcessor() != null)
                    fragmentActivityAs.getRecyclerTouchProcessor().disposeLongPressTimerExternally();
            });

            // Panning the zoomed photo changes its matrix and disposes the long-press timer in the
            // same way.
            photoGalleryDetailViewHolder.zoomableThumb.setOnMatrixChangeListener(rect -> {
                final PhotoGalleryDetailActivity fragmentActivityAs = (PhotoGalleryDetailActivity) getFragmentActivityAs(PhotoGalleryDetailActivity.class);

                if (fragmentActivityAs != null
                        && fragmentActivityAs.getRecyclerTouchProcessor() != null)
                    fragmentActivityAs.getRecyclerTouchProcessor().disposeLongPressTimerExternally();
            });

            // endregion LONG PRESS ZOOM

            Glide.with(getContext()).load(PrinerelDataUtils.getFirstString(Arrays.asList("dev", "buyuk", "orta"), data)).into(photoGalleryDetailViewHolder.zoomableThumb);
            photoGalleryDetailViewHolder.title.setText(PrinerelDataUtils.getString("title", data));

            final String headlineHtml = PrinerelDataUtils.getString("headline_html", data);
            // Html.fromHtml is given the value as-is; a null headline is shown as empty text.
            photoGalleryDetailViewHolder.headline.setText(Html.fromHtml(headlineHtml != null ? headlineHtml : "", Html.FROM_HTML_MODE_LEGACY));

            // The photo's "order" entry is shown as the counter text.
            photoGalleryDetailViewHolder.count.setText(PrinerelDataUtils.getString("order", data));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // super creates its holder first for every view type. That holder is returned for
        // predefined types and for any type string not handled below.
        final RecyclerView.ViewHolder superCreatedPreDefinedViewHolder = super.onCreateViewHolder(parent, viewType);
        RecyclerView.ViewHolder viewHolder = null;

        final LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            // The int view type is mapped back to the type string that processData put in
            // "ItemViewType".
            final String itemViewTypeStringWithViewType = getItemViewTypeStringWithViewType(viewType);

            switch (itemViewTypeStringWithViewType) {
                case "ai_summary":
                    viewHolder = AiSummaryRowViewHolder.onCreate(layoutInflater, parent);
                    break;
                case "ai_summary_placeholder":
                    viewHolder = AiSummaryRowViewHolder.AiSummaryDisabledPlaceholderViewHolder.onCreatePlaceholder(layoutInflater, parent);
                    break;
                case "competition_ticket":
                    viewHolder = CompetitionRecyclerAdapter.onCreateTicketRowViewHolder(layoutInflater, parent);
                    break;
                case "competition_event_visualizer":
                    final RecyclerView.ViewHolder eventVisualizerViewHolder = CompetitionRecyclerAdapter.onCreateEventVisualizerRowViewHolder(layoutInflater, parent);

                    // region RECORD COMPETITION EVENT VISUALIZER LISTENER INSTANCE

                    if (eventVisualizerViewHolder instanceof CompetitionEventVisualizerListener) {
                        // Only the most recently created visualizer holder is kept, and
                        // postProcessData resets that one.
                        competitionEventVisualizerListener = (CompetitionEventVisualizerListener) eventVisualizerViewHolder;
                    }

                    viewHolder = eventVisualizerViewHolder;

                    // endregion RECORD COMPETITION EVENT VISUALIZER LISTENER INSTANCE

                    break;
                case PHOTO_GALLERY_PHOTO_ITEM_VIEW_TYPE:
                    // Photo row with a tutorial image, a zoomable PhotoView and three texts.
                    final View view = layoutInflater.inflate(LayoutResIds.recycler_row_photo_gallery_detail, parent, false);

                    final ImageView tutorialImage = view.findViewById(ViewIds2.tutorial);
                    final PhotoView zoomableThumb = view.findViewById(ViewIds2.zoomableThumb);

                    final TextView title = view.findViewById(ViewIds2.title);
                    final TextView headline = view.findViewById(ViewIds2.headline);
                    final TextView count = view.findViewById(ViewIds2.count);

                    viewHolder = new PhotoGalleryDetailViewHolder(view, tutorialImage, zoomableThumb, title, headline, count);
                    break;
                default:
                    viewHolder = superCreatedPreDefinedViewHolder;
                    break;
            }
        } else {
            viewHolder = superCreatedPreDefinedViewHolder;
        }

        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);

        // Called for every detached holder, whatever its type, and the holder is passed to the
        // AiSummaryRowViewHolder helper as is.
        AiSummaryRowViewHolder.onViewDetachedFromWindow(holder);
    }

    @Override
    public void postProcessData(SectionConfig sectionConfig, boolean append, Object... callerParams) {
        super.postProcessData(sectionConfig, append, callerParams);

        // Runs after the base class has handled the section. Until a visualizer holder exists the
        // field is null and nothing is reset.
        if (sectionConfig.getKey() == SECTION_PHOTO_GALLERY_DETAIL_COMPETITION_EVENT_VISUALIZER
            && competitionEventVisualizerListener != null) {
            competitionEventVisualizerListener.resetVisualizer();
        }
    }

    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... callerParams) {
        ItemList output = null;

        // Null raw data gives null output for every section, the visualizer included.
        if (rawData != null) {
            switch (sectionConfig.getKey()) {

                case SECTION_AI_SUMMARY:
                    if (rawData instanceof ItemList && !((ItemList) rawData).isEmpty()) {
                        // An empty list yields no summary. Only the first news item supplies the
                        // summary.
                        final Object firstNewsItem = ((ItemList) rawData).get(0);

                        if (firstNewsItem != null) {
                            final String aiSummary = PrinerelDataUtils.getString("aiSummary", firstNewsItem);

                            if (aiSummary != null && !aiSummary.isEmpty()) {
                                // Example: a non-empty "aiSummary" with the setting stored as
                                // false gives two items, the summary and a placeholder. With the
                                // setting true, or never stored so the default TRUE applies, it
                                // gives the summary alone.
                                output = new ItemList();

                                final ItemMap aiSummaryItem = new ItemMap();
                                aiSummaryItem.put("ItemViewType", "ai_summary");
                                aiSummaryItem.put("aiSummary", aiSummary);
                                output.add(aiSummaryItem);

                                if (!SettingsStore.getInstance().getBoolean("AiSummaryRowViewHolder_aiSummaryEnabled", Boolean.TRUE)) {
                                    final ItemMap aiSummaryDisabledPlaceholderItem = new ItemMap();
                                    aiSummaryDisabledPlaceholderItem.put("ItemViewType", "ai_summary_placeholder");
                                    output.add(aiSummaryDisabledPlaceholderItem);
                                }
                            }
                        }
                    }
                    break;

                case SECTION_PHOTO_GALLERY_DETAIL_COMPETITION_TICKET:
                    // A null or empty ticket map gives no output. Otherwise the map is tagged and
                    // becomes the single item.
                    final ItemMap ticket = PrinerelDataUtils.getMap(null, rawData);

                    if (ticket != null && !ticket.isEmpty()) {
                        output = new ItemList();
                        ticket.put("ItemViewType", "competition_ticket");
                        output.add(ticket);
                    }
                    break;

                case SECTION_PHOTO_GALLERY_DETAIL_COMPETITION_EVENT_VISUALIZER:
                    // Once raw data is non-null the visualizer section always yields one item,
                    // carrying only its type tag and no data from rawData.
                    output = new ItemList();
                    final ItemMap eventVisualizer = new ItemMap();
                    eventVisualizer.put("ItemViewType", "competition_event_visualizer");
                    output.add(eventVisualizer);
                    break;

                case SECTION_GALLERY:
                    if (rawData instanceof ItemList && !((ItemList) rawData).isEmpty()) {
                        // Same rule as the summary: an empty list yields no output, and only the first
                        // item's images are used.
                        final Object firstNewsItem = ((ItemList) rawData).get(0);

                        if (firstNewsItem != null) {
                            final ItemList images = PrinerelDataUtils.getList("images", firstNewsItem);

                            if (images != null && !images.isEmpty()) {

                                // region WRAP IMAGES INTO ITEM LIST

                                output = new ItemList();
                                for (final Object image : images) {
                                    // Entries that are not maps are skipped, so images [map, text,
                                    // map] give two photo rows. A list with no maps gives an empty
                                    // list rather than null.
                                    if (image instanceof ItemMap) {
                                        final ItemMap photoItem = (ItemMap) image;
                                        // The image map is tagged in place and used as the row
                                        // item.
                                        photoItem.put("ItemViewType", PHOTO_GALLERY_PHOTO_ITEM_VIEW_TYPE);

                                        output.add(photoItem);
                                    }
                                }

                                // endregion WRAP IMAGES INTO ITEM LIST
                            }
                        }
                    }
                    break;
            }
        }
        return output;
    }

    // endregion SUPER

    @Override
    public void refreshAiSummarySection() {
        // Nothing is done until the section holds data.
        final ArrayList<Object> aiSummarySectionData = getSectionData(SECTION_AI_SUMMARY);

        if (aiSummarySectionData == null) {
            return;
        }

        // The setting is read once, so every summary item in this pass uses the same value.
        final boolean aiSummaryEnabled = SettingsStore.getInstance().getBoolean("AiSummaryRowViewHolder_aiSummaryEnabled", Boolean.TRUE);
        final ItemList output = new ItemList();

        for (final Object aiSummarySectionDatum : aiSummarySectionData) {
            final String aiSummarySectionDatumItemViewType = PrinerelDataUtils.getString("ItemViewType", aiSummarySectionDatum);

            // region SKIP PLACEHOLDER ITEMS

            if ("ai_summary_placeholder".equals(aiSummarySectionDatumItemViewType)) {
                // Old placeholders are dropped first so one is never doubled, and one is re-added
                // below only while the setting is off. Example: [summary, placeholder] becomes
                // [summary] after enabling, and stays [summary, placeholder] while disabled.
                continue;
            }

            // endregion SKIP PLACEHOLDER ITEMS

            output.add(aiSummarySectionDatum);

            // region ADD PLACEHOLDER ITEM FOR DISABLED AI SUMMARY

            if (!aiSummaryEnabled
                    && "ai_summary".equals(aiSummarySectionDatumItemViewType)) {
                // The placeholder goes directly after its summary item.
                final ItemMap aiSummaryDisabledPlaceholderItem = new ItemMap();
                aiSummaryDisabledPlaceholderItem.put("ItemViewType", "ai_summary_placeholder");
                output.add(aiSummaryDisabledPlaceholderItem);
            }

            // endregion ADD PLACEHOLDER ITEM FOR DISABLED AI SUMMARY
        }

        // The rebuilt list replaces the section's data, and only that section is notified.
        setSectionData(SECTION_AI_SUMMARY, output);
        notifyDataSetChangedForSection(SECTION_AI_SUMMARY);
    }

    // region VIEW HOLDERS

    public static class PhotoGalleryDetailViewHolder extends RecyclerView.ViewHolder {

        public ImageView tutorialImage;
        public PhotoView zoomableThumb;

        public TextView title, headline, count;

        /**
         * Holds the photo row's views, looked up once when the row is inflated.
         */
        public PhotoGalleryDetailViewHolder(View view, ImageView tutorialImage, PhotoView zoomableThumb, TextView title, TextView headline, TextView count) {
            super(view);

            this.tutorialImage = tutorialImage;
            this.zoomableThumb = zoomableThumb;

            this.title = title;
            this.headline = headline;
            this.count = count;
        }
    }

    // endregion VIEW HOLDERS

}
