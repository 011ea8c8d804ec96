/*
 * Shows a day's summary of news and matches for either today or yesterday, picked through tagged
 * buttons in a tab container. makeContentViewConnections attaches a TabClickListener to each
 * Button child of that container, and fetchFragmentData then clicks the button tagged TODAY to do
 * the first load. A click, or changeCurrentDate, marks the button whose day matches and queues two
 * requests, news and matches, each with a "date" parameter in yyyy-MM-dd form. onResponse sends
 * each response, by its tag, to the adapter's news or matches setter, so both lists fill in
 * independently and in any order.
 */
package net.caldalor.maksapp.fragment.front;

import android.net.ParseException;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.SummaryOfTheDayRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.LayoutResIds;
import unnamed.DrawableResources;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class SummaryOfTheDayFragment extends LinearListingFragment {

    /**
     * onResponse compares the response tag with these two constants to decide which adapter setter
     * gets the data.
     */
    private static final String GetSummaryOfTheDayMatches = "GetSummaryOfTheDayMatches";
    private static final String GetSummaryOfTheDayNews = "GetSummaryOfTheDayNews";

    /**
     * Constant names double as button tags: DateTab.valueOf is called on each button's tag, so a
     * tag must spell a constant exactly, for example "YESTERDAY".
     */
    public enum DateTab {
        TODAY, YESTERDAY;

        /**
         * TODAY is the current instant, and YESTERDAY is the current instant moved back one
         * calendar day with the time of day kept. The trailing null is reached only by a constant
         * that has no case here.
         */
        private Date getQueryParamDate() {
            Calendar calendar;
            switch (this) {
                case TODAY:
                    return Calendar.getInstance().getTime();
                case YESTERDAY:
                    calendar = Calendar.getInstance();
                    calendar.add(Calendar.DATE, -1);
                    return calendar.getTime();
            }
            return null;
        }

        /**
         * Static access to the private per-constant resolver; each call reads the clock again.
         */
        public static Date resolveDate(DateTab tab) {
            return tab.getQueryParamDate();
        }
    }

    /**
     * Shared by every instance and drops the time of day, so two instants on the same calendar day
     * give the same "date" query value.
     */
    public static final SimpleDateFormat queryParamDateFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr","TR"));

    /**
     * Assigned in makeContentViewConnections; updateTabButtonsUI dereferences it, so tab updates
     * must not run before the view connections are made.
     */
    private LinearLayout dateButtonsContainer;

    public class TabClickListener implements View.OnClickListener {
        @Override
        public void onClick(final View view) {
            if (view instanceof Button) {
                // The tag is expected to be a DateTab constant name; buttons with no tag or an
                // empty tag are skipped.
                final String tabTag = (String) ((Button) view).getTag();

                if (tabTag != null && !tabTag.isEmpty()) {
                    try {
                        // An unknown name makes valueOf throw IllegalArgumentException, which is
                        // caught below so that the click does nothing.
                        final DateTab dateTab = DateTab.valueOf(tabTag);

                        /* Single-select behavior */
                        updateTabButtonsUI(DateTab.resolveDate(dateTab));

                        // The date is resolved separately for each call, but only its calendar day
                        // reaches the formatter and the selection check.
                        fetchNews(DateTab.resolveDate(dateTab));
                        fetchMatches(DateTab.resolveDate(dateTab));
                    } catch (final IllegalArgumentException e) {
                        /* Ignore this click case. */
                    }
                }
            }
        }
    }

    /**
     * Public entry for any date; a date that matches neither tab's day still fetches data but
     * leaves every tab button unselected.
     */
    public void changeCurrentDate(final Date date) {
        updateTabButtonsUI(date);
        fetchNews(date);
        fetchMatches(date);
    }

    /**
     * Queues the news request; params is null when the date is null or formats to an empty string.
     */
    private void fetchNews(final Date date) {
        final TreeMap<String, String> params = getQueryParamDate(date);

        final Request request = RequestManager.getInstance().createRequest(GetSummaryOfTheDayNews, params, this);

        RequestQueue.getInstance().add(request);
    }

    private void fetchMatches(final Date date) {
        final TreeMap<String, String> params = getQueryParamDate(date);

        final Request request = RequestManager.getInstance().createRequest(GetSummaryOfTheDayMatches, params, this);

        RequestQueue.getInstance().add(request);
    }

    /**
     * Selects each tab whose resolved date falls on the same local calendar day as currentDate and
     * deselects the rest. Example: currentDate is yesterday at 23:00; the YESTERDAY tab resolves
     * to now minus one day, which is the same local date, so it is selected, while TODAY is not.
     */
    private void updateTabButtonsUI(final Date currentDate) {
        final Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);

        final int childrenCount = dateButtonsContainer.getChildCount();
        for (int i = 0; i < childrenCount; ++i) {
            final View child = dateButtonsContainer.getChildAt(i);

            if (child instanceof Button) {
                final Button button = (Button) child;
                final Object buttonTag = button.getTag();

                if (buttonTag instanceof String) {
                    try {
                        final DateTab dateTab = DateTab.valueOf((String) buttonTag);

                        final Calendar tabCalendar = Calendar.getInstance();
                        tabCalendar.setTime(DateTab.resolveDate(dateTab));

                        // Calendar.getInstance can return a non-Gregorian calendar for some
                        // locales; in that case the button's selection is left as it was.
                        if (currentCalendar instanceof GregorianCalendar && tabCalendar instanceof GregorianCalendar) {
                            final GregorianCalendar currentGregorianCalendar = (GregorianCalendar) currentCalendar;
                            final GregorianCalendar tabGregorianCalendar = (GregorianCalendar) tabCalendar;

                            final boolean isSelected = currentGregorianCalendar.toZonedDateTime().toLocalDate()
                                                                               .isEqual(tabGregorianCalendar.toZonedDateTime().toLocalDate());
                            button.setSelected(isSelected);
                        }
                    } catch (IllegalArgumentException e) {
                        /* Ignore this button. */
                    }
                }
            }
        }
    }

    private void triggerInitialClickOnTodayTabButton() {
        if (getView() != null) {
            // Finds the TODAY-tagged view and clicks it, so the first load goes through
            // TabClickListener like a user tap.
            final View view = (Button) getView().findViewWithTag(DateTab.TODAY.toString());
            view.performClick();
        }
    }

    /**
     * Returns a one-entry map, "date" to the formatted day, or null when the date is null or
     * formats to an empty string; the return inside finally supplies the map on the normal path.
     */
    private TreeMap<String, String> getQueryParamDate(final Date date) {

        String dateString = null;
        if (date != null) {
            try {
                dateString = queryParamDateFormatter.format(date);
            } catch (final ParseException e) {
                return null;
            } finally {
                if (dateString != null && !dateString.isEmpty()) {
                    final TreeMap<String, String> queryParams = new TreeMap<>();
                    queryParams.put("date", dateString);
                    return queryParams;
                }
            }
        }

        return null;
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // Runs after the base fetch so that the TODAY click starts the two dated requests.
        triggerInitialClickOnTodayTabButton();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new SummaryOfTheDayRecyclerAdapter(this);
    }

    @Override
    public boolean isRecyclerEmbedMessageEnabled() {
        // Turns on the base class's embedded message, which the four overrides below configure.
        return true;
    }

    @Override
    public int recyclerEmbedMessageContainerId() {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }

    @Override
    public int recyclerEmbedMessageImageResId() {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public String recyclerEmbedMessageTitle() {
        return "Üzgünüz";
    }

    @Override
    public String recyclerEmbedMessage() {
        return "Belirtilen kriterlerde içerik bulunamadı.";
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_summary_of_the_day;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        final View view = getView();

        if (view != null) {
            /* Init view child references */
            dateButtonsContainer = view.findViewById(ViewIds2.tabContainer);

            /* Set view events */
            final int childrenCount = dateButtonsContainer.getChildCount();
            for (int i = 0; i < childrenCount; ++i) {
                final View child = dateButtonsContainer.getChildAt(i);

                if (child instanceof Button) {
                    final Button button = (Button) child;
                    button.setOnClickListener(new TabClickListener());
                }
            }
        }
    }

    /**
     * Ignores responses with a non-String tag, with no adapter of this type, or with a tag that
     * matches neither constant; each matching response replaces only its own half of the adapter
     * data.
     */
    @Override
    public void onResponse(final Object response, final Object tag, final Map<String, String> data,
                           final Map<String, String> headers) {
        super.onResponse(response, tag, data, headers);

        if (tag instanceof String) {
            final String requestTag = (String) tag;

            final SummaryOfTheDayRecyclerAdapter adapter = getRecyclerAdapterAs(SummaryOfTheDayRecyclerAdapter.class);

            if (adapter != null) {
                switch (requestTag) {
                    case GetSummaryOfTheDayNews: {
                        adapter.setNewsData(response);
                        return;
                    }
                    case GetSummaryOfTheDayMatches: {
                        adapter.setMatchesData(response);
                        return;
                    }
                }
            }
        }
    }
}
