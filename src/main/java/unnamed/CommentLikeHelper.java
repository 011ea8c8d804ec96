/*
 * Configures ContentLikeBase for comment likes: ids are read from the item's id key and stored
 * under the CommentLikeHelper tag.
 */
package unnamed;

import java.text.SimpleDateFormat;

/**
 * The comments the user has liked on this device, by comment id. Comments carry no finish time,
 * so a like is kept until it is taken back.
 */
public class CommentLikeHelper extends ContentLikeBase {

    public static CommentLikeHelper instance;

    public CommentLikeHelper() {
    }

    public static CommentLikeHelper getInstance() {
        if (instance == null) {
            instance = new CommentLikeHelper();
        }
        return instance;
    }

    @Override
    public String getIdKey() {
        return "id";
    }

    @Override
    public String getTag() {
        return "CommentLikeHelper";
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return ContentLikeHelper.DATE_FORMAT;
    }

    /**
     * Returning null makes save store an empty finish time, which load never expires, so the date
     * format is never used for comments.
     */
    @Override
    public String getFinishTimeKey() {
        return null;
    }
}
