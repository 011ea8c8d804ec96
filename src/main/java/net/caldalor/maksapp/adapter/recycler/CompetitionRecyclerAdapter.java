/*
 * Feeds a sectioned RecyclerView on a competition screen with four kinds of rows: a ticket
 * summary, a prize image, a lucky wheel with a countdown, and one event progress row per type with
 * milestone step bars. Raw responses enter through setCompetitionGeneralData or
 * setCompetitionTicketsData, which store them per section through the inherited setData. The
 * overridden preProcessData and processData switch on the section key to cut out the part each
 * section shows and wrap it in an ItemList. onCreateViewHolder maps each view type name to a
 * static factory that inflates a layout and gathers its child views into a holder, and
 * onBindViewHolder dispatches by holder class to a static bind method. preProcessData stores the
 * wheel countdown in the CompetitionManager singleton and the lucky wheel bind reads it back, so
 * that value must be stored before the row is bound.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.shuhart.stepview.StepView;

import java.util.AbstractMap;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.EventVisualizerViewHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.TicketRowViewHolder;
import net.caldalor.maksapp.fragment.dedicated.front.MemberFragment;

import unnamed.PrinerelDataUtils;
import unnamed.CompetitionFragmentCallback;
import unnamed.CompetitionManager;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

/**
 * Keeps two optional click listeners from its constructor and relies on inherited methods for
 * section storage, item lookup, fragment access and view type numbering.
 */
