/*
 * Handles taps on a news-detail recycler list and sends each one to a destination based on its
 * section key. A tapped tag opens SearchActivity with that tag as the query. An internal related
 * item opens its url. An Engageya item opens its click URL directly if it is an ad; otherwise it
 * opens its url and sends a GET request to the click URL. Tap events are tracked under one fixed
 * event name, with a label and item name built from the section's tracking name and the tapped
 * position.
 */
package unnamed;

import android.app.SearchManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.lang.ref.WeakReference;

import net.caldalor.maksapp.activity.SearchActivity;
import net.caldalor.maksapp.adapter.recycler.NewsDetailRecyclerAdapter;

public class NewsDetailTouchTracker extends RecyclerViewTouchListener {
    /**
     * Held weakly so the tracker does not keep the activity alive.
     */
    public WeakReference<FragmentActivity> activityRef;

    public NewsDetailTouchTracker(FragmentActivity activity) {
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * A tap on the tags row is looked up in its inner list, so the tapped tag's own item comes in.
     */
    @Override
    public boolean chekForHasAdapterView() {
        return true;
    }

    @Override
    public Bundle getEventParams(int adapterIndex, boolean checkForHasAdapterView, SectionConfig config, int position, Object item) {
        Bundle bundle = new Bundle();
        // A section with tracking name "related" tapped at position 3 gives "related_3", the same
        // text getEventLabel returns.
        bundle.putString("item_name", config.getTrackingName() + "_" + position);
        bundle.putString("item_category", "NewsDetail");
        return bundle;
    }

    @Override
    public String getEventName(int adapterIndex, boolean checkForHasAdapterView, SectionConfig config, int position, Object item) {
        return "RecyclerViewTouch_NewsDetail";
    }

    @Override
    public String getEventLabel(int adapterIndex, boolean checkForHasAdapterView, SectionConfig config, int position, Object item) {
        return config.getTrackingName() + "_" + position;
    }

    @Override
    public void onSingleTapUp(RecyclerView recyclerView, boolean checkForHasAdapterView, View view, int adapterIndex, SectionConfig config, int position, Object item) {
        // The base handling runs before the section-specific navigation below.
        super.onSingleTapUp(recyclerView, checkForHasAdapterView, view, adapterIndex, config, position, item);
        int type = config.getKey();
        // A section key that matches none of the three handled keys falls through, and the tap
        // triggers nothing beyond the base handling.
        if (type != NewsDetailRecyclerAdapter.SECTION_TAGS) {
            if (type != NewsDetailRecyclerAdapter.SECTION_INTERNAL_RELATED) {
                if (type == NewsDetailRecyclerAdapter.SECTION_ENGAGEYA_RELATED) {
                    // The stored clickUrl value gets an "https:" prefix, and the result serves as
                    // both the ad's target and the ping address.
                    String clickUrl = "https:" + PrinerelDataUtils.getString("clickUrl", item);
                    if (NewsDetailRecyclerAdapter.isEngageyaAd(item)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(clickUrl));
                        this.activityRef.get().startActivity(intent);
                        return;
                    }
                    UrlOpener.openUrl(this.activityRef.get(), PrinerelDataUtils.getString("url", item));
                    // Ping the click URL; the response is ignored
                    StringRequest request = new StringRequest(com.android.volley.Request.Method.GET, clickUrl, new Response.Listener() {
                        @Override
                        public void onResponse(Object response) {
                            onStringResponse((String)response);
                        }

                        public void onStringResponse(String response) {

                        }
                    }, null);
                    // The request goes on the shared queue with no error listener, so a failed
                    // ping gets no handling here.
                    RequestQueue.getInstance().add(request);
                }
            } else {
                String url = PrinerelDataUtils.getString("url", item);
                // An internal related item with a null or empty url does nothing.
                if (url != null && !url.isEmpty()) {
                    UrlOpener.openUrl(this.activityRef.get(), url);
                    return;
                }
            }
        } else {
            // ACTION_SEARCH with SearchManager.QUERY hands the tag to SearchActivity as a standard
            // search query.
            Intent intent = new Intent(this.activityRef.get(), SearchActivity.class);
            intent.setAction(Intent.ACTION_SEARCH);
            intent.putExtra(SearchManager.QUERY, PrinerelDataUtils.getString("tag", item));
            this.activityRef.get().startActivity(intent);
        }
    }
}
