/*
 * Builds a news article detail screen as a sectioned RecyclerView list. processData turns each
 * section's raw data into item maps tagged with an "ItemViewType" string. onCreateViewHolder picks
 * a holder for that string, and onBindViewHolder fills the holder from the item map. Sections run
 * premium banner, competition ticket, event visualizer, detail, tags, internal related and
 * engageya related, in key order. The article body is shown in a WebView whose settings live in a
 * static field that the font size buttons read and change. refreshAiSummarySection rebuilds the
 * detail section when the AI summary setting changes, adding or removing the placeholder row.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.AiSummaryRowViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.EventVisualizerViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.NewsDetailTagsRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.PremiumBannerRowViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.TicketRowViewHolder;
import net.caldalor.maksapp.fragment.dedicated.front.MemberFragment;
import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.PrinerelDataUtils;
import unnamed.CompetitionEventVisualizerListener;
import unnamed.CompetitionFragmentCallback;
import unnamed.ContentClickTracker;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.SectionRefreshListener;
import unnamed.SettingsStore;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

/**
 * Besides the premium ad handling inherited from its superclass, it implements
 * SectionRefreshListener so the AI summary rows can be rebuilt without reloading the article.
 */
public class NewsDetailRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter implements SectionRefreshListener {
    /**
     * Section keys are also the indexes of their configs in getOrderedSections, so
     * getOrderedSections().get(SECTION_TAGS) returns the tags config; renumbering a key or
     * reordering that list breaks such lookups.
     */
    public static final int SECTION_PREMIUM_BANNER = 0;
    public static final int SECTION_NEWS_DETAIL_COMPETITION_TICKET = 1;
    public static final int SECTION_NEWS_DETAIL_COMPETITION_EVENT_VISUALIZER = 2;
    public static final int SECTION_DETAIL = 3;
    public static final int SECTION_TAGS = 4;
    public static final int SECTION_INTERNAL_RELATED = 5;
    public static final int SECTION_ENGAGEYA_RELATED = 6;

    /**
     * These strings are the "ItemViewType" values that processData writes into item maps and that
     * onCreateViewHolder switches on; each must also appear in getItemViewTypes.
     */
    public static final String CONTENT_ITEM_VIEW_TYPE = "content";
    public static final String NATIVE_ITEM_VIEW_TYPE = "native";
    public static final String NATIVE_ITEM_VIEW_TYPE_DAILY_MOTION = "native_dm";
    public static final String NATIVE_ITEM_VIEW_TYPE_TEXT_AND_ACTIONS = "native_text_and_actions";
    public static final String TAGS_ITEM_VIEW_TYPE = "tags";
    public static final String RELATED_NEWS_TYPE = "related_news";

