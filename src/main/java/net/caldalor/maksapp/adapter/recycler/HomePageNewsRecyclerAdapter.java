/*
 * Feeds a sectioned home-page RecyclerView. Each numbered section gets a raw payload through a
 * setter, which stores it with setData and asks the base adapter to refresh that section.
 * processData turns the payload into row maps tagged under "ItemViewType"; onCreateViewHolder maps
 * that string to a layout and holder, and onBindViewHolder fills the holder by its class.
 * preProcessData stores a wheel countdown, and postProcessData reports a screen view once per
 * section, built by screenViewDataForTracker. getOrderedSections is indexed by section key, so its
 * order must match the SECTION_ constants; shortcut buttons are wired at creation to a tracker
 * that opens deep links.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.shuhart.stepview.StepView;

import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.HeadlineRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.HomePageBilyonerVideoBoxRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.HomePageCompetitionGeneralRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.HomePagePulseStoriesRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.HomePageVideoBoxRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.StreakGameInfoRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.TicketRowViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.WeekMatchesRowHolder;
import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;
import net.caldalor.maksapp.fragment.dedicated.front.MemberFragment;
import net.caldalor.maksapp.fragment.front.StreakGameFragment;
import net.caldalor.maksapp.widgets.viewpager.page.transformer.ParallaxPagerTransformer;

import unnamed.ColorResources;
import unnamed.PrinerelDataUtils;
import unnamed.CompetitionFragmentCallback;
import unnamed.CompetitionManager;
import unnamed.ContentClickTracker;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ShortCutListener;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

/**
 * Methods used here without a definition, such as setData, getItemData, getSectionData and
 * getItemViewTypeStringWithViewType, are inherited from the ad-capable base adapter; the overrides
 * below plug the home-page sections into it. The adapter also passes itself as the
 * ShortCutListener of the shortcut row holder.
 */
public class HomePageNewsRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter implements ShortCutListener {

    /**
     * Section keys run from zero to eleven with no gaps. onCreateViewHolder looks sections up with
     * getOrderedSections().get(key), so each key must equal its position in that list.
     */
    public static final int SECTION_HOMEPAGE_PREMIUM_BANNER = 0;
    public static final int SECTION_HOMEPAGE_REDIRECT = 1;
    public static final int SECTION_HOMEPAGE_COMPETITION_TICKET = 2;
    public static final int SECTION_HOMEPAGE_COMPETITION_GENERAL = 3;
    public static final int SECTION_HOMEPAGE_PULSE_STORIES = 4;
    public static final int SECTION_MAIN_HEADLINE = 5;
    public static final int SECTION_BILYONER_VIDEO_BOX = 6;
    public static final int SECTION_STREAK_GAME = 7;
    public static final int SECTION_WEEK_MATCHES = 8;
    public static final int SECTION_SHORT_CUTS = 9;
    public static final int SECTION_VIDEO_BOX = 10;
    public static final int SECTION_OTHER_NEWS = 11;
    /**
     * Row type strings written under "ItemViewType" by processData and matched again in
     * onCreateViewHolder. The premium banner and competition_ticket rows use literals instead of
     * constants, so renaming one of those means changing every place the literal appears.
     */
    private static final String HOMEPAGE_PREMIUM_BANNER_ITEM_VIEW_TYPE = "HomepagePremiumBanner";
    private static final String HOMEPAGE_REDIRECT_ITEM_VIEW_TYPE = "HomepageRedirect";
    private static final String HOMEPAGE_COMPETITION_GENERAL_ITEM_VIEW_TYPE = "HomepageCompetitionGeneral";
    private static final String HOMEPAGE_PULSE_STORIES_ITEM_VIEW_TYPE = "HomepagePulseStories";
    private static final String MAIN_HEADLINE_ITEM_VIEW_TYPE = "MainHeadline";
    private static final String BILYONER_VIDEO_BOX_ITEM_VIEW_TYPE = "BilyonerVideoBox";
    private static final String STREAK_GAME_ITEM_VIEW_TYPE = "StreakGame";
    private static final String WEEK_MATCHES_ITEM_VIEW_TYPE = "WeekMatches";
    private static final String SHORT_CUTS_ITEM_VIEW_TYPE = "ShortCuts";
    private static final String VIDEO_BOX_ITEM_VIEW_TYPE = "VideoBox";
    private static final String OTHER_NEWS_ITEM_VIEW_TYPE = "OtherNews";

    /**
     * Hands the host fragment and any extra arguments straight to the base adapter; no state of
     * its own is set up.
     */
    public HomePageNewsRecyclerAdapter(Fragment fragment, Object... args) {
        super(fragment, args);
    }

    /**
     * Static and stateless: passes the whole row map, whose "data" entry holds the filtered
     * headline list built in processData, to the holder's pager.
     */
    public static void onBindMainHeadlineViewHolder(HeadlineRowHolder holder, Object data) {
        holder.setViewPagerData(data);
    }

    /**
     * Same pattern for week matches: the row map's "data" entry is the "matches" list that
     * processData wrapped.
     */
    public static void onBindWeekMatchesViewHolder(WeekMatchesRowHolder holder, Object data) {
        holder.setViewPagerData(data);
    }