public class CompetitionRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * View type names; the four listed by getItemViewTypes are the strings onCreateViewHolder
     * switches on, and TICKET_VIEW_TYPE is also written into ticket rows under the ItemViewType
     * key.
     */
    public static final String TICKET_VIEW_TYPE = "competition_ticket";
    public static final String PRIZE_VIEW_TYPE = "prize";
    public static final String LUCKY_WHEEL_VIEW_TYPE = "luckyWheel";
    public static final String EVENT_PROGRESS_VIEW_TYPE = "event_progress";
    public static final String EVENT_VISUALIZER_VIEW_TYPE = "competition_event_visualizer";

    /**
     * Section keys, given to the SectionConfig builders and matched in preProcessData and
     * processData; setData and notifyDataSetChangedForSection take the same values.
     */
    public static final int SECTION_TICKET = 0;
    public static final int SECTION_PRIZE = 1;
    public static final int SECTION_LUCKY_WHEEL = 2;
    public static final int SECTION_EVENT_PROGRESS = 3;
    /**
     * Positions in the constructor's params varargs where each optional click listener is looked
     * for.
     */
    public static final int TICKET_INFORMATION_BUTTON_ON_CLICK_LISTENER_PARAM_ORDER = 0;
    public static final int CONVERT_TO_TICKET_BUTTON_ON_CLICK_LISTENER_PARAM_ORDER = 1;
    /**
     * Both stay null unless the constructor finds a View.OnClickListener at the matching position;
     * they are passed on to every ticket and event progress bind.
     */
    private View.OnClickListener ticketInformationOnClickListener;
    private View.OnClickListener convertTicketOnClickListener;

    /**
     * Forwards all params to the base adapter, then reads the two listeners by position. A value
     * of another type, or too few params, leaves the field null; e.g. params of {listenerA} sets
     * only the ticket information listener, and a null convert listener makes ticket rows fall
     * back to their own conversion handler.
     */
    public CompetitionRecyclerAdapter(Fragment fragment, Object... params) {
        super(fragment, params);
        if (params != null) {
            if (params.length > 0) {
                Object ticketInformationButtonOnClickListener = params[TICKET_INFORMATION_BUTTON_ON_CLICK_LISTENER_PARAM_ORDER];
                if (ticketInformationButtonOnClickListener instanceof View.OnClickListener) {
                    this.ticketInformationOnClickListener = (View.OnClickListener) ticketInformationButtonOnClickListener;
                }
            }
            if (params.length > 1) {
                Object convertToTicketButtonOnClickListener = params[CONVERT_TO_TICKET_BUTTON_ON_CLICK_LISTENER_PARAM_ORDER];
                if (convertToTicketButtonOnClickListener instanceof View.OnClickListener) {
                    this.convertTicketOnClickListener = (View.OnClickListener) convertToTicketButtonOnClickListener;
                }
            }
        }
    }

    /**
     * This method is used for extracting a specific part of the competition data.
     *
     * @param dataObject The competition data. It should be an ItemMap containing different competition parts
     *                   accessible through a key defined in {@link CompetitionRecyclerAdapter.DataType}
     * @param dataType   The {@link CompetitionRecyclerAdapter.DataType} for getting specific competition part from dataObject
     * @return Returns the corresponding competition part from dataObject or null if null or no corresponding competition part is found
     * in dataObject
     */
    public static Object extractGeneralDataType(Object dataObject, @NonNull DataType dataType) {
        // Callers cast the result to ItemMap or ItemList depending on which part they asked for,
        // e.g. DataType.PRIZE reads the "prize" entry and is cast to ItemMap.
        return PrinerelDataUtils.getValue(dataType.getDataKey(), dataObject);
    }

    /**
     * Maps an event type name to its row background; matching is exact and case-sensitive, so
     * "video" or any unknown type returns the Integer.MIN_VALUE sentinel, which callers check
     * before applying. A null type would throw in the string switch, so callers test for null
     * first.
     */
    public static int getCompetitionProgressItemViewBgResId(String progressType) {
        int iconResId = Integer.MIN_VALUE;
        switch (progressType) {
            case "Video":
                iconResId = DrawableResources.recycler_row_competition_summary_event_progress_video_bg;
                break;
            case "News":
                iconResId = DrawableResources.recycler_row_competition_summary_event_progress_news_bg;
                break;
            case "Comment":
                iconResId = DrawableResources.recycler_row_competition_summary_event_progress_comment_bg;
                break;
        }
        return iconResId;
    }

    /**
     * Same lookup as the background method but for the row icon, with the same Integer.MIN_VALUE
     * result for an unmatched type.
     */
    public static int getCompetitionProgressIconResId(String progressType) {
        int iconResId = Integer.MIN_VALUE;
        switch (progressType) {
            case "Video":
                iconResId = DrawableResources.ic_competition_summary_event_video;
                break;
            case "News":
                iconResId = DrawableResources.ic_competition_summary_event_news;
                break;
            case "Comment":
                iconResId = DrawableResources.ic_competition_summary_event_comment;
                break;
        }
        return iconResId;
    }

    /**
     * Positions a step bar by the achieved count. Once the count reaches the total, the bar moves
     * to its last index, getStepCount() - 1, and done(true) is called; otherwise the current step
     * is the count itself, so 3 of 5 gives go(3). Because the last index comes from the view,
     * setTotalMilestones must run first. Animation is off in both branches.
     */
    private static void markAchievedMilestones(StepView milestoneStepView, int totalAchievedCount, int totalMilestones) {
        if (totalAchievedCount >= totalMilestones) {
            milestoneStepView.go(milestoneStepView.getStepCount() - 1, false);
            milestoneStepView.done(true);
        } else {
            milestoneStepView.go(totalAchievedCount, false);
        }
    }

    /**
     * Commits a new step count only when it differs from the current one, so rebinding a recycled
     * holder to a row with the same total leaves the view's state alone.
     */
    private static void setTotalMilestones(StepView stepView, int totalActualMilestones) {
        if (stepView.getStepCount() != totalActualMilestones) {
            stepView.getState().stepsNumber(totalActualMilestones).commit();
        }
    }

    /**
     * Binds one event progress row. Background and icon are changed only for a recognised type, so
     * a holder reused from another row keeps its previous look when the type is missing or
     * unknown. The convert button receives the given listener even when it is null.
     */
    public static void onBindEventProgressRowViewHolder(EventProgressRowViewHolder eventProgressRowViewHolder,
                                                        Object itemData,
                                                        View.OnClickListener convertToTicketButtonOnClickListener) {
        String progressType = PrinerelDataUtils.getString("type", itemData);
        if (progressType != null && !progressType.isEmpty()) {
            int progressItemBgResId = getCompetitionProgressItemViewBgResId(progressType);
            if (progressItemBgResId != Integer.MIN_VALUE) {
                eventProgressRowViewHolder.itemView.setBackgroundResource(progressItemBgResId);
            }
            int progressItemIconResId = getCompetitionProgressIconResId(progressType);
            if (progressItemIconResId != Integer.MIN_VALUE) {
                eventProgressRowViewHolder.icon.setImageResource(progressItemIconResId);
            }
        }
        eventProgressRowViewHolder.convertToTicket.setOnClickListener(convertToTicketButtonOnClickListener);
        eventProgressRowViewHolder.title.setText(PrinerelDataUtils.getString("title", itemData));
        eventProgressRowViewHolder.points.setText(String.valueOf(PrinerelDataUtils.getInt("point", itemData)));
        // Both counts drive the step bars below; an achieved count above five is what moves
        // marking onto the second bar.
        int totalMilestones = PrinerelDataUtils.getInt("totalMilestones", itemData);
        int totalAchievedCount = PrinerelDataUtils.getInt("achivedMilestones", itemData);
        StepView milestonesStepViewFirstLine = eventProgressRowViewHolder.milestonesFirstLine;
        StepView milestonesStepViewSecondLine = eventProgressRowViewHolder.milestonesSecondLine;
        // findViewById gives null when the layout has no second step bar, and then a single bar
        // shows every milestone.
        if (milestonesStepViewSecondLine != null) {
            // The first line holds five milestones, the rest go to the second line
            int secondLineVisibility = totalMilestones > 5 ? View.VISIBLE : View.GONE;
            milestonesStepViewSecondLine.setVisibility(secondLineVisibility);

            // Example with 8 milestones and 7 achieved: the second bar is visible, the first gets
            // min(8,5)=5 steps, the second gets 8-5=3, and its achieved count is 7-5=2; since 7 >
            // 5 the first bar is filled (5 of 5, so go(4) and done) and the second gets go(2).
            int totalMilestonesPerStepView = 5;
            setTotalMilestones(milestonesStepViewFirstLine, Math.min(totalMilestones, totalMilestonesPerStepView));

            int secondLineActualTotal = totalMilestones - totalMilestonesPerStepView;
            int secondLineAchievedCount = totalAchievedCount - totalMilestonesPerStepView;
            setTotalMilestones(milestonesStepViewSecondLine, secondLineActualTotal);

            // Exactly 5 achieved falls into the else branch: markAchievedMilestones(first, 5, 5)
            // still fills the first bar, and the second bar is resized but not moved. With 8 total
            // and 3 achieved the first bar gets go(3).
            if (totalAchievedCount > totalMilestonesPerStepView) {
                markAchievedMilestones(milestonesStepViewFirstLine, 5, 5);
                markAchievedMilestones(milestonesStepViewSecondLine, secondLineAchievedCount, secondLineActualTotal);
            } else {
                markAchievedMilestones(milestonesStepViewFirstLine, totalAchievedCount, Math.min(totalMilestones, totalMilestonesPerStepView));
            }
        } else {
            // Single-bar layout: the bar is sized to the full total, so 4 of 7 gives go(4) and 7
            // of 7 fills it.
            setTotalMilestones(milestonesStepViewFirstLine, totalMilestones);
            markAchievedMilestones(milestonesStepViewFirstLine, totalAchievedCount, totalMilestones);
        }
    }

    /**
     * Binds the ticket summary by the signed-in state of the MemberProfileData singleton. When
     * that singleton is null nothing is set, so the holder keeps whatever an earlier bind left.
     * The information button gets its listener in both states.
     */
    public static void onBindTicketRowViewHolder(@NonNull TicketRowViewHolder ticketRowViewHolder, Object itemData,
                                                 CompetitionFragmentCallback competitionFragmentCallback,
                                                 View.OnClickListener ticketInformationButtonOnClickListener,
                                                 View.OnClickListener convertTicketButtonOnClickListener) {
        MemberProfileData memberProfileData = MemberProfileData.getInstance();
        if (memberProfileData != null) {
            TicketRowViewHolder.TicketMemberState ticketMemberState;
            if (memberProfileData.isSignedIn()) {
                ticketMemberState = TicketRowViewHolder.TicketMemberState.MEMBER;
            } else {
                ticketMemberState = TicketRowViewHolder.TicketMemberState.ANONYMOUS;
            }
            // The holder is switched to the chosen state first; the switch then fills only the
            // fields that state uses.
            ticketRowViewHolder.setViewState(ticketMemberState);
            ticketRowViewHolder.ticketsInformation.setOnClickListener(ticketInformationButtonOnClickListener);
            switch (ticketMemberState) {
                case MEMBER:
                    // Photo and nickname come from the profile through getUserField with the
                    // requested class, then are cast to that class.
                    Glide.with(ticketRowViewHolder.itemView).load((Uri) memberProfileData.getUserField(MemberProfileData.ProfileField.PHOTO_URL, Uri.class)).into(ticketRowViewHolder.avatar);
                    ticketRowViewHolder.nickname.setText((String) memberProfileData.getUserField(MemberProfileData.ProfileField.NICKNAME, String.class));
                    // Missing point or ticket values show as 0; tickets are zero-padded to three
                    // digits, so 7 shows as 007 while 1234 stays 1234.
                    ticketRowViewHolder.points.setText(String.valueOf(PrinerelDataUtils.getIntOr("point", itemData, 0)));
                    ticketRowViewHolder.totalTickets.setText(String.format(Locale.getDefault(), "%03d", PrinerelDataUtils.getIntOr("total_ticket", itemData, 0)));
                    // Without an injected convert listener the button calls CompetitionManager
                    // directly, skipping the call when the singleton is null.
                    if (convertTicketButtonOnClickListener == null) {
                        ticketRowViewHolder.convertToTickets.setOnClickListener(v -> {
                            CompetitionManager competitionManager = CompetitionManager.getInstance();
                            if (competitionManager != null) {
                                competitionManager.convertPointsToTickets();
                            }
                        });
                    } else {
                        ticketRowViewHolder.convertToTickets.setOnClickListener(convertTicketButtonOnClickListener);
                    }
                    break;
                case ANONYMOUS:
                    // Anonymous users get a fixed avatar; the sign-in button gets a handler only
                    // when a fragment callback exists, and that handler starts login through the
                    // callback with request code 2311.
                    ticketRowViewHolder.avatar.setImageResource(DrawableResources.ic_competition_ananonymous_profile);
                    if (competitionFragmentCallback != null) {
                        ticketRowViewHolder.signInAndUpButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                competitionFragmentCallback.startLoginProcessWithRequestCode(2311);
                            }
                        });
                    }
                    break;
            }
        }
    }

    /**
     * Picks the image key by the holder's PrizeType, set at creation: NORMAL reads "imageUrl" and
     * MINI reads "imageUrl_mini". A missing or empty URL leaves the image view as it was; no
     * placeholder is set.
     */
    public static void onBindPrizeRowViewHolder(@NonNull PrizeRowViewHolder prizeRowViewHolder, Object itemData) {
        String imageKey = null;
        switch (prizeRowViewHolder.type) {
            case NORMAL:
                imageKey = "imageUrl";
                break;
            case MINI:
                imageKey = "imageUrl_mini";
                break;
        }
        if (imageKey != null) {
            String imageUrl = PrinerelDataUtils.getString(imageKey, itemData);
            if (imageUrl != null && !imageUrl.isEmpty()) {
                Glide.with(prizeRowViewHolder.itemView).load(imageUrl).into(prizeRowViewHolder.image);
            }
        }
    }

    /**
     * Loads the wheel image when a URL is present, then starts the countdown from the seconds
     * CompetitionManager holds, which preProcessData stored for the lucky wheel section.
     */
    public static void onBindLuckyWheelRowViewHolder(@NonNull LuckyWheelRowViewHolder luckyWheelRowViewHolder, Object itemData) {
        final String luckyWheelImageUrl = PrinerelDataUtils.getString("luckyWheelImageUrl", itemData);
        if (luckyWheelImageUrl != null && !luckyWheelImageUrl.isEmpty()) {
            Glide.with(luckyWheelRowViewHolder.itemView).load(luckyWheelImageUrl).into(luckyWheelRowViewHolder.luckyWheelImageView);
        }
        // Multiplying by the long literal 1000L computes the milliseconds as a long; 90 stored
        // seconds start the view at 90000 ms.
        luckyWheelRowViewHolder.countDownToWheelAvailability.start(CompetitionManager.getInstance().getWheelCountdownSeconds() * 1000L);
    }

    /**
     * Ignores the item data and only starts the holder's visualizer, passing true.
     */
    public static void onBindEventVisualizerRowViewHolder(@NonNull EventVisualizerViewHolder eventVisualizerViewHolder,
                                                          Object itemData) {
        eventVisualizerViewHolder.startVisualizer(true);
    }

    /**
     * Inflates without attaching to the parent, since RecyclerView adds the row view itself, then
     * hands the image and countdown views to the holder.
     */
    public static RecyclerView.ViewHolder onCreateCompetitionLuckyWheelRowViewHolder(LayoutInflater layoutInflater, int layoutResId,
                                                                                     ViewGroup parent) {
        View inflatedLayout = layoutInflater.inflate(layoutResId, parent, false);
        ImageView luckyWheelImageView = inflatedLayout.findViewById(ViewIds2.imageView);
        CountdownView countDownToWheelAvailability = inflatedLayout.findViewById(ViewIds2.countDownToWheelAvailability);
        return new LuckyWheelRowViewHolder(inflatedLayout, luckyWheelImageView, countDownToWheelAvailability);
    }

    /**
     * Looks up every child the event progress bind uses; the second step bar may be absent from
     * the layout and is then stored as null.
     */
    public static RecyclerView.ViewHolder onCreateEventProgressRowViewHolder(LayoutInflater layoutInflater, int layoutResId, ViewGroup parent) {
        View inflatedLayout = layoutInflater.inflate(layoutResId, parent, false);
        ImageView icon = inflatedLayout.findViewById(ViewIds2.icon);
        TextView title = inflatedLayout.findViewById(ViewIds2.titleTextView);
        TextView points = inflatedLayout.findViewById(ViewIds2.pointsTextView);
        Button convertToTicket = inflatedLayout.findViewById(ViewIds2.convertToTicketButton);
        StepView milestonesStepViewFirstLine = inflatedLayout.findViewById(ViewIds2.milestonesStepViewFirstLine);
        StepView milestonesStepViewSecondLine = inflatedLayout.findViewById(ViewIds2.milestonesStepViewSecondLine);
        return new EventProgressRowViewHolder(inflatedLayout, icon, title, points, convertToTicket,
                milestonesStepViewFirstLine, milestonesStepViewSecondLine);
    }

    /**
     * Uses a fixed layout rather than a passed resource id and wraps its progress bar in an
     * EventVisualizerViewHolder.
     */
    public static RecyclerView.ViewHolder onCreateEventVisualizerRowViewHolder(LayoutInflater layoutInflater,
                                                                               @NonNull ViewGroup parent) {
        View inflatedLayout = layoutInflater.inflate(LayoutResIds.recycler_row_competition_event_visualizer, parent, false);
        ProgressBar eventVisualizer = inflatedLayout.findViewById(ViewIds2.eventVisualizer);
        return new EventVisualizerViewHolder(inflatedLayout, eventVisualizer);
    }

    /**
     * The PrizeType given here is stored in the holder and later decides which image URL the bind
     * reads; onCreateViewHolder always passes NORMAL.
     */
    public static RecyclerView.ViewHolder onCreatePrizeRowViewHolder(LayoutInflater layoutInflater, int layoutResId, ViewGroup parent,
                                                                     PrizeRowViewHolder.PrizeType prizeType) {
        View inflatedLayout = layoutInflater.inflate(layoutResId, parent, false);
        ImageView imageView = inflatedLayout.findViewById(ViewIds2.imageView);
        return new PrizeRowViewHolder(inflatedLayout, prizeType, imageView);
    }

    /**
     * Inflates the fixed ticket layout and passes all nine child views, in the constructor's
     * positional order, to TicketRowViewHolder.
     */
    public static RecyclerView.ViewHolder onCreateTicketRowViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {

        View inflatedLayout = layoutInflater.inflate(LayoutResIds.recycler_row_competition_summary_ticket_v2, parent, false);

        ImageView avatar = inflatedLayout.findViewById(ViewIds2.avatar);
        TextView staticAnonymousTicketNotificationStaticTextView = inflatedLayout.findViewById(ViewIds2.staticAnonymousTicketNotificationStaticTextView);
        TextView nickname = inflatedLayout.findViewById(ViewIds2.nickname);
        TextView staticCurrentPointsNotificationTextView = inflatedLayout.findViewById(ViewIds2.staticCurrentPointsNotificationTextView);
        TextView points = inflatedLayout.findViewById(ViewIds2.points);
        Button signInAndUp = inflatedLayout.findViewById(ViewIds2.signInAndUp);
        Button convertToTickets = inflatedLayout.findViewById(ViewIds2.convertToTickets);
        TextView totalTickets = inflatedLayout.findViewById(ViewIds2.totalTickets);
        Button ticketsInformation = inflatedLayout.findViewById(ViewIds2.ticketsInformation);

        return new TicketRowViewHolder(inflatedLayout, avatar, staticAnonymousTicketNotificationStaticTextView,
                nickname, staticCurrentPointsNotificationTextView,
                points, signInAndUp, convertToTickets, totalTickets, ticketsInformation);
    }

    @Override
    public List<String> getItemViewTypes() {
        // The names listed here are the ones onCreateViewHolder builds holders for once the base
        // adapter turns a view type number back into its name.
        return Arrays.asList(new String[]{TICKET_VIEW_TYPE, PRIZE_VIEW_TYPE, LUCKY_WHEEL_VIEW_TYPE, EVENT_PROGRESS_VIEW_TYPE});
    }

    @Override
    public List<SectionConfig> getOrderedSections() {
        // The ticket section is built with setEnabled(false) and no name or tag; the other three
        // use the same string for name and tag. The returned list is in key order 0 to 3.
        SectionConfig.SectionConfigBuilder ticketSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_TICKET);
        ticketSectionConfig.setEnabled(false);

        SectionConfig.SectionConfigBuilder prizeSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_PRIZE);
        prizeSectionConfig.setName("CompetitionPrize").setTag("CompetitionPrize");

        SectionConfig.SectionConfigBuilder luckyWheelSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_LUCKY_WHEEL);
        luckyWheelSectionConfig.setName("CompetitionLuckyWheel").setTag("CompetitionLuckyWheel");

        SectionConfig.SectionConfigBuilder eventProgressSectionConfig = new SectionConfig.SectionConfigBuilder(SECTION_EVENT_PROGRESS);
        eventProgressSectionConfig.setName("CompetitionEventProgress").setTag("CompetitionEventProgress");

        return Arrays.asList(new SectionConfig[]{ticketSectionConfig.build(), prizeSectionConfig.build(),
                luckyWheelSectionConfig.build(), eventProgressSectionConfig.build()});
    }

    /**
     * Lets the base adapter bind first, then dispatches by holder class. The ticket bind gets the
     * fragment from getFragmentAs(MemberFragment.class), cast to CompetitionFragmentCallback, plus
     * both constructor listeners; event progress rows get only the convert listener.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        Object itemData = getItemData(position);
        if (holder instanceof TicketRowViewHolder) {
            onBindTicketRowViewHolder((TicketRowViewHolder) holder, itemData,
                    (CompetitionFragmentCallback) getFragmentAs(MemberFragment.class),
                    ticketInformationOnClickListener, convertTicketOnClickListener);
        }
        else if (holder instanceof PrizeRowViewHolder) {
            onBindPrizeRowViewHolder((PrizeRowViewHolder) holder, itemData);
        }
        else if (holder instanceof LuckyWheelRowViewHolder) {
            onBindLuckyWheelRowViewHolder((LuckyWheelRowViewHolder) holder, itemData);
        }
        else if (holder instanceof EventProgressRowViewHolder) {
            onBindEventProgressRowViewHolder((EventProgressRowViewHolder) holder, itemData, convertTicketOnClickListener);
        }
    }

    /**
     * Starts from the base adapter's holder and keeps it for predefined view types; otherwise the
     * type number is turned back into its name and the matching factory replaces the holder. A
     * name outside the four cases returns the base holder unchanged.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        if (!isPreDefinedViewWithViewType(viewType)) {
            String itemViewTypeString = getItemViewTypeStringWithViewType(viewType);
            switch (itemViewTypeString) {
                case TICKET_VIEW_TYPE:
                    viewHolder = onCreateTicketRowViewHolder(layoutInflater, parent);
                    break;
                case PRIZE_VIEW_TYPE:
                    viewHolder = onCreatePrizeRowViewHolder(layoutInflater, LayoutResIds.recycler_row_competition_prize, parent,
                            PrizeRowViewHolder.PrizeType.NORMAL);
                    break;
                case LUCKY_WHEEL_VIEW_TYPE:
                    viewHolder = onCreateCompetitionLuckyWheelRowViewHolder(layoutInflater, LayoutResIds.recycler_row_competition_lucky_wheel,
                            parent);
                    break;
                case EVENT_PROGRESS_VIEW_TYPE:
                    viewHolder = onCreateEventProgressRowViewHolder(layoutInflater, LayoutResIds.recycler_row_competition_summary_event_progress,
                            parent);
                    break;
            }
        }
        return viewHolder;
    }

    /**
     * Handles only the lucky wheel section: on a successful response its
     * countDownToWheelAvaibility value is written into CompetitionManager before the row is bound.
     * Other section keys, a false success flag or a missing luckyWheel part leave the stored
     * countdown unchanged.
     */
    @Override
    public void preProcessData(Object rawData, SectionConfig sectionConfig, boolean append, Object... params) {
        switch (sectionConfig.getKey()) {
            case SECTION_LUCKY_WHEEL:
                if (PrinerelDataUtils.getBoolean("success", rawData)) {
                    ItemMap resultLuckyWheel = (ItemMap) extractGeneralDataType(rawData, DataType.LUCKY_WHEEL);
                    if (resultLuckyWheel != null) {
                        int countDownToWheelAvaibility = PrinerelDataUtils.getInt("countDownToWheelAvaibility", resultLuckyWheel);
                        CompetitionManager.getInstance().setWheelCountdownSeconds(countDownToWheelAvaibility);
                    }
                }
        }
    }

    /**
     * Turns a raw response into the rows of one section. A null input, an unmatched key, a false
     * success flag or a missing part all return null; e.g. a successful response with no prize
     * entry gives null for the prize section.
     */
    @Override
    public ItemList processData(Object rawData, SectionConfig sectionConfig, boolean append, Object... params) {
        if (rawData != null) {
            ItemList processedData = null;
            switch (sectionConfig.getKey()) {
                case SECTION_TICKET:
                    // The ticket section needs no success flag: the map is fetched with a null key
                    // and must be non-empty, then it is tagged with the ticket view type under
                    // ItemViewType before being added as the single row.
                    AbstractMap resultObject = PrinerelDataUtils.getMap(null, rawData);
                    if (resultObject != null && !resultObject.isEmpty()) {
                        processedData = new ItemList();
                        resultObject.put("ItemViewType", TICKET_VIEW_TYPE);
                        processedData.add(resultObject);
                    }
                    break;
                // Prize and lucky wheel each produce a one-row list holding their ItemMap.
                case SECTION_PRIZE:
                    if (PrinerelDataUtils.getBoolean("success", rawData)) {
                        ItemMap prize = (ItemMap) extractGeneralDataType(rawData, DataType.PRIZE);
                        if (prize != null) {
                            processedData = new ItemList();
                            processedData.add(prize);
                        }
                    }
                    break;
                case SECTION_LUCKY_WHEEL:
                    if (PrinerelDataUtils.getBoolean("success", rawData)) {
                        ItemMap resultLuckyWheel = (ItemMap) extractGeneralDataType(rawData, DataType.LUCKY_WHEEL);
                        if (resultLuckyWheel != null) {
                            processedData = new ItemList();
                            processedData.add(resultLuckyWheel);
                        }
                    }
                    break;
                case SECTION_EVENT_PROGRESS:
                    if (PrinerelDataUtils.getBoolean("success", rawData)) {
                        // Each entry of the types list becomes its own event progress row; an
                        // empty list is treated like a missing one.
                        ItemList types = (ItemList) extractGeneralDataType(rawData, DataType.TYPE);
                        if (types != null && !types.isEmpty()) {
                            processedData = new ItemList();
                            processedData.addAll(types);
                        }
                    }
                    break;
            }
            return processedData;
        }
        return null;
    }

    /**
     * Hands the same general response to three sections, each of which extracts its own part by
     * DataType key, and notifies them only after all three have their data.
     */
    public void setCompetitionGeneralData(Object genericData) {
        setData(genericData, SECTION_PRIZE);
        setData(genericData, SECTION_LUCKY_WHEEL);
        setData(genericData, SECTION_EVENT_PROGRESS);
        notifyDataSetChangedForSection(SECTION_PRIZE);
        notifyDataSetChangedForSection(SECTION_LUCKY_WHEEL);
        notifyDataSetChangedForSection(SECTION_EVENT_PROGRESS);
    }

    /**
     * Ticket data arrives separately and refreshes only the ticket section.
     */
    public void setCompetitionTicketsData(Object competitionTicketsData) {
        setData(competitionTicketsData, SECTION_TICKET);
        notifyDataSetChangedForSection(SECTION_TICKET);
    }

    /**
     * Keys of the parts inside the general competition response, read through
     * extractGeneralDataType.
     */
    public enum DataType {

        TYPE("types"),
        LUCKY_WHEEL("luckyWheel"),
        PRIZE("prize");

        private final String dataKey;

        DataType(String dataKey) {
            this.dataKey = dataKey;
        }

        public String getDataKey() {
            return dataKey;
        }
    }

    /**
     * Holds the views of an event progress row; milestonesSecondLine is null when the inflated
     * layout lacks it.
     */
    public static class EventProgressRowViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView title;
        public TextView points;
        public Button convertToTicket;
        public StepView milestonesFirstLine;
        public StepView milestonesSecondLine;

        public EventProgressRowViewHolder(@NonNull View itemView, ImageView icon,
                                          TextView title, TextView points, Button convertToTicket,
                                          StepView milestonesFirstLine, StepView milestonesSecondLine) {
            super(itemView);
            this.icon = icon;
            this.title = title;
            this.points = points;
            this.convertToTicket = convertToTicket;
            this.milestonesFirstLine = milestonesFirstLine;
            this.milestonesSecondLine = milestonesSecondLine;
        }
    }

    /**
     * Holds the wheel image and the countdown view that the lucky wheel bind starts.
     */
    public static class LuckyWheelRowViewHolder extends RecyclerView.ViewHolder {

        public ImageView luckyWheelImageView;
        public CountdownView countDownToWheelAvailability;

        public LuckyWheelRowViewHolder(@NonNull View itemView, ImageView luckyWheelImageView, CountdownView countDownToWheelAvailability) {
            super(itemView);
            this.luckyWheelImageView = luckyWheelImageView;
            this.countDownToWheelAvailability = countDownToWheelAvailability;
        }
    }

    /**
     * Holds the prize image plus the PrizeType that selects which URL key the bind reads.
     */
    public static class PrizeRowViewHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        public PrizeType type;

        public PrizeRowViewHolder(@NonNull View itemView, PrizeType type, ImageView image) {
            super(itemView);
            this.image = image;
            this.type = type;
        }

        public enum PrizeType {
            NORMAL,
            MINI
        }
    }
}
