package prinerel.sdk.aasads.vast;

import java.util.ArrayList;
import java.util.List;

/** The {@code <Linear>} creative: duration, skip offset, click-through, media files, and tracking. */
public final class VASTLinear {
    /**
     * In seconds; defaults to 0 when never set.
     */
    public double duration;
    /**
     * Null when the creative is not skippable or the offset could not be parsed.
     */
    public VASTOffset skipOffset;
    public String clickThrough;
    /**
     * Not final, so the whole list can be swapped out, unlike the tracking lists.
     */
    public List<VASTMediaFile> mediaFiles = new ArrayList<>();
    public final List<VASTTrackingEvent> trackingEvents = new ArrayList<>();
    public final List<String> clickTrackings = new ArrayList<>();
}
