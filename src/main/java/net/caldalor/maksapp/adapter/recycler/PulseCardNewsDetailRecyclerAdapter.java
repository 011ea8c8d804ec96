/*
 * Shows one news item as three sections of one row each, in the order title with headline, large
 * image, then HTML body. Each public setter passes raw data to setData under one section key and
 * refreshes only that section. processData reads the section config's key to copy that section's
 * fields from the first list entry into a new map tagged with the section's ItemViewType.
 * onCreateViewHolder picks a dedicated holder per type, and onBindViewHolder fills it from the
 * same keys.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

/**
 * Pulse Card / Haber detay sayfasındaki haberin kendisini listeleyen RecyclerView
 */
public class PulseCardNewsDetailRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

  /**
   * Section keys, used by getOrderedSections, the setters and the switch in processData via
   * sectionConfig.getKey().
   */
  public static final int SECTION_NEWS_TITLE_HEADLINE = 0;
  public static final int SECTION_NEWS_VISUAL = 1;
  public static final int SECTION_NEWS_BODY = 2;

  /**
   * Type strings written into processed items, listed in getItemViewTypes and matched in
   * onCreateViewHolder; all three places must use the same constants.
   */
  private static final String TITLE_HEADLINE_ITEM_VIEW_TYPE = "NewsTiteAndHeadline";
  private static final String VISUAL_ITEM_VIEW_TYPE = "NewsVisual";
  private static final String BODY_ITEM_VIEW_TYPE = "NewsBody";

  public PulseCardNewsDetailRecyclerAdapter(RecyclerView.ViewHolder preDefinedHolder, Object... args) {
    super(preDefinedHolder, args);
  }

  /**
   * Only the first list entry is read; later entries are ignored. Returns null for data that is
   * not an ItemList, an empty list, a first entry that is not an ItemMap, or a key other than 0, 1
   * or 2. Example: key 1 with a first entry holding image_big "a.jpg" gives a one-item list with
   * image_big "a.jpg" and ItemViewType "NewsVisual".
   */
  @Override
  public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... additionalArgs) {
    if (data instanceof ItemList && !((ItemList) data).isEmpty()) {
      ItemList loadedItemList = (ItemList) data;
      Object dataItem = loadedItemList.get(0);
      if (dataItem instanceof ItemMap) {
        ItemMap item = (ItemMap) dataItem;
        int sectionType = sectionConfig.getKey();
        switch (sectionType) {
          case SECTION_NEWS_TITLE_HEADLINE:
          {
            // A fresh map holds only this section's keys, so the source item is left unchanged.
            Map<String, Object> processedItem = new ItemMap();
            processedItem.put("title", PrinerelDataUtils.getString("title", item));
            processedItem.put("headline", PrinerelDataUtils.getString("headline", item));
            processedItem.put("ItemViewType", TITLE_HEADLINE_ITEM_VIEW_TYPE);

            ItemList processedDataItemList = new ItemList();
            processedDataItemList.add(processedItem);
            return processedDataItemList;
          }
          case SECTION_NEWS_VISUAL:
          {
            Map<String, Object> processedItem = new ItemMap();
            processedItem.put("image_big", PrinerelDataUtils.getString("image_big", item));
            processedItem.put("ItemViewType", VISUAL_ITEM_VIEW_TYPE);

            ItemList processedDataItemList = new ItemList();
            processedDataItemList.add(processedItem);
            return processedDataItemList;
          }
          case SECTION_NEWS_BODY:
          {
            Map<String, Object> processedItem = new ItemMap();
            processedItem.put("clean_body", PrinerelDataUtils.getString("clean_body", item));
            processedItem.put("ItemViewType", BODY_ITEM_VIEW_TYPE);

            ItemList processedDataItemList = new ItemList();
            processedDataItemList.add(processedItem);
            return processedDataItemList;
          }
        }
      }
    }
    return null;
  }

  @Override
  public List<String> getItemViewTypes() {
    return Arrays.asList(
        TITLE_HEADLINE_ITEM_VIEW_TYPE,
        VISUAL_ITEM_VIEW_TYPE,
        BODY_ITEM_VIEW_TYPE
    );
  }

  /**
   * Returns the sections in the order title, image, body, each built with its header hidden.
   */
  @Override
  public List<SectionConfig> getOrderedSections() {
    SectionConfig.SectionConfigBuilder sectionTitleAndHeadline = new SectionConfig.SectionConfigBuilder(SECTION_NEWS_TITLE_HEADLINE);
    sectionTitleAndHeadline.setHeaderVisible(false);
    SectionConfig.SectionConfigBuilder sectionVisual = new SectionConfig.SectionConfigBuilder(SECTION_NEWS_VISUAL);
    sectionVisual.setHeaderVisible(false);
    SectionConfig.SectionConfigBuilder sectionBody = new SectionConfig.SectionConfigBuilder(SECTION_NEWS_BODY);
    sectionBody.setHeaderVisible(false);
    return Arrays.asList(
        sectionTitleAndHeadline.build(),
        sectionVisual.build(),
        sectionBody.build()
    );
  }

  /**
   * Each known type inflates its own layout and looks up its views once here. An unknown type
   * falls back to the holder the base adapter built.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
    LayoutInflater from = LayoutInflater.from(parent.getContext());
    switch (getItemViewTypeStringWithViewType(viewType)) {
      case TITLE_HEADLINE_ITEM_VIEW_TYPE: {
        View root = from.inflate(LayoutResIds.recycler_row_pulse_news_detail_title_headline, parent, false);
        TextView titleTextView = root.findViewById(ViewIds2.titleTextView);
        TextView headlineTextView = root.findViewById(ViewIds2.headlineTextView);
        return new TitleHeadlineViewHolder(root, titleTextView, headlineTextView);
      }
      case VISUAL_ITEM_VIEW_TYPE: {
        View root = from.inflate(LayoutResIds.recycler_row_pulse_news_detail_visual, parent, false);
        ImageView imageView = root.findViewById(ViewIds2.visualImageView);
        return new VisualViewHolder(root, imageView);
      }
      case BODY_ITEM_VIEW_TYPE: {
        View root = from.inflate(LayoutResIds.recycler_row_pulse_news_detail_body, parent, false);
        TextView bodyTextView = root.findViewById(ViewIds2.bodyTextView);
        return new BodyViewHolder(root, bodyTextView);
      }
    }
    return holder;
  }

  /**
   * Each branch reads only the keys processData copied for that type.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    Object pulseCardData = getItemData(position);
    if (holder instanceof TitleHeadlineViewHolder) {
      TitleHeadlineViewHolder titleHeadlineViewHolder = (TitleHeadlineViewHolder) holder;
      TitleHeadlineViewHolder.getTitleView(titleHeadlineViewHolder).setText(PrinerelDataUtils.getString("title", pulseCardData));
      TitleHeadlineViewHolder.getHeadlineView(titleHeadlineViewHolder).setText(PrinerelDataUtils.getString("headline", pulseCardData));
    } else if (holder instanceof VisualViewHolder) {
      VisualViewHolder visualViewHolder = (VisualViewHolder) holder;
      String imageUrl = PrinerelDataUtils.getString("image_big", pulseCardData);
      if (imageUrl != null && !imageUrl.isEmpty()) {
        com.bumptech.glide.Glide.with(VisualViewHolder.getImageView(visualViewHolder)).load(imageUrl).into(VisualViewHolder.getImageView(visualViewHolder));
      } else {
        // Clearing the drawable keeps a recycled row from showing a previous image.
        VisualViewHolder.getImageView(visualViewHolder).setImageDrawable(null);
      }
    } else if (holder instanceof BodyViewHolder) {
      BodyViewHolder bodyViewHolder = (BodyViewHolder) holder;
      String cleanBody = PrinerelDataUtils.getString("clean_body", pulseCardData);
      if (cleanBody != null && !cleanBody.isEmpty()) {
        // The body is parsed as HTML with legacy mode, so markup tags show as formatting, not as
        // text; an empty body clears the text.
        BodyViewHolder.getBodyView(bodyViewHolder).setText(Html.fromHtml(cleanBody, Html.FROM_HTML_MODE_LEGACY));
      } else {
        BodyViewHolder.getBodyView(bodyViewHolder).setText(null);
      }
    }
  }

  /**
   * Each setter updates and refreshes only its own section, so the three parts can be set
   * separately and in any order; processData expects the data as an ItemList whose first entry is
   * an ItemMap.
   */
  public void setNewsTitleAndHeadlineData(Object pulseCardData) {
    setData(pulseCardData, SECTION_NEWS_TITLE_HEADLINE);
    notifyDataSetChangedForSection(SECTION_NEWS_TITLE_HEADLINE);
  }

  public void setNewsVisualData(Object data) {
    setData(data, SECTION_NEWS_VISUAL);
    notifyDataSetChangedForSection(SECTION_NEWS_VISUAL);
  }

  public void setNewsBody(Object data) {
    setData(data, SECTION_NEWS_BODY);
    notifyDataSetChangedForSection(SECTION_NEWS_BODY);
  }

  /**
   * Haber başlığı ve spot metni için ViewHolder sınıfı
   */
  public static class TitleHeadlineViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView headlineView;

    public TitleHeadlineViewHolder(View itemView, TextView titleView, TextView headlineView) {
      super(itemView);
      this.titleView = titleView;
      this.headlineView = headlineView;
    }

    /**
     * Static accessors return the same public final fields; onBindViewHolder uses them.
     */
    public static TextView getTitleView(TitleHeadlineViewHolder viewHolder) {
      return viewHolder.titleView;
    }

    public static TextView getHeadlineView(TitleHeadlineViewHolder viewHolder) {
      return viewHolder.headlineView;
    }
  }

  /**
   * Haber görsel için ViewHolder sınıfı
   */
  public static class VisualViewHolder extends RecyclerView.ViewHolder {
    public final ImageView imageView;

    public VisualViewHolder(View itemView, ImageView imageView) {
      super(itemView);
      this.imageView = imageView;
    }

    /**
     * Used by onBindViewHolder both as the Glide target and to clear the image.
     */
    public static ImageView getImageView(VisualViewHolder viewHolder) {
      return viewHolder.imageView;
    }
  }


  /**
   * Haberin gövde kısmı için ViewHolder sınıfı
   */
  public static class BodyViewHolder extends RecyclerView.ViewHolder {
    public final TextView bodyView;

    public BodyViewHolder(View itemView, TextView bodyView) {
      super(itemView);
      this.bodyView = bodyView;
    }

    /**
     * Used by onBindViewHolder to set the parsed HTML body or clear it.
     */
    public static TextView getBodyView(BodyViewHolder viewHolder) {
      return viewHolder.bodyView;
    }
  }
}
