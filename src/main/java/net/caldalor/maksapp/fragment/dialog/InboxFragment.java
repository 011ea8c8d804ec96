/*
 * Lists the pushes this device received today, reloading them from the Obsalio inbox every time
 * the fragment starts. fetchFragmentData builds the inbox filter and passes in a fresh
 * InboxFetchCallback, which fills the InboxRecyclerAdapter created here. Tapping a row opens the
 * URL stored under "deeplink", the key that callback writes. The fragment also supplies the
 * settings for an embedded empty-state message and turns off ad zones for every zone key.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obsalio.Obsalio;
import com.obsalio.ObsalioInboxFilter;

import java.text.SimpleDateFormat;
import java.util.Locale;

import net.caldalor.maksapp.adapter.recycler.InboxRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.PrinerelDataUtils;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.SectionConfig;
import unnamed.DrawableResources;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

public class InboxFragment extends LinearListingFragment {

    /**
     * Page size of the Obsalio request; the day filter is applied afterwards in InboxFetchCallback
     * to whatever this request returns.
     */
    private static final Integer OBSALIO_INBOX_PAGE_SIZE = 50;
    /**
     * InboxFetchCallback uses this for both today's string and each push's send date, so both
     * sides are formatted with the same pattern and locale.
     */
    public static final SimpleDateFormat pushSendDateFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));

    public static ObsalioInboxFilter getInboxFilter() {

        // Expired objects are included and no category restriction is set, so the day filter in
        // InboxFetchCallback decides which rows appear.
        ObsalioInboxFilter filter = new ObsalioInboxFilter.Builder()
                .pageSize(OBSALIO_INBOX_PAGE_SIZE)
                .status(7)
                .includeExpiredObjects(true)
                .categories(null)
                .build();

        return filter;
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refetches on every start, so returning to the screen rebuilds the list and the new
        // callback recomputes today's date.
        fetchFragmentData();
    }

    /**
     * Handles analytics and navigation for a tapped inbox row; both the event label and item_name
     * are the row's index within its section.
     */
    public class InboxItemTapListener extends RecyclerViewTouchListener {

        @Override
        public String getEventName 		(int which, boolean longPress, SectionConfig secObj, int secItemIndex, Object itemObj)				{ return "RecyclerViewTouch_Inbox"; }
        @Override
        public String getEventLabel 		(int which, boolean longPress, SectionConfig secObj, int secItemIndex, Object itemObj)				{ return String.valueOf(secItemIndex); }
        @Override
        public Bundle getEventParams (int which, boolean longPress, SectionConfig secObj, int secItemIndex, Object itemObj)				{
            Bundle bundle = new Bundle();
            bundle.putString("item_name", String.valueOf(secItemIndex));
            bundle.putString("item_category", "Inbox");
            return bundle;
        }

        @Override
        public void onSingleTapUp		(RecyclerView parent, boolean longPress, View view, int position, SectionConfig secObj, int secItemIndex, Object itemObj) {
            super.onSingleTapUp(parent, longPress, view, position, secObj, secItemIndex, itemObj);

            // itemObj is one of the maps built by InboxFetchCallback, and the "deeplink" key is
            // there only when the push had a deep link.
            String url = PrinerelDataUtils.getString("deeplink", itemObj);
            UrlOpener.openUrl(InboxFragment.this.getActivityAs(FragmentActivity.class), url);
        }

    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter								()											{ return new InboxRecyclerAdapter(this); }
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener()											{ return new InboxItemTapListener(); }

    /**
     * Calls the base fetch first, then starts the inbox request, whose result is delivered to
     * InboxFetchCallback.onFetchInbox.
     */
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        // inbox fetch
        Obsalio.fetchInbox(getInboxFilter(), new InboxFetchCallback(this));
    }

    /**
     * Settings for the embedded empty-state view: its container id, image, title and message.
     */
    @Override public boolean isRecyclerEmbedMessageEnabled()																{ return true; }
    @Override public int recyclerEmbedMessageContainerId()																	{ return ViewIds2.recyclerViewEmbedMessageContainer; }
    @Override public int recyclerEmbedMessageImageResId()																	{ return DrawableResources.recycler_embed_message_generic_no_content; }
    @Override public String recyclerEmbedMessageTitle()																		{ return "Bildirim yok"; }
    @Override public String recyclerEmbedMessage()																			{ return "Üzgünüz henüz bu cihaz bugün bildirim almamış."; }

    /**
     * Returns false for every zone key, so no ad zone is enabled on this screen.
     */
    @Override public boolean isAdZoneEnabledForPrinerelViews(String zoneKey)													{ return false; }

}
