/*
 * Shows a member's streak game status and lets a finished streak be converted into a ticket.
 * fetchFragmentData queues a GetStreakGameTicketCheck request. Its response refreshes the member
 * header, ticket count, info text and prize image, and enables the convert button once streak
 * reaches threshold. The convert button sends PostStreakGameTicketConvert. On success the shared
 * StreakGameTickets model is cleared and the check is sent again; one specific error message opens
 * StreakGameFormDialogFragment, whose successful submit retries the conversion. Each request name
 * is also the tag onResponse switches on.
 */
package net.caldalor.maksapp.fragment.front;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.fcm.obsalio.MyObsalioUser;
import net.caldalor.maksapp.fragment.StreakGameFormDialogFragment;
import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.PrinerelDataUtils;
import unnamed.CompetitionManager;
import unnamed.ContentClickTracker;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.MemberStatusListener;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.StreakGameFormListener;
import unnamed.StreakGameTickets;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

public class StreakGameFragment extends FrontFragment implements StreakGameFormListener
{

    //<< Fragment Members

    private ImageView avatarSimpleDrawee;
    /**
     * These views are assigned in makeContentViewConnections. The update methods below use them
     * without null checks, so responses must only arrive after that binding.
     */
    private TextView memberNicknameTextView;
    private TextView numberOfTicketsWonTextView;
    private TextView informationTextView;
    private Button convertToTicketButton;
    private ImageView prizesThumbnail;
    private Button resultAnnouncement;
    private Button conditionsButton;

    // listeners

    private MemberInfoListener memberHelperListener;

