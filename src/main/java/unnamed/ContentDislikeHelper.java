/*
 * Configures ContentLikeBase for card dislikes. Ids come from cid, and the finish time comes from
 * card_finish_time, parsed with ContentLikeHelper's DATE_FORMAT. The set is stored under the
 * ContentDislikeHelper tag.
 */
package unnamed;

import java.text.SimpleDateFormat;

/**
 * The cards the user has disliked on this device, by card id, each kept until the card's finish
 * time.
 */
public class ContentDislikeHelper extends ContentLikeBase {

    public static ContentDislikeHelper instance;

    public ContentDislikeHelper() {
    }

    public static ContentDislikeHelper getInstance() {
        if (instance == null) {
            instance = new ContentDislikeHelper();
        }
        return instance;
    }

    @Override
    public String getIdKey() {
        return "cid";
    }

    @Override
    public String getTag() {
        return "ContentDislikeHelper";
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return ContentLikeHelper.DATE_FORMAT;
    }

    @Override
    public String getFinishTimeKey() {
        // A card whose finish time fails to parse is never expired by load.
        return "card_finish_time";
    }
}
