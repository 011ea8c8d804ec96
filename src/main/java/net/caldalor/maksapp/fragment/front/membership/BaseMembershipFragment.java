/*
 * Provides a base fragment for member-profile screens. Its container holds one LinearLayout row
 * per profile field, and each row holds a tagged MemberProfileDataFieldEditText plus tagged edit,
 * cancel and save action buttons. onCreate reads the four tag strings from resources.
 * makeContentViewConnections then resolves the container from the subclass's id and wires a click
 * listener to each tagged button, so the tags must be loaded before the views are connected. A
 * click finds the button's row and edit text and runs the edit, cancel or save action; these
 * toggle button visibility and clickability across rows, move focus and the soft keyboard, and for
 * saves push the value to MemberProfileData. Firebase failures and notices are shown as
 * NotificationDialogFragment dialogs on the host activity.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.FirebaseAuthException;

import net.caldalor.maksapp.activity.LoginActivity;
import net.caldalor.maksapp.fragment.transparent.TransparentFragment;
import net.caldalor.maksapp.widgets.button.MemberProfileDataFieldActionButton;
import net.caldalor.maksapp.widgets.edittext.MemberProfileDataFieldEditText;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.ButtonClickListener;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.StringResources;

/**
 * Subclasses supply the content layout and override getDataFieldsContainerResId to opt into the
 * row handling. Without that override, container stays null and every row method returns without
 * doing anything.
 */
public abstract class BaseMembershipFragment extends TransparentFragment {
    /**
     * Tag strings loaded in onCreate and matched with findViewWithTag to pick the cancel, edit and
     * save buttons and the edit text inside each row. They stay null until onCreate has run.
     */
    protected String dataFieldActionButtonCancelTag;
    protected String dataFieldActionButtonEditTag;
    protected String dataFieldActionButtonSaveTag;
    protected String dataFieldEditTextTag;
    /**
     * Parent whose LinearLayout children are the field rows; every row loop skips any other kind
     * of child. It is null when the subclass reports no container id.
     */
    protected LinearLayout container;

    //region Helpers
    private InputMethodManager getInputMethodManager() {
        // getActivity is null while the fragment is detached, so callers get null and
        // manageSoftKeyboard then does nothing.
        Context parentActivity = getActivity();
        return (parentActivity != null) ? (InputMethodManager) parentActivity.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
    }

    private void initializeTags() {
        dataFieldEditTextTag = getResources().getString(StringResources.frg_member_profile_data_field_edit_text_tag);
        dataFieldActionButtonEditTag = getResources().getString(StringResources.frg_member_profile_data_field_action_button_edit_tag);
        dataFieldActionButtonCancelTag = getResources().getString(StringResources.frg_member_profile_data_field_action_button_cancel_tag);
        dataFieldActionButtonSaveTag = getResources().getString(StringResources.frg_member_profile_data_field_action_button_save_tag);
    }

    /**
     * Maps four known FirebaseAuth error codes to fixed user-facing messages. Any other code
     * leaves title null and falls to the fallback below.
     */
    private void showFirebaseAuthException(FirebaseAuthException firebaseAuthException, @Nullable ButtonClickListener listener) {
        String title = null;
        String errorCode = firebaseAuthException.getErrorCode();

        switch (errorCode) {
            case "ERROR_EMAIL_ALREADY_IN_USE":
                title = "Girdiğiniz email adresi kullanımda. Lütfen başka bir email adresi giriniz.";
                break;
            case "ERROR_REQUIRES_RECENT_LOGIN":
                title = "Hassas bir işlem yapmak üzeresiniz! Bu yüzden kimliğinizi doğrulamak amacıyla tekrardan giriş yapmanız gerekmektedir. " +
                        "Tekrar giriş yaparak işleminizi gerçekleştirememeniz durumunda bize Bize Ulaşın bölümünden ulaşabilirsiniz.";
                break;
            case "ERROR_ACCOUNT_EXISTS_WITH_DIFFERENT_CREDENTIAL":
                title = "Aynı E-Posta farklı bir giriş yöntemi ile daha önce kullanılmış. Lütfen aynı giriş yöntemi ile tekrar deneyiniz";
                break;
            case "ERROR_INVALID_EMAIL":
                title = "Geçersiz email adresi! Lütfen geçerli bir email adresi giriniz.";
                break;

        }

        // Fallback for unmapped codes: for example, code ERROR_USER_DISABLED with localized
        // message "disabled" yields the two-line text "ERROR_USER_DISABLED\ndisabled".
        title = (title == null) ? (firebaseAuthException.getErrorCode() + "\n" + firebaseAuthException.getLocalizedMessage()) : title;

        FragmentActivity parentActivity = getActivity();
        // With no host activity no dialog is built, so the listener is never called.
        if (parentActivity != null) {
            NotificationDialogFragment.Builder builder =
                    new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
            builder.setNotificationIconDrawable(DrawableResources.ic_alert)
                    .setTitleText("Hata")
                    .setMessageText(title)
                    .setListener(listener)
                    .setPositiveButtonText("Tamam");

            DialogShower.show(parentActivity, builder);
        }
    }

