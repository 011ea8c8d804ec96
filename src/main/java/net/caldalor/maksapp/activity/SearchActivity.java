/*
 * Runs a search screen: on creation it reads the query from an ACTION_SEARCH intent and queues a
 * "GetSearch" request, with this activity as the callback. When the reply arrives, onResponse
 * sends a screen-view event built from the query and hands the result to a
 * SimpleContentRecyclerAdapter. Taps on result rows go through SearchResultTapListener, which
 * reports the row position as an event and opens the row's "url" value.
 */
package net.caldalor.maksapp.activity;

import android.app.SearchManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.adapter.recycler.SimpleContentRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.LayoutResIds;
import unnamed.RecyclerViewTouchListener;
import unnamed.SectionConfig;
import unnamed.UrlOpener;

public class SearchActivity extends DetailActivity {

	@Override
	public int getContentViewResId() {
		return LayoutResIds.act_search_detail;
	}

	@Override
	public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
		return new SearchResultTapListener();
	}

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter() {
		return new SimpleContentRecyclerAdapter(this);
	}

	@Override
	public int enabledTrackersForScreenView() {
		return 17;
	}

	//================================================================================
	// Super Methods Region
	//================================================================================
	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called after super.onCreate, so the request is queued only once the parent's setup has
		// run.
		fetchActivityData();
	}

	/**
	 * Activity'e özel veri çekme işlemleri.
	 */
	@Override
	public void fetchActivityData() {
		super.fetchActivityData();
		Intent intent = getIntent();

		// Get the intent, verify the action and get the query
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			// A null or empty query queues no request, so no reply arrives and the list gets no
			// data.
			if (query != null && !query.isEmpty()) {
				// For the query "kitap" the map holds just {"q"="kitap"}.
				Map<String, Object> requestParameters = new TreeMap<>();
				requestParameters.put("q", query);
				// The tag "GetSearch" is matched case-insensitively in onResponse to pick out this
				// request's reply.
				Request request = RequestManager.getInstance().createRequest("GetSearch", requestParameters, this);
				RequestQueue.getInstance().add(request);
			}
		}
	}

	@Override
	public Object screenViewDataForTracker(int tracker, @Nullable Object fallbackValue) {
		// Tracker 1 gets the string itself; tracker 16 gets it wrapped in a Bundle under
		// "item_name", e.g. "AramaSonuc/kitap" becomes {item_name="AramaSonuc/kitap"}. Any other
		// tracker, or a non-String value, yields null.
		switch (tracker) {
			case 1: {
				if (fallbackValue instanceof String) {
					return fallbackValue;
				}
				break;
			}
			case 16: {
				if (fallbackValue instanceof String) {
					Bundle bundle = new Bundle();
					bundle.putString("item_name", fallbackValue.toString());
					return bundle;
				}
				break;
			}
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onResponse(Object returnObject, Object methodTagObject, Map<String, String> urlParametersMap, Map<String, String> formParametersMap) {
		super.onResponse(returnObject, methodTagObject, urlParametersMap, formParametersMap);

		// Replies with any other tag are handled only by super.
		if (((String) methodTagObject).equalsIgnoreCase("GetSearch")) {

			// The query is read back from the form parameters; q = "kitap" sends the screen view
			// "AramaSonuc/kitap", and no event is sent when q is absent.
			if (!formParametersMap.isEmpty()) {
				String q = formParametersMap.get("q");
				if (q != null) {
					sendScreenViewDataOnEnabledTrackers("AramaSonuc/" + q);
				}
			}

			SimpleContentRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(SimpleContentRecyclerAdapter.class);
			// A null adapter skips the update and leaves the list unchanged.
			if (recyclerAdapter != null) {
				recyclerAdapter.setData(returnObject, 5);
				recyclerAdapter.notifyDataSetChanged();
			}
		}
	}

	public class SearchResultTapListener extends RecyclerViewTouchListener {
		SearchResultTapListener() {
		}

		@Override
		public String getEventLabel(int zIndex, boolean isHeader, SectionConfig sectionConfig, int position, Object data) {
			// The label is the zero-based row position, so the third row gives "2".
			return String.valueOf(position);
		}

		@Override
		public String getEventName(int zIndex, boolean isHeader, SectionConfig sectionConfig, int position, Object data) {
			return "RecyclerViewTouch_SearchResult";
		}

		@Override
		public Bundle getEventParams(int zIndex, boolean isHeader, SectionConfig sectionConfig, int position, Object data) {

			Bundle bundle = new Bundle();
			bundle.putString("item_name", String.valueOf(position));
			bundle.putString("item_category", "SearchResult");
			return bundle;
		}

		@Override
		public void onSingleTapUp(RecyclerView rv, boolean isHeader, View view, int zIndex, SectionConfig sectionConfig, int position, Object data) {
			super.onSingleTapUp(rv,isHeader,view,zIndex,sectionConfig,position,data);

			// The target URL comes from the tapped row's data, and the activity itself is passed
			// as the context for opening it.
			String url = PrinerelDataUtils.getString("url", data);
			UrlOpener.openUrl(SearchActivity.this, url);
		}
	}
}
