/*
 * Fills the top of the app menu drawer with the selected team's background, logo and name, the
 * member's avatar and display name, and a count of inbox pushes. It also wires buttons for
 * sign-in, settings and inbox. makeContentViewConnections binds every view, attaches the click
 * listeners and fills each part once. Later refreshes come from the SelectedTeamData and
 * MemberProfileData listeners registered in addFragmentPersistantListeners, and from the sign-in
 * result. Each click listener lets ContentClickTracker handle the click, then calls a static
 * helper that starts LoginActivity or shows a dialog through DialogShower. Team and member values
 * are read from those singletons each time rather than kept in fields.
 */
package net.caldalor.maksapp.fragment.drawer;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.obsalio.Obsalio;
import com.obsalio.ObsalioPushObject;

import java.util.List;

import net.caldalor.maksapp.activity.LoginActivity;
import net.caldalor.maksapp.fragment.dialog.InboxDialogFragment;
import net.caldalor.maksapp.fragment.dialog.InboxFetchCallback;
import net.caldalor.maksapp.fragment.dialog.InboxFragment;
import net.caldalor.maksapp.fragment.dialog.SettingsDialogFragment;
import net.caldalor.maksapp.fragment.transparent.EmptyTransparentFragment;

import unnamed.PrinerelSettings;
import unnamed.CollectionUtils;
import unnamed.ContentClickTracker;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.MemberStatusListener;
import unnamed.SelectedTeamData;
import unnamed.TeamSelectionListener;
import unnamed.ViewIds2;

public class AppMenuHeaderFragment extends EmptyTransparentFragment implements TeamSelectionListener, MemberStatusListener {

    private ImageView headerViewBackground;
    private ImageView avatar;
    private Button avatarOverlayButton;
    private TextView nameAndSurname;
    private LinearLayout myTeamContainer;
    private ImageView myTeamLogo;
    private TextView myTeamName;
    private ImageButton settingsButton;
    private ImageButton inboxButton;
    private TextView numberOfUnreadPNs;

    private void openSettingsDialog() {
        // The dialog is built from its layout id and shown on the host activity, taken as a
        // FragmentActivity.
        SettingsDialogFragment.Builder builder = new SettingsDialogFragment.Builder(LayoutResIds.frg_settings_dialog);
        DialogShower.show(getActivityAs(FragmentActivity.class), builder);
    }

    private void openInboxDialog() {
        InboxDialogFragment.Builder builder = new InboxDialogFragment.Builder(LayoutResIds.frg_inbox_dialog);
        DialogShower.show(getActivityAs(FragmentActivity.class), builder);
    }

    private void startLoginActivity() {
        Intent loginActivityIntent = new Intent(getContext(), LoginActivity.class);
        // 2305 is the request code onActivityResult checks before refreshing the member views.
        startActivityForResult(loginActivityIntent, 2305);
    }

