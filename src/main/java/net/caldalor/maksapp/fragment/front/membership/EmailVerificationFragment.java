/*
 * Shows the screen where a signed-in user whose email is not yet verified can check their status
 * or ask for a new verification link. A scheduled request, appended to the list the base class
 * collects, ticks on the main looper and calls manageUIState. That method works out the earliest
 * time another link may be sent from the profile's last-sent time, and enables or disables
 * resending. invalidateView fills or clears the profile fields depending on login status, then
 * runs the same state update. Check reloads user data and moves on once the profile reports the
 * email verified; resend asks MemberProfileData for a new link and refreshes the state on success.
 */
package net.caldalor.maksapp.fragment.front.membership;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import unnamed.ContentClickTracker;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.ScheduledRunnable;
import unnamed.ScheduledRequest;
import unnamed.ViewIds2;

public class EmailVerificationFragment extends BaseMembershipFragment {

    // Seconds to wait after the last link was sent before another one may be requested
    private static final Long RE_SEND_OFF_SET = 3 * 60L;

    @NonNull
    private static final String EmailValidationScheduledRunnableTag = "EmailValidationScheduledRunnableTag";

    @SuppressLint("SimpleDateFormat")
    public static final SimpleDateFormat earliestTimeToSendEmailVerificationLinkDateFormatter = new SimpleDateFormat("dd MMMM EEEE - HH:mm:ss", new Locale("tr", "TR"));

