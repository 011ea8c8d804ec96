package prinerel.sdk.aasads.vast;

import java.util.ArrayList;
import java.util.List;

/**
 * One parsed VAST XML document: its {@code <VAST>} version, the ads it carries,
 * and the error URIs to notify when it carries no ad.
 */
public final class VASTDocument {
    public String version;
    /**
     * An empty list here is the case where noAdErrors applies.
     */
    public final List<VASTAd> ads = new ArrayList<>();
    /**
     * These URIs are separate from the per-ad error lists in VASTAd.
     */
    public final List<String> noAdErrors = new ArrayList<>();
}