    /**
     * readFormat parses item "date" strings written as year-month-day hour:minute:second;
     * writeFormat prints them as day.month.year hour:minute, dropping the seconds.
     */
    public static final SimpleDateFormat readFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));
    private static final SimpleDateFormat writeFormat = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr", "TR"));
    /**
     * The most recently created event visualizer holder, kept only if it implements the listener;
     * postProcessData resets it after that section's data is reprocessed.
     */
    private CompetitionEventVisualizerListener competitionEventVisualizerListener;

    /**
     * Token that onBindViewHolder replaces in inline body HTML with the stored "gaid" value before
     * loading it into the WebView.
     */
    private static final String DUGOUT_AD_ID_PLACEHOLDER = "%%AD_ID%%";

    private static final String PREMIUM_BANNER_ITEM_VIEW_TYPE = "premium_banner";
    /**
     * Text zoom bounds and step, as WebSettings text zoom percentages; the font size listeners
     * multiply or divide the current zoom by the step and apply it only while the result stays
     * strictly inside these bounds.
     */
    private static final Integer MAX_TEXT_ZOOM = 200;
    private static final Integer MIN_TEXT_ZOOM = 50;
    private static final Double TEXT_ZOOM_STEP = 1.2;
    /**
     * Holds the settings of a content WebView, set when one is created and refreshed from the
     * clicked button's list before each font size change. The static font size listeners read and
     * write the text zoom through this field.
     */
    private static WebSettings webSettings;

    /**
     * Walks up from the clicked button to the nearest RecyclerView ancestor, then scans its
     * currently attached children for the first one that is itself a WebView. If there is no
     * RecyclerView ancestor or no WebView row is attached, for example when it has scrolled off,
     * webSettings keeps its previous value.
     */
    private static void findWebSettings(View v) {
        ViewParent parent = v.getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) parent;
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                // The content row's layout root is the WebView itself (see the
                // CONTENT_ITEM_VIEW_TYPE case), so it appears as a direct child of the list.
                if (child instanceof WebView) {
                    webSettings = ((WebView) child).getSettings();
                    return;
                }
            }
        }
    }

    /**
     * Both constructors pass the host and any extra params straight to the ad adapter superclass.
     */
    public NewsDetailRecyclerAdapter(FragmentActivity fragment,  Object ... params) {
        super(fragment, params);
    }

    public NewsDetailRecyclerAdapter(Fragment fragment,  Object ... params) {
        super(fragment, params);
    }


    public static Integer getMaxTextZoom() {
        return MAX_TEXT_ZOOM;
    }

    public static Integer getMinTextZoom() {
        return MIN_TEXT_ZOOM;
    }

    public static Double getTextZoomStep() {
        return TEXT_ZOOM_STEP;
    }

    /**
     * Stays null until a content row has been created or a font size click has found a WebView.
     */
    public static WebSettings getWebSettings() {
        return webSettings;
    }


    /**
     * Returns true only when the item has a non-empty "displayName"; a missing or empty name
     * returns false.
     */
    public static boolean isEngageyaAd(Object data) {
        String displayName = PrinerelDataUtils.getString("displayName", data);
        return (displayName != null && !displayName.isEmpty());
    }

    @Override
    public String getGoogleMobileAdsPremiumAdContextName() {
        return "haberdetay";
    }

    @Override
    public List<String> getItemViewTypes() {
        return Arrays.asList("GoogleMobileAdsPremiumAd", "competition_ticket", "competition_event_visualizer",
                NATIVE_ITEM_VIEW_TYPE, NATIVE_ITEM_VIEW_TYPE_DAILY_MOTION, NATIVE_ITEM_VIEW_TYPE_TEXT_AND_ACTIONS,
                "ai_summary", "ai_summary_placeholder",
                CONTENT_ITEM_VIEW_TYPE, TAGS_ITEM_VIEW_TYPE, RELATED_NEWS_TYPE);
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        SectionConfig premiumBannerSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_PREMIUM_BANNER).setCollapsible(false).build();
        SectionConfig competitionTicketSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_NEWS_DETAIL_COMPETITION_TICKET).setCollapsible(false).build();
        SectionConfig competitionEventVisualizerSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_NEWS_DETAIL_COMPETITION_EVENT_VISUALIZER).setCollapsible(false).build();
        SectionConfig detailSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_DETAIL).setCollapsible(false).build();
        SectionConfig tagsSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_TAGS).setCollapsible(true).setTrackingName("NewsDetail").setDataKey("NewsDetailTags").build();
        SectionConfig internalRelatedNewsSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_INTERNAL_RELATED).setIdKey("cid").setTrackingName("NewsDetail").setDataKey("NewsDetailInternalRelatedNews").build();
        SectionConfig engageyaRelatedNewsSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_ENGAGEYA_RELATED).setIdKey("cid").setTrackingName("NewsDetail").setDataKey("NewsDetailEngageyaRelatedNews").build();

        final List<SectionConfig> orderedSections = Arrays.asList(premiumBannerSectionConfig, competitionTicketSectionConfig, competitionEventVisualizerSectionConfig, detailSectionConfig, tagsSectionConfig, internalRelatedNewsSectionConfig, engageyaRelatedNewsSectionConfig);
        return orderedSections;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Runs the superclass bind first, then fills the holder types this adapter handles, chosen
        // by holder class; holders of other types get only the superclass bind.
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof PremiumBannerRowViewHolder) {
            PremiumBannerRowViewHolder.onBindViewHolder(holder, data);
        } else if (holder instanceof TicketRowViewHolder) {
            // The ticket row is bound by the competition adapter's static helper, with the host
            // fragment looked up as MemberFragment and cast to CompetitionFragmentCallback.
            CompetitionRecyclerAdapter.onBindTicketRowViewHolder((TicketRowViewHolder) holder, data, (CompetitionFragmentCallback) getFragmentAs(MemberFragment.class), null, null);
        } else if (holder instanceof EventVisualizerViewHolder) {
            CompetitionRecyclerAdapter.onBindEventVisualizerRowViewHolder((EventVisualizerViewHolder) holder, data);
        } else if (holder instanceof NewsDetailNativeViewHolder) {
            NewsDetailNativeViewHolder newsDetailNativeHolder = (NewsDetailNativeViewHolder) holder;

            // The image view is null-checked before loading; the other fields of this holder are
            // used without a check.
            if (newsDetailNativeHolder.image != null) {
                Glide.with(getContext()).load(PrinerelDataUtils.getString("image_big", data)).into(newsDetailNativeHolder.image);
            }

            newsDetailNativeHolder.title.setText(PrinerelDataUtils.getString("title", data));
            newsDetailNativeHolder.headline.setText(PrinerelDataUtils.getString("headline", data));

            // A date that fails to parse, or is missing, leaves the date view's existing text
            // untouched.
            String dateString = PrinerelDataUtils.getString("date", data);
            if(dateString != null) {
                try {
                    Date date = readFormat.parse(dateString);
                    newsDetailNativeHolder.date.setText(writeFormat.format(date));
                } catch (ParseException e) {
                }
            }

            // Hiding first and showing only for non-empty text means a recycled holder never keeps
            // a stale source label visible. A non-empty value gets the label prefix; a null or
            // empty one is set as is while the view stays hidden.
            newsDetailNativeHolder.source.setVisibility(View.GONE);
            String source = PrinerelDataUtils.getString("source", data);
            if (source != null && !source.isEmpty()) {
                source = "Haber: " + source;
                newsDetailNativeHolder.source.setVisibility(View.VISIBLE);
            }
            newsDetailNativeHolder.source.setText(source);

            newsDetailNativeHolder.photoSource.setVisibility(View.GONE);
            String photoSource = PrinerelDataUtils.getString("photoSource", data);
            if (photoSource != null && !photoSource.isEmpty()) {
                photoSource = "Fotoğraf: " + photoSource;
                newsDetailNativeHolder.photoSource.setVisibility(View.VISIBLE);
            }
            newsDetailNativeHolder.photoSource.setText(photoSource);
        } else if (holder instanceof NewsDetailTextViewHolder) {
            NewsDetailTextViewHolder newsDetailTextHolder = (NewsDetailTextViewHolder) holder;
            newsDetailTextHolder.title.setText(PrinerelDataUtils.getString("title", data));

            // processData leaves out "headline" when an AI summary exists, so in that case this
            // view stays hidden.
            newsDetailTextHolder.headline.setVisibility(View.GONE);
            String headline = PrinerelDataUtils.getString("headline", data);
            if (headline != null && !headline.isEmpty()) {
                newsDetailTextHolder.headline.setVisibility(View.VISIBLE);
            }
            newsDetailTextHolder.headline.setText(headline);

            String dateString = PrinerelDataUtils.getString("date", data);
            if(dateString != null) {
                try {
                    Date date = readFormat.parse(dateString);
                    newsDetailTextHolder.date.setText(writeFormat.format(date));
                } catch (ParseException e) {
                }
            }

            newsDetailTextHolder.source.setVisibility(View.GONE);
            String source = PrinerelDataUtils.getString("source", data);
            if (source != null && !source.isEmpty()) {
                source = "Haber: " + source;
                newsDetailTextHolder.source.setVisibility(View.VISIBLE);
            }
            newsDetailTextHolder.source.setText(source);

            newsDetailTextHolder.photoSource.setVisibility(View.GONE);
            String photoSource = PrinerelDataUtils.getString("photoSource", data);
            if (photoSource != null && !photoSource.isEmpty()) {
                photoSource = "Fotoğraf: " + photoSource;
                newsDetailTextHolder.photoSource.setVisibility(View.VISIBLE);
            }
            newsDetailTextHolder.photoSource.setText(photoSource);
        } else if (holder instanceof AiSummaryRowViewHolder) {
            AiSummaryRowViewHolder.onBindViewHolder(holder, data);
        } else if (holder instanceof NewsDetailContentViewHolder) {
            // A non-empty "bodyUrl" takes precedence: the page is loaded from the URL and the
            // inline "body" is ignored.
            String bodyUrl = PrinerelDataUtils.getString("bodyUrl", data);
            if (bodyUrl != null && !bodyUrl.isEmpty()) {
                ((NewsDetailContentViewHolder) holder).webView.loadUrl(bodyUrl);
            }else {
                String bodyString = PrinerelDataUtils.getString("body", data);

                // Inline HTML is sent as UTF-8 bytes, Base64 encoded without padding, with a
                // "base64" encoding argument. An empty or missing body leaves the WebView with
                // whatever it already showed.
                if (bodyString != null && !bodyString.isEmpty()) {
                    SettingsStore settingsStore = SettingsStore.getInstance();
                    if (settingsStore != null) {
                        String adId = settingsStore.getString("gaid", null);

                        // With no settings store or no stored "gaid", the placeholder token stays
                        // in the HTML unchanged.
                        if (adId != null) {
                            bodyString = bodyString.replace(DUGOUT_AD_ID_PLACEHOLDER, adId);
                        }
                    }

                    ((NewsDetailContentViewHolder) holder).webView.loadData(Base64.encodeToString(bodyString.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html; charset=UTF-8", "base64");
                }
            }
        } else if (holder instanceof NewsDetailTagsRowHolder) {
            ((NewsDetailTagsRowHolder) holder).setRecyclerViewData(data);
        }else if (holder instanceof SimpleContentRecyclerAdapter.ContentRowViewHolder) {
            // Internal and engageya related items both use RELATED_NEWS_TYPE, so they share this
            // simple content row binding.
            SimpleContentRecyclerAdapter.onBindSimpleContentViewHolder((SimpleContentRecyclerAdapter.ContentRowViewHolder) holder, data);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The superclass holder is the default. The switch replaces it for the types handled here,
        // and any type without a case, or a content layout whose root is not a WebView, returns
        // the superclass holder.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        String strViewType = getItemViewTypeStringWithViewType(viewType);
        switch (strViewType) {
            case "competition_ticket":
                viewHolder = CompetitionRecyclerAdapter.onCreateTicketRowViewHolder(inflater, parent);
                break;
            case "competition_event_visualizer":
                viewHolder = CompetitionRecyclerAdapter.onCreateEventVisualizerRowViewHolder(inflater, parent);
                // Only one visualizer is remembered; creating another replaces the previous
                // reference.
                if (viewHolder instanceof CompetitionEventVisualizerListener) {
                    competitionEventVisualizerListener = (CompetitionEventVisualizerListener)viewHolder;
                }
                break;
            case NATIVE_ITEM_VIEW_TYPE:
            case NATIVE_ITEM_VIEW_TYPE_DAILY_MOTION:
                // The string is derived again to choose the layout: "native" (matched ignoring
                // case) uses the plain native layout, and "native_dm" uses the daily motion
                // layout.
                View newsNative = inflater.inflate(getItemViewTypeStringWithViewType(viewType).equalsIgnoreCase(NATIVE_ITEM_VIEW_TYPE) ? LayoutResIds.recycler_row_news_detail_native : LayoutResIds.recycler_row_news_detail_native_daily_motion, parent, false);

                ImageView image = newsNative.findViewById(ViewIds2.prizesImageSimpleDrawee);
                TextView title = newsNative.findViewById(ViewIds2.title);
                TextView headline = newsNative.findViewById(ViewIds2.headline);
                TextView date = newsNative.findViewById(ViewIds2.date);
                TextView source = newsNative.findViewById(ViewIds2.newsSource);
                TextView photoSource = newsNative.findViewById(ViewIds2.photoSource);

                ImageButton fontSizeUpButton = newsNative.findViewById(ViewIds2.fontSizeUp);
                // The listeners hold no reference to this holder or its WebView; they locate the
                // WebView through findWebSettings at click time.
                fontSizeUpButton.setOnClickListener(new FontSizeUpClickListener());

                ImageButton fontSizeDownButton = newsNative.findViewById(ViewIds2.fontSizeDown);
                fontSizeDownButton.setOnClickListener(new FontSizeDownClickListener());

                viewHolder = new NewsDetailNativeViewHolder(newsNative, image, title, headline, date, source, photoSource, fontSizeUpButton, fontSizeDownButton);
                break;
            case NATIVE_ITEM_VIEW_TYPE_TEXT_AND_ACTIONS:
                View newsNativeTextAndActions = inflater.inflate(LayoutResIds.recycler_row_news_detail_native_text_and_actions, parent, false);

                TextView titleTextAndActions = newsNativeTextAndActions.findViewById(ViewIds2.title);
                TextView headlineTextAndActions = newsNativeTextAndActions.findViewById(ViewIds2.headline);
                TextView dateTextAndActions = newsNativeTextAndActions.findViewById(ViewIds2.date);
                TextView sourceTextAndActions = newsNativeTextAndActions.findViewById(ViewIds2.newsSource);
                TextView photoSourceTextAndActions = newsNativeTextAndActions.findViewById(ViewIds2.photoSource);

                ImageButton fontSizeUpButtonTextAndActions = newsNativeTextAndActions.findViewById(ViewIds2.fontSizeUp);
                fontSizeUpButtonTextAndActions.setOnClickListener(new FontSizeUpClickListener());

                ImageButton fontSizeDownButtonTextAndActions = newsNativeTextAndActions.findViewById(ViewIds2.fontSizeDown);
                fontSizeDownButtonTextAndActions.setOnClickListener(new FontSizeDownClickListener());

                viewHolder = new NewsDetailTextViewHolder(newsNativeTextAndActions, titleTextAndActions, headlineTextAndActions, dateTextAndActions, sourceTextAndActions, photoSourceTextAndActions, fontSizeUpButtonTextAndActions, fontSizeDownButtonTextAndActions);
                break;
            case "ai_summary_placeholder":
                viewHolder = AiSummaryRowViewHolder.AiSummaryDisabledPlaceholderViewHolder.onCreatePlaceholder(inflater, parent);
                break;
            case "ai_summary":
                viewHolder = AiSummaryRowViewHolder.onCreate(inflater, parent);
                break;
            case CONTENT_ITEM_VIEW_TYPE:
                View newsDetailContent = inflater.inflate(LayoutResIds.recycler_row_news_detail_content, parent, false);

                if(newsDetailContent instanceof WebView) {
                    WebView webView = (WebView) newsDetailContent;

                    // The newest content WebView's settings become the shared static settings. A
                    // later font size click may replace them through findWebSettings.
                    webSettings = webView.getSettings();

                    // JavaScript, script-opened windows and DOM storage are enabled so scripts in
                    // the article HTML can run. The WebView is then registered with the Mobile Ads
                    // SDK.
                    webSettings.setJavaScriptEnabled(true);
                    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
                    webSettings.setDomStorageEnabled(true);

                    MobileAds.registerWebView(webView);

                    webView.setWebChromeClient(new WebChromeClient());
                    webView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            ContentHelper.getInstance().findContentDetail(url);
                            final ContentHelper.ContentDetail contentDetail = ContentHelper.getInstance().findContentDetail(url);
                            // Known in-app content other than type 22 is opened inside the app
                            if (contentDetail != null && contentDetail.contentType != 22) {
                                UrlOpener.openUrl(getFragmentActivity(), url, false);

                                return true;
                            }

                            // The URL string is parsed as is. If no app can handle the intent, the
                            // exception is caught and the tap does nothing.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            try {
                                getFragmentActivityAs(FragmentActivity.class).startActivity(intent);
                            }
                            catch (ActivityNotFoundException e) {
                                // No installed app handles this link; the article stays as it is.
                            }

                            return true;
                        }
                    });

                    viewHolder = new NewsDetailContentViewHolder(newsDetailContent, webView);
                }

                break;

            case TAGS_ITEM_VIEW_TYPE:
                View newsDetailTags = inflater.inflate(LayoutResIds.recycler_row_news_detail_tags, parent, false);

                RecyclerView recyclerView = newsDetailTags.findViewById(ViewIds2.recyclerView);
                // Tags scroll horizontally in a nested list inside the tags row.
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));

                // Indexes the ordered list by key, which works only because SECTION_TAGS equals
                // its position in that list.
                SectionConfig sectionConfig = getOrderedSections().get(NewsDetailRecyclerAdapter.SECTION_TAGS);

                viewHolder = new NewsDetailTagsRowHolder(newsDetailTags, getFragmentActivity(), recyclerView, sectionConfig);
                break;
            case RELATED_NEWS_TYPE:
                viewHolder = SimpleContentRecyclerAdapter.onCreateSimpleContentViewHolder(inflater, parent, null);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // Every detached holder, of any type, is passed on to the AI summary holder's static
        // handler.
        super.onViewDetachedFromWindow(holder);

        AiSummaryRowViewHolder.onViewDetachedFromWindow(holder);
    }

    @Override
    public void postProcessData(SectionConfig sectionConfig, boolean append, Object ... params) {
        // After the superclass finishes post-processing, a reprocessed event visualizer section
        // calls resetVisualizer on the remembered holder, if there is one.
        super.postProcessData(sectionConfig, append, params);

        if (sectionConfig.getKey() == SECTION_NEWS_DETAIL_COMPETITION_EVENT_VISUALIZER) {
            if (competitionEventVisualizerListener != null) {
                competitionEventVisualizerListener.resetVisualizer();
            }
        }
    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object ... params) {
        // Turns one section's raw data into its rows. A key with no case, or data of the wrong
        // shape, yields an empty list, so that section shows no rows.
        ItemList processedList = new ItemList();

        switch (sectionConfig.getKey()) {
            case SECTION_PREMIUM_BANNER:
                // The premium banner and event visualizer sections ignore their data and always
                // produce exactly one marker row each.
                ItemMap map = new ItemMap();
                map.put("ItemViewType", "GoogleMobileAdsPremiumAd");

                ItemList premiumBannerItems = new ItemList();
                premiumBannerItems.add(map);

                processedList = premiumBannerItems;

                break;

            case SECTION_NEWS_DETAIL_COMPETITION_TICKET:
                // The ticket map is tagged in place and added itself, not copied. A null or empty
                // map gives an empty section.
                AbstractMap ticketMap = PrinerelDataUtils.getMap(null, data);

                if (ticketMap != null && !ticketMap.isEmpty()) {
                    processedList = new ItemList();
                    ticketMap.put("ItemViewType", "competition_ticket");
                    processedList.add(ticketMap);
                }
                break;

            case SECTION_NEWS_DETAIL_COMPETITION_EVENT_VISUALIZER:
                map = new ItemMap();
                map.put("ItemViewType", "competition_event_visualizer");

                ItemList eventVisualizerItems = new ItemList();
                eventVisualizerItems.add(map);

                processedList = eventVisualizerItems;

                break;

            case SECTION_DETAIL:
                // Only the first item is used, and it must be an ItemMap or the cast throws. With
                // an AI summary and the setting off, the rows are: header without headline,
                // ai_summary, ai_summary_placeholder, content (four rows). With no summary, the
                // rows are: header with headline, content (two rows).
                if(data instanceof ItemList){
                    ItemList items = (ItemList) data;
                    if(!items.isEmpty()){
                        ItemMap item = (ItemMap) items.get(0);

                        String aiSummary = PrinerelDataUtils.getString("aiSummary", item);
                        boolean isSummaryAvailable = (aiSummary != null && !aiSummary.isEmpty());

                        map = new ItemMap();
                        map.put("ItemViewType", NATIVE_ITEM_VIEW_TYPE_TEXT_AND_ACTIONS);
                        map.put("title", PrinerelDataUtils.getString("title", item));
                        if(!isSummaryAvailable) {
                            map.put("headline", PrinerelDataUtils.getString("headline", item));
                        }
                        map.put("source", PrinerelDataUtils.getString("source", item));
                        map.put("photoSource", PrinerelDataUtils.getString("photoSource", item));
                        map.put("date", PrinerelDataUtils.getString("date", item));

                        processedList.add(map);

                        if (isSummaryAvailable) {
                            ItemMap summaryMap = new ItemMap();
                            summaryMap.put("ItemViewType", "ai_summary");
                            summaryMap.put("aiSummary", aiSummary);
                            processedList.add(summaryMap);

                            // An unset setting counts as enabled, so the placeholder is added only
                            // when the setting is explicitly false.
                            final boolean isAiSummaryEnabled = SettingsStore.getInstance().getBoolean("AiSummaryRowViewHolder_aiSummaryEnabled", Boolean.TRUE);
                            if (!isAiSummaryEnabled) {
                                ItemMap placeHolderMap = new ItemMap();
                                placeHolderMap.put("ItemViewType", "ai_summary_placeholder");
                                processedList.add(placeHolderMap);
                            }
                        }

                        // The content row carries "body" and "bodyUrl" for the WebView bind, which
                        // gives the URL precedence.
                        map = new ItemMap();
                        map.put("ItemViewType", CONTENT_ITEM_VIEW_TYPE);
                        map.put("body", PrinerelDataUtils.getString("body", item));
                        map.put("bodyUrl", PrinerelDataUtils.getString("bodyUrl", item));
                        map.put("text", PrinerelDataUtils.getString("text", item));

                        processedList.add(map);
                    }
                }
                break;

            case SECTION_TAGS:
                if(data instanceof ItemList){
                    ItemList items = (ItemList) data;
                    if(!items.isEmpty()){
                        ItemMap item = (ItemMap) items.get(0);
                        // All tags become a single row that holds the whole list under "data"; a
                        // missing or empty list produces no row.
                        ItemList tags = PrinerelDataUtils.getList("tags", item);
                        if (tags != null && !tags.isEmpty()) {
                            map = new ItemMap();
                            map.put("ItemViewType", NewsDetailRecyclerAdapter.TAGS_ITEM_VIEW_TYPE);
                            map.put("data", tags);

                            processedList.add(map);
                        }
                    }
                }
                break;

            case SECTION_INTERNAL_RELATED:
                if(data instanceof ItemList){
                    ItemList items = (ItemList) data;
                    if(!items.isEmpty()){
                        // Each map element is tagged in place and reused as its own row; elements
                        // that are not maps are skipped.
                        for (Object object: items) {
                            if (object instanceof ItemMap) {
                                ItemMap item = (ItemMap)object;
                                item.put("ItemViewType", NewsDetailRecyclerAdapter.RELATED_NEWS_TYPE);
                                processedList.add(item);
                            }
                        }
                    }
                }
                break;

            case SECTION_ENGAGEYA_RELATED:
                // Here the raw data must be a non-empty map whose "recs" list holds the items;
                // anything else gives an empty section.
                if ((data instanceof ItemMap) && !((ItemMap)data).isEmpty()) {
                    ItemList items = PrinerelDataUtils.getList("recs", data);
                    if (items != null && !items.isEmpty()) {
                        for (Object object: items) {
                            if (object instanceof ItemMap) {
                                ItemMap item = (ItemMap)object;
                                item.put("ItemViewType", NewsDetailRecyclerAdapter.RELATED_NEWS_TYPE);
                                processedList.add(item);
                            }
                        }
                    }
                }
                break;
        }

        return processedList;
    }

    @Override
    public void refreshAiSummarySection() {
        // Rebuilds the detail section from its current rows instead of reprocessing the article.
        // Every placeholder is dropped first. When the setting is off, one placeholder is added
        // right after each ai_summary row. For example, header, ai_summary, content with the
        // setting now off becomes header, ai_summary, placeholder, content. Turning the setting
        // back on removes the placeholder again.
        final int sectionType = SECTION_DETAIL;
        ArrayList<?> sectionData = getSectionData(sectionType);

        // Nothing has been loaded for the detail section yet, so there is nothing to rebuild.
        if (sectionData == null) {
            return;
        }

        // Reads the same key and default as processData, so a rebuilt section matches what a fresh
        // load would produce.
        final boolean isAiSummaryEnabled = SettingsStore.getInstance().getBoolean("AiSummaryRowViewHolder_aiSummaryEnabled", Boolean.TRUE);

        final ItemList newSectionData = new ItemList();

        for (Object object : sectionData) {
            final String itemViewType = PrinerelDataUtils.getString("ItemViewType", object);
            if ("ai_summary_placeholder".equals(itemViewType)) {
                // Remove placeholder for disabled AI summary - we will re-add it if needed
                continue;
            }

            newSectionData.add(object);

            if (!isAiSummaryEnabled && "ai_summary".equals(itemViewType)) {
                final ItemMap map = new ItemMap();
                map.put("ItemViewType", "ai_summary_placeholder");

                newSectionData.add(map);
            }
        }

        // Only the detail section is replaced and redrawn; the other sections keep their rows.
        setSectionData(sectionType, newSectionData);
        notifyDataSetChangedForSection(sectionType);
    }

    /**
     * Holds the views of the "native" and "native_dm" header rows. The image is null when the
     * inflated layout has no view with that id.
     */
    public class NewsDetailNativeViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView title;
        public TextView headline;
        public TextView date;
        public TextView source;
        public TextView photoSource;
        public ImageButton fontSizeUpButton;
        public ImageButton fontSizeDownButton;

        public NewsDetailNativeViewHolder(@NonNull View itemView, ImageView img, TextView title, TextView headline, TextView date, TextView source, TextView photoSource, ImageButton fontSizeUpButton, ImageButton fontSizeDownButton) {
            super(itemView);
            this.image = img;
            this.title = title;
            this.headline = headline;
            this.date = date;
            this.source = source;
            this.photoSource = photoSource;
            this.fontSizeUpButton = fontSizeUpButton;
            this.fontSizeDownButton = fontSizeDownButton;
        }
    }

    /**
     * Holds the views of the text-and-actions header row that processData produces for the detail
     * section; it has no image.
     */
    public class NewsDetailTextViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView headline;
        public TextView date;
        public TextView source;
        public TextView photoSource;
        public ImageButton fontSizeUpButton;
        public ImageButton fontSizeDownButton;

        public NewsDetailTextViewHolder(@NonNull View itemView, TextView title, TextView headline, TextView date, TextView source, TextView photoSource, ImageButton fontSizeUpButton, ImageButton fontSizeDownButton) {
            super(itemView);
            this.title = title;
            this.headline = headline;
            this.date = date;
            this.source = source;
            this.photoSource = photoSource;
            this.fontSizeUpButton = fontSizeUpButton;
            this.fontSizeDownButton = fontSizeDownButton;
        }
    }

    /**
     * When created in onCreateViewHolder, itemView and webView are the same object.
     */
    public class NewsDetailContentViewHolder extends RecyclerView.ViewHolder {
        public WebView webView;

        public NewsDetailContentViewHolder(@NonNull View itemView, WebView webView) {
            super(itemView);
            this.webView = webView;
        }
    }

    /**
     * The superclass call runs first, before the zoom changes. Starting from a zoom of 100, clicks
     * give 120, then 144, then 172 (172.8 truncated). The next click would give 206.4, which is
     * not below 200, so the zoom stays at 172.
     */
    public static class FontSizeUpClickListener extends ContentClickTracker{

        @Override
        public Bundle getEventParams(View v) {
            Bundle params = new Bundle();
            // These strings are the parameters of the click event that this listener reports
            // through ContentClickTracker.
            params.putString("item_name", "FontSizeUp");
            params.putString("item_category", "NewsDetail");

            return params;
        }

        @Override
        public String getEventName(View v) {
            return "ButtonTouch_FontSizeUp";
        }

        @Override
        public String getItemName(View v) {
            return "NewsDetail";
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            findWebSettings(v);
            // The check and the new value both multiply the current zoom by the step, and the cast
            // to int truncates the result toward zero.
            if (getWebSettings().getTextZoom()* getTextZoomStep() < getMaxTextZoom()) {
                getWebSettings().setTextZoom((int) (getWebSettings().getTextZoom() * getTextZoomStep()));
            }
        }
    }

    /**
     * Mirrors FontSizeUpClickListener with division. Starting from 100, clicks give 83, then 69,
     * then 57. The next click would give 47.5, which is not above 50, so the zoom stays at 57.
     */
    public static class FontSizeDownClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View v) {
            Bundle params = new Bundle();
            params.putString("item_name", "FontSizeDown");
            params.putString("item_category", "NewsDetail");

            return params;
        }

        @Override
        public String getEventName(View v) {
            return "ButtonTouch_FontSizeDown";
        }

        @Override
        public String getItemName(View v) {
            return "NewsDetail";
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            findWebSettings(v);
            // The lower bound is strict, so a result of exactly 50 is also refused.
            if (getWebSettings().getTextZoom()/ getTextZoomStep() > getMinTextZoom()) {
                getWebSettings().setTextZoom((int) (getWebSettings().getTextZoom() / getTextZoomStep()));
            }
        }
    }
}
