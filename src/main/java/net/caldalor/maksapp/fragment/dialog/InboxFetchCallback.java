/*
 * Builds the rows for the inbox screen from the inbox fetched through the Obsalio SDK, keeping
 * only pushes whose send date is the day the callback was built. The owning InboxFragment creates
 * a new callback for each fetch, so the "today" string is captured at that moment and compared
 * with each push's formatted send date. onFetchInbox always stops the swipe-refresh spinner first.
 * It then hands the built list to the fragment's InboxRecyclerAdapter, or hands it null when there
 * was an error or nothing qualified.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.net.Uri;

import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;
import com.obsalio.ObsalioPushObject;

import java.util.AbstractCollection;
import java.util.Date;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.InboxRecyclerAdapter;

import unnamed.CollectionUtils;
import unnamed.ItemList;
import unnamed.ItemMap;

public class InboxFetchCallback implements ObsalioInbox.ObsalioInboxFetchCallback {

    private final InboxFragment inboxFragment;
    /**
     * Formatted once with the fragment's yyyy-MM-dd formatter, so a callback that outlives
     * midnight keeps matching the earlier day.
     */
    public final String todayText;

    public InboxFetchCallback(InboxFragment inboxFragment) {
        this.inboxFragment = inboxFragment;
        todayText = InboxFragment.pushSendDateFormatter.format(new Date());
    }

    public final boolean isSentToday(ObsalioPushObject obj) {
        if (obj != null) {
            Date dateObj = new Date(obj.getSendDate());
            String dateStr = InboxFragment.pushSendDateFormatter.format(dateObj);
            // Only the calendar day is compared: sends at 08:00 and 23:59 on the same day format
            // to the same string and both match, while any time on the next day does not.
            if (todayText.equalsIgnoreCase(dateStr)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onFetchInbox(ObsalioInbox inbox, ObsalioError error) {
        // Runs before anything else, so the spinner stops on the error path and the success path
        // alike.
        inboxFragment.swipeRefresh.setRefreshing(false);

        // Stays null unless at least one push yields a non-empty map, so the adapter receives null
        // rather than an empty list both on error and when no push qualifies.
        AbstractCollection cd = null;

        if(error == null) {
            List<ObsalioPushObject> pushs = inbox.pushObjects();
            if (pushs != null && !pushs.isEmpty()) {
                List<ObsalioPushObject> newPushs = inbox.pushObjects();
                // isSentToday is the predicate, and it rejects a null push.
                CollectionUtils.filter(newPushs, obj -> isSentToday(obj));
                for (ObsalioPushObject pushObj : newPushs) {
                    ItemMap contentData = new ItemMap();

                    // The raw send time is stored under "hour"; it is the same value that
                    // isSentToday turns into a Date.
                    Long hour = pushObj.getSendDate();
                    if (hour != null)
                        contentData.put("hour", hour);

                    String contentTitle = pushObj.getPushStyle().getContentTitle();
                    if (contentTitle != null)
                        contentData.put("contentTitle", contentTitle);

                    String subText = pushObj.getPushStyle().getSubText();
                    if (subText != null)
                        contentData.put("subText", subText);

                    String contentText = pushObj.getPushStyle().getContentText();
                    if (contentText != null)
                        contentData.put("contentText", contentText);

                    Uri deepLink = pushObj.getDeepLink();
                    if (deepLink != null)
                        contentData.put("deeplink", deepLink.toString());

                    // A push with none of the five fields set adds no row.
                    if (!contentData.isEmpty()) {
                        if (cd == null) {
                            cd = new ItemList();
                        }

                        cd.add(contentData);
                    }
                }
            }
        }

        // Checked for null below; if there is no adapter, the built list is dropped.
        InboxRecyclerAdapter inboxAdapter = inboxFragment.getRecyclerAdapterAs(InboxRecyclerAdapter.class);

        if(inboxAdapter != null) {
            inboxAdapter.setData(cd);
            inboxAdapter.notifyDataSetChanged();
        }
    }
}
