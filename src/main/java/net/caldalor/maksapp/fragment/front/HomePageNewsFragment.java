/*
 * Fills the home page list from up to nine server requests and routes each reply into sections of
 * HomePageNewsRecyclerAdapter. fetchFragmentData queues the requests with this fragment as
 * callback. onResponse picks the section by switching on userData, whose values match the request
 * names given to createRequest. Streak and competition-ticket replies are also pushed to the
 * Obsalio user profile. Member-profile and competition listeners, added and removed in pairs by
 * the persistent-listener hooks, refetch competition data when tickets, points or custom info
 * change, and HomePageItemTapListener turns a tapped item into a URL by its section key and opens
 * it.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.obsalio.Obsalio;

import java.util.Arrays;
import java.util.Map;

import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.adapter.recycler.HomePageNewsRecyclerAdapter;
import net.caldalor.maksapp.fcm.obsalio.MyObsalioUser;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.AppEventManager;
import unnamed.ClickTracker;
import unnamed.CompetitionChangeListener;
import unnamed.CompetitionManager;
import unnamed.MemberProfileData;
import unnamed.MemberStatusListener;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.SectionConfig;
import unnamed.StreakGameListener;
import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;
import unnamed.PrinerelSettings;

/**
 * Registered as member-status, competition-change and streak-game listener, but only the member
 * custom-info and competition callbacks start work here; the login-status callback and both streak
 * callbacks are empty.
 */
