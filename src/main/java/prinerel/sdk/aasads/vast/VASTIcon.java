package prinerel.sdk.aasads.vast;

import java.util.ArrayList;
import java.util.List;

/** An {@code <Icon>} overlay. */
public final class VASTIcon {
    public String program;
    public int width;
    public int height;
    public String xPosition;
    public String yPosition;
    public String staticResourceURL;
    public String clickThrough;
    public final List<String> viewTrackings = new ArrayList<>();

    /** True when this icon is the AdChoices / WhyThisAd disclosure. */
    public boolean isAdChoices() {
        // Icons without a program attribute are never treated as disclosures.
        if (program == null) return false;
        String p = program.trim().toLowerCase();
        // "adchoices" and "whythisad" match anywhere in the name, but "privacy" must match exactly
        // after trimming and lowercasing.
        return p.contains("adchoices") || p.contains("whythisad") || "privacy".equals(p);
    }
}
