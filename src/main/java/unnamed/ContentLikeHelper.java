/*
 * Lazily created singleton that supplies the base class with its settings: id key "cid",
 * finish-time key "card_finish_time", its tag, and a shared "yyyy-MM-dd HH:mm:ss" date format in
 * the Turkish locale.
 */
package unnamed;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ContentLikeHelper extends ContentLikeBase {

    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));

    public static ContentLikeHelper instance;

    public ContentLikeHelper() {
    }

    public static ContentLikeHelper getInstance() {
        // Created on the first call and reused afterwards.
        if (instance == null) {
            instance = new ContentLikeHelper();
        }
        return instance;
    }

    @Override
    public String getIdKey() {
        return "cid";
    }

    @Override
    public String getTag() {
        return "ContentLikeHelper";
    }

    @Override
    public SimpleDateFormat getDateFormat() {
        return DATE_FORMAT;
    }


    @Override
    public String getFinishTimeKey() {
        return "card_finish_time";
    }


}