public class HomePageNewsFragment
        extends LinearListingFragment
        implements MemberStatusListener, CompetitionChangeListener, StreakGameListener
{
    /*
     *
     * fetch methods
     *
     */

    private void fetchGetStreakGameInfo() {
        // Sends CompetitionManager's request parameters but, unlike the ticket and general
        // fetches, is queued without checking PrinerelSettings.
        Request request = RequestManager.getInstance().createRequest("GetStreakGameMain", CompetitionManager.getInstance().getRequestParameters(), this);
        RequestQueue.getInstance().add(request);
    }
    private void fetchCompetitionTickets(){
        // When PrinerelSettings is disabled nothing is queued, so neither the tickets section nor
        // the Obsalio competition push gets data from this path.
        if (PrinerelSettings.getInstance().isEnabled()) {
            Request request = RequestManager.getInstance().createRequest("GetCompetitionTickets", CompetitionManager.getInstance().getRequestParameters(), this);
            RequestQueue.getInstance().add(request);
        }
    }
    /**
     * Gated like fetchCompetitionTickets; its reply only fills the competition general section.
     */
    private void fetchCompetitionGeneral() {
        if (PrinerelSettings.getInstance().isEnabled()) {
            Request request = RequestManager.getInstance().createRequest("GetCompetitionGeneral", CompetitionManager.getInstance().getRequestParameters(), this);
            RequestQueue.getInstance().add(request);
        }
    }

    /**
     * Passes null parameters, as do the other fetches that do not use CompetitionManager's
     * parameters.
     */
    private void fetchPulseStories() {
        Request request = RequestManager.getInstance().createRequest("GetPulseStories", null, this);
        RequestQueue.getInstance().add(request);
    }
    private void fetchHomepageRedirect() {
        Request request = RequestManager.getInstance().createRequest("GetHomepageRedirect", null, this);
        RequestQueue.getInstance().add(request);
    }
    private void fetchHeadlines() {
        Request request = RequestManager.getInstance().createRequest("GetHeadlines", null, this);
        RequestQueue.getInstance().add(request);
    }
    private void fetchVideos() {
        Request request = RequestManager.getInstance().createRequest("GetVideos", null, this);
        RequestQueue.getInstance().add(request);
    }
    private void fetchHomepageBilyonerVideoBox() {
        PrinerelSettings prinerelSettings = PrinerelSettings.getInstance();
        // The settings instance is null-checked before isEnabled, so a missing settings object
        // just skips this request.
        if( prinerelSettings != null && prinerelSettings.isEnabled()) {
            Request request = RequestManager.getInstance().createRequest("GetBilyonerFanzone", null, this);
            RequestQueue.getInstance().add(request);
        }
    }
    private void fetchWeekMatches() {
        Request request = RequestManager.getInstance().createRequest("GetWeekMatches", null, this);
        RequestQueue.getInstance().add(request);
    }



    /**
     * Pushes the streak count to Obsalio only when the response has success set to true. A missing
     * "streak" is sent as "0".
     */
    private void sendSteakGameDataToObsalio(Object response){
        if(PrinerelDataUtils.getBoolean("success", response)){
            MyObsalioUser user = new MyObsalioUser();
            // The count is stored as a string, so a streak of 12 is sent as "12", while the
            // competition fields in sendCompetitionDataToObsalio are set as ints.
            user.streakGameStreaks.set(String.valueOf(PrinerelDataUtils.getIntOr("streak", response, 0)));
            updateNeteraUserProfile(user, null);
        }
    }

    /**
     * Sends competition values to Obsalio only on a successful reply. Points are always set,
     * defaulting to 0, but tickets are added only for a signed-in member. For example, a reply
     * with point 120 and total_tickets 3 sends just the 120 points when nobody is signed in, and
     * the ticket attribute is left out of that update.
     */
    private void sendCompetitionDataToObsalio(Object response){

        if(PrinerelDataUtils.getBoolean("success", response)) {

            MyObsalioUser user = new MyObsalioUser();
            user.competitionPoints.set(PrinerelDataUtils.getIntOr("point", response, 0));
            if(MemberProfileData.getInstance().isSignedIn()){
                user.competitionTickets.set(PrinerelDataUtils.getIntOr("total_tickets", response, 0));
            }

            // Here Obsalio is called directly, while the streak path uses updateNeteraUserProfile.
            Obsalio.updateUserProfile(user);

        }
    }

    /*
     *
     * LinearListingFragment override methods
     *
     */

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Builds a new adapter on each call; onResponse looks it up through getRecyclerAdapterAs
        // and drops a reply when that lookup gives null.
        return new HomePageNewsRecyclerAdapter(this);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new HomePageItemTapListener();
    }

    @Override
    public boolean isRecyclerViewScrollToTopEnabled() {
        return true;
    }

    @Override
    public String recyclerViewScrollToTopJsonRequestApiName() {
        // Returns the same request name as fetchHeadlines and the "GetHeadlines" case in
        // onResponse, so the three must change together.
        return "GetHeadlines";
    }

    @Override
    public void fetchFragmentData() {
        // The base fetch runs first, then the requests are queued in this order. Each onResponse
        // case writes only its own sections, so handling does not depend on which reply comes back
        // first, except for the premium banner that two cases share.
        super.fetchFragmentData();
        fetchHomepageRedirect();
        fetchPulseStories();
        fetchHeadlines();
        // This request is queued only when PrinerelSettings exists and is enabled. Otherwise the
        // video box section is never filled.
        fetchHomepageBilyonerVideoBox();
        fetchWeekMatches();
        fetchGetStreakGameInfo();
        fetchVideos();
        fetchCompetitionTickets();
        fetchCompetitionGeneral();
    }

    @Override
    public FloatingActionButtonActivity.FloatingActionButtonType getFloatingActionButtonType(){
        // This page shows no floating action button.
        return FloatingActionButtonActivity.FloatingActionButtonType.NONE;
    }

    @Override
    public void addFragmentPersistantListeners() {
        super.addFragmentPersistantListeners();
        // Every add here has a matching remove in removeFragmentPersistantListeners; dropping one
        // would leave this fragment receiving callbacks after removal. CompetitionManager and
        // AppEventManager are null-checked, MemberProfileData is not.
        MemberProfileData.getInstance().addListener(this);

        CompetitionManager competitionManager = CompetitionManager.getInstance();
        if(competitionManager != null){
            competitionManager.addListener(this);
        }

        AppEventManager appEventManager = AppEventManager.getInstance();
        if(appEventManager != null){
            appEventManager.addListener( this);
        }
    }

    @Override
    public void removeFragmentPersistantListeners() {
        super.removeFragmentPersistantListeners();
        // Mirrors addFragmentPersistantListeners step for step, with the same null checks.
        MemberProfileData.getInstance().removeListener(this);

        CompetitionManager competitionManager = CompetitionManager.getInstance();
        if(competitionManager != null){
            competitionManager.removeListener(this);
        }


        AppEventManager appEventManager = AppEventManager.getInstance();
        if(appEventManager != null){
            appEventManager.removeListener(this);
        }
    }


    /*
     *
     * Request callbacks
     *
     */

    @Override
    public void onResponse(Object response, @Nullable Object userData, @Nullable Map<String, String> headerParams, @Nullable Map<String, String> bodyParams) {
        // The base class handles the reply first; the switch below only adds section updates.
        super.onResponse(response, userData, headerParams, bodyParams);

        // Replies without a String userData, or arriving while no HomePageNewsRecyclerAdapter is
        // attached, get no section update here.
        if (userData instanceof String) {
            HomePageNewsRecyclerAdapter homePageNewsRecyclerAdapter = getRecyclerAdapterAs(HomePageNewsRecyclerAdapter.class);
            if (homePageNewsRecyclerAdapter != null) {
                switch ((String) userData) {
                    case "GetHeadlines" : {
                        // The premium banner is set from both GetHeadlines and GetPremiumBanner
                        // replies, so whichever arrives last wins.
                        homePageNewsRecyclerAdapter.setHomepagePremiumBannerData(response);
                        homePageNewsRecyclerAdapter.setMainHeadlinesData(response);
                        homePageNewsRecyclerAdapter.setOtherNewsData(response);
                        return;
                    }
                    case "GetPremiumBanner" : {
                        homePageNewsRecyclerAdapter.setHomepagePremiumBannerData(response);
                        return;
                    }
                    case "GetBilyonerFanzone" : {
                        homePageNewsRecyclerAdapter.setBilyonerVideoBoxesData(response);
                        return;
                    }
                    case "GetVideos" : {
                        homePageNewsRecyclerAdapter.setVideoBoxData(response);
                        return;
                    }
                    case "GetWeekMatches" : {
                        homePageNewsRecyclerAdapter.setWeekMatchesData(response);
                        // One GetWeekMatches reply feeds both the week matches and the shortcuts
                        // sections.
                        homePageNewsRecyclerAdapter.setShortCutsData(response);
                        return;
                    }
                    case "GetStreakGameMain" : {
                        homePageNewsRecyclerAdapter.setStreakGameData(response);
                        // The adapter is updated first, then the streak count goes to Obsalio; a
                        // reply without success set to true only reaches the adapter.
                        sendSteakGameDataToObsalio(response);
                        return;
                    }
                    case "GetCompetitionTickets" : {
                        homePageNewsRecyclerAdapter.setHomepageCompetitionTicketsData(response);
                        // Same order as the streak case: adapter first, then competition values go
                        // to Obsalio only when success is true.
                        sendCompetitionDataToObsalio(response);
                        return;
                    }
                    case "GetCompetitionGeneral" : {
                        homePageNewsRecyclerAdapter.setCompetitionGeneralData(response);
                        return;
                    }
                    case "GetPulseStories" : {
                        homePageNewsRecyclerAdapter.setPulseStoriesData(response);
                        return;
                    }
                    case "GetHomepageRedirect" : {
                        homePageNewsRecyclerAdapter.setHomepageRedirectData(response);
                        return;
                    }
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, @Nullable Object userData, @Nullable Map<String, String> headerParams, @Nullable Map<String, String> bodyParams) {
        // Only delegates, so no section is cleared on error and each keeps whatever data it had.
        super.onErrorResponse(error, userData, headerParams, bodyParams);
    }



    /*
     *
     * Member profile listener methods
     *
     */

    @Override
    public void onLoginStatusChangedListener(MemberProfileData.LoginStatus eStatus) {
    }

    /**
     * A change to the member's custom info can change the ticket count, so tickets are refetched,
     * but only when PrinerelSettings is enabled.
     */
    @Override
    public void onMemberCustomInfoChangedListener(MemberProfileData.LoginStatus eStatus) {
        if(PrinerelSettings.getInstance().isEnabled()){
            fetchCompetitionTickets();
        }
    }



    /*
     *
     * Competition listener methods
     *
     */

    @Override
    public void onCompetitionMemberTicketsNumberChanged() {
        // A changed ticket count refetches only tickets, while a points change below also
        // refetches general data.
        if(PrinerelSettings.getInstance().isEnabled()){
            fetchCompetitionTickets();
        }
    }

    @Override
    public void onCompetitionUserPointsChanged(@Nullable String changedCompetitionPoint) {
        if(PrinerelSettings.getInstance().isEnabled()){
            // Both are refetched because the tickets reply carries the "point" value read by
            // sendCompetitionDataToObsalio, and the general reply feeds its own section.
            fetchCompetitionTickets();
            fetchCompetitionGeneral();
        }
    }

    /**
     * An inner class rather than a static one, so tap handling can call the fragment's
     * startLoginProcessWithRequestCode and getActivityAs.
     */
    public class HomePageItemTapListener extends RecyclerViewTouchListener {

        /*
         *
         * constructor methods
         *
         */

        public HomePageItemTapListener() {
            super();
        }

        /**
         * A row that holds a pager or a list (the main headline, the boxes) hands on the item
         * shown or tapped in it.
         */
        @Override
        public boolean chekForHasAdapterView() {
            return true;
        }


        @Override
        public void onSingleTapUp(RecyclerView parentView, boolean bHeaderOrFooter, View childView, int position, SectionConfig eSection, int index, @Nullable Object itemData) {
            // The base handler runs first; this override then resolves a URL from the item data by
            // section key.
            super.onSingleTapUp(parentView, bHeaderOrFooter, childView, position, eSection, index, itemData);
            // Stays null for section keys without a case and for cases whose field is missing, and
            // then nothing is opened.
            String      strUrl = null;
            switch (eSection.getKey()) {
                case 1: {
                    strUrl = PrinerelDataUtils.getString("url", itemData);
                    break;
                }
                case 3: {
                    // Takes clickUrl ahead of url, in the order of the list.
                    strUrl = PrinerelDataUtils.getFirstString(Arrays.asList("clickUrl", "url"), itemData);
                    // With no URL, a tap opens the competition for a signed-in member and starts
                    // login with request code 2311 otherwise; if MemberProfileData or
                    // CompetitionManager is null, nothing happens.
                    if(strUrl == null){
                        MemberProfileData memberProfileData = MemberProfileData.getInstance();
                        if(memberProfileData != null){
                            if (memberProfileData.isSignedIn()) {
                                CompetitionManager competitionManager = CompetitionManager.getInstance();
                                if (competitionManager != null) {
                                    competitionManager.openCompetition();
                                }
                            } else {
                                startLoginProcessWithRequestCode(2311);
                            }
                        }
                    }
                    break;
                }
                case 4: {
                    // The click is tracked before the URL is read, so it is recorded even when
                    // card_url is missing.
                    ClickTracker.getInstance().trackClick(itemData, true);
                    strUrl = PrinerelDataUtils.getString("card_url", itemData);
                    break;
                }
                case 5: {
                    strUrl = PrinerelDataUtils.getString("url", itemData);
                    break;
                }
                case 6: {
                    strUrl = PrinerelDataUtils.getString("url", itemData);
                    // A non-empty url is dropped only when the BetBulletinV2Fragment link check
                    // fails and the url lacks the domain named in the condition. For example, with
                    // linking not allowed, a url on any other domain becomes null and nothing
                    // opens, while a url containing that domain is kept.
                    if(   strUrl != null
                       && !strUrl.isEmpty()
                       && !BetBulletinV2Fragment.isAbleToLinkBilyoner()
                       && !strUrl.contains("webaslan.com")
                      )
                    {
                        strUrl = null;
                    }

                    break;
                }
                case 7: {
                    strUrl = PrinerelDataUtils.getString("url", itemData);
                    break;
                }
                case 8: {
                    // This section reads its link from the "GA" field rather than from "url".
                    strUrl = PrinerelDataUtils.getString("GA", itemData);
                    break;
                }
                case 10: {
                    strUrl = PrinerelDataUtils.getString("url", itemData);
                    break;
                }
                case 11: {
                    strUrl = PrinerelDataUtils.getString("url", itemData);
                    break;
                }
            }
            // Only null skips opening; an empty string from any case other than 6 is still passed
            // to UrlOpener.
            if (strUrl != null) {
                UrlOpener.openUrl(getActivityAs(FragmentActivity.class), strUrl);
            }
        }



        /*
         *
         * Analytics methods
         *
         */

        @Override
        public String getEventName(int recyclerSectionId, boolean bHeaderOrFooter, @Nullable SectionConfig eSection, int index, @Nullable Object itemData) {
            // Every tap on this page reports the same event name, so sections are told apart only
            // by the params and the label.
            return "RecyclerViewTouch_HomePage";
        }

        @Override
        public Bundle getEventParams(int recyclerSectionId, boolean bHeaderOrFooter, @Nullable SectionConfig eSection, int index, @Nullable Object itemData) {
            Bundle bundle = new Bundle();
            // Joins section name and index, so index 2 in a section named Videos gives "Videos_2".
            bundle.putString("item_name", eSection.getName() + "_" + index);
            bundle.putString("item_category", "HomePage");

            return bundle;
        }

        @Override
        public String getEventLabel(int recyclerSectionId, boolean bHeaderOrFooter, @Nullable SectionConfig eSection, int index, @Nullable Object itemData) {
            // Uses the section's tracking name rather than its name; for example, tracking name
            // "videos" at index 2 gives "videos_2".
            return eSection.getTrackingName() + "_" + index;
        }

    }

    /**
     *
     * Streak game listener methods
     *
     * */

    @Override
    public void onStreakGameTicketConvertSuccessfully() {

    }

    /**
     * Both streak callbacks do nothing, so in this class streak data is refreshed only through
     * fetchFragmentData.
     */
    @Override
    public void onStreakGameAppOpenEventSendSuccessfully() {

    }
}
