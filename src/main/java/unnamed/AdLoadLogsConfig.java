package unnamed;

import prinerel.sdk.PrineRelView;
import prinerel.sdk.listener.PrineRelFullScreenCallBack;

/**
 * Writes the load attempts of Prinerel banner views to the on-device ad load log
 * (AdLoadLogsSession), keyed by the view's hash. Nothing is written without a view or before the
 * log is initialized.
 */
public class AdLoadLogsConfig {

    private static String hashOf(PrineRelView view) {
        return Integer.toHexString(System.identityHashCode(view));
    }

    private static AdLoadLogsSession sessionFor(PrineRelView view) {
        return view != null ? AdLoadLogsSession.getInstance() : null;
    }

    /**
     * Opens the row of a view's initial load request; a fixed zone's view has no section or row.
     */
    public static void logRequest(PrineRelView view, String adIntegrationType, String zone, String placementId, String adSize, String screen, Integer section, Integer row) {
        AdLoadLogsSession session = sessionFor(view);
        if (session != null) {
            session.insertRequest(hashOf(view), adIntegrationType, zone, placementId, String.valueOf(view.getAdSize()), adSize, screen, section, row);
        }
    }

    public static void logReady(PrineRelView view) {
        AdLoadLogsSession session = sessionFor(view);
        if (session != null) {
            session.recordResult(hashOf(view), "fill", null, null, null, null);
        }
    }

    public static void logFail(PrineRelView view, int errorCode) {
        AdLoadLogsSession session = sessionFor(view);
        if (session != null) {
            String result = errorCode == PrineRelView.AD_ERROR_NO_FILL ? "no-fill" : "error";
            session.recordResult(hashOf(view), result, errorCode, null, null, null);
        }
    }

    public static void logRevenue(PrineRelView view, PrineRelFullScreenCallBack.PrineRelImpressionData data) {
        AdLoadLogsSession session = sessionFor(view);
        if (session != null && data != null) {
            session.updateRevenue(hashOf(view), data.ecpm, data.revenue, data.currency);
        }
    }

    /**
     * A resumed view on screen counts as shown.
     */
    public static void logImpression(PrineRelView view) {
        AdLoadLogsSession session = sessionFor(view);
        if (session != null) {
            session.recordImpression(hashOf(view));
        }
    }

    /**
     * A view destroyed while its latest load still waits for a result ends that load as a
     * timeout.
     */
    public static void logDestroy(PrineRelView view) {
        AdLoadLogsSession session = sessionFor(view);
        if (session != null) {
            session.updateResult(hashOf(view), "timeout");
        }
    }

    /**
     * A readable name of a Prinerel error code, or null for a code without one.
     */
    public static String describeError(long errorCode) {
        if (errorCode == PrineRelView.AD_ERROR_NO_FILL) {
            return "no fill";
        }
        return null;
    }
}
