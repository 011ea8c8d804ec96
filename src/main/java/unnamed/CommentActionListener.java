/*
 * Lets a screen react to a comment button click. The CommentTag tells which comment and which
 * action, and both arguments are non-null.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;

import net.caldalor.maksapp.adapter.recycler.CommentsRecyclerAdapter;

/**
 * Told by the comment list when one of a comment's buttons (like, dislike, reply, report) is
 * clicked; the tag names the comment and the action.
 */
public interface CommentActionListener {
    void onCommentButtonClick(@NonNull View button, @NonNull CommentsRecyclerAdapter.CommentTag commentTag);
}
