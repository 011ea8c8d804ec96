/*
 * Supplies the news widget's list rows from a headlines list that it refreshes on demand.
 * onDataSetChanged sends GetHeadlines through the shared request queue, then blocks on a latch
 * until onResponse or onErrorResponse counts it down, or until the wait times out. getCount and
 * getViewAt then read whatever headlines currently holds. Each row shows a title and, when the
 * headline has a url, carries a fill-in intent with that url as its data.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.android.volley.VolleyError;

import ic.NetworkConstants;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The rows of the news widget's list (NewsRemoteViewsService): the headlines of the app's API
 * (GetHeadlines), one title a row; a row's fill-in intent carries its news link, which the list's
 * click template (NewsWidgetProvider) opens in ContainerActivity.
 */
public class NewsRemoteViewsFactory implements RemoteViewsService.RemoteViewsFactory, Response.Listener {

    private final Context context;
    /**
     * Starts empty, so the widget shows no rows before the first answer. It is replaced whole,
     * never changed in place.
     */
    private ItemList headlines = new ItemList();
    /**
     * Made anew on each refresh, because a one-count latch cannot be reset.
     */
    private CountDownLatch answered;

    public NewsRemoteViewsFactory(Context context) {
        this.context = context;
    }

    @Override
    public void onCreate() {
    }

    /**
     * Asks for the headlines and waits for the answer: the widget host calls this off the main
     * thread, where the answer is delivered. A failed request keeps the rows there were.
     */
    @Override
    public void onDataSetChanged() {
        answered = new CountDownLatch(1);
        RequestQueue.getInstance().add(RequestManager.getInstance().createRequest("GetHeadlines", null, this));
        try {
            // Waits as long as the request could take with all its retries: a 10000 ms timeout
            // with 2 retries gives 30000 ms. The cast to long keeps the product from overflowing
            // int. If the wait times out, the old rows stay.
            answered.await((long) NetworkConstants.getTimeoutMs() * (NetworkConstants.getMaxRetries() + 1), TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag so the host thread still sees the interruption.
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> headers, Map<String, String> parameters) {
        ItemList rows = PrinerelDataUtils.getList(null, response);
        // When getList gives null, the previous rows stay in place.
        if (rows != null) {
            headlines = rows;
        }
        // Counted down after the swap, so the waiting refresh sees the new rows once await
        // returns.
        answered.countDown();
    }

    @Override
    public void onErrorResponse(VolleyError error, Object tag, Map<String, String> headers, Map<String, String> parameters) {
        answered.countDown();
    }

    @Override
    public void onDestroy() {
        // Drops the rows so that a destroyed factory holds no data.
        headlines = new ItemList();
    }

    @Override
    public int getCount() {
        return headlines.size();
    }

    @Override
    public RemoteViews getViewAt(int position) {
        Object headline = headlines.get(position);
        RemoteViews row = new RemoteViews(context.getPackageName(), LayoutResIds.wdg_news_list_row);
        row.setTextViewText(ViewIds2.title, PrinerelDataUtils.getString("title", headline));
        String url = PrinerelDataUtils.getString("url", headline);
        if (url != null) {
            // Without a url the row gets no fill-in intent, so a click has nothing to merge into
            // the click template.
            row.setOnClickFillInIntent(ViewIds2.title, new Intent().setData(Uri.parse(url)));
        }
        return row;
    }

    @Override
    public RemoteViews getLoadingView() {
        // Returning null lets the host use its default loading view.
        return null;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids; hasStableIds returning false tells the host these ids may not
        // follow a row across refreshes.
        return position;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }
}
