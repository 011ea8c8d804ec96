package prinerel.sdk.aasads.vast;

import java.util.List;

/** Picks the playable {@code <MediaFile>} closest to the target width. */
public final class VASTMediaFileSelector {

    /** Target rendering width, px. */
    public static volatile int targetWidth = 1080;
    /**
     * Files above this bitrate get a flat 10,000 penalty, so a file under budget almost always
     * beats one over it.
     */
    private static final int PREFERRED_MAX_BITRATE = 2500;

    private VASTMediaFileSelector() {}

    /** True when every rendition is executable, which we cannot play. */
    public static boolean containsOnlyExecutables(List<VASTMediaFile> files) {
        // An empty list returns false, so this and failureCode can both be checked independently.
        if (files.isEmpty()) return false;
        for (VASTMediaFile f : files) {
            if (!f.isExecutable()) return false;
        }
        return true;
    }

    /**
     * Distinguishes "no renditions at all" (401) from "renditions present but
     * none playable" (403).
     */
    public static VASTErrorCode failureCode(List<VASTMediaFile> files) {
        // The 403 code is chosen even when every file is executable.
        return files.isEmpty() ? VASTErrorCode.MEDIA_FILE_NOT_FOUND : VASTErrorCode.MEDIA_FILE_NOT_SUPPORTED;
    }

    /** @return the best playable progressive file, or {@code null} */
    public static VASTMediaFile select(List<VASTMediaFile> files) {
        VASTMediaFile best = null;
        double bestScore = Double.MAX_VALUE;
        for (VASTMediaFile f : files) {
            if (!f.isPlayable()) continue;
            double score = score(f);
            // Ties keep the earlier file.
            if (best == null || score < bestScore) {
                best = f;
                bestScore = score;
            }
        }
        return best;
    }

    private static double score(VASTMediaFile f) {
        // An unknown width (0 or less) is penalised by the full target width, as if it were 0 px.
        double widthPenalty = f.width > 0 ? Math.abs((double) f.width - targetWidth) : targetWidth;
        double overBudget = f.bitrate > PREFERRED_MAX_BITRATE ? 10_000 : 0;
        // A small bitrate term that breaks near-ties in favour of lower bitrates. For example,
        // width 1280 at 2000 kbps scores 200 + 0 + 20 = 220, against width 720 at 1000 kbps
        // scoring 360 + 0 + 10 = 370.
        double cheaper = f.bitrate * 0.01;
        return widthPenalty + overBudget + cheaper;
    }
}
