/*
 * Lists photo or video gallery items. fetchFragmentData requests the API named by the "ApiName"
 * parameter, and onResponse hands the result to the VisualContentAdapter built from the
 * "VisualContentType" parameter. A tap on an item opens the item's "url" and reports an analytics
 * event whose name and category come from the adapter's gallery type. When no VisualContentAdapter
 * is found, responses are dropped and events fall back to the generic gallery name.
 */
package net.caldalor.maksapp.fragment.front;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.VisualContentAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SectionConfig;
import unnamed.RecyclerViewTouchListener;

public class VisualContentFragment extends LinearListingFragment {

    /**
     * Reports the tapped position as the item name and the gallery type name as the category. For
     * example, a tap on position 4 of a photo gallery gives item_name "4", item_category
     * "PhotoGallery" and the event name "RecyclerViewTouch_PhotoGallery".
     */
    public class GalleryTapListener extends RecyclerViewTouchListener {

        @Override
        public Bundle getEventParams(int innerViewId, boolean hasInnerView, SectionConfig itemInfo, int itemPosition, Object itemParams) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", String.valueOf(itemPosition));
            bundle.putString("item_category", visualContentTypeNameOf(VisualContentFragment.this));

            return bundle;
        }

        @Override
        public String getEventName(int innerViewId, boolean hasInnerView, SectionConfig itemInfo, int itemPosition, Object itemParams) {
            return "RecyclerViewTouch_" + visualContentTypeNameOf(VisualContentFragment.this);
        }

        @Override
        public String getEventLabel(int innerViewId, boolean hasInnerView, SectionConfig itemInfo, int itemPosition, Object itemParams) {
            return String.valueOf(itemPosition);
        }

        @Override
        public void onSingleTapUp(RecyclerView rv, boolean hasInnerView, View innerView, int innerViewId, SectionConfig itemInfo, int itemPosition, Object itemParams) {
            super.onSingleTapUp(rv, hasInnerView, innerView, innerViewId, itemInfo, itemPosition, itemParams);
            // Items without a "url" value are still reported through super but open nothing.
            String url = PrinerelDataUtils.getString("url", itemParams);
            if (url != null) {
                UrlOpener.openUrl(VisualContentFragment.this.getActivity(), url);
            }
        }
    }

    /**
     * Values compared against the adapter's getVisualContentType in getVisualContentTypeName.
     */
    public static final int VISUAL_CONTENT_PHOTO_GALLERY_TYPE = 0;
    public static final int VISUAL_CONTENT_VIDEO_GALLERY_TYPE = 1;

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // Without an "ApiName" parameter no request is sent, and the list keeps whatever the
        // adapter already holds. The query parameters come as a sorted map, so their keys are in
        // sorted order. This fragment is passed as the callback that receives onResponse.
        String fetchUrl = PrinerelDataUtils.getString("ApiName", this.getParameters());
        if (fetchUrl != null) {
            TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", this.getParameters());
            Request request = RequestManager.getInstance().createRequest(fetchUrl, queryParameters, VisualContentFragment.this);
            RequestQueue.getInstance().add(request);
        }
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        String visualContentType = PrinerelDataUtils.getString("VisualContentType", this.getParameters());
        return new VisualContentAdapter(this, visualContentType);
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new GalleryTapListener();
    }

    /**
     * Maps the adapter's type to a name: 0 gives "PhotoGallery", 1 gives "VideoGallery", and any
     * other value, or no adapter, gives "VisualContentGallery".
     */
    private String getVisualContentTypeName() {
        VisualContentAdapter adapter = this.getRecyclerAdapterAs(VisualContentAdapter.class);
        if (adapter != null) {
            int visualContentType = adapter.getVisualContentType();
            switch (visualContentType) {
                case VisualContentFragment.VISUAL_CONTENT_PHOTO_GALLERY_TYPE: return "PhotoGallery";
                case VisualContentFragment.VISUAL_CONTENT_VIDEO_GALLERY_TYPE: return "VideoGallery";
            }
        }
        return "VisualContentGallery";
    }

    @Override
    public void onResponse(Object response, Object parameter, Map<String, String> queryParameters, Map<String, String> headers) {
        super.onResponse(response, parameter, queryParameters, headers);
        VisualContentAdapter adapter = this.getRecyclerAdapterAs(VisualContentAdapter.class);
        if (adapter != null) {
            adapter.setData(response);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Static bridge that GalleryTapListener uses to reach the fragment's private type-name lookup.
     */
    private static String visualContentTypeNameOf(VisualContentFragment fragment) {
        return fragment.getVisualContentTypeName();
    }
}
