package prinerel.sdk.aasads.vast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.ThreadLocalRandom;

/**
 * VAST macro substitution. Expands asset URI, cache-busting randoms, timestamp,
 * content/media/ad playhead, and error code; other tokens are left as they are.
 */
public final class VASTMacro {

    /** Expand with no dynamic context: zero playhead and the undefined error code. */
    public static String expand(String value) {
        return expand(value, null, null, null);
    }

    private VASTMacro() {}

    private static String escape(String value) {
        try {
            // URLEncoder produces '+' for spaces; VAST macros substitute as %20.
            return URLEncoder.encode(value, "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /** @param contentPosition media/ad playhead in seconds, or {@code null} when not yet applicable */
    public static String expand(String value, Double contentPosition, VASTErrorCode errorCode, String assetURI) {
        // A fresh eight-digit number on every call, from 10000000 to 99999999.
        int rand = ThreadLocalRandom.current().nextInt(10_000_000, 100_000_000);
        String random = String.valueOf(rand);

        String out = value;
        // All three cache-busting tokens share one value within a single expansion.
        out = out.replace("[CACHEBUSTING]", random);
        out = out.replace("[RANDOM]", random);
        out = out.replace("%%CACHEBUSTER%%", random);
        // The timestamp is URL-escaped, so its colons and the '+' of the offset become percent
        // escapes.
        out = out.replace("[TIMESTAMP]", timestamp());

        // A null position substitutes 00:00:00.000 rather than leaving the token in place.
        double position = contentPosition != null ? contentPosition : 0d;
        String positionStr = formatted(position);
        out = out.replace("[CONTENTPLAYHEAD]", positionStr);
        out = out.replace("[MEDIAPLAYHEAD]", positionStr);
        out = out.replace("[ADPLAYHEAD]", positionStr);

        VASTErrorCode code = errorCode != null ? errorCode : VASTErrorCode.UNDEFINED;
        out = out.replace("[ERRORCODE]", String.valueOf(code.code));

        // With no asset URI, any [ASSETURI] token stays in the output as written.
        if (assetURI != null) {
            out = out.replace("[ASSETURI]", escape(assetURI));
        }
        return out;
    }

    /** {@code HH:MM:SS.mmm}, clamped to zero. */
    public static String formatted(double seconds) {
        // Negative inputs format as 00:00:00.000.
        double s = Math.max(0d, seconds);
        int whole = (int) s;
        // Milliseconds are truncated, not rounded: 3725.5 gives "01:02:05.500". Hours are not
        // capped at two digits.
        return String.format(Locale.US, "%02d:%02d:%02d.%03d",
                whole / 3600, (whole % 3600) / 60, whole % 60, (int) ((s - whole) * 1000));
    }

    private static String timestamp() {
        // Built on each call because SimpleDateFormat is not thread-safe.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return escape(format.format(new Date()));
    }
}
