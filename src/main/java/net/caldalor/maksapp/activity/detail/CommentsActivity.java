/*
 * Shows the comments of one content item in a recycler list and lets the user write, reply to,
 * report, like or dislike them. fetchActivityData queues a GetContentComments request for
 * contentId, and onResponse routes each reply by its string request tag to the adapter or to a
 * notification dialog. Reply, like and dislike clicks first store the clicked CommentTag, then
 * either act at once for a signed-in user or start login with a request code that onActivityResult
 * maps back to the pending action after RESULT_OK. After a like or dislike response, success or
 * error, the stored tag is cleared.
 */
package net.caldalor.maksapp.activity.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.LoginActivity;
import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.adapter.recycler.CommentsRecyclerAdapter;
import net.caldalor.maksapp.fragment.dialog.WriteCommentDialogFragment;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;

import unnamed.PrinerelDataUtils;
import unnamed.CommentActionListener;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class CommentsActivity extends DetailActivity implements CommentActionListener
{
    /**
     * Tag from the latest reply, like or dislike click, kept across the login round trip so the
     * resumed action and the later like response know which comment and list position they
     * concern; null when nothing is pending.
     */
    private CommentsRecyclerAdapter.CommentTag lastCommentActionHolder;

    /**
     * Sends nothing when no tag is stored or when its action is neither like nor dislike, ignoring
     * case, for example a tag left over from a reply click. The stored action string itself goes
     * out as the st value.
     */
    private void likeDislikeProcess()
    {
        if(getLastCommentActionHolder() != null)
        {
            String action = getLastCommentActionHolder().action;

            if(action != null && (action.equalsIgnoreCase("like") || action.equalsIgnoreCase("dislike")))
            {
                TreeMap<String, String> params = new TreeMap<>();

                // Reached only through startLikeDislikeProcess after its signed-in check, so a
                // profile id should be available to send as hash.
                String hashCode = (String) MemberProfileData.getInstance().getUserField(MemberProfileData.ProfileField.uID, String.class);

                params.put("hash", hashCode);
                params.put("commentId", getLastCommentActionHolder().commentId);
                params.put("mtype", "android");
                params.put("st", getLastCommentActionHolder().action);

                // The PostCommentLike tag given here is the string onResponse and onErrorResponse
                // compare against to route the reply back into this activity.
                Request request = RequestManager.getInstance().createRequest("PostCommentLike", params, this);
                RequestQueue.getInstance().add(request);
            }
        }
    }


    /**
     * Static entry point used by the inner click listener; the request code is only used if login
     * is needed and later identifies the action in onActivityResult.
     */
    public static void startWriteComment(CommentsActivity instance, int requestCode)
    {
        instance.startWriteCommentProcess(requestCode);
    }

    /**
     * Unlike the other actions, reporting has no signed-in check and does not store the tag, so a
     * pending like or reply tag stays untouched; the reply is handled in the ReportComment branch
     * of onResponse.
     */
    private void reportProcess(@NonNull CommentsRecyclerAdapter.CommentTag commentTag)
    {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("frm_id", commentTag.commentId);

        Request request = RequestManager.getInstance().createRequest("ReportComment", params, this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * If the user is signed out, the request code travels through login and comes back in
     * onActivityResult, which calls this method again with the same code.
     */
    private void startLikeDislikeProcess(int requestCode)
    {
        if(MemberProfileData.getInstance().isSignedIn())
            likeDislikeProcess();
        else
            startLoginProcessWithRequestCode(requestCode);
    }

    private void startWriteCommentProcess(int requestCode)
    {
        if(MemberProfileData.getInstance().isSignedIn())
            writeCommentProcess();
        else
            startLoginProcessWithRequestCode(requestCode);
    }

    private void writeCommentProcess()
    {
        DialogShower.show(this, new WriteCommentDialogFragment.Builder(LayoutResIds.frg_write_comment_dialog));
    }

    public void clearLastCommentActionHolder()
    {
        setLastCommentActionHolder(null);
    }


    //<--------------------------------- Override ------------------------------------->


    @Override
    public int enabledTrackersForScreenView()
    {
        return 17;
    }


    @Override
    public void fetchActivityData()
    {
        // The base class fetch runs first; the comments request is queued after it.
        super.fetchActivityData();

        TreeMap<String, String> params = new TreeMap<>();
        params.put("cid", contentId);

        Request request = RequestManager.getInstance().createRequest("GetContentComments", params, this);
        RequestQueue.getInstance().add(request);
    }


    @Override
    public int getContentViewResId()
    {
        return LayoutResIds.act_comments;
    }

    @Override
    public View.OnClickListener getFloatingActionButtonOnClickListener()
    {
        return new WriteCommentClickListener();
    }

    @Override
    public FloatingActionButtonActivity.FloatingActionButtonType getFloatingActionButtonType()
    {
        return FloatingActionButtonActivity.FloatingActionButtonType.WRITE_COMMENT;
    }

    public CommentsRecyclerAdapter.CommentTag getLastCommentActionHolder()
    {
        return lastCommentActionHolder;
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter()
    {
        return new CommentsRecyclerAdapter(this);
    }


    @Override
    public boolean isRecyclerEmbedMessageEnabled()
    {
        return true;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // After a successful login, resume the action that required it
        if(LoginActivity.isLoginActivityRequestCode(requestCode))
        {
            if(resultCode == RESULT_OK)
            {
                // 2306 comes from the floating button and 2309 from a reply, both resuming comment
                // writing; 2307 and 2308 both resume like or dislike, since the stored tag already
                // carries which one. Any other login code is ignored here.
                switch (requestCode)
                {
                    case 2306: startWriteCommentProcess(requestCode); break;
                    case 2307: startLikeDislikeProcess(requestCode); break;
                    case 2308: startLikeDislikeProcess(requestCode); break;
                    case 2309: startWriteCommentProcess(requestCode); break;
                }
            }
        }
    }

    @Override
    public void onCommentButtonClick(@NonNull View button, @NonNull CommentsRecyclerAdapter.CommentTag commentTag)
    {
        // Switching on a String throws NullPointerException for a null action; actions other than
        // these four fall through with no effect.
        switch (commentTag.action)
        {
            case "reply": setLastCommentActionHolder(commentTag); startWriteCommentProcess(2309); break;
            case "report": reportProcess(commentTag); break;
            case "like": setLastCommentActionHolder(commentTag); startLikeDislikeProcess(2307); break;
            case "dislike": setLastCommentActionHolder(commentTag); startLikeDislikeProcess(2308); break;
        }
    }


    @Override
    public void onErrorResponse(VolleyError error, Object tag, Map<String, String> params, Map<String, String> headers)
    {
        super.onErrorResponse(error, tag, params, headers);

        // Clearing the tag on a failed like or dislike request keeps the next response from acting
        // on a stale tag.
        if(((String) tag).equalsIgnoreCase("PostCommentLike"))
            clearLastCommentActionHolder();
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> params, Map<String, String> headers)
    {
        super.onResponse(response, tag, params, headers);

        String requestTag = (String) tag;

        if(requestTag.equalsIgnoreCase("GetContentComments"))
        {
            // The screen view is sent only once comments have arrived, with the content id
            // appended to the label.
            sendScreenViewDataOnEnabledTrackers("Yorumlar/" + contentId);

            CommentsRecyclerAdapter adapter = getRecyclerAdapterAs(CommentsRecyclerAdapter.class);

            // The adapter lookup may return null, in which case the fetched data is dropped.
            if(adapter != null)
            {
                adapter.setData(response);
                adapter.notifyDataSetChanged();
            }
        }
        else if(requestTag.equalsIgnoreCase("PostCommentLike"))
        {
            // The success check ignores case; whatever the result, the dialog below is still shown
            // with the response's message.
            String result = PrinerelDataUtils.getString("result", response);

            if(result != null && result.equalsIgnoreCase("success") && getLastCommentActionHolder() != null)
            {
                // Relies on the holder still being set from the click. It is cleared only after
                // this branch, so a second like response arriving after clearing skips the update.
                int commentLastPosition = getLastCommentActionHolder().position;
                CommentsRecyclerAdapter adapter = getRecyclerAdapterAs(CommentsRecyclerAdapter.class);

                if(adapter != null)
                {
                    // Example: a like on the comment at position 3 replaces the like and dislike
                    // values of the ItemMap at position 3 with the counts from the response, then
                    // pushes the changed map back to that position.
                    Object item = adapter.getItemData(commentLastPosition);

                    if(item instanceof ItemMap)
                    {
                        ItemMap itemMap = (ItemMap) item;
                        itemMap.put("like", PrinerelDataUtils.getString("likeCount", response));
                        itemMap.put("dislike", PrinerelDataUtils.getString("dislikeCount", response));

                        adapter.updateData(commentLastPosition, itemMap, true);
                    }
                }
            }

            NotificationDialogFragment.Builder dialogBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);

            dialogBuilder.setNotificationIconDrawable(DrawableResources.ic_information)
                    .setTitleText("Bilgilendirme")
                    .setMessageText(PrinerelDataUtils.getString("message", response))
                    .setPositiveButtonText("Tamam");

            DialogShower.show(this, dialogBuilder);

            // Cleared after every like or dislike response, successful or not, once the dialog has
            // been shown.
            clearLastCommentActionHolder();
        }
        else if(requestTag.equalsIgnoreCase("ReportComment"))
        {
            // This branch reads the key Message with a capital M; when the response lacks it, no
            // dialog appears.
            String message = PrinerelDataUtils.getString("Message", response);

            if(message != null)
            {
                NotificationDialogFragment.Builder dialogBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                dialogBuilder.setNotificationIconDrawable(DrawableResources.ic_information).setTitleText("Bilgilendirme").setMessageText(message).setPositiveButtonText("Tamam");

                DialogShower.show(this, dialogBuilder);
            }
        }
    }


    @Override
    public String recyclerEmbedMessage()
    {
        return "Üzgünüz henüz bu içeriğe yorum yapılmamış";
    }

    @Override
    public int recyclerEmbedMessageContainerId()
    {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }

    @Override
    public int recyclerEmbedMessageImageResId()
    {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public String recyclerEmbedMessageTitle()
    {
        return "Yorum yok";
    }

    @Override
    public Object screenViewDataForTracker(int trackerType, @Nullable Object tag)
    {
        // For type 16 a String tag is wrapped in a Bundle under item_name, so a tag of Yorumlar/42
        // yields a Bundle holding that string; type 1 gets the String tag itself; any other type
        // or a non-String tag returns null.
        switch (trackerType)
        {
            case 16:
                if(tag instanceof String)
                {
                    Bundle data = new Bundle();
                    data.putString("item_name", tag.toString());

                    return data;
                }
                break;
            case 1:
                if(tag instanceof String)
                {
                    return tag;
                }
                break;
        }

        return null;
    }


    public void setLastCommentActionHolder(CommentsRecyclerAdapter.CommentTag lastCommentActionHolder)
    {
        this.lastCommentActionHolder = lastCommentActionHolder;
    }


    //<------------------------------ Click Listener ---------------------------------->


    private class WriteCommentClickListener implements View.OnClickListener
    {
        @Override
        public void onClick(View view)
        {
            // Request code 2306 marks the floating-button path so that, after login,
            // onActivityResult resumes comment writing.
            startWriteComment(CommentsActivity.this, 2306);
        }
    }
}
