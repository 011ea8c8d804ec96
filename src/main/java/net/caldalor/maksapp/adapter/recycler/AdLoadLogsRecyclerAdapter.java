/*
 * Turns a list of recorded ad load attempts into RecyclerView rows: one stats header first, then
 * one row per attempt, and after the last attempt of each run of rows sharing a session_id, a row
 * for that app session. processData builds ItemMaps whose "ItemViewType" values match the names
 * returned by getItemViewTypes and getHeaderViewTypes, and the bind methods read back the same
 * string keys. Load durations come from pureLoadDurationFor, which the header stats, the meta text
 * and the summary all use, so the three agree. Summaries are plain text that styledSummary later
 * styles by searching for fixed label strings, so labels written in summaryFor and
 * sessionRowItemFor must match SUMMARY_SECTION_HEADERS exactly.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

import unnamed.ItemList;
import unnamed.AdLoadLogsConfig;
import unnamed.ItemMap;
import unnamed.ColorResources;
import unnamed.PrineRelSettings;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import androidx.core.content.ContextCompat;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class AdLoadLogsRecyclerAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

    /**
     * View type shared by attempt rows and app session rows; both use the same layout and holder
     * and are told apart at bind time by their typeTitle.
     */
    private static final String ATTEMPT_ROW_ITEM_VIEW_TYPE = "AdLoadLogAttemptRow";

    /**
     * Title written into session rows; onBindViewHolder and indexOfMostRecentAppSessionStart
     * recognize a session row only by this exact string, so an attempt whose ad_integration_type
     * equalled it would be treated as one.
     */
    private static final String APP_SESSION_TYPE_TITLE = "App Session Start";

    /**
     * Formats epoch milliseconds as wall-clock time in the device's default time zone, e.g.
     * 14:03:07.123; Locale.US keeps the digits ASCII.
     */
    private static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss.SSS", Locale.US);

    /**
     * Labels that styledSummary highlights wherever they occur in a summary; each must match the
     * text written by summaryFor, sessionRowItemFor or timelineFor character for character, colon
     * included, or it is left unstyled.
     */
    private static final String[] SUMMARY_SECTION_HEADERS = new String[] {
            "Size:",
            "Location:",
            "Network:",
            "Time Stamps:",
            "Revenue:",
            "Error:",
            "Load Reason:",
            "Timeline:",
            "Device:",
            "OS:",
            "App Version:",
            "AMR Init:"
    };

    /**
     * Matches durations such as "0.60s" or "+1.90s" as written by formatSeconds; a decimal point
     * is required, so a bare "12s" is not matched.
     */
    private static final Pattern TIMELINE_DURATION_PATTERN = Pattern.compile("\\+?\\d+\\.\\d+s");

    public AdLoadLogsRecyclerAdapter(Fragment fragment, Object... adapterConfigurationDataSettings) {
        super(fragment, adapterConfigurationDataSettings);
    }

    /**
     * Public entry to the same two-decimal format; the static nested StatsAccumulator uses it for
     * its average.
     */
    @SuppressWarnings({"WeakerAccess", "RedundantSuppression"})
    public static String formatDuration(double seconds) {
        return formatSeconds(seconds);
    }

    /**
     * Two decimals with Locale.US so the decimal separator is always a dot, which
     * TIMELINE_DURATION_PATTERN relies on; e.g. 1.234 gives "1.23s".
     */
    private static String formatSeconds(double seconds) {
        return String.format(Locale.US, "%.2fs", seconds);
    }

    private static String formatTimestamp(long ts) {
        // SimpleDateFormat's S is milliseconds (3 digits); drop one trailing digit to show centiseconds (2 digits)
        String s = TIME_FORMAT.format(ts);
        // The digit is cut, not rounded: 14:03:07.129 (12 characters) becomes 14:03:07.12.
        return s.substring(0, s.length() - 1);
    }

    /**
     * True when this attempt's request_ts is an estimate, i.e. the attempt was a refresh load.
     */
    private boolean isEstimatedRequestTs(Object row) {
        // A missing load_reason gives false, since the comparison is made on the constant.
        return "refresh".equals(PrinerelDataUtils.getString("load_reason", row));
    }

    /**
     * The header item is added even when rows is empty, so the list is never empty for ItemList
     * data; any other data type yields an empty list with no header. Session rows are placed at
     * the end of each contiguous run of equal session_id values, so a session whose attempts are
     * split into two runs gets two session rows.
     */
    @Override
    public ItemList processData(Object data, SectionConfig itemInfo, boolean append, Object...
            adapterConfigurationDataSettings) {
        ItemList list = new ItemList();

        if (data instanceof ItemList) {
            ItemList rows = (ItemList) data;

            // "HEADER_0" must match the entry added in getHeaderViewTypes and the name tested in
            // onCreateHeaderViewHolder.
            ItemMap statsItem = new ItemMap();
            statsItem.put("ItemViewType", "HEADER_0");
            statsItem.putAll(statsFor(rows));
            list.add(statsItem);

            for (int i = 0; i < rows.size(); i++) {
                Object row = rows.get(i);
                ItemMap item = new ItemMap();
                item.put("ItemViewType", ATTEMPT_ROW_ITEM_VIEW_TYPE);
                String result = PrinerelDataUtils.getString("result", row);
                item.put("typeTitle", PrinerelDataUtils.getString("ad_integration_type", row));
                item.put("meta", metaFor(row));
                // A missing result is shown as "pending"; resultColorFor has no case for it and
                // gives the secondary text color.
                item.put("result", result != null ? result : "pending");
                String summary = summaryFor(row);
                item.put("summary", summary);
                // Found by text search over the finished summary; onBindViewHolder reads it to
                // append the "SHOWN" note to the result.
                item.put("hasTimeline", summary.contains("Timeline:"));
                list.add(item);

                // Followed by a row representing the parent App Session when this
                // is the last ad attempt recorded under that session
                String sessionId = PrinerelDataUtils.getString("session_id", row);
                // Short-circuit on the last index keeps rows.get(i + 1) in range. Example: session
                // ids A, A, B give session rows after index 1 and after index 2.
                boolean isLastOfSession = i == rows.size() - 1
                        || !Objects.equals(sessionId, PrinerelDataUtils.getString("session_id",
                        rows.get(i + 1)));
                // Attempts without a session_id get no session row; a run of nulls counts as one
                // run by Objects.equals, but is skipped here.
                if (isLastOfSession && sessionId != null) {
                    ItemMap sessionItem = sessionRowItemFor(sessionId);
                    // A null means the settings singleton or the session record is unavailable;
                    // the attempt rows are still shown.
                    if (sessionItem != null) {
                        list.add(sessionItem);
                    }
                }
            }
        }

        return list;
    }

    /**
     * Returns the first position, scanning from the top, whose typeTitle is the session title, or
     * -1 when no session row is present; the scan is linear in getItemCount.
     */
    public int indexOfMostRecentAppSessionStart() {
        for (int i = 0; i < getItemCount(); i++) {
            if (APP_SESSION_TYPE_TITLE.equals(PrinerelDataUtils.getString("typeTitle", getItemData(i)))) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Row describing the app session that owns a group of ad attempts, or null when
     * the session is not known.
     */
    @Nullable
    private ItemMap sessionRowItemFor(String sessionId) {
        // The singleton may be absent, in which case no session row can be built.
        PrineRelSettings appSession = PrineRelSettings.getInstance();
        if (appSession == null) {
            return null;
        }
        ItemMap session = appSession.querySession(sessionId);
        if (session == null) {
            return null;
        }
        // 0 stands for an unknown start; it empties the meta text and is still passed to
        // countLaunchesForVersionCode.
        long startTs = PrinerelDataUtils.getLongOr("start_ts", session, 0);
        ItemMap item = new ItemMap();
        item.put("ItemViewType", ATTEMPT_ROW_ITEM_VIEW_TYPE);
        item.put("typeTitle", APP_SESSION_TYPE_TITLE);
        item.put("meta", startTs > 0 ? "(" + formatTimestamp(startTs) + ")" : "");
        item.put("result", "");

        StringBuilder summary = new StringBuilder();
        String manufacturer = PrinerelDataUtils.getString("device_manufacturer", session);
        String model = PrinerelDataUtils.getString("device_model", session);
        // The line is written when either part is known; the missing part becomes an empty string,
        // so only a model "X1" gives "Device:  X1" with two spaces.
        if (manufacturer != null || model != null) {
            summary.append("Device: ")
                    .append(manufacturer != null ? manufacturer : "")
                    .append(" ")
                    .append(model != null ? model : "")
                    .append("");
        }
        String osVersion = PrinerelDataUtils.getString("os_version", session);
        if (osVersion != null) {
            // The newline goes only between entries, so the summary never starts with one.
            if (summary.length() > 0) {
                summary.append("\n");
            }
            summary.append("OS: Android ").append(osVersion);
        }
        String versionName = PrinerelDataUtils.getString("app_version_name", session);
        // Long.MIN_VALUE marks an absent code; a stored value equal to it would read as absent
        // too.
        long versionCode = PrinerelDataUtils.getLongOr("app_version_code", session, Long.MIN_VALUE);
        if (versionName != null || versionCode != Long.MIN_VALUE) {
            if (summary.length() > 0) {
                summary.append("\n");
            }
            // "?" stands in for an unknown name when only the code exists, e.g. "App Version: ?
            // (42)".
            summary.append("App Version: ").append(versionName != null ? versionName : "?");
            if (versionCode != Long.MIN_VALUE) {
                summary.append(" (").append(versionCode).append(")");
                // The launch count is asked for only when a version code is known and appended
                // only when positive.
                int launchCount = appSession.countLaunchesForVersionCode(versionCode, startTs);
                if (launchCount > 0) {
                    summary.append(" — launch #").append(launchCount).append(" on this build");
                }
            }
        }
        long amrInitStartTs = PrinerelDataUtils.getLongOr("amr_init_start_ts", session, 0);
        // The AMR Init line appears only when an init start was recorded.
        if (amrInitStartTs > 0) {
            if (summary.length() > 0) {
                summary.append("\n");
            }
            summary.append("AMR Init: ");
            long amrInitCompletedTs = PrinerelDataUtils.getLongOr("amr_init_completed_ts", session, 0);
            String amrInitResult = PrinerelDataUtils.getString("amr_init_result", session);
            // Both a completion time and a result are needed; otherwise the line ends in
            // "pending". Example: start 1000, completed 2350 gives "<result> in 1.35s".
            if (amrInitCompletedTs > 0 && amrInitResult != null) {
                summary.append(amrInitResult).append(" in ")
                        .append(formatSeconds((amrInitCompletedTs - amrInitStartTs) / 1000.0));
                // Only a "fail" result gets the error code, and only when one was stored.
                if ("fail".equals(amrInitResult)) {
                    long errorCode = PrinerelDataUtils.getLongOr("amr_init_error_code",
                            session, Long.MIN_VALUE);
                    if (errorCode != Long.MIN_VALUE) {
                        summary.append(" (error ").append(errorCode).append(")");
                    }
                }
            } else {
                summary.append("pending");
            }
        }
        item.put("summary", summary.toString());
        // Session rows never show the timeline note; their result views are hidden at bind time.
        item.put("hasTimeline", false);
        return item;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Super is asked first so view types it predefines keep its holder; every other type,
        // session rows included, gets the attempt layout.
        RecyclerView.ViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (!isPreDefinedViewWithViewType(viewType)) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutResIds.recycler_row_ad_load_logs, parent, false);
            return new AttemptViewHolder(
                    v,
                    v.findViewById(ViewIds2.accent),
                    (TextView) v.findViewById(ViewIds2.typeTitle),
                    (TextView) v.findViewById(ViewIds2.meta),
                    (TextView) v.findViewById(ViewIds2.resultLabel),
                    (TextView) v.findViewById(ViewIds2.resultValue),
                    (TextView) v.findViewById(ViewIds2.summary)
            );
        }
        return holder;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String header) {
        // Only HEADER_0 gets the stats layout; any other header keeps the holder built by super.
        RecyclerView.ViewHolder holder = super.onCreateHeaderViewHolder(parent, viewType, header);
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if ("HEADER_0".equals(header)) {
            View v = inflater.inflate(LayoutResIds.recycler_header_0_ad_load_logs, parent, false);
            return new HeaderViewHolder(
                    v,
                    (TextView) v.findViewById(ViewIds2.statsTotal),
                    (TextView) v.findViewById(ViewIds2.statsSticky),
                    (TextView) v.findViewById(ViewIds2.statsScroll),
                    (TextView) v.findViewById(ViewIds2.statsInterstitial),
                    (TextView) v.findViewById(ViewIds2.statsFillRate),
                    (TextView) v.findViewById(ViewIds2.statsFillRateSticky),
                    (TextView) v.findViewById(ViewIds2.statsFillRateScroll),
                    (TextView) v.findViewById(ViewIds2.statsFillRateInterstitial),
                    (TextView) v.findViewById(ViewIds2.statsResults),
                    (TextView) v.findViewById(ViewIds2.statsLoadReason),
                    (TextView) v.findViewById(ViewIds2.statsAmrInitTotal),
                    (TextView) v.findViewById(ViewIds2.statsAmrInitMax),
                    (TextView) v.findViewById(ViewIds2.statsAmrInitMin),
                    (TextView) v.findViewById(ViewIds2.statsAmrInitAvg)
            );
        }
        return holder;
    }

    @Override
    public List<String> getItemViewTypes() {
        // One item type covers both attempts and session rows.
        return Arrays.asList(ATTEMPT_ROW_ITEM_VIEW_TYPE);
    }

    @Override
    public List<String> getHeaderViewTypes() {
        // Super's list is copied so adding HEADER_0 leaves the list super returned unchanged.
        List<String> headers = new ArrayList<>(super.getHeaderViewTypes());
        headers.add("HEADER_0");
        return headers;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindHeaderViewHolder(holder, position);
        // Headers built by super are left to super's binding.
        if (holder instanceof HeaderViewHolder) {
            HeaderViewHolder vh = (HeaderViewHolder) holder;
            Object data = getItemData(position);
            // Every key read here is written by statsFor or amrInitStatsFor into the header item.
            vh.total.setText(PrinerelDataUtils.getString("statsTotal", data));
            vh.sticky.setText(PrinerelDataUtils.getString("statsSticky", data));
            vh.scroll.setText(PrinerelDataUtils.getString("statsScroll", data));
            vh.interstitial.setText(PrinerelDataUtils.getString("statsInterstitial", data));
            vh.fillRate.setText(PrinerelDataUtils.getString("statsFillRate", data));
            vh.fillRateSticky.setText(PrinerelDataUtils.getString("statsFillRateSticky", data));
            vh.fillRateScroll.setText(PrinerelDataUtils.getString("statsFillRateScroll", data));
            vh.fillRateInterstitial.setText(PrinerelDataUtils.getString("statsFillRateInterstitial", data));
            // Each line shows two pairs with bold keys and italic values, e.g. "Fill: 12  No-fill:
            // 3".
            CharSequence resultsLine0 = subHeaderLine(
                    "Fill", PrinerelDataUtils.getString("statsResultsFill", data),
                    "No-fill", PrinerelDataUtils.getString("statsResultsNoFill", data));
            CharSequence resultsLine1 = subHeaderLine(
                    "Error", PrinerelDataUtils.getString("statsResultsError", data),
                    "Timeout", PrinerelDataUtils.getString("statsResultsTimeout", data));
            // The two result lines are joined into one TextView with a newline; spans survive
            // because both parts are appended as spanned text.
            vh.results.setText(new SpannableStringBuilder(resultsLine0).append("\n").append(resultsLine1));
            vh.loadReason.setText(
                    subHeaderLine(
                            "Initial", PrinerelDataUtils.getString("statsLoadReasonInitial", data),
                            "Refresh", PrinerelDataUtils.getString("statsLoadReasonRefresh", data)));
            vh.amrInitTotal.setText(PrinerelDataUtils.getString("statsAmrInitTotal", data));
            vh.amrInitMax.setText(PrinerelDataUtils.getString("statsAmrInitMax", data));
            vh.amrInitMin.setText(PrinerelDataUtils.getString("statsAmrInitMin", data));
            vh.amrInitAvg.setText(PrinerelDataUtils.getString("statsAmrInitAvg", data));
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Header holders and holders created by super fall through untouched.
        if (holder instanceof AttemptViewHolder) {
            AttemptViewHolder vh = (AttemptViewHolder) holder;
            Object data = getItemData(position);
            String typeTitle = PrinerelDataUtils.getString("typeTitle", data);
            // Unknown type titles, including a null one, get the secondary text color.
            int accentColor = accentColorFor(typeTitle, vh.itemView);
            // The background is set in both directions because holders are recycled; without the
            // TRANSPARENT branch an attempt row reusing a session row's holder would keep the
            // session tint.
            vh.itemView.setBackgroundColor(APP_SESSION_TYPE_TITLE.equals(typeTitle)
                    ? ContextCompat.getColor(vh.itemView.getContext(), ColorResources.ad_load_log_app_session_bg_color)
                    : Color.TRANSPARENT);
            vh.accent.setBackgroundColor(accentColor);
            vh.typeTitle.setText(typeTitle);
            vh.typeTitle.setTextColor(accentColor);
            vh.meta.setText(PrinerelDataUtils.getString("meta", data));
            String result = PrinerelDataUtils.getString("result", data);
            boolean sessionRow = APP_SESSION_TYPE_TITLE.equals(typeTitle);
            // Visibility is also set both ways for recycled holders; session rows hide the result
            // label and value.
            vh.resultLabel.setVisibility(sessionRow ? View.GONE : View.VISIBLE);
            vh.resultValue.setVisibility(sessionRow ? View.GONE : View.VISIBLE);
            if (!sessionRow) {
                // Example: result "fill" with a timeline shows "FILL + SHOWN  (Timeline below)".
                // The color is looked up from the original lowercase result, which is what
                // resultColorFor matches.
                String resultDisplay = result != null ? result.toUpperCase(Locale.US) : null;
                if (resultDisplay != null && PrinerelDataUtils.getBoolean("hasTimeline", data)) {
                    resultDisplay += " + SHOWN  (Timeline below)";
                }
                vh.resultValue.setText(resultDisplay);
                vh.resultValue.setTextColor(resultColorFor(result, vh.itemView));
            }
            // Labels and timeline durations are styled on each bind, as the spans are not stored
            // in the item.
            vh.summary.setText(styledSummary(PrinerelDataUtils.getString("summary", data), vh.itemView));
        }
    }

    /**
     * Single pass over all rows. Every row counts toward total, but only Sticky, Scroll and
     * Interstitial rows feed a per-type accumulator, and only fill, no-fill, error and timeout
     * results are counted, so the type counts and the four result counts may each sum to less than
     * total.
     */
    private ItemMap statsFor(ItemList rows) {
        int total = rows.size();
        StatsAccumulator stickyStats = new StatsAccumulator();
        StatsAccumulator scrollStats = new StatsAccumulator();
        StatsAccumulator interstitialStats = new StatsAccumulator();
        int fills = 0;
        int noFills = 0;
        int errors = 0;
        int timeouts = 0;
        int initialLoads = 0;
        int refreshLoads = 0;

        for (Object row : rows) {
            String type = PrinerelDataUtils.getString("ad_integration_type", row);

            // -1 when the duration is unknown; record still counts the request but leaves it out
            // of the average.
            long durationMillis = pureLoadDurationFor(row).durationMillis;
            String result = PrinerelDataUtils.getString("result", row);
            // A fill is counted both in its type accumulator and in the overall fills.
            boolean isFill = "fill".equals(result);

            if ("Sticky".equals(type)) {
                stickyStats.record(durationMillis, isFill);
            } else if ("Scroll".equals(type)) {
                scrollStats.record(durationMillis, isFill);
            } else if ("Interstitial".equals(type)) {
                interstitialStats.record(durationMillis, isFill);
            }

            if (isFill) {
                fills++;
            } else if ("no-fill".equals(result)) {
                noFills++;
            } else if ("error".equals(result)) {
                errors++;
            } else if ("timeout".equals(result)) {
                timeouts++;
            }

            String loadReason = PrinerelDataUtils.getString("load_reason", row);
            if ("initial".equals(loadReason)) {
                initialLoads++;
            } else if ("refresh".equals(loadReason)) {
                refreshLoads++;
            }
        }

        ItemMap stats = new ItemMap();
        stats.put("statsTotal", String.valueOf(total));
        stats.put("statsSticky", stickyStats.summary(total));
        stats.put("statsScroll", scrollStats.summary(total));
        stats.put("statsInterstitial", interstitialStats.summary(total));
        // "%%" writes a literal percent sign before the number, e.g. 7 fills of 20 rows gives
        // "%35.0"; with no rows the rate is "-".
        stats.put("statsFillRate", total > 0 ? String.format(Locale.US, "%%%.1f", fills * 100.0 / total) : "-");
        stats.put("statsFillRateSticky", stickyStats.fillRate());
        stats.put("statsFillRateScroll", scrollStats.fillRate());
        stats.put("statsFillRateInterstitial", interstitialStats.fillRate());
        stats.put("statsResultsFill", String.valueOf(fills));
        stats.put("statsResultsNoFill", String.valueOf(noFills));
        stats.put("statsResultsError", String.valueOf(errors));
        stats.put("statsResultsTimeout", String.valueOf(timeouts));
        stats.put("statsLoadReasonInitial", String.valueOf(initialLoads));
        stats.put("statsLoadReasonRefresh", String.valueOf(refreshLoads));
        // The AMR init keys are merged into the same header item.
        stats.putAll(amrInitStatsFor(rows));
        return stats;
    }

    /**
     * Aggregates AMR init timings over the distinct sessions of the given attempts;
     * each session is counted once.
     */
    private ItemMap amrInitStatsFor(ItemList rows) {
        ItemMap stats = new ItemMap();
        PrineRelSettings appSession = PrineRelSettings.getInstance();
        if (appSession == null) {
            stats.put("statsAmrInitTotal", "-");
            stats.put("statsAmrInitMax", "-");
            stats.put("statsAmrInitMin", "-");
            stats.put("statsAmrInitAvg", "-");
            return stats;
        }

        // Set.add returns false for a session already seen, so each session counts once even if
        // its attempts are not adjacent.
        Set<String> seenSessions = new HashSet<>();
        int completedCount = 0;
        int failedCount = 0;
        long totalDurationMillis = 0;
        // Sentinels are replaced by the first counted session; the completedCount check below
        // keeps them from being printed.
        long maxDurationMillis = Long.MIN_VALUE;
        long minDurationMillis = Long.MAX_VALUE;

        for (Object row : rows) {
            String sessionId = PrinerelDataUtils.getString("session_id", row);
            if (sessionId == null || !seenSessions.add(sessionId)) {
                continue;
            }
            ItemMap session = appSession.querySession(sessionId);
            if (session == null) {
                continue;
            }
            long startTs = PrinerelDataUtils.getLongOr("amr_init_start_ts", session, 0);
            // Sessions with no init start, no completion or no result are skipped, so pending
            // inits add nothing to any figure.
            if (startTs <= 0) {
                continue;
            }
            long completedTs = PrinerelDataUtils.getLongOr("amr_init_completed_ts", session, 0);
            if (completedTs <= 0) {
                continue;
            }
            String result = PrinerelDataUtils.getString("amr_init_result", session);
            if (result == null) {
                continue;
            }
            long durationMillis = completedTs - startTs;
            completedCount++;
            totalDurationMillis += durationMillis;
            maxDurationMillis = Math.max(maxDurationMillis, durationMillis);
            minDurationMillis = Math.min(minDurationMillis, durationMillis);
            if ("fail".equals(result)) {
                failedCount++;
            }
        }

        // Without any completed init all four fields read "-".
        if (completedCount == 0) {
            stats.put("statsAmrInitTotal", "-");
            stats.put("statsAmrInitMax", "-");
            stats.put("statsAmrInitMin", "-");
            stats.put("statsAmrInitAvg", "-");
            return stats;
        }

        // Example: three sessions, one failed, gives "3 sessions (1 failed)"; failed inits are
        // still part of the timing figures.
        String total = completedCount + (completedCount == 1 ? " session" : " sessions");
        if (failedCount > 0) {
            total += " (" + failedCount + " failed)";
        }
        stats.put("statsAmrInitTotal", total);
        stats.put("statsAmrInitMax", formatSeconds(maxDurationMillis / 1000.0));
        stats.put("statsAmrInitMin", formatSeconds(minDurationMillis / 1000.0));
        // Example: 1200, 800 and 1000 ms give max "1.20s", min "0.80s" and average 3000 / 3 = 1000
        // ms, shown as "1.00s".
        stats.put("statsAmrInitAvg", formatSeconds((totalDurationMillis / (double) completedCount) / 1000.0));
        return stats;
    }

    @SuppressLint("SetTextI18n")
    private CharSequence subHeaderLine(@SuppressWarnings("SameParameterValue") String
                                               pair1Key, String pair1Value,
                                       @SuppressWarnings("SameParameterValue") String pair2Key, String pair2Value) {
        // Builds "key: value" pairs with a bold key and italic value; EXCLUSIVE_EXCLUSIVE spans do
        // not grow over text appended later, so the separator and the next pair stay unstyled.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String[] pairs = {pair1Key, pair1Value, pair2Key, pair2Value};
        for (int i = 0; i < pairs.length; i += 2) {
            int start = sb.length();
            sb.append(pairs[i]).append(": ");
            sb.setSpan(new StyleSpan(Typeface.BOLD), start, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int valueStart = sb.length();
            sb.append(pairs[i + 1]);
            sb.setSpan(new StyleSpan(Typeface.ITALIC), valueStart, sb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The two-space separator goes only between pairs, never after the last.
            if (i + 2 < pairs.length) {
                sb.append("  ");
            }
        }
        return sb;
    }

    @ColorInt
    private int accentColorFor(String typeTitle, View view) {
        // Attempt rows pass their ad_integration_type as typeTitle, so these cases mirror the
        // types statsFor buckets, plus the session title.
        @ColorRes int colorRes;
        if ("Sticky".equals(typeTitle)) {
            colorRes = ColorResources.ad_load_log_sticky_accent_color;
        } else if ("Scroll".equals(typeTitle)) {
            colorRes = ColorResources.ad_load_log_scroll_accent_color;
        } else if ("Interstitial".equals(typeTitle)) {
            colorRes = ColorResources.ad_load_log_interstitial_accent_color;
        } else if (APP_SESSION_TYPE_TITLE.equals(typeTitle)) {
            colorRes = ColorResources.ad_load_log_app_session_accent_color;
        } else {
            colorRes = ColorResources.ad_load_log_secondary_text_color;
        }
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    @ColorInt
    private int resultColorFor(String result, View view) {
        // Matches the raw lowercase result; "pending" and any other value fall to the secondary
        // text color.
        @ColorRes int colorRes;
        if ("fill".equals(result)) {
            colorRes = ColorResources.ad_load_log_result_fill_color;
        } else if ("no-fill".equals(result)) {
            colorRes = ColorResources.ad_load_log_result_no_fill_color;
        } else if ("error".equals(result)) {
            colorRes = ColorResources.ad_load_log_result_error_color;
        } else if ("timeout".equals(result)) {
            colorRes = ColorResources.ad_load_log_result_timeout_color;
        } else if ("destroyed".equals(result)) {
            colorRes = ColorResources.ad_load_log_result_destroyed_color;
        } else if ("kill".equals(result)) {
            colorRes = ColorResources.ad_load_log_result_kill_color;
        } else {
            colorRes = ColorResources.ad_load_log_secondary_text_color;
        }
        return ContextCompat.getColor(view.getContext(), colorRes);
    }

    /**
     * For every occurrence of every label, three spans set a heavy font, a 14sp size and the
     * secondary color; the search resumes after each match so repeated labels are all styled.
     * Durations after "Timeline:" are then made bold and fill-colored.
     */
    private CharSequence styledSummary(String summary, View view) {
        SpannableString styled = new SpannableString(summary);
        @ColorInt int labelColor = ContextCompat.getColor(view.getContext(), ColorResources.ad_load_log_secondary_text_color);
        // AbsoluteSizeSpan takes pixels here, so 14sp is converted with the display metrics and
        // follows the user's font scale.
        int sp14Px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                view.getResources().getDisplayMetrics());
        for (String label : SUMMARY_SECTION_HEADERS) {
            int from = 0;
            int idx;
            while ((idx = summary.indexOf(label, from)) != -1) {
                int end = idx + label.length();
                styled.setSpan(new TypefaceSpan("sans-serif-black"), idx, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styled.setSpan(new AbsoluteSizeSpan(sp14Px), idx, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styled.setSpan(new ForegroundColorSpan(labelColor), idx, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                from = end;
            }
        }
        int timelineIdx = summary.indexOf("Timeline:");
        if (timelineIdx != -1) {
            @ColorInt int fillColor = ContextCompat.getColor(view.getContext(), ColorResources.ad_load_log_result_fill_color);
            Matcher m = TIMELINE_DURATION_PATTERN.matcher(summary);
            // The region starts at the first "Timeline:", so durations earlier in the summary,
            // such as those on the AMR Init correction line, stay unstyled.
            m.region(timelineIdx, summary.length());
            while (m.find()) {
                styled.setSpan(new StyleSpan(Typeface.BOLD), m.start(), m.end(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                styled.setSpan(new ForegroundColorSpan(fillColor), m.start(), m.end(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return styled;
    }

    /**
     * Example: 1500 ms gives "(1.50s)", with " (AMR init corrected)" added when the duration was
     * measured from init completion; an unknown duration gives "".
     */
    private String metaFor(Object row) {
        LoadDuration loadDuration = pureLoadDurationFor(row);
        if (loadDuration.durationMillis >= 0) {
            String meta = "(" + formatSeconds(loadDuration.durationMillis / 1000.0) + ")";
            if (isEstimatedRequestTs(row)) {
                meta += " (est., may be inaccurate)";
            }
            if (loadDuration.amrInitCorrected) {
                meta += " (AMR init corrected)";
            }
            return meta;
        }
        return "";
    }

    /**
     * Result of pureLoadDurationFor: durationMillis is -1 when unknown, and amrInitCorrected is
     * true only when the duration was measured from AMR init completion.
     */
    public static final class LoadDuration {

        public final long durationMillis;

        public final boolean amrInitCorrected;

        public LoadDuration(long durationMillis, boolean amrInitCorrected) {
            this.durationMillis = durationMillis;
            this.amrInitCorrected = amrInitCorrected;
        }
    }

    /**
     * The ad load duration (result_ts - request_ts) in milliseconds, measured from AMR init
     * completion instead when the request was made before AMR init completed. -1 when a
     * timestamp is missing or request_ts is an estimate.
     */
    private LoadDuration pureLoadDurationFor(Object row) {
        long requestTs = PrinerelDataUtils.getLongOr("request_ts", row, 0);
        long resultTs = PrinerelDataUtils.getLongOr("result_ts", row, 0);
        // Missing timestamps and estimated refresh requests both give -1, which keeps them out of
        // averages and out of the meta text.
        if (requestTs <= 0 || resultTs <= 0 || isEstimatedRequestTs(row)) {
            return new LoadDuration(-1, false);
        }
        // Raw duration, returned whenever no session record is available to correct it.
        long requestMillis = resultTs - requestTs;

        String sessionId = PrinerelDataUtils.getString("session_id", row);
        if (sessionId == null) {
            return new LoadDuration(requestMillis, false);
        }
        PrineRelSettings appSession = PrineRelSettings.getInstance();
        if (appSession == null) {
            return new LoadDuration(requestMillis, false);
        }
        // This lookup runs for each call, and the method is called for every row from statsFor,
        // metaFor and summaryFor.
        ItemMap session = appSession.querySession(sessionId);
        if (session == null) {
            return new LoadDuration(requestMillis, false);
        }
        long amrInitCompletedTs = PrinerelDataUtils.getLongOr("amr_init_completed_ts", session, 0);
        // Example: request 1000, init completed 1800, result 2500 gives a raw 1500 ms corrected to
        // 2500 - 1800 = 700 ms.
        if (amrInitCompletedTs > 0 && requestTs < amrInitCompletedTs) {
            long amrInitDominatedDurationMillis = resultTs - amrInitCompletedTs;
            // A result earlier than init completion would give a negative figure, so the raw
            // duration is kept instead.
            if (amrInitDominatedDurationMillis >= 0) {
                return new LoadDuration(amrInitDominatedDurationMillis, true);
            }
        }
        return new LoadDuration(requestMillis, false);
    }

    /**
     * Conditional sections come first and are joined by single newlines; the Time Stamps block is
     * always appended and always starts with a newline, then the optional correction, timeline and
     * error lines follow.
     */
    private String summaryFor(Object row) {
        StringBuilder sb = new StringBuilder();
        String loadReason = PrinerelDataUtils.getString("load_reason", row);
        if (loadReason != null) {
            sb.append("Load Reason: ").append(loadReason);
        }
        String screen = PrinerelDataUtils.getString("screen", row);
        if (screen != null) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("Location: ").append(screen);
        }
        String zoneOrSection = zoneOrSectionRowFor(row);
        // This entry has no label: it is either "Section: 2; Row: 5" or the raw zone text.
        if (!zoneOrSection.isEmpty()) {
            if (sb.length() > 0) {
                sb.append("\n").append(zoneOrSection);
            } else {
                sb.append(zoneOrSection);
            }
        }
        String adSize = PrinerelDataUtils.getString("ad_size", row);
        if (adSize != null) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("Size: ").append(adSize);
        }
        String network = PrinerelDataUtils.getString("filling_network", row);
        if (network != null) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("Network: ").append(network);
        }
        // Float.MIN_VALUE, the smallest positive float, marks an absent value; the line reads e.g.
        // "Revenue: ecpm 1.5  •  revenue 0.002 USD", with each part only when present.
        float revenue = PrinerelDataUtils.getFloatOr("revenue", row, Float.MIN_VALUE);
        float ecpm = PrinerelDataUtils.getFloatOr("ecpm", row, Float.MIN_VALUE);
        if (revenue != Float.MIN_VALUE || ecpm != Float.MIN_VALUE) {
            if (sb.length() > 0) {
                sb.append("\n");
            }
            sb.append("Revenue: ");
            if (ecpm != Float.MIN_VALUE) {
                sb.append("ecpm ").append(ecpm);
            }
            if (revenue != Float.MIN_VALUE) {
                if (ecpm != Float.MIN_VALUE) {
                    sb.append("  •  ");
                }
                sb.append("revenue ").append(revenue).append(" ").append(PrinerelDataUtils.getString("currency", row));
            }
        }
        long requestTs = PrinerelDataUtils.getLongOr("request_ts", row, 0);
        long resultTs = PrinerelDataUtils.getLongOr("result_ts", row, 0);
        long impressionTs = PrinerelDataUtils.getLongOr("impression_ts", row, 0);
        // A refresh request is flagged as estimated only when it has a request timestamp at all.
        boolean estimatedRequestTs = requestTs > 0 && isEstimatedRequestTs(row);
        sb.append("\n").append("Time Stamps:");
        // Missing timestamps print as "---" so the three lines keep their places.
        sb.append("\n").append(requestTs > 0 ? formatTimestamp(requestTs) : "---")
                .append(estimatedRequestTs ? " (request_ts, estimated refresh rate 30s)" : " (request_ts)");
        sb.append("\n").append(resultTs > 0 ? formatTimestamp(resultTs) : "---").append(" (result_ts)");
        sb.append("\n").append(impressionTs > 0 ? formatTimestamp(impressionTs) : "---").append(" (impression_ts)");

        LoadDuration loadDuration = pureLoadDurationFor(row);
        // Shows both figures, e.g. "raw 1.50s, corrected to 0.70s", reusing the same duration as
        // the meta text.
        if (loadDuration.amrInitCorrected) {
            sb.append("\n").append("AMR Init: requested before init completed — raw ")
                    .append(formatSeconds((resultTs - requestTs) / 1000.0))
                    .append(", corrected to ")
                    .append(formatSeconds(loadDuration.durationMillis / 1000.0))
                    .append(" (pure ad load time)");
        }

        // Non-null only for interstitials with a known app start, request and impression.
        String timeline = timelineFor(row, requestTs, resultTs, impressionTs);
        if (timeline != null) {
            sb.append("\n").append(timeline);
        }

        long errorCode = PrinerelDataUtils.getLongOr("error_code", row, Long.MIN_VALUE);
        if (errorCode != Long.MIN_VALUE) {
            // Without a description only the numeric code is shown.
            String errorDescription = AdLoadLogsConfig.describeError(errorCode);
            sb.append("\n").append("Error: ").append(errorCode);
            if (errorDescription != null) {
                sb.append(" (").append(errorDescription).append(")");
            }
        }
        return sb.toString();
    }

    /**
     * For interstitials, renders a timeline (App opened → Requested → Responded → Shown)
     * showing the time since the previous step and since the app was opened. Returns null
     * for other placement types, when request or impression timestamps are missing, or
     * when the app open time isn't available.
     */
    @Nullable
    private String timelineFor(Object row, long requestTs, long resultTs, long impressionTs) {
        if (!"Interstitial".equals(PrinerelDataUtils.getString("ad_integration_type", row))
                || requestTs <= 0 || impressionTs <= 0) {
            return null;
        }
        String sessionId = PrinerelDataUtils.getString("session_id", row);
        if (sessionId == null) {
            return null;
        }
        PrineRelSettings appSession = PrineRelSettings.getInstance();
        if (appSession == null) {
            return null;
        }
        // The start time is read through queryStartTs rather than the session record used
        // elsewhere.
        Long startTs = appSession.queryStartTs(sessionId);
        if (startTs == null) {
            return null;
        }

        String requestScreen = PrinerelDataUtils.getString("screen", row);
        String shownScreen = PrinerelDataUtils.getString("impression_screen", row);
        StringBuilder timeline = new StringBuilder("Timeline:\n");
        timeline.append("App opened\n");
        // Example: start 10000, request 12500, result 13100, impression 15000 gives "(2.50s)
        // Requested", "(step +0.60s, 3.10s total) Responded" and "(step +1.90s, 5.00s total)
        // Shown".
        timeline.append("  → (").append(formatSeconds((requestTs - startTs) / 1000.0)).append(") Requested");
        if (requestScreen != null) {
            timeline.append("\n      (screen: ").append(requestScreen).append(")");
        }
        if (resultTs > 0) {
            timeline.append("\n  → (step +").append(formatSeconds((resultTs - requestTs) / 1000.0))
                    .append(", ").append(formatSeconds((resultTs - startTs) / 1000.0))
                    .append(" total) Responded");
            timeline.append("\n  → (step +").append(formatSeconds((impressionTs - resultTs) / 1000.0))
                    .append(", ").append(formatSeconds((impressionTs - startTs) / 1000.0))
                    .append(" total) Shown");
        } else {
            // Without a result timestamp the Responded step is dropped and the Shown step is
            // measured from the request.
            timeline.append("\n  → (step +").append(formatSeconds((impressionTs - requestTs) / 1000.0))
                    .append(", ").append(formatSeconds((impressionTs - startTs) / 1000.0))
                    .append(" total) Shown");
        }
        if (shownScreen != null) {
            timeline.append("\n      (screen: ").append(shownScreen).append(")");
        }
        return timeline.toString();
    }

    private String zoneOrSectionRowFor(Object row) {
        // Both section and row must be present for the section form; otherwise the zone is used,
        // and "" when neither exists, which summaryFor skips.
        long section = PrinerelDataUtils.getLongOr("section", row, Long.MIN_VALUE);
        long rowIdx = PrinerelDataUtils.getLongOr("row", row, Long.MIN_VALUE);
        if (section != Long.MIN_VALUE && rowIdx != Long.MIN_VALUE) {
            return "Section: " + section + "; Row: " + rowIdx;
        }
        String zone = PrinerelDataUtils.getString("zone", row);
        return zone != null ? zone : "";
    }

    /**
     * Views of recycler_row_ad_load_logs, filled for both attempt rows and app session rows.
     */
    public static class AttemptViewHolder extends RecyclerView.ViewHolder {

        public View accent;

        public TextView typeTitle;

        public TextView meta;

        public TextView resultLabel;

        public TextView resultValue;

        public TextView summary;

        public AttemptViewHolder(View view,
                                 View accent,
                                 TextView typeTitle,
                                 TextView meta,
                                 TextView resultLabel,
                                 TextView resultValue,
                                 TextView summary) {
            super(view);
            this.accent = accent;
            this.typeTitle = typeTitle;
            this.meta = meta;
            this.resultLabel = resultLabel;
            this.resultValue = resultValue;
            this.summary = summary;
        }
    }

    /**
     * One view per stats key in the header item; results and loadReason receive the two-pair spans
     * built by subHeaderLine.
     */
    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        public TextView total;

        public TextView sticky;

        public TextView scroll;

        public TextView interstitial;

        public TextView fillRate;

        public TextView fillRateSticky;

        public TextView fillRateScroll;

        public TextView fillRateInterstitial;

        public TextView results;

        public TextView loadReason;

        public TextView amrInitTotal;

        public TextView amrInitMax;

        public TextView amrInitMin;

        public TextView amrInitAvg;

        public HeaderViewHolder(View view,
                                TextView total,
                                TextView sticky,
                                TextView scroll,
                                TextView interstitial,
                                TextView fillRate,
                                TextView fillRateSticky,
                                TextView fillRateScroll,
                                TextView fillRateInterstitial,
                                TextView results,
                                TextView loadReason,
                                TextView amrInitTotal,
                                TextView amrInitMax,
                                TextView amrInitMin,
                                TextView amrInitAvg) {
            super(view);
            this.total = total;
            this.sticky = sticky;
            this.scroll = scroll;
            this.interstitial = interstitial;
            this.fillRate = fillRate;
            this.fillRateSticky = fillRateSticky;
            this.fillRateScroll = fillRateScroll;
            this.fillRateInterstitial = fillRateInterstitial;
            this.results = results;
            this.loadReason = loadReason;
            this.amrInitTotal = amrInitTotal;
            this.amrInitMax = amrInitMax;
            this.amrInitMin = amrInitMin;
            this.amrInitAvg = amrInitAvg;
        }
    }

    /**
     * Per placement type totals built by statsFor through record and read once through summary and
     * fillRate.
     */
    public static final class StatsAccumulator {

        /**
         * Every recorded attempt, timed or not.
         */
        public int requests;

        public long totalLoadMillis;

        /**
         * Only attempts with a known duration, so the average ignores the rest.
         */
        public int timedRequests;

        public int fills;

        public void record(long durationMillis, boolean isFill) {
            requests++;
            if (durationMillis >= 0) {
                totalLoadMillis += durationMillis;
                timedRequests++;
            }
            if (isFill) {
                fills++;
            }
        }

        public String summary(int total) {
            // A type with no attempts shows "-" instead of a count.
            if (requests == 0) {
                return "-";
            }
            String pct = total > 0
                    ? String.format(Locale.US, "%%%.1f", requests * 100.0 / total)
                    : "%0";
            String avg = timedRequests > 0
                    ? formatDuration(totalLoadMillis / timedRequests / 1000.0)
                    : "-";
            return requests + " (" + pct + ") - " + avg + " (avg. load)";
        }

        public String fillRate() {
            if (requests > 0) {
                // Fills over this type's attempts, e.g. 3 of 4 gives "%75.0".
                return String.format(Locale.US, "%%%.1f", fills * 100.0 / requests);
            }
            return "-";
        }
    }
}
