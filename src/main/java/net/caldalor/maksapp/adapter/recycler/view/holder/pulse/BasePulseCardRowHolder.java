/*
 * Binds one pulse content card inside a RecyclerView row: title, description, source logo and
 * name, like/dislike/comment/share counters, an optional poll, and a comment panel with a reply
 * banner and a submit form. A subclass of the nested Builder looks up each view by id, and the
 * constructor copies those references into fields. The setters for item data, position and data
 * listener supply the state that the request and action code reads, so they have to run before
 * binding and before clicks. Button clicks go from ActionClickListener to onActionButtonClick,
 * which first undoes the opposite like or dislike and then posts the action and updates stored
 * reactions, button state, counters and the adapter's row map. Each network request carries one of
 * the string tags as its caller, and onResponse and onErrorResponse branch on that tag, while the
 * nested enums' ordinals drive most other branching.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder.pulse;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.detail.PulseDetailActivity;
import net.caldalor.maksapp.adapter.recycler.PulseCardCommentsRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.PulseCardSurveyRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.PulseCardTagsRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.decorators.RecyclerItemStartEndOffsetDecoration;
import net.caldalor.maksapp.adapter.recycler.decorators.RecyclerItemTopBottomOffsetDecoration;
import net.caldalor.maksapp.adapter.recycler.view.holder.transparent.EmptyRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.transparent.TransparentRowHolder;

import unnamed.CommentLikeHelper;
import unnamed.ContentClickTracker;
import unnamed.ContentDislikeHelper;
import unnamed.ContentLikeBase;
import unnamed.ContentLikeHelper;
import unnamed.DimensionResources;
import unnamed.DrawableResources;
import unnamed.PrinerelDataUtils;
import unnamed.InstallIdProvider;
import unnamed.ListUtils;
import unnamed.MemberStatusListener;
import unnamed.MemberProfileData;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.SectionConfig;
import unnamed.RecyclerViewTouchListener;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.Response;
import androidx.core.content.ContextCompat;
import unnamed.ItemMap;
import unnamed.ScrollLockable;
import unnamed.TransitionHelper;
import unnamed.AdapterDataListener;

/**
 * Acts as its own request listener, as the action handler for the card's buttons, and as a member
 * status listener. A single instance therefore receives network results, clicks and profile
 * changes for one card.
 */
public class BasePulseCardRowHolder extends TransparentRowHolder implements Response.Listener, PulseCardActionListener, MemberStatusListener {

    /**
     * Caller tags passed to RequestManager.createRequest. onResponse and onErrorResponse compare
     * the incoming caller against these same constants to choose a branch.
     */
    private static final String GetPulsePoll = "GetPulsePoll";

    /**
     * onResponse has no branch for this tag, so the server's reply to a like, dislike or share is
     * never read. The counters on screen come only from the local update.
     */
    private static final String PostPulseAction = "PostPulseAction";

    /**
     * fetchContentComments and postCommentSubmit pass the literal strings rather than these
     * constants. The literals must stay equal to the constants, or onResponse will not match their
     * replies.
     */
    private static final String GetContentComments = "GetContentComments";

    private static final String CommentSubmit = "CommentSubmit";

    private static final String PostPulsePollAnswer = "PostPulsePollAnswer";

    public TextView actionCommentCountTextView;

    public ImageButton actionCommentImageButton;

    public TextView actionDislikeCountTextView;

    public ImageButton actionDislikeImageButton;

    public TextView actionLikeCountTextView;

    public ImageButton actionLikeImageButton;

    public TextView actionShareCountTextView;

    public ImageButton actionShareImageButton;

    public ImageButton anonymousUserLoginButton;

    public LinearLayout anonymousUserLoginWarningContainer;

    public EditText commentMessageEditText;

    public ConstraintLayout commentsConstraintLayout;

    public ImageButton commentsConstraintLayoutCollapseButton;

    /**
     * The weak reference does not keep the listener reachable, and get() returns null once the
     * listener is collected, which processAdapterDataUpdate treats as nothing to do.
     * processAdapterDataUpdate calls get() on this field directly, so setDataListener has to run
     * before any like, dislike or share click.
     */
    public WeakReference<AdapterDataListener> dataListenerWeakReference;

    public TextView headlineTextView;

    /**
     * Row data set through setItemData. The card id "cid", the poll id "anket_id", "card_url" and
     * "card_title" are read from here for requests, sharing and validation, not from the argument
     * of onBindViewHolder.
     */
    public Object itemData;

    public ScrollLockable linearLayoutManagerLockScrollListener;

    public ImageView memberAvatar;

    /**
     * Comment being replied to, or null for a top-level comment. Its "id" becomes the parentId of
     * a submitted comment, and its nick and text fill the reply banner.
     */
    public Object parentCommentData;

    public ImageButton parentCommentClearButton;

    public LinearLayout parentCommentContainer;

    public TextView parentCommentTextTextView;

    /**
     * Adapter position set by setPosition and handed to the data listener together with the
     * updated row map.
     */
    public int position;

    public ImageView sourcePlatformIconImageView;

    public TextView sourcePlatformNameTextView;

    public FrameLayout surveyContainer;

    public TextView titleTextView;

    public ImageButton submitCommentImageButton;

    /**
     * Copies every view reference the Builder looked up. A Builder field that was never bound
     * arrives here as null, and the bind and click code uses most of these views directly, so the
     * Builder's binds must run before the holder is built.
     */
    public BasePulseCardRowHolder(BasePulseCardRowHolder.Builder builder) {
        super(builder.view);
        titleTextView = builder.titleTextView;
        headlineTextView = builder.headlineTextView;
        sourcePlatformIconImageView = builder.sourcePlatformIconImageView;
        sourcePlatformNameTextView = builder.sourcePlatformNameTextView;
        actionLikeImageButton = builder.actionLikeImageButton;
        actionLikeCountTextView = builder.actionLikeCountTextView;
        actionDislikeImageButton = builder.actionDislikeImageButton;
        actionDislikeCountTextView = builder.actionDislikeCountTextView;
        actionCommentImageButton = builder.actionCommentImageButton;
        actionCommentCountTextView = builder.actionCommentCountTextView;
        actionShareImageButton = builder.actionShareImageButton;
        actionShareCountTextView = builder.actionShareCountTextView;
        surveyContainer = builder.surveyContainer;
        commentsConstraintLayout = builder.commentsConstraintLayout;
        anonymousUserLoginWarningContainer = builder.anonymousUserLoginWarningContainer;
        commentsConstraintLayoutCollapseButton = builder.commentsConstraintLayoutCollapseButton;
        parentCommentContainer = builder.parentCommentContainer;
        parentCommentTextTextView = builder.parentCommentTextTextView;
        parentCommentClearButton = builder.parentCommentClearButton;
        anonymousUserLoginButton = builder.anonymousUserLoginButton;
        memberAvatar = builder.memberAvatar;
        commentMessageEditText = builder.commentMessageEditText;
        submitCommentImageButton = builder.submitCommentImageButton;
    }

    /**
     * Runs after a successful comment submit: it empties the input and hides the soft keyboard.
     * The reply target in parentCommentData stays as it is.
     */
    private void clearCommentForm() {
        commentMessageEditText.setText(null);
        hideKeyboard(commentMessageEditText);
    }

    /**
     * Requests the comment list for this card's cid. A null or empty cid sends nothing. The reply
     * reaches onResponse's GetContentComments branch, which feeds the comments adapter.
     */
    private void fetchContentComments() {
        String s = PrinerelDataUtils.getString("cid", itemData);
        if (s != null) {
            if (s.isEmpty()) {
                return;
            }
            TreeMap<String, String> treeMap = new TreeMap<>();
            treeMap.put("cid", s);
            Request request = RequestManager.getInstance().createRequest("GetContentComments", treeMap, this);
            RequestQueue.getInstance().add(request);
            return;
        }
    }

