/*
 * Settings contract: id key, log tag, date format and finish-time key.
 */
package unnamed;

import java.text.SimpleDateFormat;

public interface ContentConfig {

    String getIdKey();

    String getTag();

    SimpleDateFormat getDateFormat();

    String getFinishTimeKey();
}