    /**
     * Bound in makeContentViewConnections; manageUIState dereferences time and reSendButton, so it
     * can only run once the views are connected.
     */
    private Button checkButton;
    private Button reSendButton;
    private TextView time;

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_email_verification;
    }

    @Override
    public int getDataFieldsContainerResId() {
        return ViewIds2.container;
    }

    @Override
    public List<ScheduledRunnable> getScheduledRunnableList() {
        // Starts from the base class's list, or a new list when that is null, so any runnables the
        // base class schedules are kept and this one is appended.
        List<ScheduledRunnable> scheduledRunnableList = super.getScheduledRunnableList();
        if (scheduledRunnableList == null) {
            scheduledRunnableList = new ArrayList<>();
        }
        // The tag becomes the runnable id that scheduledRunnableTick checks, and the simple class
        // name is the name it is reported under.
        ScheduledRequest.Builder scheduledRunnableImplBuilder = new ScheduledRequest.Builder(EmailValidationScheduledRunnableTag, getClass().getSimpleName());
        scheduledRunnableImplBuilder
                .setScheduleType(autoRefreshScheduleType())
                .setTimeUnit(TimeUnit.SECONDS)
                .setShouldRunOnMainLooper(true)
                .setListener(this)
                .setIgnoreInitialDelayAfterReschedule(true);
        ScheduledRequest scheduledRunnable = scheduledRunnableImplBuilder.build();
        scheduledRunnableList.add(scheduledRunnable);
        return scheduledRunnableList;
    }

    @Override
    public void invalidateView() {
        super.invalidateView();
        MemberProfileData instance = MemberProfileData.getInstance();
        MemberProfileData.LoginStatus status = instance.getLoginStatus();
        // Only a user signed in without a verified email gets field values and action button
        // visibility updated; any other status clears the edit texts.
        if (status == MemberProfileData.LoginStatus.SIGNED_IN_BUT_NO_EMAIL_VERIFICATION) {
            updateAllMemberMemberProfileDataFieldValues();
            updateVisibilityOfAllMemberProfileDataFieldActionsButtons();
        } else {
            clearAllMemberProfileDataFieldEditTexts();
        }
        // Runs in both branches so the resend button and time label follow the latest stored
        // last-sent time.
        manageUIState();
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        // Get reference
        checkButton = getView().findViewById(ViewIds2.checkButton);
        // Add listener
        CheckButtonClickListener checkButtonClickListener = new CheckButtonClickListener();
        checkButton.setOnClickListener(checkButtonClickListener);
        // Get reference
        reSendButton = getView().findViewById(ViewIds2.reSendButton);
        // Add listener
        ResendLinkClickListener reSendButtonClickListener = new ResendLinkClickListener();
        reSendButton.setOnClickListener(reSendButtonClickListener);
        // Get reference
        time = getView().findViewById(ViewIds2.time);
    }

    @Override
    public void scheduledRunnableTick(@NonNull String runnableUniqueId, @Nullable String name, @NonNull ScheduledRunnable scheduledRunnable) {
        super.scheduledRunnableTick(runnableUniqueId, name, scheduledRunnable);
        // Ticks from other runnables reach only the super implementation.
        if (runnableUniqueId.equalsIgnoreCase(EmailValidationScheduledRunnableTag)) {
            manageUIState();
        }
    }

    /**
     * Does nothing unless the profile flag is explicitly false; a null flag or a null last-sent
     * time leaves the label and buttons as they were.
     */
    private void manageUIState() {
        MemberProfileData instance = MemberProfileData.getInstance();
        Boolean isVerified = (Boolean) instance.getUserField(MemberProfileData.ProfileField.IS_EMAIL_VERIFIED, Boolean.class);
        if (Boolean.FALSE.equals(isVerified)) {
            Long lastEmailVerificationLinkSentTime = (Long) instance.getUserField(MemberProfileData.ProfileField.LAST_EMAIL_VERIFICATION_LINK_SENT_TIME, Long.class);
            if (lastEmailVerificationLinkSentTime != null) {
                // Example: a last-sent time of 1000 seconds gives (1000 + 180) * 1000 = 1,180,000
                // milliseconds, the moment resending opens.
                long earliestTimeToSendEmailVerificationLink = (lastEmailVerificationLinkSentTime + RE_SEND_OFF_SET) * 1000L;
                Date earliestTimeToSendEmailVerificationLinkDate = new Date(earliestTimeToSendEmailVerificationLink);
                time.setText(EmailVerificationFragment.earliestTimeToSendEmailVerificationLinkDateFormatter.format(earliestTimeToSendEmailVerificationLinkDate));
                // Because of >=, resending stays disabled up to and including that moment; the
                // first tick after it enables the profile action buttons and resend together.
                if (earliestTimeToSendEmailVerificationLink >= System.currentTimeMillis()) {
                    alterClickableStatusOfAllMemberProfileDataFieldActionsButtons(null, false);
                    reSendButton.setEnabled(false);
                } else {
                    alterClickableStatusOfAllMemberProfileDataFieldActionsButtons(null, true);
                    reSendButton.setEnabled(true);
                }
            }
        }
    }

    /**
     * Gives its ContentClickTracker base an event name, an item name and a Bundle carrying
     * ITEM_NAME and ITEM_CATEGORY for this button.
     */
    public class CheckButtonClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View v) {
            return "ButtonTouch_EmailVerificationFragment";
        }

        @Override
        public String getItemName(View v) {
            return "EmailValidation";
        }

        @Override
        public Bundle getEventParams(View v) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getItemName(v));
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, EmailVerificationFragment.class.getSimpleName());
            return bundle;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            MemberProfileData instance = MemberProfileData.getInstance();
            // The verified flag is read only in the callback, after the reload task completes.
            instance.reloadUserData(task -> handleVerificationResult(instance, task));
        }

        private void handleVerificationResult(MemberProfileData instance, Task<Void> task) {
            if (task.isSuccessful()) {
                Boolean isVerified = (Boolean) instance.getUserField(MemberProfileData.ProfileField.IS_EMAIL_VERIFIED, Boolean.class);
                // A null flag counts as unverified; on success the login activity switches to the
                // child fragment for the signed-in state and member info is loaded.
                if (isVerified != null && isVerified) {
                    changeChildFragmentRelativeToLoginStatusOnLoginActivity(true);
                    MemberProfileData.getInstance().loadMemberInfo();
                } else {
                    showInformationMessage("E-mail adresiniz henüz doğrulanmamış. Size yolladığımız bağlantıyı açtığınızdan lütfen emin olun. Eğer bağlantı size ulaşmadıysa tekrardan gönderim sağlayabilirsiniz.", null);
                }
            } else {
                // A failed reload shows its exception instead of the unverified message.
                showException(task.getException(), null);
            }
        }
    }

    public class ResendLinkClickListener extends ContentClickTracker {

        @Override
        public String getEventName(View v) {
            return "ButtonTouch_EmailVerificationFragment";
        }

        @Override
        public String getItemName(View v) {
            return "ReSendLink";
        }

        @Override
        public Bundle getEventParams(View v) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getItemName(v));
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, EmailVerificationFragment.class.getSimpleName());
            return bundle;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);
            MemberProfileData instance = MemberProfileData.getInstance();
            // Sends the link for the current member info; the result is handled only when the send
            // task completes.
            MemberProfileData.getInstance().sendVerificationEmail(instance.getMemberInfo(), true, task -> handleResendResult(task));
        }

        private void handleResendResult(Task<Void> task) {
            if (task.isSuccessful()) {
                // Recomputes the resend state from the profile at once instead of waiting for the
                // next tick.
                manageUIState();
                showInformationMessage("E-mail doğrulama bağlantınız hesabınıza gönderildi. Lütfen spam klasörü dahil olmak üzere e-mailinizi kontrol ediniz ve gelen maildeki doğrulama linkine tıklayın.", null);
            } else {
                showException(task.getException(), null);
            }
        }
    }

}