    //>> Fragment Members
    //<< Fragment Methods

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // Ticket status is requested on every data fetch, after the base class fetch.
        fetchStreakGameTickets();
    }

    //>> Fragment Methods
    //<< Ui Handlers

    private void showStreakGameFormController() {

        // The dialog reports a successful submit through onFormSuccessSubmit on this fragment,
        // which starts the conversion again.
        StreakGameFormDialogFragment.Builder builder = new StreakGameFormDialogFragment.Builder(LayoutResIds.frg_streak_game_form_dialog);
        builder.setListener(this);

        DialogShower.show(getActivityAs(FragmentActivity.class), builder);
    }

    private void startConvertToTicketProcedure() {

        // Both requests use the same parameters from CompetitionManager; only the API name
        // differs, and onResponse tells the two replies apart by that name.
        TreeMap<String, String> streakGameParams = CompetitionManager.getInstance().getRequestParameters();
        Request request = RequestManager.getInstance().createRequest(PostStreakGameTicketConvert, streakGameParams, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchStreakGameTickets() {
        TreeMap<String, String> streakGameTicketsParams = CompetitionManager.getInstance().getRequestParameters();
        Request request = RequestManager.getInstance().createRequest(GetStreakGameTicketCheck, streakGameTicketsParams, this);
        RequestQueue.getInstance().add(request);
    }

    //>> Ui Handlers
    //<< Ui Requirements

    // Layout

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_streak_game;
    }

    // Layout connections

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        // Each button gets its click tracker as soon as it is found, so no click can reach the
        // fragment before this binding.
        avatarSimpleDrawee = getView().findViewById(ViewIds2.avatarSimpleDrawee);
        memberNicknameTextView = getView().findViewById(ViewIds2.memberNicknameTextView);
        numberOfTicketsWonTextView = getView().findViewById(ViewIds2.numberOfTicketsWonTextView);
        informationTextView = getView().findViewById(ViewIds2.informationTextView);
        convertToTicketButton = getView().findViewById(ViewIds2.convertToTicketButton);
        convertToTicketButton.setOnClickListener(new ConvertToTicketClickListener());
        conditionsButton = getView().findViewById(ViewIds2.conditionsButton);
        conditionsButton.setOnClickListener(new ConditionsClickListener());
        resultAnnouncement = getView().findViewById(ViewIds2.resultAnnouncementButton);
        resultAnnouncement.setOnClickListener(new ResultAnnouncementClickListener());
        prizesThumbnail = getView().findViewById(ViewIds2.prizesImageView);
    }

    //>> Ui Requirements
    //<< Contracts

    // Fragment Life Cycle

    @Override
    public void addFragmentTemporaryListeners() {
        super.addFragmentTemporaryListeners();

        // Member Helper

        if (memberHelperListener == null) {

            // The listener is created and registered only once; later calls find the field set and
            // skip this. If there is no profile instance, no listener is made, and onResponse then
            // skips the member refresh.
            MemberProfileData memberProfileData = MemberProfileData.getInstance();
            if (memberProfileData != null) {

                memberHelperListener = new MemberInfoListener();
                memberProfileData.addListener(memberHelperListener);
            }
        }
    }

    @Override
    public void removeFragmentPersistantListeners() {
        super.removeFragmentPersistantListeners();

        // Member Helper

        if(memberHelperListener != null) {

            // Unregisters the listener only when one was created above.
            MemberProfileData memberProfileData = MemberProfileData.getInstance();
            if (memberProfileData != null) {
                memberProfileData.removeListener(memberHelperListener);
            }
        }
    }

    // Http Callback

    @Override
    public void onResponse(Object dataObj, Object requestTag, Map<String, String> requestHeaders, Map<String, String> requestParams) {
        super.onResponse(dataObj, requestTag, requestHeaders, requestParams);

        // The tag is cast to String and matched against the two request names; any other tag gets
        // only the base handling.
        switch ((String)requestTag) {
            case GetStreakGameTicketCheck: {

                // Update member information

                if (memberHelperListener != null) {
                    // A fresh check response also redraws the nickname and avatar, so the header
                    // updates even without a profile change event.
                    memberHelperListener.refreshMemberInfo();
                }

                updateUIAbleToConvertTicket(dataObj);
                updateUINumberOfCurrentTickets(dataObj);
                updateUIInformationText(dataObj);
                updateObsalioStreakGameTickets(dataObj);
                updateUIPrizes(dataObj);

                break;
            }
            case PostStreakGameTicketConvert: {

                if(PrinerelDataUtils.getBoolean("success", dataObj)) {

                    // Reset global streak model

                    StreakGameTickets tickets = StreakGameTickets.getInstance();
                    if (tickets != null) {
                        // The shared ticket model is cleared before the check is sent again, so
                        // old counts are dropped before the new response arrives.
                        tickets.clear();
                    }

                    fetchStreakGameTickets();

                    // The confirmation dialog appears only when the server sent a message and the
                    // fragment still has an activity; otherwise success shows nothing beyond the
                    // refresh.
                    String responseMessage = PrinerelDataUtils.getString("message", dataObj);
                    if (responseMessage != null) {

                        // Ui update

                        FragmentActivity activity = getActivity();
                        if (activity != null) {

                            NotificationDialogFragment.Builder fragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                            fragmentBuilder
                                    .setNotificationIconDrawable(DrawableResources.ic_information)
                                    .setTitleText("Bilgilendirme")
                                    .setMessageText(responseMessage)
                                    .setPositiveButtonText("Tamam");


                            DialogShower.show(activity, fragmentBuilder);
                        }
                    }
                } else {

                    // Failure replies without a message, or arriving after the fragment has lost
                    // its activity, show nothing.
                    String errorMessage = PrinerelDataUtils.getString("message", dataObj);

                    if(errorMessage != null) {

                        FragmentActivity activity = getActivity();

                        if(activity != null) {

                            // Only an exact match on this server message opens the membership form
                            // instead of an error dialog; after a successful submit,
                            // onFormSuccessSubmit sends the conversion again. Any other wording
                            // from the server gets the generic error dialog.
                            if(errorMessage.equals("Lütfen ilk önce üyelik bilgilerinizi doldurunuz.")) {
                                showStreakGameFormController();
                            } else {
                                NotificationDialogFragment.Builder fragmentBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                                fragmentBuilder
                                        .setNotificationIconDrawable(DrawableResources.ic_alert)
                                        .setTitleText("Hata")
                                        .setMessageText(errorMessage)
                                        .setPositiveButtonText("Tamam");

                                DialogShower.show(activity, fragmentBuilder);
                            }
                        }
                    }
                }

                break;
            }
        }
    }

    @Override
    public void onFormSuccessSubmit() {

        // Each successful form submit triggers exactly one new conversion request.
        startConvertToTicketProcedure();
    }


    //>> Contracts

    //<< Inner/inline Classes

    // **** CONSTS ****

    private static final String InformationPlaceHolder = "%%_threshold_%%";
    /**
     * The placeholder appears twice here, and String.replace swaps every match, so both places
     * show the same threshold.
     */
    private static final String InformationTextWithPlaceHolder = "Golmetre’den yeni bir etkinlik! %%_threshold_%% gün üst üste Golmetre uygulamasını kullanın, ardından bilete çevir butonuna basın ve biletiniz profilinize tanımlansın! Serinizi kaybetmemek için uygulamayı her gün kullanmalısınız! Bilete ulaştıktan sonra bunu tekrarlayın ve yeni seri ile yeni biletler elde edin, kazanma şansınızı artırın! Bilete çevir butonu %%_threshold_%% günlük seri sonrası aktif olacaktır!";
    private static final String GetStreakGameTicketCheck = "GetStreakGameTicketCheck";
    private static final String PostStreakGameTicketConvert = "PostStreakGameTicketConvert";
    /**
     * Used when a check response has no threshold. For example, with neither field present, the
     * info line reads "Seriniz: 0/7 gün".
     */
    public static final Integer InformationDefaultThreshold = 7;

    // **** MemberInfoListener ****

    public class MemberInfoListener implements MemberStatusListener {

        public final void updateNicknameView() {

            MemberProfileData memberProfileData = MemberProfileData.getInstance();
            if (memberProfileData != null) {

                String nickname = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.NICKNAME, String.class);
                // A null nickname falls back to the fixed "Misafir" text.
                nickname = (nickname == null ? "Misafir" : nickname);

                // The text view is reached through the outer fragment, so it must already be bound
                // by makeContentViewConnections.
                getNicknameTextView(StreakGameFragment.this).setText(nickname);
            }
        }

        public final void updatePhotoView() {

            MemberProfileData memberProfileData = MemberProfileData.getInstance();
            if (memberProfileData != null) {

                // The error drawable is also the placeholder, so the avatar shows it both while
                // loading and after a failed load.
                Glide.with(getAvatarImageView(StreakGameFragment.this))
                                .load((Uri) memberProfileData.getUserField(MemberProfileData.ProfileField.PHOTO_URL, Uri.class))
                                .error(DrawableResources.ic_profile_fail)
                                .placeholder(DrawableResources.ic_profile_fail)
                                .into(getAvatarImageView(StreakGameFragment.this));
            }
        }

        /**
         * Nickname first, then avatar; each reads the profile singleton again on its own.
         */
        public void refreshMemberInfo() {

            updateNicknameView();
            updatePhotoView();
        }

        //<< Contracts

        @Override
        public void onLoginStatusChangedListener(MemberProfileData.LoginStatus memberProfileChange) {

        }

        /**
         * Login status changes are ignored; only custom info changes redraw the nickname and
         * avatar.
         */
        @Override
        public void onMemberCustomInfoChangedListener(MemberProfileData.LoginStatus memberProfileChange) {

            refreshMemberInfo();
        }

        //>> Contracts
    }


    // **** ConditionsClickListener ****

    public class ConditionsClickListener extends ContentClickTracker {

        /**
         * All three click trackers share this event name and differ only in item name and the
         * ITEM_NAME param.
         */
        @Override
        public String getEventName(View view) {
            return "ButtonTouch_StreakGame";
        }

        @Override
        public String getItemName(View view) {
            return "Conditions";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "Conditions");
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "StreakGame");

            return params;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // Opens a fixed conditions page, with the enclosing fragment as the context.
            UrlOpener.openUrl(StreakGameFragment.this, "https://m.sportnews.example/serioyunu/katilimkosullari.php?open_type=internal");
        }

    }

     /**
      * Follows the same tracking pattern as the conditions button, but opens the result
      * announcement page.
      */
     public class ResultAnnouncementClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_StreakGame";
        }

        @Override
        public String getItemName(View view) {
            return "ResultAnnouncement";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ResultAnnouncement");
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "StreakGame");

            return params;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            UrlOpener.openUrl(StreakGameFragment.this, "https://m.sportnews.example/serioyunu/sonuclarnezamanaciklanacak.php?open_type=internal");
        }
     }

    // **** ConvertToTicketClickListener ****

    public class ConvertToTicketClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_StreakGame";
        }

        @Override
        public String getItemName(View view) {
            return "ConvertToTicket";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle params = new Bundle();

            params.putString(FirebaseAnalytics.Param.ITEM_NAME, "ConvertToTicket");
            params.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "StreakGame");

            return params;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);

            // Goes through the static helper to reach the outer fragment's private start method,
            // which queues the conversion request.
            triggerConvertToTicket(StreakGameFragment.this);
        }
    }


    // **** Static Methods ****

    public static ImageView getAvatarImageView(StreakGameFragment fragment) {
        // Returns the bound avatar view, or null before makeContentViewConnections has run.
        return fragment.avatarSimpleDrawee;
    }

    public static TextView getNicknameTextView(StreakGameFragment fragment) {
        return fragment.memberNicknameTextView;
    }

    /**
     * Each call queues a new conversion request, so repeated clicks send repeated requests.
     */
    public static void triggerConvertToTicket(StreakGameFragment fragment) {
        fragment.startConvertToTicketProcedure();
    }

    // **** Internal Business ****

    private void updateUIAbleToConvertTicket(Object dataObj) {

        // The button stays disabled unless streak and threshold are both present, with
        // Integer.MIN_VALUE from getInt taken as absent, and streak >= threshold. For example,
        // streak 7 with threshold 7 enables it; streak 6 does not.
        boolean enabled = false;

        int streak = PrinerelDataUtils.getInt("streak", dataObj);
        if (streak != Integer.MIN_VALUE) {

            int threshold = PrinerelDataUtils.getInt("threshold", dataObj);
            if (threshold != Integer.MIN_VALUE && streak >= threshold) {
                enabled = true;
            }
        }

        convertToTicketButton.setEnabled(enabled);
    }

    private void updateUINumberOfCurrentTickets(Object dataObj) {
        // A missing total_ticket shows 0.
        Integer resultValue = PrinerelDataUtils.getIntOr("total_ticket", dataObj, 0);
        numberOfTicketsWonTextView.setText(String.valueOf(resultValue));
    }

    private void updateUIInformationText(Object dataObj) {
        // A missing threshold shows the default one; a missing streak counts as no day yet.
        int threshold = PrinerelDataUtils.getIntOr("threshold", dataObj, InformationDefaultThreshold);
        // For example, streak 3 with threshold 5 gives "Seriniz: 3/5 gün" on the first line,
        // followed by the text with both placeholders set to 5.
        informationTextView.setText("Seriniz: " + PrinerelDataUtils.getIntOr("streak", dataObj, 0) + "/" + threshold + " gün\n"
                + InformationTextWithPlaceHolder.replace(InformationPlaceHolder, String.valueOf(threshold)));
    }

    /**
     * Runs on every check response, so the profile value follows the latest total from the server.
     */
    private void updateObsalioStreakGameTickets(Object dataObj) {

        // A new user object is built for each response, and only the ticket count is set on it
        // here.
        MyObsalioUser obsalioUser = new MyObsalioUser();
        // This pushes the same ticket count, as a string, to the Obsalio profile.
        obsalioUser.streakGameTickets.set(String.valueOf(PrinerelDataUtils.getIntOr("total_ticket", dataObj, 0)));

        updateNeteraUserProfile(obsalioUser, null);
    }

    private void updateUIPrizes(Object dataObj) {
        String prize_url = PrinerelDataUtils.getString("prize_url", dataObj);
        // The prize image is reloaded from prize_url on every check response.
        Glide.with(prizesThumbnail).load(prize_url).into(prizesThumbnail);
    }

}
