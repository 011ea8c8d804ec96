package prinerel.sdk.aasads.vast;

/** A VAST offset such as {@code skipoffset}, normalised to seconds or a fraction. */
public final class VASTOffset {

    public enum Kind { SECONDS, PERCENT }

    public final Kind kind;
    /** seconds when {@link Kind#SECONDS}, fraction when {@link Kind#PERCENT} */
    public final double value;

    private VASTOffset(Kind kind, double value) {
        this.kind = kind;
        this.value = value;
    }

    /** Parse {@code HH:MM:SS[.mmm]} or {@code NN%}. Returns {@code null} when unparseable. */
    public static VASTOffset parse(String raw) {
        if (raw == null) return null;
        String s = raw.trim();
        if (s.isEmpty()) return null;

        if (s.endsWith("%")) {
            try {
                // The percentage is not range-checked; "150%" gives 1.5 and "-10%" gives -0.1.
                double percent = Double.parseDouble(s.substring(0, s.length() - 1));
                // Stored as a fraction, so "25%" becomes 0.25.
                return new VASTOffset(Kind.PERCENT, percent / 100.0);
            } catch (NumberFormatException e) {
                return null;
            }
        }

        Double seconds = parseTimestamp(s);
        return seconds != null ? new VASTOffset(Kind.SECONDS, seconds) : null;
    }

    /** Parse a {@code HH:MM:SS[.mmm]} clock value; {@code null} when malformed. */
    public static Double parseTimestamp(String raw) {
        if (raw == null) return null;
        // Exactly three fields are required; "MM:SS" or a bare number of seconds returns null.
        String[] parts = raw.trim().split(":");
        if (parts.length != 3) return null;
        try {
            double hours = Double.parseDouble(parts[0]);
            double minutes = Double.parseDouble(parts[1]);
            double secs = Double.parseDouble(parts[2]);
            // Fields are not range-checked, so "00:90:00" gives 5400 seconds, and negatives pass
            // through.
            return hours * 3600 + minutes * 60 + secs;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Resolve to an absolute second within a piece of media.
     * @param duration media duration in seconds (only used for {@link Kind#PERCENT})
     */
    public double resolved(double duration) {
        if (kind == Kind.PERCENT) {
            // For example, 0.25 with a 20-second duration resolves to 5.0.
            return value * duration;
        }
        return value;
    }
}