    private void showFirebaseException(FirebaseException firebaseException, @Nullable ButtonClickListener listener) {
        // Throwable.toString gives the class name followed by the localized message, and the
        // localized message is then added again on its own line.
        String title = firebaseException + "\n" + firebaseException.getLocalizedMessage();

        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            NotificationDialogFragment.Builder builder =
                    new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
            builder.setNotificationIconDrawable(DrawableResources.ic_alert)
                    .setTitleText("Hata")
                    .setMessageText(title)
                    .setListener(listener)
                    .setPositiveButtonText("Tamam");

            DialogShower.show(parentActivity, builder);
        }
    }
    //endregion

    //region Interface methods
    public void alterClickableStatusOfAllMemberProfileDataFieldActionsButtons(@Nullable LinearLayout layoutToSkip, boolean state) {
        // Walks each row except layoutToSkip and sets the clickability of every direct child that
        // is a MemberProfileDataFieldActionButton. The edit action passes its own row with false,
        // so only that row's buttons stay usable; cancel and save pass true to restore the others.
        // Buttons nested deeper than a row's direct children are not touched.
        if (container != null) {
            for (int l = 0; l < container.getChildCount(); l++) {
                View containedLayoutView = container.getChildAt(l);
                if (containedLayoutView instanceof LinearLayout) {
                    if (layoutToSkip == null || containedLayoutView != layoutToSkip) {
                        LinearLayout containedLayout = (LinearLayout) containedLayoutView;
                        for (int v = 0; v < containedLayout.getChildCount(); v++) {
                            View view = containedLayout.getChildAt(v);
                            if (view instanceof MemberProfileDataFieldActionButton) {
                                view.setClickable(state);
                            }
                        }
                    }
                }
            }
        }
    }

    public void assingOnClickListenerToAllMemberProfileDataFieldActionButtons() {
        // A row may lack any of the three buttons; only buttons found by tag get a listener.
        // makeContentViewConnections sets container just before calling this, and the tags come
        // from onCreate.
        if (container != null) {
            for (int l = 0; l < container.getChildCount(); l++) {
                View containedLayoutView = container.getChildAt(l);
                if (containedLayoutView instanceof LinearLayout) {
                    LinearLayout containedLayout = (LinearLayout) containedLayoutView;

                    View editActionButton = containedLayout.findViewWithTag(dataFieldActionButtonEditTag);
                    if (editActionButton != null) {
                        editActionButton.setOnClickListener(getDataFieldActionButtonOnClickListener(dataFieldActionButtonEditTag));
                    }

                    View cancelActionButton = containedLayout.findViewWithTag(dataFieldActionButtonCancelTag);
                    if (cancelActionButton != null) {
                        cancelActionButton.setOnClickListener(getDataFieldActionButtonOnClickListener(dataFieldActionButtonCancelTag));
                    }

                    View saveActionButton = containedLayout.findViewWithTag(dataFieldActionButtonSaveTag);
                    if (saveActionButton != null) {
                        saveActionButton.setOnClickListener(getDataFieldActionButtonOnClickListener(dataFieldActionButtonSaveTag));
                    }
                }
            }
        }
    }

    public void changeChildFragmentOnLoginActivity(LoginActivity.LoginChildFragment childFragment) {
        // Does nothing when getActivityAs yields null.
        LoginActivity parentActivity = getActivityAs(LoginActivity.class);
        if (parentActivity != null) {
            parentActivity.changeChildFragment(childFragment);
        }
    }

    public void changeChildFragmentRelativeToLoginStatusOnLoginActivity(boolean shouldBeSignedIn) {
        LoginActivity parentActivity = getActivityAs(LoginActivity.class);
        if (parentActivity != null) {
            parentActivity.changeChildFragmentRelativeToLoginStatus(shouldBeSignedIn);
        }
    }

    public void clearAllMemberProfileDataFieldEditTexts() {
        // Every LinearLayout row must contain a view tagged as the edit text, because the lookup
        // result is used without a null check. setText(null) empties the field.
        if (container != null) {
            for (int l = 0; l < container.getChildCount(); l++) {
                View containedLayoutView = container.getChildAt(l);
                if (containedLayoutView instanceof LinearLayout) {
                    LinearLayout containedLayout = (LinearLayout) containedLayoutView;

                    EditText editText = ((EditText) containedLayout.findViewWithTag(dataFieldEditTextTag));
                    editText.setText(null);
                }
            }
        }
    }

    /**
     * Focusability is changed first, then focus is cleared, then the text and the keyboard are
     * handled as requested. Passing false for focusableInTouchMode keeps a later touch from
     * focusing the field again.
     */
    public void clearFocusEditText(EditText editText, boolean shouldClearText, boolean focusableInTouchMode, boolean shouldHideSoftKeyboard) {
        editText.setFocusableInTouchMode(focusableInTouchMode);
        editText.clearFocus();
        if (shouldClearText) {
            editText.setText(null);
        }
        if (shouldHideSoftKeyboard) {
            manageSoftKeyboard(editText, false);
        }
    }

    public void dataFieldCancelAction(LinearLayout dataFieldActionsLinearLayout, MemberProfileDataFieldActionButton button,
                                      MemberProfileDataFieldEditText dataFieldEditText) {
        // Restores the other rows' buttons and shows only the edit button in this row. It then
        // drops focus and the keyboard without clearing the text, and finally reloads every field
        // from MemberProfileData so the unsaved edit is discarded.
        alterClickableStatusOfAllMemberProfileDataFieldActionsButtons(dataFieldActionsLinearLayout, true);
        manageMemberDataFieldContainer(dataFieldActionsLinearLayout, true);
        clearFocusEditText(dataFieldEditText, false, false, true);
        updateAllMemberMemberProfileDataFieldValues();
    }

    public void dataFieldEditAction(LinearLayout dataFieldActionsLinearLayout, MemberProfileDataFieldActionButton button,
                                    MemberProfileDataFieldEditText dataFieldEditText) {
        // Locks the action buttons in every other row, swaps this row to show cancel and save, and
        // focuses the field with the keyboard up.
        alterClickableStatusOfAllMemberProfileDataFieldActionsButtons(dataFieldActionsLinearLayout, false);
        manageMemberDataFieldContainer(dataFieldActionsLinearLayout, false);
        focusEditText(dataFieldEditText, true, true);
    }

    public void dataFieldSaveAction(LinearLayout dataFieldActionsLinearLayout, MemberProfileDataFieldActionButton button,
                                    MemberProfileDataFieldEditText dataFieldEditText) {
        // Only a non-empty value does anything. An empty or null text leaves the row in edit mode,
        // with the other rows' buttons still locked.
        MemberProfileData memberHelper = MemberProfileData.getInstance();
        MemberProfileData.ProfileField profileField = dataFieldEditText.field;

        Editable text = dataFieldEditText.getText();
        if (text != null) {
            if (!text.toString().isEmpty()) {
                String dataValue = text.toString();
                // Only an EMAIL field stored in FB_AUTH triggers a store call. For any other field
                // or store location the switch does nothing, yet the row still returns to view
                // mode below.
                switch (profileField.getStoreLocation()) {
                    case FB_AUTH:
                        switch (profileField) {
                            case EMAIL:
                                memberHelper.updateEmail(dataValue, false, new OnCompleteListener() {
                                    @Override
                                    public void onComplete(@NonNull Task task) {
                                        // On success a verification mail is sent for the current
                                        // user. Its completion listener runs whether or not the
                                        // send succeeds; it then shows the notice, lets
                                        // LoginActivity choose its child fragment for a signed-in
                                        // user, and reloads member info.
                                        if (task.isSuccessful()) {

                                            memberHelper.getCurrentUser().sendEmailVerification()
                                                    .addOnCompleteListener(new OnCompleteListener() {
                                                        @Override
                                                        public void onComplete(@NonNull Task task) {
                                                            showInformationMessage("E-mail adresiniz başarıyla güncellenmiştir.", null);
                                                            changeChildFragmentRelativeToLoginStatusOnLoginActivity(true);
                                                            memberHelper.loadMemberInfo();
                                                        }
                                                    });

                                        } else {
                                            // On failure all fields are reloaded from
                                            // MemberProfileData, so the rejected value is replaced
                                            // by the stored one before the error dialog appears.
                                            updateAllMemberMemberProfileDataFieldValues();
                                            showException(task.getException(), null);
                                        }
                                    }
                                });
                                break;
                        }
                }

                // These run right after the update is started, not in its callback, so the row
                // leaves edit mode before the outcome is known.
                alterClickableStatusOfAllMemberProfileDataFieldActionsButtons(dataFieldActionsLinearLayout, true);
                manageMemberDataFieldContainer(dataFieldActionsLinearLayout, true);

                // Focus is dropped directly rather than through clearFocusEditText, so the soft
                // keyboard is left as it is.
                dataFieldEditText.setFocusableInTouchMode(false);
                dataFieldEditText.clearFocus();
            }
        }

    }

    /**
     * Focusability is set before requestFocus because a view that is not focusable in touch mode
     * refuses focus while the device is in touch mode.
     */
    public void focusEditText(EditText editText, boolean focusableInTouchMode, boolean shouldShowKeyboard) {
        editText.setFocusableInTouchMode(focusableInTouchMode);
        editText.requestFocus();
        if (shouldShowKeyboard) {
            manageSoftKeyboard(editText, true);
        }
    }

    @Nullable
    public View.OnClickListener getDataFieldActionButtonOnClickListener(String dataFieldActionType) {
        // All three known tags yield the same listener type, which dispatches on the clicked
        // button's actionType rather than on this tag. An unknown tag yields null.
        if (dataFieldActionType.equals(dataFieldActionButtonEditTag)) {
            return new DataFieldActionButtonClickListener();
        } else if (dataFieldActionType.equals(dataFieldActionButtonCancelTag)) {
            return new DataFieldActionButtonClickListener();
        } else if (dataFieldActionType.equals(dataFieldActionButtonSaveTag)) {
            return new DataFieldActionButtonClickListener();
        } else {
            return null;
        }
    }

    // Integer.MIN_VALUE means no data field container
    @IdRes
    public int getDataFieldsContainerResId() {
        // Subclasses return a real view id to enable the row handling; makeContentViewConnections
        // compares the returned value against this sentinel.
        return Integer.MIN_VALUE;
    }

    @Nullable
    public MemberProfileDataFieldEditText getMemberProfileDataFieldEditText(@NonNull MemberProfileDataFieldActionButton dataFieldActionButton) {
        // The button's direct parent is taken as its row, and the edit text is searched for by tag
        // within that row. The method returns null when the button has no parent.
        LinearLayout dataFieldActionsLinearLayout = (LinearLayout) dataFieldActionButton.getParent();
        return (dataFieldActionsLinearLayout != null) ? ((MemberProfileDataFieldEditText) dataFieldActionsLinearLayout.findViewWithTag(dataFieldEditTextTag)) : null;
    }

    @CallSuper
    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        // The container is resolved before the listeners are wired because the wiring loop reads
        // container. The tag fields used there were already set in onCreate.
        @IdRes int containerResId = getDataFieldsContainerResId();
        if (containerResId != Integer.MIN_VALUE) {
            container = getView().findViewById(containerResId);
        }

        assingOnClickListenerToAllMemberProfileDataFieldActionButtons();
    }

    public void manageMemberDataFieldContainer(@NonNull LinearLayout layout, boolean state) {
        // A state of true shows the edit button and hides cancel and save (view mode); false does
        // the reverse (edit mode). Hidden buttons use GONE, so they take no layout space, and
        // missing buttons are skipped.
        int stateA = state ? View.VISIBLE : View.GONE;
        int stateB = (stateA != View.VISIBLE) ? View.VISIBLE : View.GONE;
        View view;

        view = layout.findViewWithTag(dataFieldActionButtonEditTag);
        if (view != null) {
            view.setVisibility(stateA);
        }

        view = layout.findViewWithTag(dataFieldActionButtonCancelTag);
        if (view != null) {
            view.setVisibility(stateB);
        }

        view = layout.findViewWithTag(dataFieldActionButtonSaveTag);
        if (view != null) {
            view.setVisibility(stateB);
        }
    }

    public void manageSoftKeyboard(EditText editText, boolean shouldShow) {
        // Showing uses the SHOW_IMPLICIT request flag, and hiding uses flag 0 on the field's
        // window token. With no activity the call does nothing.
        InputMethodManager inputMethodManager = getInputMethodManager();
        if (inputMethodManager != null) {
            if (shouldShow) {
                inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            } else {
                inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
            }
        }
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Tags must be loaded here, before the view is created, because makeContentViewConnections
        // and every row method look views up by these tags.
        initializeTags();
    }
    //endregion

    @CallSuper
    @Override
    public void onStart() {
        super.onStart();

        // invalidateView runs on every start, after super.onStart.
        invalidateView();
    }

    public void showException(Exception exception, @Nullable ButtonClickListener listener) {
        // Only Firebase exceptions produce a dialog. Any other type, including null from a task
        // without an exception, shows nothing and never calls the listener.
        if (exception instanceof FirebaseAuthException) {
            showFirebaseAuthException((FirebaseAuthException) exception, listener);
        } else if (exception instanceof FirebaseException) {
            showFirebaseException((FirebaseException) exception, listener);
        }
    }

    public void showInformationMessage(String message, @Nullable ButtonClickListener listener) {
        // Single-button informational dialog; nothing is shown without a host activity.
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            NotificationDialogFragment.Builder builder =
                    new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
            builder.setNotificationIconDrawable(DrawableResources.ic_information)
                    .setTitleText("Bilgilendirme")
                    .setMessageText(message)
                    .setListener(listener)
                    .setPositiveButtonText("Tamam");

            DialogShower.show(parentActivity, builder);
        }
    }

    public void showQuestionMessage(String message, @Nullable ButtonClickListener listener) {
        FragmentActivity parentActivity = getActivity();
        // Adds a negative button to the informational dialog so the user can answer through the
        // listener.
        if (parentActivity != null) {
            NotificationDialogFragment.Builder builder =
                    new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
            builder.setNotificationIconDrawable(DrawableResources.ic_information)
                    .setTitleText("Bilgilendirme")
                    .setMessageText(message)
                    .setListener(listener)
                    .setNegativeButtonText("Vazgeç")
                    .setPositiveButtonText("Tamam");

            DialogShower.show(parentActivity, builder);
        }
    }

    public void showReverseQuestionMessage(String message, @Nullable ButtonClickListener listener) {
        FragmentActivity parentActivity = getActivity();
        if (parentActivity != null) {
            // Same as showQuestionMessage, but the two button labels are swapped between the
            // positive and negative buttons.
            NotificationDialogFragment.Builder builder =
                    new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
            builder.setNotificationIconDrawable(DrawableResources.ic_information)
                    .setTitleText("Bilgilendirme")
                    .setMessageText(message)
                    .setListener(listener)
                    .setNegativeButtonText("Tamam")
                    .setPositiveButtonText("Vazgeç");

            DialogShower.show(parentActivity, builder);
        }
    }

    public void updateAllMemberMemberProfileDataFieldValues() {
        // Rebuilds every row's text from MemberProfileData. The fields are emptied first, so
        // append acts as a set, and a null value leaves the field empty. For example, a stored
        // Long 5551234 becomes the text "5551234" through toString. Every row must hold a tagged
        // edit text.
        if (container != null) {
            MemberProfileData memberHelper = MemberProfileData.getInstance();
            if (memberHelper != null) {
                //region clearAllMemberProfileDataFieldEditTextGUIs
                clearAllMemberProfileDataFieldEditTexts();
                //endregion

                //region updateMemberProfileDataFieldEditTextsWithFreshDataValues
                for (int l = 0; l < container.getChildCount(); l++) {
                    View containedLayoutView = container.getChildAt(l);
                    if (containedLayoutView instanceof LinearLayout) {
                        LinearLayout containedLayout = (LinearLayout) containedLayoutView;

                        MemberProfileDataFieldEditText dataFieldEditText = ((MemberProfileDataFieldEditText) containedLayout.findViewWithTag(dataFieldEditTextTag));
                        Object dataValue = memberHelper.getUserField(dataFieldEditText.field, Object.class);
                        if (dataValue != null) {
                            dataFieldEditText.append(dataValue.toString());
                        }
                    }
                }
                //endregion
            }
        }
    }

    public void updateVisibilityOfAllMemberProfileDataFieldActionsButtons() {
        // Resets each row to view mode. Edit is shown only when the field's isEditable check
        // passes for the current MemberProfileData, while cancel and save are hidden. Each row
        // must contain the edit text and all three tagged buttons, since the lookups are used
        // directly.
        if (container != null) {
            for (int l = 0; l < container.getChildCount(); l++) {
                View containedLayoutView = container.getChildAt(l);
                if (containedLayoutView instanceof LinearLayout) {
                    LinearLayout containedLayout = (LinearLayout) containedLayoutView;

                    MemberProfileDataFieldEditText memberProfileDataFieldEditText = (MemberProfileDataFieldEditText) containedLayout.findViewWithTag(dataFieldEditTextTag);
                    MemberProfileData.ProfileField profileField = memberProfileDataFieldEditText.field;

                    containedLayout.findViewWithTag(dataFieldActionButtonEditTag).setVisibility(profileField.isEditable(MemberProfileData.getInstance()) ? View.VISIBLE : View.GONE);
                    containedLayout.findViewWithTag(dataFieldActionButtonCancelTag).setVisibility(View.GONE);
                    containedLayout.findViewWithTag(dataFieldActionButtonSaveTag).setVisibility(View.GONE);
                }
            }
        }
    }

    //region Inner classes
    public class DataFieldActionButtonClickListener implements View.OnClickListener {
        /**
         * Resolves the clicked button's row and edit text and routes to the matching action.
         * Nothing happens when the button has no parent or its row has no tagged edit text.
         */
        @Override
        public void onClick(View view) {
            MemberProfileDataFieldActionButton button = (MemberProfileDataFieldActionButton) view;
            if (button != null) {
                MemberProfileDataFieldEditText memberProfileDataFieldEditText = getMemberProfileDataFieldEditText(button);
                if (memberProfileDataFieldEditText != null) {
                    LinearLayout dataFieldActionsLinearLayout = (LinearLayout) button.getParent();
                    if (dataFieldActionsLinearLayout != null) {
                        switch (button.actionType) {
                            case EDIT:
                                dataFieldEditAction(dataFieldActionsLinearLayout, button, memberProfileDataFieldEditText);
                                break;

                            case CANCEL:
                                dataFieldCancelAction(dataFieldActionsLinearLayout, button, memberProfileDataFieldEditText);
                                break;

                            case SAVE:
                                dataFieldSaveAction(dataFieldActionsLinearLayout, button, memberProfileDataFieldEditText);
                                break;
                        }
                    }
                }
            }
        }
    }
    //endregion
}
