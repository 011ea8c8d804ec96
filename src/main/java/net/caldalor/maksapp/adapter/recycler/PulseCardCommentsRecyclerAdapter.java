/*
 * Turns a list of loaded comments into rows of two kinds, top-level comments and replies, binds
 * each row's avatar, nickname, age and text, and handles taps on the rows' like, report and reply
 * buttons. processData stamps each comment map with an ItemViewType string, and onCreateViewHolder
 * maps that string back to one of two holder classes. onBindViewHolder puts a CommentTag, holding
 * the holder and the comment data, on every action button. A ButtonClickListener turns the button
 * id and its selected state into an ActionType and a commit mode, then calls onActionButtonClick,
 * which first rolls back any selected actions the tapped type lists and then processes the tapped
 * action. Like and report actions are sent as network requests, and their responses come back
 * through onResponse under the request ids below.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.detail.PulseDetailActivity;
import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.BasePulseCardRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.BasePulseCardRowHolder.ActionClickListener.ActionCommitMode;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.BasePulseCardRowHolder.ActionClickListener.ActionType;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.PulseCardActionListener;

import unnamed.PrinerelDataUtils;
import unnamed.AdapterDataListener;
import unnamed.CommentLikeHelper;
import unnamed.ContentClickTracker;
import unnamed.InstallIdProvider;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.MemberProfileData;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.Response;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

/**
 * Pulse Card / Haber detay sayfasındaki yorumları listeleyen RecyclerView
 */
