/*
 * Polls the live-commentary detail API on the main thread while the activity's temporary listeners
 * are attached, and refreshes its two embedded fragments whenever a non-empty result arrives.
 * addActivityTemporaryListeners starts a self-rescheduling runnable, and
 * removeActivityTemporaryListeners stops it. Each run queues a GetLiveCommentaryDetail request
 * with this activity as the callback. onResponse then asks the summary and tabs fragments to fetch
 * their own data and sends an Obsalio event built from the fetched match fields.
 */
package net.caldalor.maksapp.activity.detail;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.obsalio.ObsalioEvent;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.fcm.obsalio.ObsalioLiveCommentaryEvent;
import net.caldalor.maksapp.fragment.transparent.JsonRequestFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ListUtils;
import unnamed.LayoutResIds;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ViewIds2;

public class LiveCommentaryDetailActivity extends DetailActivity
{
    /**
     * Delay in milliseconds between refreshes, so 10000 gives one detail request every ten seconds
     * while the loop is running.
     */
    private static final long UPDATE_INTERVAL = 10000L;

    /**
     * Created once and then reused, so removeCallbacks matches the exact instance that was posted;
     * a fresh instance per attach would leave an earlier loop unreachable.
     */
    private LiveCommentaryDetailActivity.UpdateRunnable updateRunnable;
    /**
     * Bound to the main looper, so every refresh and every response-driven fragment update starts
     * on the UI thread.
     */
    private Handler handler;

    private Fragment summaryFragment;
    private Fragment tabsFragment;

    @Override
    public int getContentViewResId()
    {
        return LayoutResIds.act_live_commentary_detail;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZone)
    {
        return false;
    }

    @Override
    public boolean isShareActionEnabled()
    {
        return true;
    }

    @Override
    public List<String> getDetailJsonRequestApiNames()
    {
        return ListUtils.listOf("GetLiveCommentaryDetail");
    }

    @Override
    public String getShareActionUrl()
    {
        return PrinerelDataUtils.getString("share_url", getFetchedDetailData("GetLiveCommentaryDetail"));
    }

    @Override
    public ObsalioEvent getObsalioEvent()
    {
        // The pattern and Turkish locale must match the matchDate2 text exactly; text that does
        // not parse throws ParseException and the method returns null, so no event is produced.
        DateFormat dateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));

        ObsalioLiveCommentaryEvent event = null;

        Object detailData = getFetchedDetailData("GetLiveCommentaryDetail");
        if (detailData != null)
        {
            try
            {
                Date matchDate = dateFormat1.parse(PrinerelDataUtils.getString("matchDate2", detailData));

                String matchId = PrinerelDataUtils.getString("matchId", detailData);

                String team1Name = PrinerelDataUtils.getString("team1Name", detailData);
                String team2Name = PrinerelDataUtils.getString("team2Name", detailData);

                event = new ObsalioLiveCommentaryEvent();

                event.setMatchDate(matchDate);
                event.setMatchId(matchId);

                event.setTeam1Name(team1Name);
                event.setTeam2Name(team2Name);
            }
            catch (ParseException e)
            {
                // No event is created when the match date can not be parsed
            }
        }

        return event;
    }

    @Override
    public void makeContentViewConnections()
    {
        super.makeContentViewConnections();

        FragmentManager fragmentManager = getSupportFragmentManager();

        // Either lookup may be null or of another type; notifyFragmentsToUpdate checks both with
        // instanceof before calling them.
        summaryFragment = fragmentManager.findFragmentById(ViewIds2.summary);
        tabsFragment = fragmentManager.findFragmentById(ViewIds2.tabs);
    }

    @Override
    public void addActivityTemporaryListeners()
    {
        super.addActivityTemporaryListeners();

        if (updateRunnable == null)
        {
            updateRunnable = new LiveCommentaryDetailActivity.UpdateRunnable();
        }

        if (handler == null)
        {
            handler = new Handler(Looper.getMainLooper());
        }

        // Posting with no delay makes the first refresh run at once; UpdateRunnable.run then keeps
        // rescheduling itself.
        handler.post(updateRunnable);
    }

    @Override
    public void removeActivityTemporaryListeners()
    {
        super.removeActivityTemporaryListeners();

        handler.removeCallbacks(updateRunnable);
    }

    @Override
    public void onResponse(Object response, Object identifier, Map<String, String> requestMappings, Map<String, String> requestParameters)
    {
        super.onResponse(response, identifier, requestMappings, requestParameters);

        // Only a non-empty ItemList for this API triggers the refresh and the event; an empty list
        // or another response type leaves both fragments untouched.
        if (((String) identifier).equalsIgnoreCase("GetLiveCommentaryDetail") && response instanceof ItemList)
        {
            ItemList responseList = (ItemList) response;
            if (!responseList.isEmpty())
            {
                notifyFragmentsToUpdate();

                sendObsalioEvent();
            }
        }
    }

    public void updateLiveCommentarySummary()
    {
        TreeMap<String, String> params = new TreeMap<>();
        // The content detail value is sent under the macId key.
        params.put("macId", getContentDetail().value);

        RequestManager manager = RequestManager.getInstance();
        Request request = manager.createRequest("GetLiveCommentaryDetail", params, this);

        RequestQueue.getInstance().add(request);
    }

    private void notifyFragmentsToUpdate()
    {
        if (summaryFragment instanceof JsonRequestFragment)
        {
            ((JsonRequestFragment) summaryFragment).fetchFragmentData();
        }

        if (tabsFragment instanceof JsonRequestFragment)
        {
            ((JsonRequestFragment) tabsFragment).fetchFragmentData();
        }
    }

    public class UpdateRunnable implements Runnable
    {
        public UpdateRunnable()
        {

        }

        @Override
        public void run()
        {
            updateLiveCommentarySummary();

            // Re-posts this same runnable until removeCallbacks drops it; each run queues a new
            // request whether or not the previous response has arrived.
            getHandler(LiveCommentaryDetailActivity.this).postDelayed(this, UPDATE_INTERVAL);
        }
    }

    public static Handler getHandler(LiveCommentaryDetailActivity activity)
    {
        return activity.handler;
    }
}
