/*
 * Shows the question stage of the game. fetchFragmentData takes the "competition" map from its
 * parameters, loads its photo and binds each answer button to one entry of its "answers" list. A
 * tapped button posts its answer id. The answer response makes the parent WhoIsThisFragment fetch
 * its data again; after that, a correct answer starts the form check and a wrong one shows the
 * response's announcement in a dialog. When the form check reports no success, a form dialog opens
 * with this fragment as its listener, and a successful submit shows the returned message.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.fragment.WhoIsThisFormDialogFragment;
import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;
import net.caldalor.maksapp.widgets.button.WhoIsThisAnswerButton;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.ContentClickTracker;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.FormSubmitListener;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ItemList;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestParams;
import unnamed.RequestQueue;
import unnamed.ItemMap;
import unnamed.ViewIds2;

public class WhoIsThisQuestionFragment extends FrontFragment implements FormSubmitListener {

    /**
     * Tracks answer taps under the shared game event name with item name "Answer". Only
     * WhoIsThisAnswerButton views send an answer; any other view is just reported.
     */
    public class AnswerClickListener extends ContentClickTracker {

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Answer");
            bundle.putString("item_category", "WhoIsThis");

            return bundle;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_WhoIsThis";
        }

        @Override
        public String getItemName(View view) {
            return "Answer";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            if (view instanceof WhoIsThisAnswerButton) {
                WhoIsThisAnswerButton clicker = (WhoIsThisAnswerButton) view;
                WhoIsThisQuestionFragment.this.sendAnswer(clicker.getAnswerId());
            }
        }
    }

    /**
     * API names sent as request names and matched against the parameter in onResponse.
     */
    private static final String GetWhoIsThisGameFormCheck = "GetWhoIsThisGameFormCheck";
    private static final String PostWhoIsThisGameAnswer = "PostWhoIsThisGameAnswer";

    /**
     * Set in makeContentViewConnections; fetchFragmentData passes it to Glide, so that lookup must
     * have found the view.
     */
    private ImageView playerThumb;

    /**
     * Sends the form-check request; onResponse handles the result and opens the form dialog when
     * "success" is false.
     */
    private void checkUserFormFilled() {
        TreeMap parameters = RequestParams.create();
        Request request = RequestManager.getInstance().createRequest(GetWhoIsThisGameFormCheck, parameters, WhoIsThisQuestionFragment.this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // Without a "competition" map nothing is bound. An absent or empty "answers" list leaves
        // the photo loaded but the buttons untouched.
        ItemMap competition = PrinerelDataUtils.getMap("competition", this.getParameters());
        if (competition != null) {
            Glide.with(this.playerThumb).load(PrinerelDataUtils.getString("photoUrl", competition)).into(this.playerThumb);
            ItemList choices = PrinerelDataUtils.getList("answers", competition);
            if (choices != null && !choices.isEmpty()) {
                View fragmentView = this.getView();
                // Only direct children of the fragment's root view are scanned, so answer buttons
                // nested inside another layout are not found.
                if (fragmentView instanceof ViewGroup) {
                    ViewGroup viewGroup = (ViewGroup) fragmentView;
                    for (int childIndex = 0; childIndex < viewGroup.getChildCount(); childIndex++) {
                        View childView = viewGroup.getChildAt(childIndex);
                        if (childView instanceof WhoIsThisAnswerButton) {
                            WhoIsThisAnswerButton answerButton = (WhoIsThisAnswerButton) childView;
                            // Each button picks its answer by dataIndex; an index at or beyond the
                            // list size leaves that button unbound.
                            Object answerObject = answerButton.dataIndex < choices.size() ? choices.get(answerButton.dataIndex) : null;
                            // A bound button gets a click listener, the entry's "id" as its answer
                            // id and the entry's "answer" as its label. An entry that is not a map
                            // leaves its button as it was: with answers [map, text, map], the
                            // button with dataIndex 1 is skipped.
                            if (answerObject instanceof ItemMap) {
                                ItemMap answer = (ItemMap) answerObject;
                                answerButton.setOnClickListener(new AnswerClickListener());
                                answerButton.setAnswerId(PrinerelDataUtils.getString("id", answer));
                                answerButton.setText(PrinerelDataUtils.getString("answer", answer));
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_who_is_this_question;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        View fragmentView = this.getView();
        if (fragmentView != null) {
            this.playerThumb = fragmentView.findViewById(ViewIds2.playerThumb);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Object requestMapObject, Map<String, String> queryParameters, Map<String, String> headers) {
        super.onErrorResponse(error, requestMapObject, queryParameters, headers);
    }

    @Override
    public void onFormSuccessSubmit(Object data) {
        String message = PrinerelDataUtils.getString("message", data);
        if (message != null && !message.isEmpty()) {
            NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
            builder.setNotificationIconDrawable(DrawableResources.ic_information)
                    .setTitleText("Bilgilendirme")
                    .setMessageText(message)
                    .setPositiveButtonText("Tamam");
            DialogShower.show(this, builder);
        }
    }

    @Override
    public void onResponse(Object response, Object parameter, Map<String, String> queryParameters, Map<String, String> headers) {
        super.onResponse(response, parameter, queryParameters, headers);
        // Non-string parameters are ignored, as are names other than the two handled here.
        if (parameter instanceof String) {
            switch ((String) parameter) {
                case GetWhoIsThisGameFormCheck:
                    // A false "success" opens the form dialog; a true value shows nothing further.
                    boolean success = PrinerelDataUtils.getBoolean("success", response);
                    if (!success) {
                        this.showWhoIsThisFormController();
                    }
                    break;
                case PostWhoIsThisGameAnswer:
                    // The parent refresh happens for every answer response, before the correct or
                    // incorrect branch. If this fragment has no WhoIsThisFragment parent, the
                    // response is dropped entirely, with no dialog and no form check.
                    Fragment parentFragment = this.getParentFragment();
                    if (parentFragment instanceof WhoIsThisFragment) {
                        WhoIsThisFragment whoIsThisFragment = (WhoIsThisFragment) parentFragment;
                        whoIsThisFragment.fetchFragmentData();
                        boolean correct = PrinerelDataUtils.getBoolean("correct", response);
                        if (correct) {
                            this.checkUserFormFilled();
                        } else {
                            // A wrong answer shows the response's "announcement" text in an
                            // information dialog, or nothing when that text is missing or empty.
                            String msg = PrinerelDataUtils.getString("announcement", response);
                            if (msg != null && !msg.isEmpty()) {
                                NotificationDialogFragment.Builder builder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                                builder.setNotificationIconDrawable(DrawableResources.ic_information)
                                        .setTitleText("Bilgilendirme")
                                        .setMessageText(msg)
                                        .setPositiveButtonText("Tamam");
                                DialogShower.show(this, builder);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Adds the chosen answer id under "answer" to the standard parameter set; the response comes
     * back to onResponse under PostWhoIsThisGameAnswer.
     */
    private void sendAnswer(String answerId) {
        TreeMap parameters = RequestParams.create();
        parameters.put("answer", answerId);
        Request request = RequestManager.getInstance().createRequest(PostWhoIsThisGameAnswer, parameters, WhoIsThisQuestionFragment.this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Registers this fragment as the form listener so that onFormSuccessSubmit gets the result,
     * and shows the dialog on the host activity rather than from this fragment.
     */
    private void showWhoIsThisFormController() {
        WhoIsThisFormDialogFragment.Builder builder = new WhoIsThisFormDialogFragment.Builder(LayoutResIds.frg_who_is_this_form_dialog);
        builder.setListener(this);
        DialogShower.show(this.getActivityAs(FragmentActivity.class), builder);
    }
}
