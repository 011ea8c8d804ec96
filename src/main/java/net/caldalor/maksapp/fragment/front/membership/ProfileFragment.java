/*
 * Shows and edits the signed-in member's profile, and offers sign-out, password change and account
 * deletion. invalidateView refreshes the field values and their action buttons while a member is
 * signed in, or clears the edit texts otherwise. makeContentViewConnections wires the three action
 * views and hides the password link for accounts from other sign-in providers. A field save runs
 * the base class step first, then writes realtime-database fields into the shared
 * MemberProfileData member info, saves it and reloads it on success. Each of the three action
 * listeners supplies an event name, item name and parameter bundle to ContentClickTracker before
 * it acts.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import net.caldalor.maksapp.activity.LoginActivity;
import net.caldalor.maksapp.fragment.dialog.ProfilePhotoSourceDialogFragment;
import net.caldalor.maksapp.widgets.button.MemberProfileDataFieldActionButton;
import net.caldalor.maksapp.widgets.edittext.MemberProfileDataFieldEditText;

import unnamed.ButtonClickListener;
import unnamed.ContentClickTracker;
import unnamed.DialogShower;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.ViewIds2;

public class ProfileFragment extends BaseMembershipFragment {

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_profile;
    }

    @Override
    public int getDataFieldsContainerResId() {
        return ViewIds2.container;
    }

    private Button signOutButton;
    private TextView changePasswordTextView;
    private TextView deleteAccountTextView;

    @Override
    public void invalidateView() {
        super.invalidateView();

        // When signed out, the edit texts are cleared so a previous member's values do not stay on
        // screen.
        if (MemberProfileData.getInstance().isSignedIn()) {
            updateAllMemberMemberProfileDataFieldValues();
            updateVisibilityOfAllMemberProfileDataFieldActionsButtons();
        } else {
            clearAllMemberProfileDataFieldEditTexts();
        }
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        // getView() is used without a null check, so this must run only once the fragment's view
        // exists.
        signOutButton = getView().findViewById(ViewIds2.signOutButton);
        signOutButton.setOnClickListener(new SignOutClickListener());

        changePasswordTextView = getView().findViewById(ViewIds2.changePasswordTextView);
        changePasswordTextView.setOnClickListener(new ChangePasswordClickListener());

        // The provider id decides whether password change applies. "password" in any letter case
        // shows the link, any other value hides it, and a null id leaves the layout's default
        // visibility.
        String providerId = (String) MemberProfileData.getInstance().getUserField(MemberProfileData.ProfileField.PROVIDER_ID, String.class);
        if (providerId != null) {
            changePasswordTextView.setVisibility(providerId.equalsIgnoreCase("password") ? View.VISIBLE : View.GONE);
        }

        deleteAccountTextView = getView().findViewById(ViewIds2.deleteAccountTextView);
        deleteAccountTextView.setOnClickListener(new DeleteAccountClickListener());
    }

    /**
     * The photo is not typed: its edit opens the photo source dialog, whose choice LoginActivity
     * follows.
     */
    @Override
    public void dataFieldEditAction(LinearLayout container, MemberProfileDataFieldActionButton editButton, MemberProfileDataFieldEditText et) {
        if (et.field == MemberProfileData.ProfileField.PHOTO_URL) {
            DialogShower.show(getActivity(), new ProfilePhotoSourceDialogFragment.Builder(LayoutResIds.frg_profile_photo_source_dialog)
                    .setListener(getActivityAs(LoginActivity.class)));
            return;
        }
        super.dataFieldEditAction(container, editButton, et);
    }

    @Override
    public void dataFieldSaveAction(final LinearLayout container, MemberProfileDataFieldActionButton saveButton, MemberProfileDataFieldEditText et) {
        // The base class step runs first. The write below happens only for non-empty text, so
        // saving a cleared field stores nothing.
        super.dataFieldSaveAction(container, saveButton, et);

        final MemberProfileData memberData = MemberProfileData.getInstance();

        final MemberProfileData.ProfileField field = et.field;
        Editable etText = et.getText();
        if(etText != null && !etText.toString().isEmpty()) {
            final String value = etText.toString();

            // Only fields stored in the realtime database are written here. Other store locations
            // reach the default branch and this method saves nothing.
            switch (field.getStoreLocation()) {
                case FB_REALTIME_DB:
                    switch (field) {
                        // The uniqueness check is asynchronous, so this case returns at once. The
                        // assignment, the save and the messages all happen inside the callback.
                        case NICKNAME:
                            // The callback reports whether the nickname could be taken
                            MemberProfileData.getInstance().checkFieldUnique("nickname", value, new MemberProfileData.UniquenessCallback() {
                                @Override
                                public void onResult(boolean isSuccess) {
                                    if(isSuccess) {
                                        // An accepted nickname is also flagged non-editable in the
                                        // member info before the save.
                                        memberData.getMemberInfo().nickname = value;
                                        memberData.getMemberInfo().isNicknameEditable = false;
                                        memberData.saveMemberInfo(this::onSaveComplete);
                                        return;
                                    }

                                    // A taken nickname only shows this message and leaves the
                                    // member info unchanged.
                                    showInformationMessage("Bu nickname/takma ad daha önceden alınmış. Lütfen bir başka bir nickname/takma ad seçmeyi deneyiniz.", null);
                                }

                                // Unlike the shared save path below, success here also refreshes
                                // the action buttons' visibility before reloading the member info.
                                public void onSaveComplete(Task task) {
                                    if (task.isSuccessful()) {
                                        showInformationMessage("Bilgileriniz başarıyla güncellenmiştir.", null);
                                        updateVisibilityOfAllMemberProfileDataFieldActionsButtons();
                                        memberData.loadMemberInfo();
                                    } else {
                                        showException(task.getException(), null);
                                    }
                                }
                            });
                            return;

                        // Name, surname and phone only set their member info field; the shared
                        // save after the switch persists them.
                        case NAME:
                            memberData.getMemberInfo().name = value;
                            break;
                        case SURNAME:
                            memberData.getMemberInfo().surname = value;
                            break;
                        case PHONE_NUMBER:
                            memberData.getMemberInfo().phoneNumber = value;
                            break;

                        // Any other realtime-database field returns without saving.
                        default:
                            return;
                    }
                    // On success the member info is reloaded through loadMemberInfo; on failure
                    // the task's exception is shown.
                    memberData.saveMemberInfo(task -> {
                        if (task.isSuccessful()) {
                            showInformationMessage("Bilgileriniz başarıyla güncellenmiştir.", null);
                            memberData.loadMemberInfo();
                        } else {
                            showException(task.getException(), null);
                        }
                    });
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Static entry point that starts deletion on the fragment passed in; the confirm listener
     * calls it with its outer instance.
     */
    static public void confirmDeleteAccount(ProfileFragment profileFragment) {
        profileFragment.deleteAccount();
    }

    private void deleteAccount() {
        // Deletion is handed to MemberProfileData together with this fragment.
        MemberProfileData.getInstance().markMemberDeleted(this);
    }

    /**
     * Reports the sign-out tap, then signs out through MemberProfileData.
     */
    public class SignOutClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View view) {
            return "ButtonTouch_ProfileFragment";
        }

        @Override
        public String getItemName(View view) {
            return "SignOut";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "SignOut");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ProfileFragment");
            return bundle;
        }

        public void onClick(View view) {
            // The tracker's own click handling runs before the sign-out.
            super.onClick(view);

            MemberProfileData.getInstance().signOut();
        }
    }

    /**
     * Opens the change-password child screen of LoginActivity. The link that uses this listener is
     * hidden for accounts whose provider id is not "password".
     */
    public class ChangePasswordClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View view) {
            return "ButtonTouch_ProfileFragment";
        }

        @Override
        public String getItemName(View view) {
            return "ChangePassword";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "ChangePassword");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ProfileFragment");
            return bundle;
        }

        public void onClick(View view) {
            super.onClick(view);

            changeChildFragmentOnLoginActivity(LoginActivity.LoginChildFragment.CHANGE_PASSWORD);
        }
    }

    /**
     * Reports the tap and asks for confirmation instead of deleting at once.
     */
    public class DeleteAccountClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View view) {
            return "ButtonTouch_ProfileFragment";
        }

        @Override
        public String getItemName(View view) {
            return "DeleteAccount";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "DeleteAccount");
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "ProfileFragment");
            return bundle;
        }

        public void onClick(View view) {
            super.onClick(view);

            // Deletion runs only from the "Tamam" button, which is the negative one in this
            // reversed dialog. "Vazgeç" does nothing.
            showReverseQuestionMessage("DİKKAT! Hesabınızı silmek üzeresiniz. Bu işlem geri alınamaz. Hesabınızı silmek istediğinize emin misiniz?", new DeleteAccountConfirmListener());
        }
    }

    public class DeleteAccountConfirmListener implements ButtonClickListener {
        @Override
        public void onPositiveButtonClick(View view) {
        }

        @Override
        public void onNegativeButtonClick(View view) {
            // The outer fragment is reached as ProfileFragment.this and passed to the static
            // confirm method.
            ProfileFragment.confirmDeleteAccount(ProfileFragment.this);
        }
    }
}
