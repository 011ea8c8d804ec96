package prinerel.sdk.aasads.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * One {@code <Ad>} element — either an {@code <InLine>} creative or a
 * {@code <Wrapper>} to follow. {@link #merge(VASTAd)} accumulates impressions,
 * errors, linear tracking, verifications and icons from another ad.
 */
public final class VASTAd {
    public String id;
    public Integer sequence;
    public String adSystem;
    public String adTitle;

    public String wrapperTagURI;
    public boolean isWrapper;
    public boolean followAdditionalWrappers = true;

    public final List<String> impressions = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();

    public VASTLinear linear = new VASTLinear();
    public boolean hasNonLinearAds;

    public List<VASTCompanion> companions = new ArrayList<>();
    public final List<VASTVerification> verifications = new ArrayList<>();
    public List<VASTIcon> icons = new ArrayList<>();

    /** The {@code ClickThrough} of the first AdChoices icon that has one, if any. */
    public String getAdChoicesClickThrough() {
        for (VASTIcon icon : icons) {
            if (icon.isAdChoices() && icon.clickThrough != null) {
                return icon.clickThrough;
            }
        }
        return null;
    }

    /** The largest image companion usable as an end-card, or {@code null}. */
    public VASTCompanion getEndCardCompanion() {
        // Starting below zero lets a usable companion with a zero width or height still be chosen.
        VASTCompanion best = null;
        long bestArea = -1;
        for (VASTCompanion c : companions) {
            if (!c.isUsableAsEndCard()) continue;
            // Widening to long before multiplying keeps large int dimensions from overflowing the
            // area.
            long area = (long) c.width * c.height;
            // A strict comparison means that among equal areas the first companion in list order
            // wins.
            if (area > bestArea) {
                bestArea = area;
                best = c;
            }
        }
        return best;
    }

    /** Merge another ad's collected tracking/verification data into this one. */
    public void merge(VASTAd other) {
        // List fields are appended with no de-duplication, so merging the same ad twice repeats
        // every URI.
        impressions.addAll(other.impressions);
        errors.addAll(other.errors);
        // Only linear tracking and click tracking are merged; companions, media files and duration
        // stay as they are on this ad.
        linear.trackingEvents.addAll(other.linear.trackingEvents);
        linear.clickTrackings.addAll(other.linear.clickTrackings);
        verifications.addAll(other.verifications);
        icons.addAll(other.icons);
        // Single-valued linear fields: keep first non-null.
        if (linear.clickThrough == null) {
            linear.clickThrough = other.linear.clickThrough;
        }
    }
}
