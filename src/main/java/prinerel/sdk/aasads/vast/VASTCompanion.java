package prinerel.sdk.aasads.vast;

import java.util.ArrayList;
import java.util.List;

/** A {@code <Companion>} (sidebar/end-card banner) creative. */
public final class VASTCompanion {
    public int width;
    public int height;
    public String staticResourceURL;
    public String staticResourceCreativeType;
    public String clickThrough;
    public final List<String> clickTrackings = new ArrayList<>();
    public final List<VASTTrackingEvent> trackings = new ArrayList<>();

    /** A companion can serve as an end-card only when it is a static image. */
    public boolean isUsableAsEndCard() {
        // Both a resource URL and a creative type are required; a companion without a declared
        // type is never an end-card.
        if (staticResourceURL == null || staticResourceCreativeType == null) return false;
        // The check is case-insensitive and ignores surrounding whitespace, so " IMAGE/PNG "
        // qualifies.
        String type = staticResourceCreativeType.trim().toLowerCase();
        return type.startsWith("image/");
    }
}