public class PulseCardCommentsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder>
    implements Response.Listener, PulseCardActionListener, AdapterDataListener {

  /**
   * Request ids: the same string is passed to createRequest and matched in onResponse to tell
   * which request answered.
   */
  private static final String ReportComment = "ReportComment";
  private static final String PostCommentLike = "PostCommentLike";

  /**
   * onCreateViewHolder later returns the base adapter's holder unchanged for any view type that
   * isPreDefinedViewWithViewType reports as predefined.
   */
  public PulseCardCommentsRecyclerAdapter(RecyclerView.ViewHolder preDefinedHolder, Object... args) {
    super(preDefinedHolder, args);
  }

  /**
   * Returns a new list holding only the ItemMap entries, each tagged with an ItemViewType; returns
   * null when data is not an ItemList or is empty. The maps themselves are modified in place and
   * added by reference.
   */
  @Override
  public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... additionalArgs) {
    if (data instanceof ItemList && !((ItemList) data).isEmpty()) {
      ItemList loadedItemList = (ItemList) data;
      ItemList processedDataItemList = new ItemList();
      //Her bir yorum icin ItemViewType tipini belirle
      for (Object currentComment : loadedItemList) {
        // Example: parentId "42" gives reply_comment; "0", an empty string or a missing value
        // gives parent_comment.
        String parentId = PrinerelDataUtils.getString("parentId", currentComment);
        String itemViewType;
        if (parentId != null && !parentId.isEmpty() && !parentId.equalsIgnoreCase("0")) {
          //ParentId 0, null ya da bos degerine sahip degilse; yorum baska bir yoruma verilmis yanittir.
          //parentId degeri 0, null veya bos degere sahip ise; haberin yorumu anlaminda gelir.
          itemViewType = "reply_comment";
        } else {
          itemViewType = "parent_comment";
        }

        //ItemViewType tipini ver; yanitlanamaz ya da yanıt verilebilir
        if (currentComment instanceof ItemMap) {
          ((ItemMap) currentComment).put("ItemViewType", itemViewType);
          processedDataItemList.add(currentComment);
        }
      }
      return processedDataItemList;
    }
    return null;
  }

  /**
   * Null or empty request ids are ignored, and only the report response shows anything: if its
   * body has a non-empty Message and the adapter's context is a PulseDetailActivity, the message
   * is shown for 2000 ms under a fixed title.
   */
  @Override
  public void onResponse(Object source, Object requestId, Map<String, String> params, Map<String, String> headers) {
    if (requestId instanceof String && !((String) requestId).isEmpty()) {
      String requestIdString = (String) requestId;
      switch (requestIdString) {
        case PostCommentLike:
          break;
        case ReportComment:
           String message = PrinerelDataUtils.getString("Message", source);
           if (message != null && !message.isEmpty()) {
            Context context = getContext();
            if (context instanceof PulseDetailActivity) {
              ((PulseDetailActivity) context).showCookieMessage(
                  "Bilgilendirme",
                   message,
                  2000L);
            }
          }
          break;

      }
    }
  }

  @Override
  public void onErrorResponse(VolleyError volleyError, Object o, Map<String, String> map, Map<String, String> map1) {

  }

  @Override
  public String getUnknownSectionCompareKey() {
    // "id" is also the key CommentTag.getCommentId reads from a comment map.
    return "id";
  }

  /**
   * These strings must match what processData writes and the cases in onCreateViewHolder, which
   * turns the int view type back into one of them with getItemViewTypeStringWithViewType; a new
   * type needs an entry in all three places.
   */
  @Override
  public List<String> getItemViewTypes() {
    return Arrays.asList(
        "reply_comment",
        "parent_comment"
    );
  }

  @Override
  public void updateData(int position, Object data) {
    updateData(position, data, false);
  }

  /**
   * Applies one action to the comment whose CommentTag is on the button. Like sends a request,
   * then updates stored like state, button selection, button text and adapter data. Reply passes
   * the comment data to a BasePulseCardRowHolder obtained from getViewHolderAs. Report sends the
   * comment id. A button without a CommentTag changes nothing.
   */
  private void processAction(@NonNull ImageButton v, @NonNull ActionType type, @NonNull ActionCommitMode mode) {

    switch (type) {
      case COMMENT_LIKE: {
        // postCommentLike checks the tag and ids on its own; the local updates below run whether
        // or not it sent a request.
        postCommentLike(v, type, mode);
        Object tag = v.getTag();
        if (tag instanceof CommentTag) {
          CommentTag commentTag = (CommentTag) tag;
          BasePulseCardRowHolder.processLikeAndDislikeDataStorageHelpers(commentTag.getData(), type, mode);
          //Tekrar dokununca var olan seçim durumunu aç/kapa
          BasePulseCardRowHolder.processActionButtonState(v, type, mode);
          //Aksiyon butonu yazısını düzenle
          BasePulseCardRowHolder.processActionButtonTextView(CommentTag.holderOf(commentTag).itemView, type, mode);
          //Adapter verisini güncelle
          RecyclerView.ViewHolder commentViewHolder = CommentTag.holderOf(commentTag);
          // PulseParentCommentViewHolder extends PulseReplyCommentViewHolder, so this check passes
          // for both row kinds.
          if (commentViewHolder instanceof PulseReplyCommentViewHolder) {
            BasePulseCardRowHolder.processAdapterDataUpdate(
                ((PulseReplyCommentViewHolder) commentViewHolder).dataListenerWeakReference,
                CommentTag.holderOf(commentTag).itemView,
                commentTag.getData(),
                CommentTag.holderOf(commentTag).getAbsoluteAdapterPosition(),
                type
            );
          }
        }
      }
      break;
      case COMMENT_REPLY: {
        // When no such holder is found, the reply tap has no effect.
        BasePulseCardRowHolder replyButtonContainerViewHolder = getViewHolderAs(BasePulseCardRowHolder.class);
        if (replyButtonContainerViewHolder != null) {
          //Yanıtlanacak yorumun verisini BasePulseCardRowHolder'a ilet
          Object tag = v.getTag();
          if (tag instanceof CommentTag) {
            CommentTag commentTag = (CommentTag) tag;
            replyButtonContainerViewHolder.setParentCommentData(CommentTag.dataOf(commentTag));
          }
        }
      }
      break;
      case COMMENT_REPORT: {
        Object tag = v.getTag();
        if (tag instanceof CommentTag) {
          CommentTag commentTag = (CommentTag) tag;
          String commentId = commentTag.getCommentId();
          // postCommentReport also skips an empty id.
          if (commentId != null) {
            postCommentReport(commentId);
          }
        }
      }
      break;
    }


  }

  /**
   * For each action type listed by the tapped type's rollbackActions, finds that action's button
   * in the same row by resource id and, if it is selected, processes it in ROLLBACK mode, so the
   * selected listed action is undone before the tapped action is applied.
   */
  private void rollbackActions(@NonNull ImageButton v, @NonNull ActionType type, @NonNull ActionCommitMode mode) {
    List<ActionType> rollbackActions = type.rollbackActions();
    if (rollbackActions != null && !rollbackActions.isEmpty()) {
      for (ActionType rollbackActionType : rollbackActions) {
        Object tag = v.getTag();
        if (tag instanceof CommentTag) {
          CommentTag commentTag = (CommentTag) tag;
          RecyclerView.ViewHolder commentHolder = CommentTag.holderOf(commentTag);
          int resId = rollbackActionType.getButtonResId();
          // Integer.MIN_VALUE marks an action type with no button; such types are skipped.
          if (resId != Integer.MIN_VALUE) {
            ImageButton rollbackActionButton = commentHolder.itemView.findViewById(rollbackActionType.getButtonResId());
            if (rollbackActionButton != null) {
              if (rollbackActionButton.isSelected()) {
                processAction(rollbackActionButton, rollbackActionType, BasePulseCardRowHolder.ActionClickListener.ActionCommitMode.ROLLBACK);
              }
            }
          }
        }
      }
    }
  }

  /**
   * Rollbacks run first, so their requests and state changes come before those of the tapped
   * action.
   */
  @Override
  public void onActionButtonClick(@NonNull ImageButton button, @NonNull ActionType type, @NonNull ActionCommitMode mode) {
    rollbackActions(button, type, mode);
    processAction(button, type, mode);
  }

  /**
   * Yorum beğenme isteğini gönderir.
   *
   * @param likeButton Beğenilen ImageButton nesnesi
   * @param type       Aksiyon tipi
   * @param mode       Aksiyon commit durumu
   */
  private void postCommentLike(@NonNull ImageButton likeButton, @NonNull ActionType type, @NonNull ActionCommitMode mode) {
    // Builds parameters st (the action name), commentId and mtype, then one identity key: hash set
    // to the member's uID when signed in with a non-empty uID, otherwise installId. Example: a
    // signed-out user liking comment 7 sends commentId=7, installId, mtype=android and st; undoing
    // the like adds rollback=true.
    Object tag = likeButton.getTag();
    if (tag instanceof CommentTag) {
      CommentTag commentTag = (CommentTag) tag;
      String commentId = commentTag.getCommentId();
      if (commentId == null || commentId.isEmpty()) {
        return;
      }

      // The install id is required even for a signed-in member whose hash will be sent instead;
      // without it no like request goes out.
      String installId = InstallIdProvider.getInstance().getInstallId();
      if (installId == null || installId.isEmpty()) {
        return;
      }

      // TreeMap keeps the parameters in key order: commentId, hash or installId, mtype, rollback,
      // st.
      TreeMap<String, String> params = new TreeMap<>();
      params.put("st", type.actionName());
      params.put("commentId", commentId);
      params.put("mtype", "android");

      MemberProfileData memberProfileData = MemberProfileData.getInstance();
      if (memberProfileData.isSignedIn()) {
        String memberUniqueId = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.uID, String.class);
        if (memberUniqueId != null && !memberUniqueId.isEmpty()) {
          params.put("hash", memberUniqueId);
        } else {
          params.put("installId", installId);
        }
      } else {
        params.put("installId", installId);
      }

      if (mode == BasePulseCardRowHolder.ActionClickListener.ActionCommitMode.ROLLBACK) {
        params.put("rollback", String.valueOf(true));
      }
      params.toString();
      Request request = RequestManager.getInstance().createRequest(PostCommentLike, params, this);
      RequestQueue.getInstance().add(request);
    }
  }

  /**
   * Yorumu bildir. Yorumu sisteme bildirir.
   *
   * @param fromId Bildirilen yorumun id değeri
   */
  private void postCommentReport(@NonNull String fromId) {
    // The comment id is sent under the key frm_id; an empty id sends nothing.
    if (!fromId.isEmpty()) {
      TreeMap<String, String> params = new TreeMap<>();
      params.put("frm_id", fromId);
      Request request = RequestManager.getInstance().createRequest(ReportComment, params, this);
      RequestQueue.getInstance().add(request);
    }
  }

  /**
   * Both row kinds inflate the same layout and differ only in which parts are shown and whether
   * the reply button is wired. Each button gets its own ButtonClickListener pointing at this
   * adapter. Each holder gets a weak reference to this adapter as its AdapterDataListener, which
   * processAction passes to processAdapterDataUpdate. An unknown type string falls back to the
   * base holder.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
    LayoutInflater from = LayoutInflater.from(parent.getContext());
    if (isPreDefinedViewWithViewType(viewType)) {
      return holder;
    }

    View root = from.inflate(LayoutResIds.recycler_row_pulse_comment, parent, false);
    FrameLayout replyLeftPaddingView = root.findViewById(ViewIds2.avatarPlaceholderForReplyComments);
    ImageView commentProfilePicture = root.findViewById(ViewIds2.avatar);
    TextView commentNickName = root.findViewById(ViewIds2.nickname);
    TextView commentDate = root.findViewById(ViewIds2.ago);
    TextView commentText = root.findViewById(ViewIds2.text);
    LinearLayout replyActionContainer = root.findViewById(ViewIds2.replyActionContainer);
    ImageButton commentLikeButton = root.findViewById(ViewIds2.likeImageButton);
    commentLikeButton.setOnClickListener(new ButtonClickListener(this));
    ImageButton commentDislikeButton = root.findViewById(ViewIds2.reportButton);
    commentDislikeButton.setOnClickListener(new ButtonClickListener(this));
    String itemViewTypeString = getItemViewTypeStringWithViewType(viewType);
    switch (itemViewTypeString) {
      // Parent rows show the reply action container and hide the indent placeholder.
      case "parent_comment": {
        ImageButton commentReplyButton = root.findViewById(ViewIds2.replayButton);
        commentReplyButton.setOnClickListener(new ButtonClickListener(this));
        PulseParentCommentViewHolder parentCommentHolder = new PulseParentCommentViewHolder(
                root,
                new WeakReference<>(this),
                replyLeftPaddingView,
                commentProfilePicture,
                commentNickName,
                commentDate,
                commentText,
                replyActionContainer,
                commentLikeButton,
                commentDislikeButton,
                commentReplyButton);
        parentCommentHolder.replyActionContainer.setVisibility(View.VISIBLE);
        parentCommentHolder.avatarPlaceholderForReplyComments.setVisibility(View.GONE);
        return parentCommentHolder;
      }
      case "reply_comment": {
        PulseReplyCommentViewHolder replyCommentHolder = new PulseReplyCommentViewHolder(
            root,
            new WeakReference<>(this),
            replyLeftPaddingView,
            commentProfilePicture,
            commentNickName,
            commentDate,
            commentText,
            replyActionContainer,
            commentLikeButton,
            commentDislikeButton);
        // Reply rows cannot be replied to, so the reply container is hidden.
        replyCommentHolder.replyActionContainer.setVisibility(View.GONE);
        //Yanıtlanamaz yorumları cevaplıların biraz daha ötesinde görmek için boşluk görünümünü açıyoruz
        replyCommentHolder.avatarPlaceholderForReplyComments.setVisibility(View.VISIBLE);
        return replyCommentHolder;
      }
    }

    return holder;
  }

  /**
   * Both row kinds pass the instanceof check. Each bind installs fresh CommentTags, so after
   * recycling the buttons refer to the current holder and comment. The like button's selected
   * state comes from CommentLikeHelper, and ButtonClickListener reads that state to choose COMMIT
   * or ROLLBACK.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);
    Object commentData = getItemData(position);
    if (holder instanceof PulseReplyCommentViewHolder) {
      PulseReplyCommentViewHolder commentHolder = (PulseReplyCommentViewHolder) holder;
      //Avatar
      String avatarUrl = PrinerelDataUtils.getString("avatar", commentData);
      if (avatarUrl != null && !avatarUrl.isEmpty()) {
        com.bumptech.glide.Glide.with(commentHolder.avatar).load(avatarUrl).circleCrop().into(commentHolder.avatar);
      } else {
        // Clearing the image keeps a recycled row from showing a previous comment's avatar.
        commentHolder.avatar.setImageDrawable(null);
      }

      //Nickname
      commentHolder.nickname.setText(PrinerelDataUtils.getString("nick", commentData));

      //Ago
      commentHolder.ago.setText(PrinerelDataUtils.getString("ago", commentData));

      //Comment text
      commentHolder.text.setText(PrinerelDataUtils.getString("comment", commentData));

      //Like button tag
      commentHolder.likeImageButton.setTag(new CommentTag(holder, commentData));
      //Like button state
      CommentLikeHelper commentLikeHelper = CommentLikeHelper.getInstance();
      commentHolder.likeImageButton.setSelected(commentLikeHelper.contains(commentLikeHelper.getItemId(commentData)));

      //Report
      commentHolder.reportImageButton.setTag(new CommentTag(holder, commentData));

      // Only parent rows have a reply button, so only they get a reply tag.
      if (holder instanceof PulseParentCommentViewHolder) {
        PulseParentCommentViewHolder parentCommentHolder = (PulseParentCommentViewHolder) holder;
        parentCommentHolder.replyImageButton.setTag(new CommentTag(holder, commentData));
      }
    }
  }

  /**
   * super.onClick runs first so the ContentClickTracker base sees every click. Views that are not
   * ImageButton get no action.
   */
  public static class ButtonClickListener extends ContentClickTracker {
    public final PulseCardActionListener actionListener;

    public ButtonClickListener(PulseCardActionListener actionListener) {
      this.actionListener = actionListener;
    }

    @Override
    public String getEventName(View view) {
      return null;
    }

    @Override
    public String getItemName(View view) {
      return null;
    }

    @Override
    public Bundle getEventParams(View view) {
      return null;
    }

    @Override
    public void onClick(View v) {
      super.onClick(v);
      if (v instanceof ImageButton) {
        ImageButton actionButton = (ImageButton) v;
        // The action is derived from the tapped button's view id, so each button's id must map to
        // an ActionType.
        ActionType type = ActionType.fromResourceId(actionButton.getId());
        //Seçili buton geri alınır, seçili olmayan işlenir
        ActionCommitMode mode = actionButton.isSelected() ? ActionCommitMode.ROLLBACK : ActionCommitMode.COMMIT;
        actionListener.onActionButtonClick(actionButton, type, mode);
      }
    }
  }

  /**
   * Yorum butonlarının tag verisini (viewholder ve yorum verisi) tutar
   */
  public static final class CommentTag {
    /**
     * The holder and data are captured at bind time and replaced on the next bind of the row.
     */
    public final RecyclerView.ViewHolder holder;
    public final Object data;

    public CommentTag(RecyclerView.ViewHolder holder, Object data) {
      this.holder = holder;
      this.data = data;
    }

    /**
     * Reads "id" from the comment data on each call; processAction and postCommentLike treat a
     * null or empty id as no comment.
     */
    public String getCommentId() {
      return PrinerelDataUtils.getString("id", data);
    }

    public Object getData() {
      return data;
    }

    public static Object dataOf(CommentTag commentTag) {
      return commentTag.data;
    }

    public static RecyclerView.ViewHolder holderOf(CommentTag commentTag) {
      return commentTag.holder;
    }
  }

  /**
   * Bir yoruma yanıt olarak yazılan yorumlar için viewholder
   */
  public static class PulseReplyCommentViewHolder extends RecyclerView.ViewHolder {

    public FrameLayout avatarPlaceholderForReplyComments;
    public ImageView avatar;
    public TextView nickname;
    public TextView ago;
    public TextView text;
    public LinearLayout replyActionContainer;
    public ImageButton likeImageButton;
    /**
     * Taken from the layout's reportButton view in onCreateViewHolder.
     */
    public ImageButton reportImageButton;
    /**
     * Weak, so a holder does not keep the adapter from being garbage collected; it is given to
     * processAdapterDataUpdate on likes.
     */
    public WeakReference<AdapterDataListener> dataListenerWeakReference;


    public PulseReplyCommentViewHolder(
        @NonNull View itemView,
        WeakReference<AdapterDataListener> dataListenerWeakReference,
        FrameLayout avatarPlaceholderForReplyComments,
        ImageView avatar,
        TextView nickname,
        TextView ago,
        TextView text,
        LinearLayout replyActionContainer,
        ImageButton likeImageButton,
        ImageButton reportImageButton) {
      super(itemView);
      this.dataListenerWeakReference = dataListenerWeakReference;
      this.avatarPlaceholderForReplyComments = avatarPlaceholderForReplyComments;
      this.avatar = avatar;
      this.nickname = nickname;
      this.ago = ago;
      this.text = text;
      this.replyActionContainer = replyActionContainer;
      this.likeImageButton = likeImageButton;
      this.reportImageButton = reportImageButton;
    }
  }

  /**
   * parentId değeri 0, null ya da boş olan yorumlar için viewholder
   */
  public static class PulseParentCommentViewHolder extends PulseReplyCommentViewHolder {

    /**
     * Present only on parent rows; its clicks reach processAction as COMMENT_REPLY.
     */
    public ImageButton replyImageButton;

    public PulseParentCommentViewHolder(@NonNull View itemView,
                                 WeakReference<AdapterDataListener> dataListenerWeakReference,
                                 FrameLayout avatarPlaceholderForReplyComments,
                                 ImageView avatar,
                                 TextView nickname,
                                 TextView ago,
                                 TextView text,
                                 LinearLayout replyActionContainer,
                                 ImageButton likeImageButton,
                                 ImageButton reportImageButton,
                                 ImageButton replyImageButton) {
      super(itemView,
          dataListenerWeakReference,
          avatarPlaceholderForReplyComments,
          avatar,
          nickname,
          ago,
          text,
          replyActionContainer,
          likeImageButton,
          reportImageButton);
      this.replyImageButton = replyImageButton;
    }
  }

}