    private void updateNameAndSurname() {
        MemberProfileData memberProfileData = MemberProfileData.getInstance();
        // Only SIGNED_IN shows profile data; every other status clears the avatar and hides the
        // name.
        if (memberProfileData.getLoginStatus() == MemberProfileData.LoginStatus.SIGNED_IN)
        {
            Uri photoUrl = (Uri) memberProfileData.getUserField(MemberProfileData.ProfileField.PHOTO_URL, Uri.class);
            // ic_profile_fail is shown both while the photo loads and when the load fails.
            Glide.with(this).load(photoUrl).error(DrawableResources.ic_profile_fail).placeholder(DrawableResources.ic_profile_fail).into(avatar);

            String nickname = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.NICKNAME, String.class);
            // The name is the nickname when there is one. Otherwise it is name and surname, joined
            // by a space only when both exist: name Ada with surname Lee gives "Ada Lee", no name
            // with surname Lee gives "Lee", and neither gives an empty but still visible text. An
            // empty nickname is not null, so it is used as is.
            String namesurname = "";
            if (nickname == null)
            {
                namesurname = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.NAME, String.class);
                if (namesurname == null)
                {
                    namesurname = "";
                }

                String surname = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.SURNAME, String.class);
                if (surname != null)
                {
                    if (!namesurname.isEmpty())
                    {
                        namesurname = namesurname.concat(" ");
                    }

                    namesurname = namesurname.concat(surname);
                }
            }
            else
            {

                namesurname = nickname;
            }

            nameAndSurname.setText(namesurname);
            nameAndSurname.setVisibility(android.view.View.VISIBLE);
        }
        else
        {
            // Glide's into() replaces any earlier request on the avatar, and the drawable is then
            // cleared directly.
            Glide.with(this).load((Object) null).fallback(DrawableResources.ic_profile_fail).error(DrawableResources.ic_profile_fail).into(avatar);

            avatar.setImageDrawable(null);
            nameAndSurname.setText(null);
            // GONE, not INVISIBLE, so the empty name takes no space in the header.
            nameAndSurname.setVisibility(android.view.View.GONE);
        }


    }

    /**
     * Counts the inbox's pushes as the inbox screen lists them: its filter, then today's only.
     */
    private void updateNumberOfUnreadPNs() {
        // This callback is used only for its isSentToday test.
        InboxFetchCallback today = new InboxFetchCallback(null);
        // The fetch answers through the lambda; on error the count text keeps whatever it showed
        // before.
        Obsalio.fetchInbox(InboxFragment.getInboxFilter(), (inbox, error) -> {
            if (error == null) {
                List<ObsalioPushObject> pushes = inbox.pushObjects();
                CollectionUtils.filter(pushes, today::isSentToday);
                // The size is read after CollectionUtils.filter has run on that same list with
                // isSentToday.
                numberOfUnreadPNs.setText(String.valueOf(pushes.size()));
            }
        });
    }

    private void updateSelectedTeamBackground() {
        // Skips the load while headerViewBackground is still null, before
        // makeContentViewConnections has bound it.
        if (headerViewBackground != null) {
            String newLogoUrl = SelectedTeamData.getInstance().getBackgroundUrl();
            // Glide.with(view) ties the request to that view's lifecycle.
            Glide.with(this.headerViewBackground)
                    .load(newLogoUrl)
                    .into(headerViewBackground);
        }
    }

    private void updateSelectedTeamLogoAndName() {
        // The team row is shown only when a team is selected and PrinerelSettings is enabled;
        // otherwise it is hidden.
        if (SelectedTeamData.getInstance().hasSelectedTeam() && PrinerelSettings.getInstance().isEnabled()) {
            myTeamContainer.setVisibility(View.VISIBLE);
            myTeamName.setText(SelectedTeamData.getInstance().getSelectedTeamName());
            myTeamName.requestLayout();
            Glide.with(myTeamLogo)
                    .load(SelectedTeamData.getInstance().getSelectedTeamLogoUrl())
                    .into(myTeamLogo);
            myTeamContainer.requestLayout();
        } else {
            myTeamContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Only the avatar and the name depend on the login status here.
     */
    private void updateViewRelativeToLoginStatus() {
        updateNameAndSurname();
    }

    @Override
    public void addFragmentPersistantListeners() {
        super.addFragmentPersistantListeners();

        // Both registrations are undone in removeFragmentPersistantListeners, so the two methods
        // must stay paired.
        SelectedTeamData.getInstance().addListener(this);
        MemberProfileData.getInstance().addListener(this);
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_app_menu_header;
    }

    @Override
    public void invalidateView() {
        super.invalidateView();
        // Only the login-dependent views are redrawn here; the team views and the push count are
        // not.
        updateViewRelativeToLoginStatus();
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        headerViewBackground = getView().findViewById(ViewIds2.headerViewBackground);
        avatar = getView().findViewById(ViewIds2.avatar);
        nameAndSurname = getView().findViewById(ViewIds2.nameAndSurname);
        avatarOverlayButton = getView().findViewById(ViewIds2.avatarOverlayButton);
        avatarOverlayButton.setOnClickListener(new ThumbOverlayClickListener());
        myTeamContainer = getView().findViewById(ViewIds2.myTeamContainer);
        myTeamLogo = getView().findViewById(ViewIds2.myTeamLogo);
        myTeamName = getView().findViewById(ViewIds2.myTeamName);
        settingsButton = getView().findViewById(ViewIds2.settingsButton);
        settingsButton.setOnClickListener(new SettingsClickListener());
        inboxButton = getView().findViewById(ViewIds2.inboxButton);
        inboxButton.setOnClickListener(new InboxClickListener());
        numberOfUnreadPNs = getView().findViewById(ViewIds2.numberOfUnreadPNs);

        // The first fill comes after every view is bound, since the update methods use those
        // fields.
        updateSelectedTeamBackground();
        updateSelectedTeamLogoAndName();
        updateViewRelativeToLoginStatus();
        updateNumberOfUnreadPNs();
    }

    /**
     * After a sign-in started from the header (request code 2305), the header shows the member.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled sign-in or another request code leaves the header unchanged.
        if (requestCode == 2305 && resultCode == android.app.Activity.RESULT_OK) {
            updateViewRelativeToLoginStatus();
        }
    }

    /**
     * Following-team changes are ignored; the header shows only the selected team.
     */
    @Override
    public void onFollowingTeamsChange() {
    }

    /**
     * Login status changes are ignored here; the member views refresh through
     * onMemberCustomInfoChangedListener and the sign-in result.
     */
    @Override
    public void onLoginStatusChangedListener(MemberProfileData.LoginStatus newLoginStatus) {
    }

    @Override
    public void onMemberCustomInfoChangedListener(MemberProfileData.LoginStatus newLoginStatus) {
        // newLoginStatus is not read; invalidateView reads the current status from the
        // MemberProfileData singleton.
        invalidateView();
    }

    @Override
    public void onSelectedTeamChange() {
        updateSelectedTeamBackground();
        updateSelectedTeamLogoAndName();
    }

    @Override
    public void removeFragmentPersistantListeners() {
        super.removeFragmentPersistantListeners();

        SelectedTeamData.getInstance().removeListener(this);
        MemberProfileData.getInstance().removeListener(this);
    }


    /**
     * All three click listeners log under "ButtonTouch_AppMenuHeader" with category
     * "AppMenuHeader", and they differ only in item name and action.
     */
    public class ThumbOverlayClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_AppMenuHeader";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "ThumbOverlay");
            bundle.putString("item_category", "AppMenuHeader");
            return bundle;
        }

        @Override
        public String getItemName(View view) {
            return "ThumbOverlay";
        }

        @Override
        public void onClick(View view) {
            // super.onClick runs first, so ContentClickTracker's handling comes before the login
            // activity starts.
            super.onClick(view);
            AppMenuHeaderFragment.onAvatarOverlayClicked(AppMenuHeaderFragment.this);
        }
    }

    public class SettingsClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_AppMenuHeader";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Settings");
            bundle.putString("item_category", "AppMenuHeader");
            return bundle;
        }

        @Override
        public String getItemName(View view) {
            return "Settings";
        }

        @Override
        public void onClick(View view) {
            // Same order as the avatar listener: the tracker first, then the settings dialog.
            super.onClick(view);
            AppMenuHeaderFragment.onSettingsButtonClicked(AppMenuHeaderFragment.this);
        }
    }

    public class InboxClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_AppMenuHeader";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Inbox");
            bundle.putString("item_category", "AppMenuHeader");
            return bundle;
        }

        @Override
        public String getItemName(View view) {
            return "Inbox";
        }

        @Override
        public void onClick(View view) {
            // Same order: the tracker first, then the inbox dialog.
            super.onClick(view);
            AppMenuHeaderFragment.onInboxButtonClicked(AppMenuHeaderFragment.this);
        }
    }

    /**
     * The static helpers take the fragment explicitly, and the inner listeners pass
     * AppMenuHeaderFragment.this.
     */
    public static void onAvatarOverlayClicked(AppMenuHeaderFragment target) {
        target.startLoginActivity();
    }

    public static void onInboxButtonClicked(AppMenuHeaderFragment target) {
        target.openInboxDialog();
    }

    public static void onSettingsButtonClicked(AppMenuHeaderFragment target) {
        target.openSettingsDialog();
    }
}