    /**
     * Loads the poll stored under "anket_id". A null or empty id hides surveyContainer at once.
     * Otherwise the container is revealed only when onResponse receives a GetPulsePoll reply, and
     * onErrorResponse hides it again if that request fails.
     */
    private void fetchSurveyDetail() {
        String s = PrinerelDataUtils.getString("anket_id", itemData);
        if (s != null) {
            if (!s.isEmpty()) {
                TreeMap<String, String> postData = new TreeMap<>();
                String installId = InstallIdProvider.getInstance().getInstallId();
                // The install id is optional here; without one the poll is still requested with
                // poll_id alone.
                if (installId != null && !installId.isEmpty()) {
                    postData.put("installId", installId);
                }
                postData.put("poll_id", s);

                Request requestGetPulsePoll = RequestManager.getInstance().createRequest(
                        GetPulsePoll, postData, this
                );
                RequestQueue.getInstance().add(requestGetPulsePoll);
                return;
            } else {
                surveyContainer.setVisibility(View.GONE);
                return;
            }
        } else {
            surveyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Works only when the row's context is a FragmentActivity. "input_method" is the system
     * service name of the InputMethodManager, and the flag value 0 requests no special hide
     * behaviour.
     */
    private void hideKeyboard(EditText view) {
        Context context = itemView.getContext();
        if (context instanceof FragmentActivity) {
            InputMethodManager manager = (InputMethodManager) ((FragmentActivity) context).getSystemService("input_method");
            if (manager != null) {
                manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    /**
     * Reports a card action under the PostPulseAction tag. Nothing is sent without an install id,
     * a card id or an action name; COMMENT_REPLY and every later type have no name. Example: a
     * signed-in member with a uID undoing a like sends {action=like, cid=…, hash=…,
     * rollback=true}.
     */
    private void postAction(BasePulseCardRowHolder.ActionClickListener.ActionType actionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode actionCommitMode) {
        String installId = InstallIdProvider.getInstance().getInstallId();
        if (installId != null && !installId.isEmpty()) {
            String value = PrinerelDataUtils.getString("cid", itemData);
            if (value != null && !value.isEmpty()) {
                String actionString = actionType.actionName();
                if (actionString != null && !actionString.isEmpty()) {
                    TreeMap<String, String> postData = new TreeMap<>();
                    postData.put("cid", value);
                    postData.put("action", actionString);
                    MemberProfileData instance = MemberProfileData.getInstance();
                    if (instance.isSignedIn()) {
                        // A signed-in profile without a uID falls back to the install id, so each
                        // request carries exactly one of hash or installId.
                        String userId = (String) instance.getUserField(MemberProfileData.ProfileField.uID, String.class);
                        if (userId != null && !userId.isEmpty()) postData.put("hash", userId);
                        else postData.put("installId", installId);
                    } else {
                        postData.put("installId", installId);
                    }
                    // Only ROLLBACK adds the flag. A COMMIT omits the rollback key entirely rather
                    // than sending false.
                    if (actionCommitMode == BasePulseCardRowHolder.ActionClickListener.ActionCommitMode.ROLLBACK) {
                        postData.put("rollback", String.valueOf(true));
                    }
                    RequestQueue.getInstance().add(
                        RequestManager.getInstance().createRequest(PostPulseAction, postData, this)
                    );
                }
            }
        }
    }

    /**
     * Sends a new comment or reply under the CommentSubmit tag. Its caller passes values that
     * validateCommentForm has already accepted. Like postAction, it sends nothing when the install
     * id is missing or empty.
     */
    private void postCommentSubmit(@NonNull String comment, @NonNull String cid, @Nullable String parentId) {
        String installId = InstallIdProvider.getInstance().getInstallId();
        if (installId != null && !installId.isEmpty()) {
            TreeMap<String, String> postData = new TreeMap<>();
            postData.put("comment", comment);
            postData.put("cid", cid);
            postData.put("mtype", "android");
            MemberProfileData profile = MemberProfileData.getInstance();
            // Starts as null, so a signed-out user, or a signed-in member without a uID, falls
            // through to the installId branch.
            String installIdOrHash = null;
            if (profile.isSignedIn()) {
                String userId = (String) profile.getUserField(MemberProfileData.ProfileField.uID, String.class);
                if (userId != null && !userId.isEmpty()) installIdOrHash = userId;
            }
            if (installIdOrHash != null) {
                postData.put("hash", installIdOrHash);
            } else {
                postData.put("installId", installId);
            }
            // A parent id that is null, empty or "0" means a top-level comment, and the key is
            // left out. Example: replying to a comment with id "15" adds parentId=15.
            if (parentId != null && !parentId.isEmpty() && !parentId.equalsIgnoreCase("0")) {
                postData.put("parentId", parentId);
            }
            Request request = RequestManager.getInstance().createRequest("CommentSubmit", postData, this);
            RequestQueue.getInstance().add(request);
        }
    }

    /**
     * Dispatches on ActionType ordinal: 0 LIKE and 1 DISLIKE post and record the action, 2 COMMENT
     * slides the comments panel in, 3 SHARE posts and counts the action and shares the card's
     * title and link ("card_url") with the chooser, 8 PARENT_COMMENT_CLEAR drops the reply target,
     * 9 ANONYMOUS_USER_LOGIN starts login. Reordering the enum constants changes which branch runs.
     */
    private void processAction(ImageButton imageButton, BasePulseCardRowHolder.ActionClickListener.ActionType actionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode actionCommitMode) {
        // The javadoc above lists the handled types. COMMENT_LIKE, COMMENT_REPLY, COMMENT_REPORT
        // and COMMENT_START_LOGIN_PROCEDURE (ordinals 4 to 7) match no branch, so a click of any
        // of those types does nothing here.
        int i = actionType.ordinal();
        if (i != 0 && i != 1) {
            if (i != 2) {
                if (i == 3) {
                    String link = PrinerelDataUtils.getString("card_url", itemData);
                    Context context = itemView.getContext();
                    // Sharing needs a non-empty card_url and a FragmentActivity context; without
                    // either, nothing is sent and the counter stays. processActionButtonState is
                    // not called here, so the share button's selection does not change. An
                    // unselected share button therefore keeps arriving as COMMIT and adds one per
                    // share.
                    if (link != null && !link.isEmpty() && context instanceof FragmentActivity) {
                        postAction(actionType, actionCommitMode);
                        processActionButtonTextView(itemView, actionType, actionCommitMode);
                        processAdapterDataUpdate(dataListenerWeakReference, itemView, itemData, position, actionType);
                        // The shared text is the title, a newline and the link. For example, title
                        // "T" and link "L" give "T\nL".
                        DetailActivity.shareAction((FragmentActivity) context, PrinerelDataUtils.getString("card_title", itemData) + "\n" + link);
                    }
                } else if (i != 8) {
                    // Login can start only from a PulseDetailActivity host. In any other host the
                    // click has no effect.
                    if (i == 9) {
                        Context context = itemView.getContext();
                        if (context instanceof PulseDetailActivity) {
                            ((PulseDetailActivity) context).startLoginProcessWithRequestCode(2312);
                        }
                    }
                } else {
                    setParentCommentData(null);
                }
            } else {
                // itemView serves as the transition root. The fourth argument, 0 (View.VISIBLE),
                // opens the panel; CollapseButtonTouchListener passes 8 (View.GONE) in the same
                // slot to close it.
                ViewGroup viewGroup = (ViewGroup) itemView;
                TransitionHelper.animateVisibility(viewGroup, commentsConstraintLayout, 80, 0, 300L, null);
            }
        } else {
            // The order matters. processActionButtonTextView changes the counter TextView before
            // processAdapterDataUpdate reads it back, so the adapter receives the new count.
            // Swapping the two calls would store the old count.
            postAction(actionType, actionCommitMode);
            processLikeAndDislikeDataStorageHelpers(itemData, actionType, actionCommitMode);
            processActionButtonState(imageButton, actionType, actionCommitMode);
            processActionButtonTextView(itemView, actionType, actionCommitMode);
            processAdapterDataUpdate(dataListenerWeakReference, itemView, itemData, position, actionType);
        }
    }

    /**
     * Only LIKE, DISLIKE and COMMENT_LIKE keep a selected state. COMMIT selects the button and
     * ROLLBACK clears it. ActionClickListener later turns that state into the commit mode of the
     * next click.
     */
    public static void processActionButtonState(ImageButton imageButton, BasePulseCardRowHolder.ActionClickListener.ActionType actionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode actionCommitMode) {
        int i = actionType.ordinal();
        if (i != 0 && i != 1 && i != 4) return;
        imageButton.setSelected(actionCommitMode.ordinal() == 0);
    }

    /**
     * Changes the number in the action's own counter, found by id under view. Example: "12" with
     * COMMIT becomes "13", while "0" with ROLLBACK stays "0" because of the floor at zero. Text
     * that is not a plain integer, such as an empty string, throws NumberFormatException, which is
     * caught and leaves the text unchanged.
     */
    public static void processActionButtonTextView(View view, BasePulseCardRowHolder.ActionClickListener.ActionType actionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode actionCommitMode) {
        if (actionType.getTextViewResId() != Integer.MIN_VALUE) {
            TextView countTextView = view.findViewById(actionType.getTextViewResId());
            if (countTextView != null) {
                try {
                    int count = Integer.parseInt(countTextView.getText().toString());

                    int updatedCount;
                    switch (actionCommitMode.ordinal()) {
                        case 0:
                            updatedCount = count + 1;
                            countTextView.setText(String.valueOf(updatedCount));
                            break;
                        case 1:
                            updatedCount = Integer.max(0, count - 1);
                            countTextView.setText(String.valueOf(updatedCount));
                            break;
                        default:
                    }
                } catch (NumberFormatException exception) {
                }
            }
        }
    }

    /**
     * Copies the counter's current number into the row map under the action's data key, e.g.
     * {"like": 6}, and hands the map to the adapter listener so a rebind shows the same count.
     * Nothing happens when the listener has been collected, the action has no data key, or
     * itemData is not a ItemMap.
     */
    public static void processAdapterDataUpdate(WeakReference<AdapterDataListener> weakReference, View view, Object itemData, int position, BasePulseCardRowHolder.ActionClickListener.ActionType actionType) {
        AdapterDataListener listener = weakReference.get();
        if (listener != null) {
            String key = actionType.dataKey();
            if (key != null && !key.isEmpty()) {
                TextView target = view.findViewById(actionType.getTextViewResId());
                if (target != null) {
                    try {
                        // A counter that does not parse as an integer leaves both the row map and
                        // the adapter untouched.
                        int count = Integer.parseInt(target.getText().toString());
                        ItemMap override = new ItemMap();
                        override.put(key, count);
                        if (itemData instanceof ItemMap) {
                            ItemMap rowMap = (ItemMap) itemData;
                            rowMap.copyFrom(override);
                            listener.updateData(position, rowMap);
                        }
                    } catch (NumberFormatException exception) {
                    }
                }
            }
        }
    }

    /**
     * Keeps the locally stored reactions in step with the button. COMMIT saves the row through the
     * helper for its action type; ROLLBACK looks up the stored id for the row and removes it.
     * Types without a helper, such as COMMENT and SHARE, change nothing. onBindViewHolder later
     * reads these stores by cid to restore each button's selected state.
     */
    public static void processLikeAndDislikeDataStorageHelpers(@NonNull Object itemData, BasePulseCardRowHolder.ActionClickListener.ActionType actionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode actionCommitMode) {
        ContentLikeBase helper = selectedDataStorageHelper(actionType);
        if (helper != null) {
            int i = actionCommitMode.ordinal();
            if (i != 0) {
                if (i == 1) {
                    String storedId = helper.getItemId(itemData);
                    // A null or empty stored id means there is nothing to remove.
                    if (storedId != null && !storedId.isEmpty()) {
                        helper.remove(storedId);
                    }
                }
            } else {
                helper.save(itemData, false);
            }
        }
    }

    // Undoes the opposite action (like / dislike) when its button is currently selected.
    private void rollbackActions(ImageButton imageButton, BasePulseCardRowHolder.ActionClickListener.ActionType actionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode actionCommitMode) {
        // Example: like is selected with a count of 5, and dislike is tapped. The like button is
        // processed as a ROLLBACK: a rollback request is sent, the stored like is removed, the
        // button is deselected and the count drops to 4. Only then does onActionButtonClick apply
        // the dislike. Types other than LIKE and DISLIKE get null and skip the loop.
        List<BasePulseCardRowHolder.ActionClickListener.ActionType> rollbackActions = actionType.rollbackActions();
        if (rollbackActions != null && !rollbackActions.isEmpty()) {
            for (BasePulseCardRowHolder.ActionClickListener.ActionType target : rollbackActions) {
                if (target.getButtonResId() != Integer.MIN_VALUE) {
                    // The button is looked up inside this row's itemView, so only the same card's
                    // opposite button is affected.
                    ImageButton ibRollback = itemView.findViewById(target.getButtonResId());
                    if (ibRollback != null && ibRollback.isSelected()) {
                        processAction(ibRollback, target, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode.ROLLBACK);
                    }
                }
            }
        }
    }

    /**
     * Maps LIKE (0) to ContentLikeHelper, DISLIKE (1) to ContentDislikeHelper and COMMENT_LIKE (4)
     * to CommentLikeHelper. Every other type returns null, which
     * processLikeAndDislikeDataStorageHelpers treats as having no storage.
     */
    @Nullable
    private static ContentLikeBase selectedDataStorageHelper(BasePulseCardRowHolder.ActionClickListener.ActionType actionType) {
        int i = actionType.ordinal();
        if (i != 0) {
            if (i != 1) {
                if (i != 4) return null;
                return CommentLikeHelper.getInstance();
            }
            return ContentDislikeHelper.getInstance();
        }
        return ContentLikeHelper.getInstance();
    }

    /**
     * Shows the login prompt to signed-out users and hides it for signed-in ones; a layout without
     * the container is tolerated. It runs on bind and whenever a custom info change is reported.
     */
    private void updateAnonymousUserLoginWarningContainer() {
        LinearLayout container = anonymousUserLoginWarningContainer;
        if (container != null) {
            MemberProfileData profile = MemberProfileData.getInstance();
            int visibility = profile.isSignedIn() ? View.GONE : View.VISIBLE;
            container.setVisibility(visibility);
        }
    }

    /**
     * A signed-in member with a photo URL gets that picture. Signed-out users and members without
     * a photo get the launcher foreground drawable. Both are circle-cropped, and loading the
     * fallback through Glide too lets its request replace any earlier Glide load still aimed at
     * this recycled ImageView.
     */
    private void updateMemberPhotoImageView() {
        if (memberAvatar != null) {
            MemberProfileData profile = MemberProfileData.getInstance();
            if (profile.isSignedIn()) {
                Uri photoUrl = (Uri) profile.getUserField(MemberProfileData.ProfileField.PHOTO_URL, Uri.class);
                if (photoUrl != null) {
                    Glide.with(memberAvatar).load(photoUrl).circleCrop().into(memberAvatar);
                    return;
                }
            }
            Drawable defaultDrawable = ContextCompat.getDrawable(itemView.getContext(), DrawableResources.ic_launcher_foreground);
            Glide.with(memberAvatar).load(defaultDrawable).circleCrop().into(memberAvatar);
        }
    }

    /**
     * Shows the reply banner only for a parent whose id is not null, empty or "0". A missing nick
     * or comment shows as "---"; for example, {id:"7", comment:"ok"} gives a banner with nick
     * "---" and comment "ok". Without a parent, the banner is hidden and its text cleared, so a
     * reused row shows no earlier reply.
     */
    private void updateParentCommentContainer() {
        String id = PrinerelDataUtils.getString("id", parentCommentData);
        boolean hasParent = id != null && !id.isEmpty() && !id.equalsIgnoreCase("0");
        if (hasParent) {
            String nick = PrinerelDataUtils.getStringOr("nick", parentCommentData, "---");
            String comment = PrinerelDataUtils.getStringOr("comment", parentCommentData, "---");
            // Builds a fixed Turkish sentence that quotes the nick and the comment text.
            String text = "\"" + nick + "\" adlı kullanıcının \"" + comment + "\" yorumuna cevap veriyorsunuz.";
            parentCommentTextTextView.setText(text);
            parentCommentContainer.setVisibility(View.VISIBLE);
        } else {
            parentCommentContainer.setVisibility(View.GONE);
            parentCommentTextTextView.setText(null);
        }
    }

    /**
     * Either throws or returns true; it never returns false. A null input, or one that is blank
     * after trimming (for example "   "), raises CommentFormException. A card id that is null,
     * empty or "0" raises TechnicalException. SubmitButtonTouchListener shows both messages to the
     * user.
     */
    private boolean validateCommentForm() throws BasePulseCardRowHolder.CommentFormException, BasePulseCardRowHolder.TechnicalException {
        EditText editText = commentMessageEditText;
        if (editText == null || editText.getText().toString().trim().isEmpty()) {
            throw new BasePulseCardRowHolder.CommentFormException("Yorum boş olamaz. Lütfen kontrol edip tekrar deneyin");
        } else {
            String cid = PrinerelDataUtils.getString("cid", itemData);
            if (cid != null && !cid.isEmpty() && !cid.equalsIgnoreCase("0")) {
                return true;
            } else {
                throw new BasePulseCardRowHolder.TechnicalException("İçerik ile ilgili teknik bir sorun meydana geldi,\nLütfen daha sonra tekrar deneyiniz.");
            }
        }
    }

    /**
     * Returns GONE when the layout has no comments panel.
     */
    public int getCommentsConstraintLayoutVisibility() {
        View view = commentsConstraintLayout;
        return view != null ? view.getVisibility() : View.GONE;
    }

    /**
     * Chooses spacing per recycler by RecyclerType, from the RecyclerView's id. TAGS (0), the
     * horizontal list, gets start/end offsets. SURVEY (1) and COMMENTS (3) get top/bottom offsets.
     * NEWS_DETAIL (2) and unknown ids get null.
     */
    @Override
    public List<RecyclerView.ItemDecoration> getItemDecorations(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        if (type != null) {
            int i = type.ordinal();
            if (i != 0) {
                if (i != 1) {
                    if (i == 3) return ListUtils.listOf(
                        new RecyclerItemTopBottomOffsetDecoration(
                            itemView.getContext(),
                            DimensionResources.frg_pulse_detail_comments_recycler_view_item_spacing
                        )
                    );
                } else {
                    return ListUtils.listOf(
                        new RecyclerItemTopBottomOffsetDecoration(
                            itemView.getContext(),
                            DimensionResources.frg_pulse_detail_survey_recycler_view_item_spacing
                        )
                    );
                }
            } else {
                return ListUtils.listOf(
                    new RecyclerItemStartEndOffsetDecoration(
                        itemView.getContext(),
                        DimensionResources.frg_pulse_detail_tags_recycler_view_item_spacing
                    )
                );
            }
        }
        return null;
    }

    /**
     * Each of the four known recyclers gets a LinearLayoutManager, and an unknown id gets null.
     * getLinearLayoutManagerOrientation supplies the orientation separately.
     */
    @Override
    public RecyclerView.LayoutManager getLayoutManager(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        if (type != null) {
            int i = type.ordinal();
            if (i == 0 || i == 1 || i == 2 || i == 3) {
                return new LinearLayoutManager(itemView.getContext());
            }
        }
        return null;
    }

    /**
     * Only TAGS scrolls horizontally. Every other recycler is vertical, including an id that
     * matches no RecyclerType.
     */
    @Override
    public Integer getLinearLayoutManagerOrientation(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 0 ? LinearLayoutManager.HORIZONTAL : LinearLayoutManager.VERTICAL;
    }

    /**
     * NEWS_DETAIL (2) and unknown ids get no adapter. Each adapter receives this holder.
     * onBindViewHolder and onResponse later fetch these adapters back through getRecyclerAdapterAs
     * to push data into them.
     */
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        if (type != null) {
            int i = type.ordinal();
            if (i == 0)
                return new PulseCardTagsRecyclerAdapter(this);
            if (i == 1)
                return new PulseCardSurveyRecyclerAdapter(this);
            if (i == 3)
                return new PulseCardCommentsRecyclerAdapter(this);
        }
        return null;
    }

    /**
     * Only the survey list gets a tap listener. That listener turns taps on votable choices into
     * PostPulsePollAnswer requests.
     */
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 1 ? new BasePulseCardRowHolder.SurveyChoiceTapListener() : null;
    }

    /**
     * Only the comments list shows an embedded empty-state message. The recyclerEmbedMessage
     * methods below return its texts and view ids for COMMENTS, and null or Integer.MIN_VALUE for
     * every other recycler.
     */
    @Override
    public boolean isRecyclerViewEmbedMessageEnabled(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 3;
    }

    /**
     * Rolls back the opposite reaction before processing the clicked one. Its rollback request is
     * therefore queued ahead of the new action's request, and the like and dislike buttons do not
     * end up selected together.
     */
    @Override
    public void onActionButtonClick(ImageButton imageButton, BasePulseCardRowHolder.ActionClickListener.ActionType actionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode actionCommitMode) {
        rollbackActions(imageButton, actionType, actionCommitMode);
        processAction(imageButton, actionType, actionCommitMode);
    }

    /**
     * Fills the card from data, restores like/dislike selection from local storage, sets the click
     * listeners and starts the poll and comment requests. The requests and all later actions read
     * itemData rather than data, so setItemData with the same row is expected first. An
     * AssertionError inside the try skips the rest of that block, but the tags and profile steps
     * after it still run.
     */
    @Override
    public void onBindViewHolder(Object data) {
        super.onBindViewHolder(data);
        try {
            titleTextView.setText(PrinerelDataUtils.getString("card_title", data));
            headlineTextView.setText(PrinerelDataUtils.getString("card_desciptrion", data));
            {
                String logoUrl = PrinerelDataUtils.getString("card_source_platform", data);
                if (logoUrl != null && !logoUrl.isEmpty()) {
                    Glide.with(sourcePlatformIconImageView).load(logoUrl).into(sourcePlatformIconImageView);
                } else {
                    sourcePlatformIconImageView.setImageDrawable(null);
                }
            }
            sourcePlatformNameTextView.setText(PrinerelDataUtils.getString("card_source", data));
            {
                // Selection comes from the local like and dislike stores keyed by cid, not from
                // the server data. Without a cid, both buttons show as unselected.
                String cid = PrinerelDataUtils.getString("cid", data);
                boolean isLiked = false;
                boolean isDisliked = false;
                if (cid != null && !cid.isEmpty()) {
                    isLiked = ContentLikeHelper.getInstance().contains(cid);
                    isDisliked = ContentDislikeHelper.getInstance().contains(cid);
                }
                actionLikeImageButton.setSelected(isLiked);
                // Each button gets a new ActionClickListener on every bind. onClick works out the
                // action from the clicked button's id, so one listener class serves all of the
                // buttons.
                actionLikeImageButton.setOnClickListener(new BasePulseCardRowHolder.ActionClickListener(this));
                // Counts below zero show as 0, and a missing key counts as 0. For example, a like
                // value of -2 appears as "0".
                actionLikeCountTextView.setText(String.valueOf(Integer.max(0, PrinerelDataUtils.getIntOr("like", data, 0))));
                actionDislikeImageButton.setSelected(isDisliked);
                actionDislikeImageButton.setOnClickListener(new BasePulseCardRowHolder.ActionClickListener(this));
                actionDislikeCountTextView.setText(String.valueOf(Integer.max(0, PrinerelDataUtils.getIntOr("dislike", data, 0))));
            }
            actionCommentImageButton.setOnClickListener(new BasePulseCardRowHolder.ActionClickListener(this));
            actionCommentCountTextView.setText(String.valueOf(Integer.max(0, PrinerelDataUtils.getIntOr("comment_count", data, 0))));
            actionShareImageButton.setOnClickListener(new BasePulseCardRowHolder.ActionClickListener(this));
            actionShareCountTextView.setText(String.valueOf(Integer.max(0, PrinerelDataUtils.getIntOr("share", data, 0))));
            // Starts the poll request, which reads "anket_id" from itemData. The survey container
            // appears later, from onResponse.
            fetchSurveyDetail();
            anonymousUserLoginButton.setOnClickListener(new BasePulseCardRowHolder.ActionClickListener(this));
            // The collapse button has its own listener rather than an ActionClickListener.
            // onRecycleViewHolder clears it again.
            commentsConstraintLayoutCollapseButton.setOnClickListener(new BasePulseCardRowHolder.CollapseButtonTouchListener());
            int visibility = commentsConstraintLayout.getVisibility();
            // Comments are fetched on every bind, whatever the panel's current visibility.
            fetchContentComments();
            parentCommentClearButton.setOnClickListener(new BasePulseCardRowHolder.ActionClickListener(this));
            submitCommentImageButton.setOnClickListener(new BasePulseCardRowHolder.SubmitButtonTouchListener());
        } catch (AssertionError error) {
        }

        // The tags list receives the whole row data. This step sits outside the try, so an
        // AssertionError during the field setup does not stop the tags from updating.
        PulseCardTagsRecyclerAdapter adapter = getRecyclerAdapterAs(unnamed.ViewIds2.recyclerViewTags, PulseCardTagsRecyclerAdapter.class);
        if (adapter != null) {
            adapter.setData(data);
            adapter.notifyDataSetChanged();
        }

        // Registers for profile changes on every bind, and onRecycleViewHolder removes the
        // registration. The two update calls bring the login prompt and avatar in line with the
        // current profile straight away.
        MemberProfileData profile = MemberProfileData.getInstance();
        profile.addListener(this);
        updateAnonymousUserLoginWarningContainer();
        updateMemberPhotoImageView();
    }

    @Override
    public void onErrorResponse(VolleyError error, Object caller, Map<String, String> params, Map<String, String> headers) {
        // Only a failed poll request changes the view: it hides the survey container.
        boolean isGetPulseDetail = caller instanceof String;
        if (isGetPulseDetail && GetPulsePoll.equals(caller)) {
            surveyContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Login status changes are not handled here. The login prompt and avatar are refreshed from
     * onMemberCustomInfoChangedListener instead.
     */
    @Override
    public void onLoginStatusChangedListener(MemberProfileData.LoginStatus profileChangeEvent) {
    }

    @Override
    public void onMemberCustomInfoChangedListener(MemberProfileData.LoginStatus profileChangeEvent) {
        updateAnonymousUserLoginWarningContainer();
        updateMemberPhotoImageView();
    }

    /**
     * Detaches the bindings that would outlive the row: the collapse button listener and the
     * profile listener registration. A recycled holder then stops reacting to profile changes.
     */
    @Override
    public void onRecycleViewHolder() {
        super.onRecycleViewHolder();
        ImageButton ibCommentsCollapse = commentsConstraintLayoutCollapseButton;
        if (ibCommentsCollapse != null) {
            ibCommentsCollapse.setOnClickListener(null);
        }
        MemberProfileData profile = MemberProfileData.getInstance();
        profile.removeListener(this);
    }

    public void onResourceAction(BasePulseCardRowHolder.LifecycleState lifecycleState) {
        int i = lifecycleState.ordinal();
    }

    /**
     * Dispatches on the caller tag. Non-String callers, and tags without a branch such as
     * PostPulseAction, are ignored. Poll data opens the survey with an animation for GetPulsePoll
     * and only refreshes it after a vote for PostPulsePollAnswer. Comment data replaces the
     * comments adapter's contents.
     */
    @Override
    public void onResponse(Object response, Object caller, Map<String, String> params, Map<String, String> headers) {
        boolean isLegacyServiceResponse = caller instanceof String;
        if (isLegacyServiceResponse) {
            String callerType = (String) caller;
            if (GetPulsePoll.equals(callerType)) {
                PulseCardSurveyRecyclerAdapter surveyAdapter = getRecyclerAdapterAs(unnamed.ViewIds2.recyclerViewSurvey, PulseCardSurveyRecyclerAdapter.class);
                if (surveyAdapter != null) {
                    // The same response feeds both the question header and the choice list.
                    surveyAdapter.setSurveyQuestionData(response);
                    surveyAdapter.setSurveyChoiceData(response);
                    ViewGroup viewGroup = (ViewGroup) itemView;
                    TransitionHelper.animateVisibility(viewGroup, surveyContainer, Gravity.START, 0, 300L, null);
                    return;
                }
                return;
            } else if (PostPulsePollAnswer.equals(callerType)) {
                PulseCardSurveyRecyclerAdapter surveyAdapter = getRecyclerAdapterAs(unnamed.ViewIds2.recyclerViewSurvey, PulseCardSurveyRecyclerAdapter.class);
                if (surveyAdapter != null) {
                    surveyAdapter.setSurveyQuestionData(response);
                    surveyAdapter.setSurveyChoiceData(response);
                    return;
                }
                return;
            } else if (GetContentComments.equals(callerType)) {
                PulseCardCommentsRecyclerAdapter commentsAdapter = getRecyclerAdapterAs(unnamed.ViewIds2.recyclerViewComments, PulseCardCommentsRecyclerAdapter.class);
                if (commentsAdapter != null) {
                    commentsAdapter.setData(response);
                    commentsAdapter.notifyDataSetChanged();
                    return;
                }
                return;
            } else if (CommentSubmit.equals(callerType)) {
                // For CommentSubmit, a non-empty result other than "success" is ignored without a
                // message. On "success", a non-empty server message is shown in a
                // PulseDetailActivity with duration argument 1500, and the form is cleared. When
                // there is no result at all, the message under "error" is shown as an error
                // instead.
                String result = PrinerelDataUtils.getString("result", response);
                if (result != null && !result.isEmpty()) {
                    if (!result.equals("success")) return;
                    String message = PrinerelDataUtils.getString("message", response);
                    if (message != null && !message.isEmpty()) {
                        Context context = itemView.getContext();
                        if (context instanceof PulseDetailActivity) {
                            ((PulseDetailActivity) context).showCookieMessage(
                                    "Bilgilendirme",
                                    message,
                                    1500L);
                        }
                    }
                    clearCommentForm();
                    return;
                } else {
                    // Reads "message" inside the response's "error" value, as in {"error":
                    // {"message": "..."}}.
                    String error = PrinerelDataUtils.getString("message", PrinerelDataUtils.getValue("error", response));
                    if (error != null) {
                        Context context = itemView.getContext();
                        if (context instanceof PulseDetailActivity) {
                            ((PulseDetailActivity) context).showCookieMessage(
                                    "Hata",
                                    error,
                                    1500L);
                        }
                    }
                    return;
                }
            } else {
                return;
            }
        } else {
            return;
        }
    }

    /**
     * The headline and title texts of the empty comments message are fixed Turkish strings.
     */
    @Override
    @Nullable
    public String recyclerEmbedMessageHeadlineText(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 3 ? "Üzgünüz henüz bu içeriğe yorum yapılmamış" : null;
    }

    @Override
    public int recyclerEmbedMessageHeadlineTextViewResId(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 3 ? unnamed.ViewIds2.recyclerViewCommentsEmbedMessage : Integer.MIN_VALUE;
    }

    @Override
    public int recyclerEmbedMessageImageResId(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 3 ? DrawableResources.recycler_embed_message_generic_no_content : Integer.MIN_VALUE;
    }

    @Override
    public int recyclerEmbedMessageImageViewResId(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 3 ? unnamed.ViewIds2.recyclerViewCommentsEmbedMessageImage : Integer.MIN_VALUE;
    }

    @Override
    @Nullable
    public String recyclerEmbedMessageTitleText(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 3 ? "Yorum yok" : null;
    }

    @Override
    public int recyclerEmbedMessageTitleTextViewResId(RecyclerView recyclerView) {
        BasePulseCardRowHolder.RecyclerType type = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
        return type != null && type.ordinal() == 3 ? unnamed.ViewIds2.recyclerViewCommentsEmbedMessageTitle : Integer.MIN_VALUE;
    }

    /**
     * Chooses the container by adapter class rather than by recycler id. Only the comments adapter
     * gets the embed message container.
     */
    @Override
    public LinearLayout recyclerViewEmbedMessageContainerView(RecyclerView.Adapter adapter) {
        return adapter instanceof PulseCardCommentsRecyclerAdapter ? itemView.findViewById(unnamed.ViewIds2.recyclerViewCommentsEmbedMessageContainer) : null;
    }

    /**
     * Ids of every recycler this holder configures, in RecyclerType order. The methods above
     * resolve each id back to its type through fromRecyclerResId.
     */
    @Override
    public List<Integer> recyclerViewResIds() {
        return ListUtils.listOf(BasePulseCardRowHolder.RecyclerType.TAGS.getRecyclerViewResId(), BasePulseCardRowHolder.RecyclerType.SURVEY.getRecyclerViewResId(), BasePulseCardRowHolder.RecyclerType.NEWS_DETAIL.getRecyclerViewResId(), BasePulseCardRowHolder.RecyclerType.COMMENTS.getRecyclerViewResId());
    }

    /**
     * Each call wraps the listener in a new WeakReference.
     */
    public void setDataListener(AdapterDataListener adapterDataListener) {
        dataListenerWeakReference = new WeakReference<>(adapterDataListener);
    }

    public void setItemData(Object data) {
        itemData = data;
    }

    /**
     * Also refreshes the reply banner at once. Passing null clears the reply target, as
     * PARENT_COMMENT_CLEAR does.
     */
    public void setParentCommentData(Object data) {
        parentCommentData = data;
        updateParentCommentContainer();
    }

    public void setPosition(int pos) {
        position = pos;
    }

    public static enum LifecycleState {

        PAUSE,
        RESUME,
        DESTROY
    }

    /**
     * Shared click listener for the card's action buttons. It works out both the action and its
     * commit mode from the clicked button and hands them to the PulseCardActionListener.
     */
    public static class ActionClickListener implements View.OnClickListener {

        public final PulseCardActionListener actionHandler;

        public ActionClickListener(PulseCardActionListener actionListener) {
            actionHandler = actionListener;
        }

        @Override
        public void onClick(View view) {
            // Views other than ImageButton are ignored. The type comes from the button id through
            // fromResourceId, and the mode comes from selection. For example, a selected like
            // button yields ROLLBACK, while an unselected one yields COMMIT.
            if (view instanceof ImageButton) {
                ImageButton button = (ImageButton) view;
                BasePulseCardRowHolder.ActionClickListener.ActionType type = BasePulseCardRowHolder.ActionClickListener.ActionType.fromResourceId(button.getId());
                BasePulseCardRowHolder.ActionClickListener.ActionCommitMode commitMode = button.isSelected()
                        ? BasePulseCardRowHolder.ActionClickListener.ActionCommitMode.ROLLBACK
                        : BasePulseCardRowHolder.ActionClickListener.ActionCommitMode.COMMIT;
                actionHandler.onActionButtonClick(button, type, commitMode);
            }
        }

        /**
         * Order matters: the code compares ordinal() with 0 for COMMIT and 1 for ROLLBACK.
         */
        public static enum ActionCommitMode {

            COMMIT,
            ROLLBACK
        }

        /**
         * Ties each action to its button id and its counter TextView id. Ordinals 0 to 9 are
         * matched by number in processAction, processActionButtonState, selectedDataStorageHelper,
         * actionName, dataKey and rollbackActions. Inserting or reordering constants therefore
         * changes behaviour in all of them.
         */
        public static enum ActionType {

            LIKE(unnamed.ViewIds2.actionLikeImageButton, unnamed.ViewIds2.actionLikeCountTextView),
            DISLIKE(unnamed.ViewIds2.actionDislikeImageButton, unnamed.ViewIds2.actionDislikeCountTextView),
            COMMENT(unnamed.ViewIds2.actionCommentImageButton, unnamed.ViewIds2.actionCommentCountTextView),
            SHARE(unnamed.ViewIds2.actionShareImageButton, unnamed.ViewIds2.actionShareCountTextView),
            COMMENT_LIKE(unnamed.ViewIds2.likeImageButton, unnamed.ViewIds2.likeCountTextView),
            COMMENT_REPLY(unnamed.ViewIds2.replayButton, unnamed.ViewIds2.replayImageButtonStaticTextView),
            COMMENT_REPORT(unnamed.ViewIds2.reportButton, unnamed.ViewIds2.reportImageButtonStaticTextView),
            /**
             * Has no button or counter id, so both stay at the int default of 0.
             * PARENT_COMMENT_CLEAR and ANONYMOUS_USER_LOGIN below set only a button id.
             */
            COMMENT_START_LOGIN_PROCEDURE,
            PARENT_COMMENT_CLEAR(unnamed.ViewIds2.parentCommentClearButton),
            ANONYMOUS_USER_LOGIN(unnamed.ViewIds2.anonymousUserLoginButton);

            private int buttonResId;

            private int textViewResId;

            private ActionType(int buttonResourceId) {
                buttonResId = buttonResourceId;
            }

            private ActionType() {
            }

            private ActionType(int buttonResourceId, int textViewResourceId) {
                buttonResId = buttonResourceId;
                textViewResId = textViewResourceId;
            }

            /**
             * Linear search over the constants, where the first match wins. An id that matches no
             * constant returns null.
             */
            @Nullable
            public static BasePulseCardRowHolder.ActionClickListener.ActionType fromResourceId(int resourceId) {
                BasePulseCardRowHolder.ActionClickListener.ActionType[] values = values();
                for (BasePulseCardRowHolder.ActionClickListener.ActionType value : values) {
                    if (value.getButtonResId() == resourceId) {
                        return value;
                    }
                }
                return null;
            }

            /**
             * Name sent to the server. COMMENT_LIKE posts as "like", the same as LIKE. Ordinals 5
             * and up have no name, which makes postAction send nothing.
             */
            @Nullable
            public String actionName() {
                String result;
                int i;
                i = ordinal();
                if (i == 0 || i == 4) {
                    result = "like";
                } else if (i == 1) {
                    result = "dislike";
                } else if (i == 2) {
                    result = "comment";
                } else if (i == 3) {
                    result = "share";
                } else {
                    result = null;
                }
                return result;
            }

            /**
             * Key of the counter in the row map. It follows actionName except that COMMENT has no
             * key, so the comment count is never written back through processAdapterDataUpdate.
             */
            @Nullable
            public String dataKey() {
                String result;
                int i;
                i = ordinal();
                if (i == 0 || i == 4) {
                    result = "like";
                } else if (i == 1) {
                    result = "dislike";
                } else if (i == 3) {
                    result = "share";
                } else {
                    result = null;
                }
                return result;
            }

            public int getButtonResId() {
                return buttonResId;
            }

            public int getTextViewResId() {
                return textViewResId;
            }

            /**
             * LIKE and DISLIKE undo each other, and every other type returns null. A new ArrayList
             * is built on each call.
             */
            @Nullable
            public List<BasePulseCardRowHolder.ActionClickListener.ActionType> rollbackActions() {
                int i = ordinal();
                if (i == 0) {
                    return new ArrayList<>(ListUtils.listOf(BasePulseCardRowHolder.ActionClickListener.ActionType.DISLIKE));
                } else if (i == 1) {
                    return new ArrayList<>(ListUtils.listOf(BasePulseCardRowHolder.ActionClickListener.ActionType.LIKE));
                } else {
                    return null;
                }
            }
        }
    }

    /**
     * Click listener for the comments panel's collapse button. Its overrides supply an event name,
     * an item name and a parameter bundle to the ContentClickTracker base, and onClick then hides
     * the panel.
     */
    public class CollapseButtonTouchListener extends ContentClickTracker {

        public CollapseButtonTouchListener() {
        }

        /**
         * Only forwards to the no-argument constructor; the marker itself is not used.
         */
        public CollapseButtonTouchListener(DefaultConstructorMarker constructorMarker) {
            this();
        }


        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "CommentsRelativeLayoutCollapseButton");
            // The category is a fixed string here, whereas SubmitButtonTouchListener uses the
            // runtime class name.
            bundle.putString("item_category", "PulseCardNewsRowHolder");
            return bundle;
        }

        @Override
        public String getEventName(View view) {
            // Uses the runtime holder class, so a subclass named FooHolder gives
            // "ButtonTouch_FooHolder".
            return "ButtonTouch_".concat(BasePulseCardRowHolder.this.getClass().getSimpleName());
        }

        @Override
        public String getItemName(View view) {
            return "CommentsRelativeLayoutCollapseButton";
        }

        @Override
        public void onClick(View view) {
            // The base onClick runs before the panel animates closed with View.GONE, which is 8.
            super.onClick(view);
            ViewGroup viewGroup = (ViewGroup) BasePulseCardRowHolder.this.itemView;
            TransitionHelper.animateVisibility(viewGroup, BasePulseCardRowHolder.this.commentsConstraintLayout, 80, 8, 300L, null);
        }
    }

    /**
     * Raised by validateCommentForm for a problem the user can fix in the input.
     * SubmitButtonTouchListener shows its message as an error.
     */
    public static class CommentFormException extends Exception {

        public CommentFormException(String message) {
            super(message);
        }
    }

    /**
     * Maps each embedded RecyclerView id to a kind. The ordinals (0 TAGS, 1 SURVEY, 2 NEWS_DETAIL,
     * 3 COMMENTS) are compared by number in the recycler setup methods and in
     * SurveyChoiceTapListener.
     */
    public static enum RecyclerType {

        TAGS(unnamed.ViewIds2.recyclerViewTags),
        SURVEY(unnamed.ViewIds2.recyclerViewSurvey),
        NEWS_DETAIL(unnamed.ViewIds2.recyclerViewNewsDetail),
        COMMENTS(unnamed.ViewIds2.recyclerViewComments);

        private final int recyclerViewResId;

        private RecyclerType(int recyclerViewResourceId) {
            recyclerViewResId = recyclerViewResourceId;
        }

        /**
         * Returns the first type whose id equals the argument, or null. Every caller treats null
         * as an unknown recycler.
         */
        public static BasePulseCardRowHolder.RecyclerType fromRecyclerResId(int recyclerResourceId) {
            BasePulseCardRowHolder.RecyclerType[] values = values();
            for (BasePulseCardRowHolder.RecyclerType value : values) {
                if (value.getRecyclerViewResId() == recyclerResourceId) {
                    return value;
                }
            }
            return null;
        }

        /**
         * Finds the type's RecyclerView under view, or null when the layout lacks it.
         */
        @Nullable
        public static RecyclerView fromRecyclerType(@NonNull View view, BasePulseCardRowHolder.RecyclerType recyclerType) {
            return view.findViewById(recyclerType.getRecyclerViewResId());
        }

        public int getRecyclerViewResId() {
            return recyclerViewResId;
        }
    }

    /**
     * Submit handler: it validates the form, then posts the comment text, the card id and the
     * reply target's id. Validation failures are shown as error messages in a PulseDetailActivity
     * host.
     */
    public class SubmitButtonTouchListener extends ContentClickTracker {

        public SubmitButtonTouchListener() {
        }

        public SubmitButtonTouchListener(DefaultConstructorMarker constructorMarker) {
            this();
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "SubmitComment");
            bundle.putString("item_category", BasePulseCardRowHolder.this.getClass().getSimpleName());
            return bundle;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_".concat(BasePulseCardRowHolder.this.getClass().getSimpleName());
        }

        @Override
        public String getItemName(View view) {
            return "SubmitComment";
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            BasePulseCardRowHolder baseRowHolder = BasePulseCardRowHolder.this;
            try {
                boolean valid = baseRowHolder.validateCommentForm();
                if (valid) {
                    // Sends the raw input without trimming; validation trims only to test whether
                    // the input is blank.
                    String comment = commentMessageEditText.getText().toString();
                    String cid = PrinerelDataUtils.getString("cid", itemData);
                    // Passes the parent "id" through as it is. postCommentSubmit drops it when it
                    // is null, empty or "0".
                    baseRowHolder.postCommentSubmit(comment, cid, PrinerelDataUtils.getString("id", parentCommentData));
                }
            } catch (BasePulseCardRowHolder.CommentFormException | BasePulseCardRowHolder.TechnicalException exception) {
                Throwable throwable = exception;
                baseRowHolder.itemView.getContext();
                Context context = baseRowHolder.itemView.getContext();
                // Outside a PulseDetailActivity, or when the message is empty, the failure is not
                // shown.
                if (context instanceof PulseDetailActivity) {
                    PulseDetailActivity activity = (PulseDetailActivity) context;
                    String message = throwable.getMessage();
                    if (message != null && !message.isEmpty()) {
                        activity.showCookieMessage("Hata", message, 1500L);
                    }
                }
            }
        }
    }

    /**
     * Tap handler for the survey list. Besides supplying tracking data, it sends a
     * PostPulsePollAnswer request when a votable choice is tapped, and onResponse then refreshes
     * the survey from the reply.
     */
    public class SurveyChoiceTapListener extends RecyclerViewTouchListener {

        public SurveyChoiceTapListener() {
        }

        public SurveyChoiceTapListener(DefaultConstructorMarker constructorMarker) {
            this();
        }


        @Override
        public Bundle getEventParams(int viewType, boolean enabled, SectionConfig recyclerItemInfo, int position, Object item) {
            Bundle bundle = new Bundle();
            // For example, a section named "S" tapped at position 2 gives item_name "S_2". The
            // event label follows the same pattern, using the tracking name.
            bundle.putString("item_name", recyclerItemInfo.getName() + "_" + position);
            bundle.putString("item_category", "HomePage");
            return bundle;
        }

        @Override
        public String getEventName(int viewType, boolean enabled, SectionConfig recyclerItemInfo, int position, Object item) {
            return "RecyclerViewTouch_HomePage";
        }

        @Override
        public String getEventLabel(int viewType, boolean enabled, SectionConfig recyclerItemInfo, int position, Object item) {
            return recyclerItemInfo.getTrackingName() + "_" + position;
        }

        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean enabled, View view, int viewType, SectionConfig recyclerItemInfo, int position, Object item) {
            super.onSingleTapUp(recyclerView, enabled, view, viewType, recyclerItemInfo, position, item);
            BasePulseCardRowHolder.RecyclerType surveyType = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(recyclerView.getId());
            // Acts only on the survey recycler (ordinal 1), and only for items whose ItemViewType
            // equals "SurveyChoiceCanVote", ignoring case. Other choice rows are ignored.
            if (surveyType != null && surveyType.ordinal() == 1) {
                String itemViewType = PrinerelDataUtils.getString("ItemViewType", item);
                if (itemViewType != null && itemViewType.equalsIgnoreCase("SurveyChoiceCanVote")) {
                    // A vote needs an install id; unlike in fetchSurveyDetail, it is not optional
                    // here.
                    String installId = InstallIdProvider.getInstance().getInstallId();
                    if (installId != null && !installId.isEmpty()) {
                        // The poll id comes from the card's itemData, with a fixed fallback when
                        // the key is missing. The answer id is the "id" of the tapped choice.
                        String pollId = PrinerelDataUtils.getStringOr("anket_id", BasePulseCardRowHolder.this.itemData, "46");
                        if (pollId != null && !pollId.isEmpty()) {
                            String answerId = PrinerelDataUtils.getString("id", item);
                            if (answerId != null && !answerId.isEmpty()) {
                                TreeMap<String, String> requestData = new TreeMap<>();
                                requestData.put("installId", installId);
                                requestData.put("poll_id", pollId);
                                requestData.put("answer_id", answerId);

                                Request requestPollAnswer = RequestManager.getInstance().createRequest(PostPulsePollAnswer, requestData, BasePulseCardRowHolder.this);
                                RequestQueue.getInstance().add(requestPollAnswer);
                                return;
                            }
                            return;
                        } else {
                            return;
                        }
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            }
        }
    }

    /**
     * Raised by validateCommentForm when the card has no usable id, a problem the user cannot fix
     * in the input.
     */
    public static class TechnicalException extends Exception {

        public TechnicalException(String message) {
            super(message);
        }
    }

    /**
     * Collects view references before the holder exists. bindViews looks each one up by id in
     * view, then a subclass's build() creates the holder, whose constructor copies these fields. A
     * view missing from the layout leaves its field null.
     */
    public abstract static class Builder extends EmptyRowHolder.ViewContainer {

        public TextView actionCommentCountTextView;

        public ImageButton actionCommentImageButton;

        public TextView actionDislikeCountTextView;

        public ImageButton actionDislikeImageButton;

        public TextView actionLikeCountTextView;

        public ImageButton actionLikeImageButton;

        public TextView actionShareCountTextView;

        public ImageButton actionShareImageButton;

        public ImageButton anonymousUserLoginButton;

        public LinearLayout anonymousUserLoginWarningContainer;

        public EditText commentMessageEditText;

        public ConstraintLayout commentsConstraintLayout;

        public ImageButton commentsConstraintLayoutCollapseButton;

        public TextView headlineTextView;

        public ImageView memberAvatar;

        public ImageButton parentCommentClearButton;

        public LinearLayout parentCommentContainer;

        public TextView parentCommentTextTextView;

        public ImageView sourcePlatformIconImageView;

        public TextView sourcePlatformNameTextView;

        public FrameLayout surveyContainer;

        public TextView titleTextView;

        public ImageButton submitCommentImageButton;

        public Builder(View view) {
            super(view);
        }

        /**
         * Each bind method looks up one view by id in the wrapped view and stores it in the
         * matching field. The methods are final, so subclasses can add their own binds but cannot
         * override these.
         */
        public final void bindActionCommentCountTextView() {
            actionCommentCountTextView = view.findViewById(unnamed.ViewIds2.actionCommentCountTextView);
        }

        public final void bindActionCommentImageButton() {
            actionCommentImageButton = view.findViewById(unnamed.ViewIds2.actionCommentImageButton);
        }

        public final void bindActionDislikeCountTextView() {
            actionDislikeCountTextView = view.findViewById(unnamed.ViewIds2.actionDislikeCountTextView);
        }

        public final void bindActionDislikeImageButton() {
            actionDislikeImageButton = view.findViewById(unnamed.ViewIds2.actionDislikeImageButton);
        }

        public final void bindActionLikeCountTextView() {
            actionLikeCountTextView = view.findViewById(unnamed.ViewIds2.actionLikeCountTextView);
        }

        public final void bindActionLikeImageButton() {
            actionLikeImageButton = view.findViewById(unnamed.ViewIds2.actionLikeImageButton);
        }

        public final void bindActionShareCountTextView() {
            actionShareCountTextView = view.findViewById(unnamed.ViewIds2.actionShareCountTextView);
        }

        public final void bindActionShareImageButton() {
            actionShareImageButton = view.findViewById(unnamed.ViewIds2.actionShareImageButton);
        }

        public final void bindAnonymousUserLoginButton() {
            anonymousUserLoginButton = view.findViewById(unnamed.ViewIds2.anonymousUserLoginButton);
        }

        public final void bindAnonymousUserLoginWarningContainer() {
            anonymousUserLoginWarningContainer = view.findViewById(unnamed.ViewIds2.anonymousUserLoginWarningContainer);
        }

        public final void bindCommentMessageEditText() {
            commentMessageEditText = view.findViewById(unnamed.ViewIds2.commentMessageEditText);
        }

        public final void bindCommentsConstraintLayout() {
            commentsConstraintLayout = view.findViewById(unnamed.ViewIds2.commentsConstraintLayout);
        }

        public final void bindCommentsConstraintLayoutCollapseButton() {
            commentsConstraintLayoutCollapseButton = view.findViewById(unnamed.ViewIds2.commentsConstraintLayoutCollapseButton);
        }

        public final void bindHeadlineTextView() {
            headlineTextView = view.findViewById(unnamed.ViewIds2.headlineTextView);
        }

        public final void bindMemberAvatar() {
            memberAvatar = view.findViewById(unnamed.ViewIds2.memberAvatar);
        }

        public final void bindParentCommentClearButton() {
            parentCommentClearButton = view.findViewById(unnamed.ViewIds2.parentCommentClearButton);
        }

        public final void bindParentCommentContainer() {
            parentCommentContainer = view.findViewById(unnamed.ViewIds2.parentCommentContainer);
        }

        public final void bindParentCommentTextTextView() {
            parentCommentTextTextView = view.findViewById(unnamed.ViewIds2.parentCommentTextTextView);
        }

        public final void bindSourcePlatformIconImageView() {
            sourcePlatformIconImageView = view.findViewById(unnamed.ViewIds2.sourcePlatformIconImageView);
        }

        public final void bindSourcePlatformNameTextView() {
            sourcePlatformNameTextView = view.findViewById(unnamed.ViewIds2.sourcePlatformNameTextView);
        }

        public final void bindSubmitCommentImageButton() {
            submitCommentImageButton = view.findViewById(unnamed.ViewIds2.submitCommentImageButton);
        }

        public final void bindSurveyContainer() {
            surveyContainer = view.findViewById(unnamed.ViewIds2.surveyContainer);
        }

        public final void bindTitleTextView() {
            titleTextView = view.findViewById(unnamed.ViewIds2.titleTextView);
        }

        /**
         * Runs every bind and returns this, so a subclass can chain bindViews() with build() or
         * add its own binds in between.
         */
        public BasePulseCardRowHolder.Builder bindViews() {
            bindTitleTextView();
            bindHeadlineTextView();
            bindSourcePlatformIconImageView();
            bindSourcePlatformNameTextView();
            bindActionLikeImageButton();
            bindActionLikeCountTextView();
            bindActionDislikeImageButton();
            bindActionDislikeCountTextView();
            bindActionCommentImageButton();
            bindActionCommentCountTextView();
            bindActionShareImageButton();
            bindActionCommentCountTextView();
            bindActionShareCountTextView();
            bindSurveyContainer();
            bindCommentsConstraintLayout();
            bindAnonymousUserLoginButton();
            bindCommentsConstraintLayoutCollapseButton();
            bindParentCommentContainer();
            bindParentCommentTextTextView();
            bindParentCommentClearButton();
            bindAnonymousUserLoginWarningContainer();
            bindMemberAvatar();
            bindCommentMessageEditText();
            bindSubmitCommentImageButton();
            return this;
        }

        /**
         * Implemented by subclasses to create the concrete holder from the bound fields.
         */
        public abstract BasePulseCardRowHolder build();
    }
}