    /**
     * Picks the headline layout for the location, then wires the pager and tab strip the holder
     * takes over. HOMEPAGE and each tournament location have their own layout. Any value outside
     * the listed cases leaves Integer.MIN_VALUE, which is not a resource id, so inflate throws
     * Resources.NotFoundException. Each layout must contain the viewPager and tabLayout views,
     * since both are used without a null check.
     */
    public static RecyclerView.ViewHolder onCreateHeadlineViewHolder(LayoutInflater inflater, ViewGroup parent, Context context, HeadlineRowHolder.HeadlineLocation headlineLocation) {
        int layoutId = Integer.MIN_VALUE;

        switch (headlineLocation) {
            case HOMEPAGE: {
                layoutId = LayoutResIds.recycler_row_home_page_main_headine;
            }
            break;

            case WORLD_CUP_2022: {
                layoutId = LayoutResIds.recycler_row_world_cup_2022_main_headine;
            }
            break;
            case EURO_2024: {
                layoutId = LayoutResIds.recycler_row_euro_2024_main_headine;
            }
            break;
            case WORLD_CUP_2026: {
                layoutId = LayoutResIds.recycler_row_world_cup_2026_main_headine;
            }
            break;
            case WORLD_CUP_2026_TR: {
                layoutId = LayoutResIds.recycler_row_world_cup_2026_tr_main_headine;
            }
            break;
            default:
                break;
        }

        View view = inflater.inflate(layoutId, parent, false);

        ViewPager viewPager = view.findViewById(ViewIds2.viewPager);
        // The transformer receives the id of a view inside each page that it works on; false keeps
        // the normal drawing order of the pages.
        viewPager.setPageTransformer(false, new ParallaxPagerTransformer(ViewIds2.prizesImageSimpleDrawee));

        TabLayout tabLayout = view.findViewById(ViewIds2.tabLayout);
        // autoRefresh true makes the tabs rebuild whenever the pager's adapter content changes, so
        // the tab count follows the headline pages the holder sets later.
        tabLayout.setupWithViewPager(viewPager, true);

        return new HeadlineRowHolder(view, context, viewPager, headlineLocation);
    }

    /**
     * Inflates the streak row and looks up its five child views once, so binding only has to set
     * values on them.
     */
    public static RecyclerView.ViewHolder onCreateStreakGameViewHolder(LayoutInflater inflater, ViewGroup parent, Context context) {
        View view = inflater.inflate(LayoutResIds.recycler_row_streak_game_info, parent, false);

        TextView titleTextView = view.findViewById(ViewIds2.titleTextView);
        TextView subtitleTextView = view.findViewById(ViewIds2.subTitleTextView);
        StepView stepView = view.findViewById(ViewIds2.stepView);
        ImageView stepViewArrowImageView = view.findViewById(ViewIds2.stepViewArrowImageView);
        ImageView prizeImageView = view.findViewById(ViewIds2.prizeImageView);

        return new StreakGameInfoRowHolder(view, context, titleTextView, subtitleTextView, stepView, stepViewArrowImageView, prizeImageView);
    }

    /**
     * HOMEPAGE has its own layout, and all four tournament locations share one layout. Any other
     * location leaves Integer.MIN_VALUE, and inflate throws Resources.NotFoundException.
     */
    public static RecyclerView.ViewHolder onCreateWeekMatchesViewHolder(LayoutInflater inflater, ViewGroup parent, Context context, WeekMatchesRowHolder.WeekMatchesLocation weekMatchesLocation) {
        int layoutId = Integer.MIN_VALUE;

        switch (weekMatchesLocation) {
            case HOMEPAGE: {
                layoutId = LayoutResIds.recycler_row_home_page_week_matches;
            }
            break;

            case WORLD_CUP_2022:

            case EURO_2024:
            case WORLD_CUP_2026:
            case WORLD_CUP_2026_TR: {
                layoutId = LayoutResIds.recycler_row_world_cup_2026_week_matches;
            }
            break;
            default:
                break;
        }

        View view = inflater.inflate(layoutId, parent, false);

        ViewPager viewPager = view.findViewById(ViewIds2.viewPager);
        // Turning clipping off and adding 40dp side padding lets neighbouring pages show at the
        // pager's edges. The dp value becomes pixels through the display density: at 2.0 the pad
        // is 80 px, and at 2.625 it is 105 px once the int cast drops the fraction.
        viewPager.setClipToPadding(false);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40f, context.getResources().getDisplayMetrics());
        viewPager.setPadding(pad, 0, pad, 0);

