/*
 * Lets a signed-in user write a comment, or a reply, on the content shown by CommentsActivity and
 * posts it as a "CommentSubmit" request. The submit listener checks for non-empty text and a
 * signed-in member. submitComment then builds the parameters, taking the content id and any reply
 * target from the host activity. onResponse reads the server answer: an error map or a non-success
 * result shows an alert dialog. Success clears the activity's reply target, sends a write-comment
 * event, shows an information dialog and closes this one. Screen views go to trackers 1 and 16
 * under a fixed screen name.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.volley.VolleyError;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.detail.CommentsActivity;
import net.caldalor.maksapp.adapter.recycler.CommentsRecyclerAdapter;
import net.caldalor.maksapp.fcm.obsalio.ObsalioWriteComment;
import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.Request;
import unnamed.ContentClickTracker;
import unnamed.PrinerelDataUtils;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.StyleIds;
import unnamed.ViewIds2;

public class WriteCommentDialogFragment extends TransparentDialogFragment {

    public static final String competitionEventName = "Comment";
    /**
     * Sent with every submission as the mtype parameter.
     */
    public static final String mtype = "android";

    private EditText commentEditText;
    private Button negativeButton;
    private Button positiveButton;

    public WriteCommentDialogFragment() {
        super();
    }

    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {

        public Builder(@LayoutRes int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public WriteCommentDialogFragment create() {
            return WriteCommentDialogFragment.newInstance(this);
        }
    }

    public static WriteCommentDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);
        WriteCommentDialogFragment fragment = new WriteCommentDialogFragment();
        fragment.setArguments(args);
        // Not cancelable, so a back press or an outside touch does not close it; within this class
        // only the cancel button and a successful submit dismiss it.
        fragment.setCancelable(false);
        return fragment;
    }

    @Override
    public boolean autoScreenViewEnabled() {
        return true;
    }

    @Override
    public int enabledTrackersForScreenView() {
        // bit mask of trackers 1 and 16
        return 17;
    }

    /**
     * Tracker 1 gets the screen name as a string, tracker 16 gets a Bundle holding it under
     * item_name, and any other id gets null.
     */
    @Override
    public Object screenViewDataForTracker(int trackerId, @Nullable Object providedData) {
        Object result = null;
        switch (trackerId) {
            case 1: {
                result = "YorumYaz";
                break;
            }
            case 16: {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "YorumYaz");
                result = bundle;
                break;
            }
        }
        return result;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleIds.WideDialog);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        commentEditText = view.findViewById(ViewIds2.commentEditText);

        negativeButton = view.findViewById(ViewIds2.negativeButton);
        negativeButton.setOnClickListener(new CancelClickListener());

        positiveButton = view.findViewById(ViewIds2.positiveButton);
        positiveButton.setOnClickListener(new SubmitClickListener());
    }

    /**
     * Clears the holder that submitComment reads for the reply target; does nothing when the host
     * is not a CommentsActivity.
     */
    private void clearLastCommentActionHolder() {
        CommentsActivity activity = getActivityAs(CommentsActivity.class);
        if (activity != null) {
            activity.clearLastCommentActionHolder();
        }
    }

    /**
     * The event is sent only when the host is a CommentsActivity with a non-empty content id.
     */
    private void sendObsalioWriteCommentEvent() {
        CommentsActivity activity = getActivityAs(CommentsActivity.class);
        if (activity != null) {
            String cid = activity.getContentId();
            if (cid != null && !cid.isEmpty()) {
                ObsalioWriteComment event = new ObsalioWriteComment();
                event.setContentId(cid);
                activity.sendObsalioEvent(event);
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Object tag, Map<String, String> params, Map<String, String> headers) {
        // The tag is cast to String, so requests reaching this handler must carry a String tag;
        // only "CommentSubmit", compared ignoring case, is acted on.
        String sTag = (String) tag;
        if (sTag.equalsIgnoreCase("CommentSubmit")) {
            error.toString();
        }
    }

    @Override
    public void onResponse(Object data, Object tag, Map<String, String> params, Map<String, String> headers) {
        // An "error" map in the response takes priority; only when it is absent is the "result"
        // field checked for "Success", compared ignoring case.
        String sTag = (String) tag;
        if (sTag.equalsIgnoreCase("CommentSubmit")) {
            ItemMap errorMap = PrinerelDataUtils.getMap("error", data);
            if (errorMap != null) {
                String message = PrinerelDataUtils.getString("message", errorMap);
                NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                builder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText("Hata").setMessageText(message).setPositiveButtonText("Tamam");
                DialogShower.show(getActivity(), builder);
            }
            else {
                String result = PrinerelDataUtils.getString("result", data);
                if (result != null && result.equalsIgnoreCase("Success")) {
                    // On success, the activity's reply target is cleared and the write-comment
                    // event is sent before the notification is shown.
                    clearLastCommentActionHolder();
                    sendObsalioWriteCommentEvent();

                    String message = PrinerelDataUtils.getString("message", data);
                    NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                    builder.setNotificationIconDrawable(DrawableResources.ic_information).setTitleText("Bilgilendirme").setMessageText(message).setPositiveButtonText("Tamam");
                    DialogShower.show(getActivity(), builder);

                    // dismissAllowingStateLoss is used because the response arrives asynchronously
                    // and may come after the host has saved its state, when a plain dismiss would
                    // throw IllegalStateException.
                    dismissAllowingStateLoss();
                }
                else {
                    String message = PrinerelDataUtils.getString("message", errorMap);
                    NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                    builder.setNotificationIconDrawable(DrawableResources.ic_alert).setTitleText("Hata").setMessageText(message).setPositiveButtonText("Tamam");
                    DialogShower.show(getActivity(), builder);
                }
            }
        }
    }

    /**
     * Returns the comment the user last acted on in the activity, or null when the host is not a
     * CommentsActivity; the activity's own value may also be null.
     */
    private CommentsRecyclerAdapter.CommentTag getLastCommentActionHolder() {
        CommentsActivity activity = getActivityAs(CommentsActivity.class);
        if (activity != null) {
            return activity.getLastCommentActionHolder();
        }
        return null;
    }

    private void submitComment() {
        // TreeMap orders the parameters by key. The member hash comes from the profile's uID field
        // and the content id from the host, which must be a CommentsActivity here.
        Map<String, String> params = new TreeMap<>();
        params.put("hash", (String) MemberProfileData.getInstance().getUserField(MemberProfileData.ProfileField.uID, String.class));
        params.put("comment", commentEditText.getText().toString());
        params.put("cid", getActivityAs(CommentsActivity.class).getContentId());
        params.put("mtype", mtype);
        CommentsRecyclerAdapter.CommentTag holder = getLastCommentActionHolder();
        if (holder != null) {
            // a reply goes under the thread's root comment
            String parentId;
            // A parent id that is null, empty or "0" means the chosen comment is itself top-level,
            // so its own id becomes the parent; for example parentId "42" sends 42, while parentId
            // "0" with commentId "7" sends 7.
            if (holder.parentId != null && !holder.parentId.isEmpty() && !holder.parentId.equalsIgnoreCase("0")) {
                parentId = holder.parentId;
            }
            else {
                parentId = holder.commentId;
            }
            params.put("parentId", parentId);
        }
        // The request uses the same "CommentSubmit" name that onResponse and onErrorResponse check
        // for, with this dialog passed as the listener.
        Request request = RequestManager.getInstance().createRequest("CommentSubmit", params, this);
        RequestQueue.getInstance().add(request);
    }

    private boolean validateForm() {
        // Only emptiness is checked, so text made of spaces alone passes.
        return commentEditText != null && commentEditText.getText() != null && !commentEditText.getText().toString().isEmpty();
    }

    /**
     * Shares its event name with the submit listener; the item name tells the two taps apart.
     */
    private class CancelClickListener extends ContentClickTracker {

        @Override
        public String getItemName(View view) {
            return "Cancel";
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WriteComment";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle data = new Bundle();
            data.putString("item_name", getItemName(view));
            data.putString("item_category", "WriteComment");
            return data;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            dismiss();
        }
    }

    private class SubmitClickListener extends ContentClickTracker {

        @Override
        public String getItemName(View view) {
            return "Submit";
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WriteComment";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle data = new Bundle();
            data.putString("item_name", getItemName(view));
            data.putString("item_category", "WriteComment");
            return data;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            // If validation fails or the member is not signed in, nothing is sent and the dialog
            // stays open without any message.
            if (validateForm() && MemberProfileData.getInstance().isSignedIn()) {
                submitComment();
            }
        }
    }

}
