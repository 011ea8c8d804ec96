/*
 * Hosts the "Who is this" game. fetchFragmentData requests the game-check API; when its response
 * arrives, onResponse first updates the prize image and then swaps a child fragment into the
 * container according to the "state" value. An enabled game shows WhoIsThisQuestionFragment, and a
 * disabled or attended game shows WhoIsThisAnnouncementFragment along with the prize image. The
 * fetched game-check data is both read for the state and handed to the child as its parameters. A
 * reminder switch keeps a local setting and the user profile in step, and two tracked buttons open
 * fixed pages.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.appcompat.widget.SwitchCompat;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.obsalio.Obsalio;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.fcm.obsalio.MyObsalioUser;
import net.caldalor.maksapp.fragment.dedicated.front.DetailFragment;

import unnamed.UrlOpener;
import unnamed.ContentClickTracker;
import unnamed.FragmentTransitioner;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestQueue;
import unnamed.ItemMap;
import unnamed.SettingsStore;
import unnamed.ViewIds2;

public class WhoIsThisFragment extends DetailFragment {

    /**
     * Reports a tap under the shared event name "ButtonTouch_WhoIsThis", told apart from the
     * results button only by item name, and then opens the participation page through UrlOpener.
     */
    public class ParticipantClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Participant");
            bundle.putString("item_category", "WhoIsThis");

            return bundle;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WhoIsThis";
        }

        @Override
        public String getItemName(View view) {
            return "Participant";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            UrlOpener.openUrl(WhoIsThisFragment.this, "https://m.fanclub.example/kimbu/katilimkosullari.php?open_type=internal");
        }
    }

    /**
     * Uses the same event name and category as the participant button, with item name "Results"; a
     * click opens a fixed destination through UrlOpener.
     */
    public class ResultsClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Results");
            bundle.putString("item_category", "WhoIsThis");

            return bundle;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WhoIsThis";
        }

        @Override
        public String getItemName(View view) {
            return "Results";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            UrlOpener.openUrl(WhoIsThisFragment.this, "SXWITR123456SXQ");
        }
    }

    /**
     * Stores the choice locally and pushes it to the Obsalio user profile, so the switch and the
     * profile stay in step.
     */
    public static class ReminderCheckedListener implements CompoundButton.OnCheckedChangeListener {
        public ReminderCheckedListener() {
            super();
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Stores the choice as the text "true" or "false", which makeContentViewConnections
            // parses back with Boolean.parseBoolean.
            SettingsStore.getInstance().putString(OBSALIO_WHO_IS_THIS_REMIND_ME_KEY, String.valueOf(isChecked), 0);
            MyObsalioUser obsalioUser = new MyObsalioUser();
            obsalioUser.whoIsThisRemindMe.set(String.valueOf(isChecked));
            Obsalio.updateUserProfile(obsalioUser);
        }
    }

    /**
     * Game states matched against the "state" value of the game-check response.
     */
    public enum GameState {
        DISABLED("disabled"),
        ENABLED("enabled"),
        ATTENDED("attended"),
        ;
        private final String name;

        GameState(String name) {
            this.name = name;
        }

        /**
         * Matches case-insensitively and falls back to DISABLED for unknown text. "Enabled" gives
         * ENABLED, while "finished" or null gives DISABLED.
         */
        public static WhoIsThisFragment.GameState fromString(String text) {
            for (WhoIsThisFragment.GameState value : WhoIsThisFragment.GameState.values()) {
                if (value.name.equalsIgnoreCase(text)) {
                    return value;
                }
            }
            return DISABLED;
        }
    }

    /**
     * SettingsStore key for the reminder switch; it is read when the view is connected and written
     * on every toggle.
     */
    private static final String OBSALIO_WHO_IS_THIS_REMIND_ME_KEY = "OBSALIO_WHO_IS_THIS_REMIND_ME";

    /**
     * API name used three ways: for the request in fetchFragmentData, as the key for
     * getFetchedDetailData, and to pick the response in onResponse. All three must use this same
     * value.
     */
    private static final String GetWhoIsThisGameCheck = "GetWhoIsThisGameCheck";

    private ImageView prizesImageView;
    private SwitchCompat reminderSwitch;
    private Button resultsButton;
    private Button participantButton;

    /**
     * A missing or empty "state" goes straight to DISABLED, and fromString maps any unknown text
     * to DISABLED too, so the result is never null.
     */
    private WhoIsThisFragment.GameState getCurrentState() {
        WhoIsThisFragment.GameState defaultGameState = WhoIsThisFragment.GameState.DISABLED;
        String gameStateValue = PrinerelDataUtils.getString("state", this.getFetchedDetailData(GetWhoIsThisGameCheck));
        if (gameStateValue == null || gameStateValue.isEmpty()) {
            return defaultGameState;
        }
        try {
            return WhoIsThisFragment.GameState.fromString(gameStateValue);
        } catch (IllegalArgumentException error) {
            return defaultGameState;
        }
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // Sends the standard parameter set from RequestParams.create with nothing added; this
        // fragment receives the answer in onResponse or onErrorResponse.
        TreeMap parameters = RequestParams.create();
        Request request = RequestManager.getInstance().createRequest(GetWhoIsThisGameCheck, parameters, WhoIsThisFragment.this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_who_is_this;
    }

    @Override
    public List<String> getDetailJsonRequestApiNames() {
        // Declares the game-check API as this detail screen's data source, the same name that
        // getFetchedDetailData is queried with.
        return ListUtils.listOf(GetWhoIsThisGameCheck);
    }

    /**
     * Shows the child fragment that matches the current game state
     */
    private void updateFragmentContainerView() {
        // Does nothing when no FragmentTransitioner instance is available.
        FragmentTransitioner transitioner = FragmentTransitioner.getInstance();
        if (transitioner != null) {
            WhoIsThisFragment.GameState startState = this.getCurrentState();
            Class predestinedChildFragmentClass = null;
            // Every state picks a class: ENABLED gets the question screen and the other two get
            // the announcement screen.
            switch (startState) {
                case ENABLED:
                    predestinedChildFragmentClass = WhoIsThisQuestionFragment.class;
                    break;
                case DISABLED:
                case ATTENDED:
                    predestinedChildFragmentClass = WhoIsThisAnnouncementFragment.class;
                    break;
            }
            // Skipped when the fragment has no activity, so no fragment replacement is attempted
            // without a host.
            if (predestinedChildFragmentClass != null && this.getActivity() != null) {
                // Assumes the fetched detail data is a ItemMap; it is mutated in place and then
                // passed as the child's parameters.
                ItemMap parameters = (ItemMap) this.getFetchedDetailData(GetWhoIsThisGameCheck);
                parameters.put("TriggerFetchFragmentDataOnParameterChange", true);
                transitioner.replaceFragment(this, predestinedChildFragmentClass, ViewIds2.fragmentContainerView, this.getFetchedDetailData(GetWhoIsThisGameCheck));
            }
        }
    }

    /**
     * Update the generic views AND visibility of UI items based on the game state
     */
    private void updateGenericUI() {
        // ENABLED hides the prize image. The other states show it, loading "prizeImageUrl" with
        // Glide only when that value is non-empty, so a missing address leaves whatever the image
        // view already displays.
        WhoIsThisFragment.GameState currentState = this.getCurrentState();
        switch (currentState) {
            case ENABLED:
                this.prizesImageView.setVisibility(View.GONE);
                break;
            case DISABLED:
            case ATTENDED:
                String prizeImageUrl = PrinerelDataUtils.getString("prizeImageUrl", this.getFetchedDetailData(GetWhoIsThisGameCheck));
                if (prizeImageUrl != null && !prizeImageUrl.isEmpty()) {
                    Glide.with(this).load(prizeImageUrl).into(this.prizesImageView);
                }
                this.prizesImageView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        View fragmentView = this.getView();
        if (fragmentView != null) {
            this.prizesImageView = fragmentView.findViewById(ViewIds2.prizesImageSimpleDrawee);
            this.reminderSwitch = fragmentView.findViewById(ViewIds2.reminderSwitch);
            // The stored value defaults to "false", so the switch starts off. The checked state is
            // set before the listener is attached, so restoring it does not write the setting
            // again or push a profile update.
            String reminderSettings = SettingsStore.getInstance().getString(OBSALIO_WHO_IS_THIS_REMIND_ME_KEY, "false");
            this.reminderSwitch.setChecked(Boolean.parseBoolean(reminderSettings));
            this.reminderSwitch.setOnCheckedChangeListener(new ReminderCheckedListener());
            this.resultsButton = fragmentView.findViewById(ViewIds2.resultsButton);
            this.resultsButton.setOnClickListener(new ResultsClickListener());
            this.participantButton = fragmentView.findViewById(ViewIds2.participantButton);
            this.participantButton.setOnClickListener(new ParticipantClickListener());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Object requestMapObject, Map<String, String> queryParameters, Map<String, String> headers) {
        super.onErrorResponse(error, requestMapObject, queryParameters, headers);
    }

    @Override
    public void onResponse(Object response, Object parameter, Map<String, String> queryParameters, Map<String, String> headers) {
        super.onResponse(response, parameter, queryParameters, headers);
        // The parameter is cast to String and used as the API name. Only the game-check response
        // triggers UI work: first the prize image, then the child fragment.
        switch ((String) parameter) {
            case GetWhoIsThisGameCheck:
                this.updateGenericUI();
                this.updateFragmentContainerView();
                break;
            default:
                break;
        }
    }
}