        return new WeekMatchesRowHolder(view, context, viewPager, weekMatchesLocation);
    }

    @Override
    public boolean alternateBackgroundColors(Class<? extends RecyclerView.ViewHolder> viewHolderClass) {
        // Only plain content rows, which the other-news section produces, get alternating
        // backgrounds; every other holder class returns false.
        return viewHolderClass.equals(SimpleContentRecyclerAdapter.ContentRowViewHolder.class);
    }

    @Override
    public boolean autoScreenViewEnabled() {
        return true;
    }

    @Override
    public String getGoogleMobileAdsPremiumAdContextName() {
        return "anasayfa";
    }

    @Override
    public List<String> getItemViewTypes() {
        // Listed in the same order as the SECTION_ keys, so position n holds the row type string
        // of section n, starting with the premium ad literal at zero.
        return Arrays.asList(
                "GoogleMobileAdsPremiumAd",
                HOMEPAGE_REDIRECT_ITEM_VIEW_TYPE,
                "competition_ticket",
                HOMEPAGE_COMPETITION_GENERAL_ITEM_VIEW_TYPE,
                HOMEPAGE_PULSE_STORIES_ITEM_VIEW_TYPE,
                MAIN_HEADLINE_ITEM_VIEW_TYPE,
                BILYONER_VIDEO_BOX_ITEM_VIEW_TYPE,
                STREAK_GAME_ITEM_VIEW_TYPE,
                WEEK_MATCHES_ITEM_VIEW_TYPE,
                SHORT_CUTS_ITEM_VIEW_TYPE,
                VIDEO_BOX_ITEM_VIEW_TYPE,
                OTHER_NEWS_ITEM_VIEW_TYPE
        );
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // Builds a fresh list of SectionConfig objects on every call. onCreateViewHolder calls
        // this again for several row types, so those holders receive newly built configs made from
        // the same settings.
        SectionConfig.SectionConfigBuilder homepagePremiumBannerBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_HOMEPAGE_PREMIUM_BANNER
        );
        // Built disabled, like the competition-ticket section below; neither gets data, layout or
        // tracking keys.
        homepagePremiumBannerBuilder.setEnabled(false);

        SectionConfig.SectionConfigBuilder homepageRedirectBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_HOMEPAGE_REDIRECT
        );
        // In every configured section, the data key and layout key use the same string.
        homepageRedirectBuilder.setDataKey("HomePageRedirect").setLayoutKey("HomePageRedirect");

        SectionConfig.SectionConfigBuilder competitionTicketBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_HOMEPAGE_COMPETITION_TICKET
        );
        competitionTicketBuilder.setEnabled(false);

        SectionConfig.SectionConfigBuilder bilyonerVideoBoxBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_BILYONER_VIDEO_BOX
        );
        // One of two sections given a tracking name; the other is week matches.
        bilyonerVideoBoxBuilder.setDataKey("HomePageBilyonerVideoBox").setLayoutKey("HomePageBilyonerVideoBox").setTrackingName("BilyonerFanzone");

        SectionConfig.SectionConfigBuilder competitionGeneralBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_HOMEPAGE_COMPETITION_GENERAL
        );
        competitionGeneralBuilder.setDataKey("HomePageCompetitionGeneral").setLayoutKey("HomePageCompetitionGeneral");

        SectionConfig.SectionConfigBuilder pulseStoriesBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_HOMEPAGE_PULSE_STORIES
        );
        pulseStoriesBuilder.setDataKey("HomePagePulseStory").setLayoutKey("HomePagePulseStory");

        SectionConfig.SectionConfigBuilder mainHeadlineBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_MAIN_HEADLINE
        );
        mainHeadlineBuilder.setDataKey("HomePageMainHeadline").setLayoutKey("HomePageMainHeadline");

        SectionConfig.SectionConfigBuilder streakGameBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_STREAK_GAME
        );
        streakGameBuilder.setDataKey("HomePageStreakGame").setLayoutKey("HomePageStreakGame");

        SectionConfig.SectionConfigBuilder weekMatchesBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_WEEK_MATCHES
        );
        // Week matches is one of the three sections postProcessData reports a screen view for,
        // alongside pulse stories and the other video box section.
        weekMatchesBuilder.setDataKey("HomePageWeekMatches").setLayoutKey("HomePageWeekMatches").setTrackingName("WeekMatchesBilyoner");

        SectionConfig.SectionConfigBuilder shortCutsBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_SHORT_CUTS
        );
        shortCutsBuilder.setDataKey("HomePageShortCuts").setLayoutKey("HomePageShortCuts");

        SectionConfig.SectionConfigBuilder videoBoxBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_VIDEO_BOX
        );
        videoBoxBuilder.setDataKey("HomePageVideoBox").setLayoutKey("HomePageVideoBox");

        SectionConfig.SectionConfigBuilder otherNewsBuilder = new SectionConfig.SectionConfigBuilder(
                SECTION_OTHER_NEWS
        );
        // The only section that also sets an id key, "cid"; its items become one row each rather
        // than a single wrapper row.
        otherNewsBuilder.setIdKey("cid").setDataKey("HomePageOtherNews").setLayoutKey("HomePageOtherNews");

        // Order here must equal the key values because callers index the list by key. The video
        // box builder is declared earlier in the method but still sits at index 6.
        return Arrays.asList(
                homepagePremiumBannerBuilder.build(),
                homepageRedirectBuilder.build(),
                competitionTicketBuilder.build(),
                competitionGeneralBuilder.build(),
                pulseStoriesBuilder.build(),
                mainHeadlineBuilder.build(),
                bilyonerVideoBoxBuilder.build(),
                streakGameBuilder.build(),
                weekMatchesBuilder.build(),
                shortCutsBuilder.build(),
                videoBoxBuilder.build(),
                otherNewsBuilder.build()
        );
    }

    /**
     * Title, subtitle, step circles and the reached-threshold arrow all use the payload's
     * "titleTextColor". Color.parseColor throws IllegalArgumentException if that string is not a
     * colour it can read. When "threshold" is missing,
     * StreakGameFragment.InformationDefaultThreshold is used; a missing "streak" counts as zero.
     */
    public void onBindStreakGameInfoViewHolder(StreakGameInfoRowHolder viewHolder, Object item) {
        String titleTextColorString = PrinerelDataUtils.getString("titleTextColor", item);

        int titleColor = Color.parseColor(titleTextColorString);

        viewHolder.titleTextView.setText(PrinerelDataUtils.getString("title", item));
        viewHolder.titleTextView.setTextColor(titleColor);

        viewHolder.subtitleTextView.setText(PrinerelDataUtils.getString("subtitle", item));
        viewHolder.subtitleTextView.setTextColor(titleColor);

        StepView stepView = viewHolder.stepView;
        final int defaultJustification = StreakGameFragment.InformationDefaultThreshold;
        int stepCount = PrinerelDataUtils.getIntOr("threshold", item, defaultJustification);
        int state = PrinerelDataUtils.getIntOr("streak", item, 0);

        // commit applies the step count and colours before go and done move the selection, so the
        // selection is placed against the new step count.
        stepView.getState().stepsNumber(stepCount).selectedCircleColor(titleColor).selectedTextColor(titleColor).commit();

        final int arrowTintColor;

        // Example: with threshold 5 and streak 5, step index 4 is selected, the view is marked
        // done and the arrow takes the title colour. With streak 3 of 5, index 3 is selected and
        // the arrow takes the next-step tint resource from the fragment.
        if (state >= stepCount) {
            stepView.go(state - 1, false);
            stepView.done(true);

            arrowTintColor = titleColor;
        } else {
            stepView.go(state, false);

            arrowTintColor = getFragment().getResources().getColor(ColorResources.recycler_row_streak_game_info_step_view_next_step_tint_color);
        }

        viewHolder.stepViewArrowImageView.setColorFilter(arrowTintColor);

        // Glide.with(View) ties the image request to the lifecycle of the fragment or activity
        // that holds the row view.
        com.bumptech.glide.Glide.with(viewHolder.itemView)
                .load(PrinerelDataUtils.getString("prize_url", item))
                .into(viewHolder.prizeImageView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // super runs first. The class checks below only act on holders this adapter creates; a
        // holder that matches none of them keeps whatever the base bound.
        super.onBindViewHolder(viewHolder, position);

        // The row map for this position; each branch reads the keys processData placed in it.
        Object item = getItemData(position);

        if (viewHolder instanceof RedirectRowViewHolder) {
            RedirectRowViewHolder redirectRowViewHolder = (RedirectRowViewHolder) viewHolder;

            // The redirect map must carry a parseable "bgColor", or parseColor throws. Its image
            // loads through Glide bound to the adapter's context.
            redirectRowViewHolder.itemView.setBackgroundColor(Color.parseColor(PrinerelDataUtils.getString("bgColor", item)));
            com.bumptech.glide.Glide.with(getContext()).load(PrinerelDataUtils.getString("imageUrl", item)).into(redirectRowViewHolder.thumb);
        } else if (viewHolder instanceof TicketRowViewHolder) {
            // Reuses the competition adapter's ticket binder and passes the fragment as its
            // callback. The cast throws ClassCastException if that object does not implement
            // CompetitionFragmentCallback.
            CompetitionRecyclerAdapter.onBindTicketRowViewHolder(
                    (TicketRowViewHolder) viewHolder,
                    item,
                    (CompetitionFragmentCallback) getFragmentAs(MemberFragment.class),
                    null,
                    null);
        } else if (viewHolder instanceof HomePageCompetitionGeneralRowHolder) {
            HomePageCompetitionGeneralRowHolder streakGameRowHolder = (HomePageCompetitionGeneralRowHolder) viewHolder;

            // Receives the wrapper map whose "data" entry is the successful competition payload
            // map.
            streakGameRowHolder.setCompetitionGeneralData(item);
        } else if (viewHolder instanceof HomePagePulseStoriesRowHolder) {
            HomePagePulseStoriesRowHolder pulseStoriesRowHolder = (HomePagePulseStoriesRowHolder) viewHolder;

            // Receives the wrapper map whose "data" entry is the non-empty stories list.
            pulseStoriesRowHolder.setHomepagePulseStoriesData(item);
        } else if (viewHolder instanceof HeadlineRowHolder) {
            HeadlineRowHolder pageViewRowViewHolder = (HeadlineRowHolder) viewHolder;

            onBindMainHeadlineViewHolder(pageViewRowViewHolder, item);

        } else if (viewHolder instanceof HomePageBilyonerVideoBoxRowHolder) {
            HomePageBilyonerVideoBoxRowHolder pageViewRowViewHolder = (HomePageBilyonerVideoBoxRowHolder) viewHolder;

            // Both setters receive the same row map, which is the payload map that processData
            // tagged.
            pageViewRowViewHolder.setHomepageBilyonerVideoBoxStaticImageData(item);
            pageViewRowViewHolder.setHomepageBilyonerVideoBoxVideosData(item);
        } else if (viewHolder instanceof StreakGameInfoRowHolder) {
            // The streak binder is an instance method because it needs the fragment's resources
            // for the arrow tint.
            onBindStreakGameInfoViewHolder((StreakGameInfoRowHolder) viewHolder, item);
        } else if (viewHolder instanceof WeekMatchesRowHolder) {
            WeekMatchesRowHolder pageViewRowViewHolder = (WeekMatchesRowHolder) viewHolder;

            onBindWeekMatchesViewHolder(pageViewRowViewHolder, item);
        } else if (viewHolder instanceof ShortCutsRowViewHolder) {

        } else if (viewHolder instanceof HomePageVideoBoxRowHolder) {
            HomePageVideoBoxRowHolder homePageVideoBoxRowHolder = (HomePageVideoBoxRowHolder) viewHolder;

            // Receives the wrapper map whose "data" entry is the payload list, which may be empty.
            homePageVideoBoxRowHolder.setRecyclerViewData(item);

        } else if (viewHolder instanceof SimpleContentRecyclerAdapter.ContentRowViewHolder) {
            // Other-news rows use the shared content holder and binder from
            // SimpleContentRecyclerAdapter.
            SimpleContentRecyclerAdapter.onBindSimpleContentViewHolder((SimpleContentRecyclerAdapter.ContentRowViewHolder) viewHolder, item);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The base creates a holder first. That holder is returned unchanged for view types the
        // base predefines, and also for a row type string that matches no case below.
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        if (!isPreDefinedViewWithViewType(viewType)) {
            // Recovers the row type string that processData wrote under "ItemViewType" from the
            // int view type.
            String itemViewType = getItemViewTypeStringWithViewType(viewType);
            switch (itemViewType) {
                case HOMEPAGE_REDIRECT_ITEM_VIEW_TYPE: {
                    View view = inflater.inflate(LayoutResIds.recycler_row_home_page_redirect, parent, false);
                    // The redirect image is found by the same view id the headline transformer
                    // receives, so the redirect layout must define a view with that id.
                    ImageView thumb = view.findViewById(ViewIds2.prizesImageSimpleDrawee);

                    RedirectRowViewHolder redirectRowViewHolder = new RedirectRowViewHolder(view, thumb);
                    viewHolder = redirectRowViewHolder;
                }
                break;
                case "competition_ticket": {
                    // Uses the competition adapter's ticket holder factory, which pairs with its
                    // ticket binder in onBindViewHolder.
                    viewHolder = CompetitionRecyclerAdapter.onCreateTicketRowViewHolder(inflater, parent);
                }
                break;
                case HOMEPAGE_COMPETITION_GENERAL_ITEM_VIEW_TYPE: {
                    View view = inflater.inflate(LayoutResIds.recycler_row_home_page_competition_general, parent, false);
                    RecyclerView recyclerView = view.findViewById(ViewIds2.recyclerView);

                    // Like the other horizontal list rows below, it gets a horizontal
                    // LinearLayoutManager before the holder is built with its section config.
                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                    // Looks up the config by key, for example key 3 for competition general; this
                    // works only while the list order matches the key values.
                    SectionConfig section = getOrderedSections().get(SECTION_HOMEPAGE_COMPETITION_GENERAL);

                    viewHolder = new HomePageCompetitionGeneralRowHolder(view, getContext(), recyclerView, section);
                }
                break;
                case HOMEPAGE_PULSE_STORIES_ITEM_VIEW_TYPE: {
                    View view = inflater.inflate(LayoutResIds.recycler_row_home_page_pulse_stories, parent, false);
                    RecyclerView recyclerView = view.findViewById(ViewIds2.recyclerView);

                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                    SectionConfig section = getOrderedSections().get(SECTION_HOMEPAGE_PULSE_STORIES);

                    viewHolder = new HomePagePulseStoriesRowHolder(view, getContext(), recyclerView, section);
                }
                break;
                case MAIN_HEADLINE_ITEM_VIEW_TYPE: {
                    // Always uses the HOMEPAGE location, which selects the home-page headline
                    // layout.
                    viewHolder = onCreateHeadlineViewHolder(inflater, parent, getContext(), HeadlineRowHolder.HeadlineLocation.HOMEPAGE);
                }
                break;
                case BILYONER_VIDEO_BOX_ITEM_VIEW_TYPE: {
                    // This video box row has its own layout and holder, with a horizontal list
                    // like the rows around it.
                    View view = inflater.inflate(LayoutResIds.recycler_row_home_page_bilyoner_video_box, parent, false);
                    RecyclerView recyclerView = view.findViewById(ViewIds2.recyclerView);

                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

                    SectionConfig section = getOrderedSections().get(SECTION_BILYONER_VIDEO_BOX);

                    viewHolder = new HomePageBilyonerVideoBoxRowHolder(view, getContext(), recyclerView, section);
                }
                break;
                case STREAK_GAME_ITEM_VIEW_TYPE: {
                    // Needs only the inflater, parent and context; values are set in
                    // onBindStreakGameInfoViewHolder.
                    viewHolder = onCreateStreakGameViewHolder(inflater, parent, getContext());
                }
                break;
                case WEEK_MATCHES_ITEM_VIEW_TYPE: {
                    // Passes a tournament location, which onCreateWeekMatchesViewHolder maps to
                    // the shared tournament week-matches layout rather than the home-page one.
                    viewHolder = onCreateWeekMatchesViewHolder(inflater, parent, getContext(), WeekMatchesRowHolder.WeekMatchesLocation.EURO_2024);
                }
                break;
                case SHORT_CUTS_ITEM_VIEW_TYPE: {
                    final View view = inflater.inflate(LayoutResIds.recycler_row_home_page_short_cuts, parent, false);

                    // Finds each shortcut button by its tag text, for example "1001" for FIXTURE,
                    // and gives it its own click tracker. UNKNOWN is skipped, and a tag with no
                    // Button behind it is ignored. Because the buttons are wired here,
                    // onBindViewHolder does nothing for this row.
                    for (ShortCutsRowViewHolder.ShortCutAction shortCutAction : ShortCutsRowViewHolder.ShortCutAction.values()) {
                        if (shortCutAction != ShortCutsRowViewHolder.ShortCutAction.UNKNOWN) {
                            View subview = view.findViewWithTag(String.valueOf(shortCutAction.getButtonTag()));
                            if (subview instanceof Button) {
                                ((Button) subview).setOnClickListener(new ShortCutTrackingListener());
                            }
                        }
                    }

                    // The holder stores this adapter as its ShortCutListener.
                    viewHolder = new ShortCutsRowViewHolder(view, this);
                }
                break;
                case VIDEO_BOX_ITEM_VIEW_TYPE: {
                    View view = inflater.inflate(LayoutResIds.recycler_row_home_page_video_box, parent, false);
                    RecyclerView recyclerView = view.findViewById(ViewIds2.recyclerView);

                    recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                    // LinearSnapHelper brings the card nearest the centre to rest centred after a
                    // scroll or fling.
                    LinearSnapHelper snapHelper = new LinearSnapHelper();
                    snapHelper.attachToRecyclerView(recyclerView);
                    SectionConfig section = getOrderedSections().get(SECTION_VIDEO_BOX);

                    viewHolder = new HomePageVideoBoxRowHolder(view, getContext(), recyclerView, section);
                }
                break;
                case OTHER_NEWS_ITEM_VIEW_TYPE: {
                    viewHolder = SimpleContentRecyclerAdapter.onCreateSimpleContentViewHolder(inflater, parent, null);
                }
                break;
            }
        }

        return viewHolder;
    }

    public void onHomePageNewsShortCutClick(Button button, int position) {

    }

    @Override
    public void postProcessData(SectionConfig sectionConfig, boolean append, Object... args) {
        // super runs first. The section screen view is then sent at most once per SectionConfig
        // object, guarded by its sent flag, and only for pulse stories, week matches and the other
        // video box section. screenViewDataForTracker builds a value only for the first two.
        super.postProcessData(sectionConfig, append, args);

        int sectionIdentifier = sectionConfig.getKey();

        if ((sectionIdentifier == SECTION_HOMEPAGE_PULSE_STORIES ||
                sectionIdentifier == SECTION_BILYONER_VIDEO_BOX ||
                sectionIdentifier == SECTION_WEEK_MATCHES) &&
                !sectionConfig.isSent()) {
            // The flag is set before sending, so a later call with the same config skips the send.
            sectionConfig.setSent(true);
            sendScreenViewDataOnEnabledTrackers(sectionConfig);
        }
    }

    @Override
    public void preProcessData(Object data, SectionConfig sectionConfig, boolean append, Object... args) {

        // Acts only on a successful competition-general payload. The lucky-wheel block is
        // extracted and cast to ItemMap, and its "countDownToWheelAvaibility" seconds are stored
        // in the CompetitionManager singleton. A null block stores nothing.
        int sectionIdentifier = sectionConfig.getKey();

        if (sectionIdentifier == SECTION_HOMEPAGE_COMPETITION_GENERAL && PrinerelDataUtils.getBoolean("success", data)) {
            ItemMap itemMap = (ItemMap) CompetitionRecyclerAdapter.extractGeneralDataType(data, CompetitionRecyclerAdapter.DataType.LUCKY_WHEEL);

            if (itemMap != null) {
                int timeLeft = PrinerelDataUtils.getInt("countDownToWheelAvaibility", itemMap);

                CompetitionManager.getInstance().setWheelCountdownSeconds(timeLeft);
            }
        }

    }

    @Override
    public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... args) {

        // Null means the section gets no rows. Every case except other news yields at most one
        // row; other news yields one row per kept item.
        ItemList newList = null;

        // A null payload yields null for every section, including the premium banner and
        // shortcuts, whose rows ignore the payload's content.
        if (data != null) {
            int sectionIdentifier = sectionConfig.getKey();

            switch (sectionIdentifier) {
                case SECTION_HOMEPAGE_PREMIUM_BANNER: {
                    ItemMap itemMap = new ItemMap();
                    itemMap.put("ItemViewType", "GoogleMobileAdsPremiumAd");

                    newList = new ItemList();
                    newList.add(itemMap);
                }
                break;
                case SECTION_HOMEPAGE_REDIRECT: {
                    // Shown only when the payload's "visible" string equals "Y", ignoring case.
                    // The row is the map returned by ItemMap.from, tagged with the redirect type.
                    String visible = PrinerelDataUtils.getString("visible", data);

                    if (visible != null && visible.equalsIgnoreCase("Y")) {
                        ItemMap item = PrinerelDataUtils.getMap(null, data);

                        if (item != null) {
                            ItemMap itemMap = ItemMap.from(item);
                            itemMap.put("ItemViewType", HOMEPAGE_REDIRECT_ITEM_VIEW_TYPE);

                            newList = new ItemList();
                            newList.add(itemMap);
                        }
                    }
                }
                break;
                case SECTION_HOMEPAGE_COMPETITION_TICKET: {
                    // Unlike redirect, this tags the map returned by getMap directly, and an empty
                    // map gives no row.
                    ItemMap item = PrinerelDataUtils.getMap(null, data);

                    if (item != null && !item.isEmpty()) {
                        newList = new ItemList();

                        item.put("ItemViewType", "competition_ticket");

                        newList.add(item);
                    }
                }
                break;
                case SECTION_HOMEPAGE_COMPETITION_GENERAL: {
                    // Wraps the payload: the row carries the type plus, under "data", the payload
                    // map, which the holder receives whole.
                    boolean success = PrinerelDataUtils.getBoolean("success", data);

                    if (success) {
                        ItemMap itemMap = PrinerelDataUtils.getMap(null, data);

                        if (itemMap != null) {
                            ItemMap map = new ItemMap();
                            map.put("ItemViewType", HOMEPAGE_COMPETITION_GENERAL_ITEM_VIEW_TYPE);
                            map.put("data", itemMap);

                            newList = new ItemList();
                            newList.add(map);
                        }
                    }
                }
                break;
                case SECTION_HOMEPAGE_PULSE_STORIES: {
                    // A missing or empty "data" list gives no row; otherwise the whole list goes
                    // into one row for the holder's horizontal list.
                    ItemList list = PrinerelDataUtils.getList("data", data);

                    if (list != null && !list.isEmpty()) {
                        ItemMap map = new ItemMap();
                        map.put("ItemViewType", HOMEPAGE_PULSE_STORIES_ITEM_VIEW_TYPE);
                        map.put("data", list);

                        newList = new ItemList();
                        newList.add(map);
                    }
                }
                break;
                case SECTION_MAIN_HEADLINE: {
                    // Keeps only items whose "ctype" equals "anamanset", ignoring case. Example:
                    // for ctypes "anamanset", "news" and null, only the first is kept here; other
                    // news keeps only the second, and the null one appears in neither section.
                    ItemList data1 = PrinerelDataUtils.getList(null, data);

                    ItemList list = null;

                    if (data1 != null) {
                        int count = data1.size();

                        for (int i = 0; i < count; ++i) {
                            Object item = data1.get(i);

                            String type = PrinerelDataUtils.getString("ctype", item);

                            if (type != null && type.equalsIgnoreCase("anamanset")) {
                                if (list == null) {
                                    list = new ItemList();
                                }

                                list.add(item);
                            }
                        }
                    }

                    if (list != null) {
                        ItemMap map = new ItemMap();
                        map.put("ItemViewType", MAIN_HEADLINE_ITEM_VIEW_TYPE);
                        map.put("data", list);

                        newList = new ItemList();
                        newList.add(map);
                    }
                }
                // no break: the main headline data also goes through the video box check below
                case SECTION_BILYONER_VIDEO_BOX: {
                    // Here "visible" is read as a boolean, whereas redirect and week matches
                    // compare a string to "Y".
                    boolean visible = PrinerelDataUtils.getBoolean("visible", data);

                    if (visible) {
                        ItemMap item = PrinerelDataUtils.getMap(null, data);

                        if (item != null) {
                            item.put("ItemViewType", BILYONER_VIDEO_BOX_ITEM_VIEW_TYPE);

                            newList = new ItemList();
                            newList.add(item);
                        }
                    }
                }
                break;
                case SECTION_STREAK_GAME: {
                    // A row appears only on "success". The payload map itself becomes the row that
                    // onBindStreakGameInfoViewHolder reads.
                    boolean success = PrinerelDataUtils.getBoolean("success", data);

                    if (success) {
                        ItemMap item = PrinerelDataUtils.getMap(null, data);

                        if (item != null) {
                            item.put("ItemViewType", STREAK_GAME_ITEM_VIEW_TYPE);

                            newList = new ItemList();
                            newList.add(item);
                        }
                    }
                }
                break;
                case SECTION_WEEK_MATCHES: {
                    String visible = PrinerelDataUtils.getString("visible", data);

                    if (visible != null && visible.equalsIgnoreCase("Y")) {
                        // A missing "matches" list gives no row, but an empty list still gives
                        // one.
                        ItemList itemList = PrinerelDataUtils.getList("matches", data);

                        if (itemList != null) {
                            ItemMap map = new ItemMap();
                            map.put("ItemViewType", WEEK_MATCHES_ITEM_VIEW_TYPE);
                            map.put("data", itemList);

                            newList = new ItemList();
                            newList.add(map);
                        }
                    }
                }
                break;
                case SECTION_SHORT_CUTS: {
                    // Built for any non-null payload; the row carries nothing but its type.
                    newList = new ItemList();

                    ItemMap map = new ItemMap();
                    map.put("ItemViewType", SHORT_CUTS_ITEM_VIEW_TYPE);

                    newList.add(map);
                }
                break;
                case SECTION_VIDEO_BOX: {
                    // The whole list goes into one row, even when it is empty.
                    ItemList originalList = PrinerelDataUtils.getList(null, data);

                    if (originalList != null) {
                        ItemMap map = new ItemMap();
                        map.put("ItemViewType", VIDEO_BOX_ITEM_VIEW_TYPE);
                        map.put("data", originalList);

                        newList = new ItemList();
                        newList.add(map);
                    }
                }
                break;
                case SECTION_OTHER_NEWS: {
                    ItemList originalList = PrinerelDataUtils.getList(null, data);

                    if (originalList != null) {
                        // newList is created only when needed, so a list with no qualifying item
                        // returns null rather than an empty list.
                        newList = null;

                        int count = originalList.size();

                        for (int i = 0; i < count; ++i) {
                            Object item = originalList.get(i);

                            String type = PrinerelDataUtils.getString("ctype", item);

                            // Skips items with no "ctype" and the "anamanset" items that the main
                            // headline section keeps. Each kept item must be an ItemMap, or the
                            // cast throws ClassCastException; the type is written into that item
                            // itself.
                            if (type == null || type.equalsIgnoreCase("anamanset")) {
                                continue;
                            }

                            if (newList == null) {
                                newList = new ItemList();
                            }

                            ItemMap itemMap = (ItemMap) item;
                            itemMap.put("ItemViewType", OTHER_NEWS_ITEM_VIEW_TYPE);

                            newList.add(itemMap);
                        }
                    }
                }
                break;

                default:
                    break;
            }
        }

        return newList;
    }

    @Override
    public Object screenViewDataForTracker(int trackerIdentifier, @Nullable final Object data) {
        // data must be a SectionConfig or null; any other type throws ClassCastException.
        final SectionConfig sectionConfig = (SectionConfig) data;

        String screenViewValue = null;

        if (sectionConfig != null) {
            int sectionIdentifier = sectionConfig.getKey();

            switch (sectionIdentifier) {
                case SECTION_HOMEPAGE_PULSE_STORIES:

                case SECTION_WEEK_MATCHES: {
                    // A value is built only when the section holds rows and the front fragment
                    // returns a non-empty composite name.
                    ItemList sectionData = getSectionData(sectionConfig);

                    if (sectionData != null && !sectionData.isEmpty()) {
                        StringBuilder homePageNewsCompositeScreenViewName = ((FrontFragment) getFragmentAs(FrontFragment.class)).getCompositeScreenViewName(trackerIdentifier, null);

                        if (homePageNewsCompositeScreenViewName != null) {
                            String compositeName = homePageNewsCompositeScreenViewName.toString();

                            if (!compositeName.isEmpty()) {
                                // Example: composite name "HomePage" for pulse stories, key 4,
                                // gives "HomePage#4".
                                screenViewValue = compositeName + "#" + sectionConfig.getKey();
                            }
                        }
                    }
                }
                break;
            }
        }

        // Tracker 1 gets the plain string, and tracker 16 gets a Bundle holding it under
        // "item_name". Any other tracker id, or a missing value, gets null.
        if (screenViewValue != null && !screenViewValue.isEmpty()) {
            if (trackerIdentifier == 1) {
                return screenViewValue;
            } else if (trackerIdentifier == 16) {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", screenViewValue);

                return bundle;
            }
        }

        return null;
    }

    /**
     * Every setter below stores the payload under its section key and only then asks the base to
     * refresh that section, so the refresh sees the new payload.
     */
    public void setBilyonerVideoBoxesData(Object data) {
        setData(data, SECTION_BILYONER_VIDEO_BOX);
        notifyDataSetChangedForSection(SECTION_BILYONER_VIDEO_BOX);
    }

    public void setCompetitionGeneralData(Object data) {
        setData(data, SECTION_HOMEPAGE_COMPETITION_GENERAL);
        notifyDataSetChangedForSection(SECTION_HOMEPAGE_COMPETITION_GENERAL);
    }

    public void setHomepageCompetitionTicketsData(Object data) {
        setData(data, SECTION_HOMEPAGE_COMPETITION_TICKET);
        notifyDataSetChangedForSection(SECTION_HOMEPAGE_COMPETITION_TICKET);
    }

    public void setHomepagePremiumBannerData(Object data) {
        setData(data, SECTION_HOMEPAGE_PREMIUM_BANNER);
        notifyDataSetChangedForSection(SECTION_HOMEPAGE_PREMIUM_BANNER);
    }

    public void setHomepageRedirectData(Object data) {
        setData(data, SECTION_HOMEPAGE_REDIRECT);
        notifyDataSetChangedForSection(SECTION_HOMEPAGE_REDIRECT);
    }

    public void setMainHeadlinesData(Object data) {
        setData(data, SECTION_MAIN_HEADLINE);
        notifyDataSetChangedForSection(SECTION_MAIN_HEADLINE);
    }

    public void setOtherNewsData(Object data) {
        setData(data, SECTION_OTHER_NEWS);
        notifyDataSetChangedForSection(SECTION_OTHER_NEWS);
    }

    public void setPulseStoriesData(Object data) {
        setData(data, SECTION_HOMEPAGE_PULSE_STORIES);
        notifyDataSetChangedForSection(SECTION_HOMEPAGE_PULSE_STORIES);
    }

    public void setShortCutsData(Object data) {
        setData(data, SECTION_SHORT_CUTS);
        notifyDataSetChangedForSection(SECTION_SHORT_CUTS);
    }

    public void setStreakGameData(Object data) {
        setData(data, SECTION_STREAK_GAME);
        notifyDataSetChangedForSection(SECTION_STREAK_GAME);
    }

    public void setVideoBoxData(Object data) {
        setData(data, SECTION_VIDEO_BOX);
        notifyDataSetChangedForSection(SECTION_VIDEO_BOX);
    }

    public void setWeekMatchesData(Object data) {
        setData(data, SECTION_WEEK_MATCHES);
        notifyDataSetChangedForSection(SECTION_WEEK_MATCHES);
    }

    /**
     * Holds the redirect image view found at creation; binding sets the row background and loads
     * the image into it.
     */
    public static class RedirectRowViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public RedirectRowViewHolder(View itemView, ImageView thumb) {
            super(itemView);
            this.thumb = thumb;
        }
    }

    public static class ShortCutsRowViewHolder extends RecyclerView.ViewHolder {

        /**
         * Base number for button tags: the three actions get 1000, 1001 and 1002 in declaration
         * order.
         */
        private static final int SHORT_CUT_OFFSET = 1000;
        public ShortCutListener listener;

        public ShortCutsRowViewHolder(@NonNull View itemView, ShortCutListener listener) {
            super(itemView);

            this.listener = listener;
        }

        /**
         * Each action's number is the tag text on its button. Enum constants are created in order,
         * so FIXTURE can read LEAGUE_STANDINGS's tag while it is being built. UNKNOWN's
         * Integer.MIN_VALUE is never looked up as a button.
         */
        public enum ShortCutAction {
            UNKNOWN(Integer.MIN_VALUE),
            LEAGUE_STANDINGS(SHORT_CUT_OFFSET),
            FIXTURE(LEAGUE_STANDINGS.getButtonTag() + 1),
            TODAY_ON_TV(FIXTURE.getButtonTag() + 1);

            private final int buttonTag;

            ShortCutAction(int buttonTag) {
                this.buttonTag = buttonTag;
            }

            /**
             * Reverses the tag numbering: 1001 minus the offset is 1, which gives FIXTURE. Any
             * result outside 0 to 2 gives UNKNOWN, never null. For Integer.MIN_VALUE the
             * subtraction wraps to a large positive number, which also lands on UNKNOWN.
             */
            public static ShortCutAction getShortCutFrom(int value) {
                switch (value - SHORT_CUT_OFFSET) {
                    case 0:
                        return ShortCutAction.LEAGUE_STANDINGS;

                    case 1:
                        return ShortCutAction.FIXTURE;

                    case 2:
                        return ShortCutAction.TODAY_ON_TV;

                    default:
                        return ShortCutAction.UNKNOWN;
                }
            }

            public int getButtonTag() {
                return buttonTag;
            }

            public String getRedirectUrlString(Context context) {
                String scheme = UrlOpener.getAppScheme(context);

                if (!scheme.isEmpty()) {
                    switch (this) {
                        case LEAGUE_STANDINGS:
                            scheme += "://menu/football_standings#TSL";
                            break;
                        case FIXTURE:
                            scheme += "://menu/football_fixture#TSL";
                            break;
                        case TODAY_ON_TV:
                            scheme += "://menu/today_on_tv#all_day";
                            break;
                        default:
                            scheme = null;
                            break;
                    }
                } else {
                    scheme = null;
                }

                return scheme;
            }

            /**
             * This name is sent as "item_name" when tracking. UNKNOWN has no name and returns
             * null.
             */
            public String getTrackingName() {
                switch (this) {
                    case LEAGUE_STANDINGS:
                        return "Puan_Durumu";
                    case FIXTURE:
                        return "Fikstür";
                    case TODAY_ON_TV:
                        return "Tv'de Bugün";
                    default:
                        break;
                }

                return null;
            }
        }
    }

    /**
     * An inner class, not a static one, because a click reads the enclosing adapter's activity and
     * context to navigate. onCreateViewHolder makes one instance per shortcut button.
     */
    public class ShortCutTrackingListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            // item_category is always set. item_name is set only when the tag resolves to a
            // non-empty name; an unrecognised number resolves to UNKNOWN, whose name is null, so
            // the key is left out.
            Bundle bundle = new Bundle();

            String itemName = resolveItemName(view);
            if (itemName != null && !itemName.isEmpty()) {
                bundle.putString("item_name", itemName);
            }

            bundle.putString("item_category", "HomePageNewsFragment");

            return bundle;
        }

        @Override
        public String getEventName(View view) {
            // All shortcut buttons share one event name; only item_name tells them apart.
            return "ButtonTouch_HomePageNewsFragment";
        }

        @Override
        public String getItemName(View view) {
            // Uses the same lookup as getEventParams, so the item name always matches the bundle's
            // "item_name".
            return resolveItemName(view);
        }

        /**
         * Only a Button whose tag is an Integer, or a String holding an int, resolves to a name.
         */
        public final String resolveItemName(View view) {
            if (view instanceof Button) {
                Object tag = ((Button) view).getTag();

                if (tag instanceof Integer || tag instanceof String) {
                    int tagValue;
                    try {
                        // Trimming lets a tag of " 1002 " resolve to TODAY_ON_TV; text that is not
                        // an int returns null instead of throwing.
                        tagValue = Integer.parseInt(tag.toString().trim());
                    } catch (NumberFormatException e) {
                        return null;
                    }
                    ShortCutsRowViewHolder.ShortCutAction shortCutAction = ShortCutsRowViewHolder.ShortCutAction.getShortCutFrom(tagValue);

                    if (shortCutAction != null) {
                        return shortCutAction.getTrackingName();
                    }
                }
            }

            return null;
        }

        @Override
        public void onClick(View view) {
            // Tracking runs through the base onClick before the shortcut URL is opened.
            super.onClick(view);

            // This accepts any tag whose text parses as an int, and it throws if the tag is
            // missing or not numeric. UNKNOWN passes a null URL to openUrl.
            ShortCutsRowViewHolder.ShortCutAction shortCutAction = ShortCutsRowViewHolder.ShortCutAction.getShortCutFrom(Integer.parseInt(view.getTag().toString()));
            if (shortCutAction != null) {
                // Navigation uses the enclosing adapter's fragment activity and context.
                UrlOpener.openUrl(HomePageNewsRecyclerAdapter.this.getFragmentActivity(), shortCutAction.getRedirectUrlString(HomePageNewsRecyclerAdapter.this.getContext()));
            }
        }
    }
}
