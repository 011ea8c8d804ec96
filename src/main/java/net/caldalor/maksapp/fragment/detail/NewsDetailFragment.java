/*
 * Shows one news article's detail screen. fetchFragmentData queues the GetNewsDetail and
 * competition-ticket requests, and onResponse routes each reply by its request tag to numbered
 * adapter sections. A GetNewsDetail reply also starts the related-news fetch, sends screen-view
 * and Obsalio events while the fragment is visible, and shows or hides the video container. A
 * one-shot runnable tied to the GetNewsDetail request sends a "News" competition event for
 * logged-in users. The fragment registers with CompetitionManager in
 * addFragmentPersistantListeners so that ticket and point changes refetch tickets, and it
 * unregisters in removeFragmentPersistantListeners.
 */
package net.caldalor.maksapp.fragment.detail;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.obsalio.ObsalioEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import net.caldalor.maksapp.activity.detail.NewsDetailActivity;
import net.caldalor.maksapp.adapter.recycler.NewsDetailRecyclerAdapter;
import net.caldalor.maksapp.fcm.obsalio.ObsalioNewsReadEvent;
import net.caldalor.maksapp.fragment.dedicated.front.DetailFragment;

import unnamed.CompetitionChangeListener;
import unnamed.CompetitionManager;
import unnamed.ContentClickTracker;
import unnamed.PrinerelSettings;
import unnamed.PrinerelDataUtils;
import unnamed.ListUtils;
import unnamed.LayoutResIds;
import unnamed.ItemList;
import unnamed.NewsDetailTouchTracker;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ItemMap;
import unnamed.ScheduledRunnable;
import unnamed.OneShotRunnable;
import unnamed.StringResources;
import unnamed.ConnectionUtils;
import unnamed.ViewIds2;

public class NewsDetailFragment extends DetailFragment implements CompetitionChangeListener
{
	/**
	 * Its value matches the literal tag passed to the OneShotRunnable builder, which is how
	 * scheduledRunnableTick recognises that runnable.
	 */
	private final static String NewsReadScheduledRunnableTag = "NewsReadScheduledRunnableTag";
	/**
	 * Values of the detail's OtherNewsSource field that fetchRelatedNews switches on; any other
	 * value fetches no related news.
	 */
	private final static String INTERNAL_RELATED_NEWS = "Internal";
	private final static String ENGAGEYA_RELATED_NEWS = "Engageya";

	/**
	 * Event name sent with the news id to sendEventOnInternalGame when the read runnable ticks.
	 */
	public static final String competitionEventName = "News";

	private RelativeLayout playerWebViewContainer;
	private Button playerWebViewContainerCloseButton;

	@Override
	public void addFragmentPersistantListeners()
	{
		super.addFragmentPersistantListeners();

		CompetitionManager cm = CompetitionManager.getInstance();
		// The listener is added only if a CompetitionManager instance exists;
		// removeFragmentPersistantListeners makes the same null check before removing it.
		if(cm != null) cm.addListener(this);
	}

	@Override
	public int enabledTrackersForScreenView()
	{
		return super.enabledTrackersForScreenView();
	}

	@Override
	public void fetchFragmentData()
	{
		super.fetchFragmentData();

		fetchNewsDetail();
		fetchCompetitionTickets();
	}

	@Override
	public int getContentViewResId()
	{
		return LayoutResIds.frg_news_detail_v3;
	}

	@Override
	public List<String> getDetailJsonRequestApiNames()
	{
		return ListUtils.listOf("GetNewsDetail");
	}

	@Override
	public ObsalioEvent getObsalioEvent()
	{
		// Builds a read event from the fetched detail: each "cats" row adds its "id" to the
		// category list. An event is returned only when both the news id and a non-empty category
		// list exist; for example, a detail with an id but no cats yields null.
		ItemList logRowListCats = PrinerelDataUtils.getList("cats", getFetchedDetailData("GetNewsDetail"));
		List<String> listIds = null;
		if(!(logRowListCats == null || logRowListCats.isEmpty()))
		{
			listIds = new ArrayList<>();
			for(Object object: logRowListCats)
			{
				listIds.add(PrinerelDataUtils.getString("id", object));
			}
		}
		String newsId = PrinerelDataUtils.getString("id", getFetchedDetailData("GetNewsDetail"));
		if(newsId != null && listIds != null)
		{
			ObsalioNewsReadEvent event = new ObsalioNewsReadEvent();
			event.setNewsId(newsId);
			event.setCategory(listIds);
			return event;
		}
		return null;
	}

	@Override
	public RecyclerView.Adapter getRecyclerViewAdapter()
	{
		return new NewsDetailRecyclerAdapter(this);
	}

	@Override
	public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener()
	{
		return new NewsDetailTouchTracker(getActivityAs(FragmentActivity.class));
	}

	@Override
	public List<ScheduledRunnable> getScheduledRunnableList()
	{
		// The superclass may return null, so a fresh list is used and the read runnable is
		// appended after any inherited runnables.
		List<ScheduledRunnable> listscheduledRunnables = super.getScheduledRunnableList();
		if(listscheduledRunnables == null) listscheduledRunnables = new ArrayList<>();
		// Fires once, 5 seconds after it is triggered, with REQUEST_ON_RESPONSE scheduling bound
		// to the GetNewsDetail request tag. It runs off the main looper, and this fragment
		// receives the tick.
		listscheduledRunnables.add(new OneShotRunnable.Builder("NewsReadScheduledRunnableTag",
				getClass().getSimpleName())
				.setTimeUnit(TimeUnit.SECONDS).setDelay(5L)
				.setScheduleType(ScheduledRunnable.ScheduleType.REQUEST_ON_RESPONSE).setRequestTag("GetNewsDetail")
				.setShouldRunOnMainLooper(false).setListener(this).build());
		return listscheduledRunnables;
	}

	@Override
	public String getShareActionUrl()
	{
		return PrinerelDataUtils.getString("url", getFetchedDetailData("GetNewsDetail"));
	}

	@Override
	public boolean isShareActionEnabled()
	{
		return true;
	}

	@Override
	public void makeContentViewConnections()
	{
		super.makeContentViewConnections();

		// Both views are looked up after super has set up the content view; the close-button setup
		// depends on the button field being assigned first.
		playerWebViewContainer = getView().findViewById(ViewIds2.dm_player_web_view_container);
		playerWebViewContainerCloseButton = getView().findViewById(ViewIds2.dm_player_web_view_container_close_button);

		initDailymotionPlayerWebViewCloseButton();
		initDailymotionPlayerWebView();
	}

	@Override
	public void onCompetitionMemberTicketsNumberChanged()
	{
		// Both competition callbacks refetch tickets only for a logged-in user;
		// fetchCompetitionTickets repeats that check and also requires a CompetitionManager.
		if(PrinerelSettings.getInstance().isLoggedIn()) fetchCompetitionTickets();
	}

	@Override
	public void onCompetitionUserPointsChanged(@Nullable String pointsToBeAdded)
	{
		if(PrinerelSettings.getInstance().isLoggedIn()) fetchCompetitionTickets();
	}

	@Override
	public void onErrorResponse(VolleyError error, Object requestTag, Map<String, String> params,
			Map<String, String> headers)
	{
		super.onErrorResponse(error, requestTag, params, headers);
	}

	@Override
	public void onPause()
	{
		super.onPause();
	}

	@Override
	public void onResponse(Object response, Object request, Map<String, String> params, Map<String, String> headers)
	{
		super.onResponse(response, request, params, headers);

		List<Integer> updatedSections = new ArrayList<>();

		// The request object is cast to String, so every request this fragment queues must use its
		// String tag.
		String requestTag = (String) request;
		if(requestTag.equalsIgnoreCase("GetCompetitionTickets"))
		{
			updatedSections.add(1);
		}
		else if(requestTag.equalsIgnoreCase("GetNewsDetail"))
		{
			// Related news depends on the isOtherNewsEnabled and OtherNewsSource fields of the
			// detail that super.onResponse has just stored, so it can only be fetched after the
			// detail arrives.
			fetchRelatedNews();

			// Screen-view and Obsalio events are sent only while the fragment is visible to the
			// user.
			if(getUserVisibleHint())
			{
				String gaScreenViewKey = PrinerelDataUtils.getString("GA", getFetchedDetailData("GetNewsDetail"));
				// An absent or empty GA key sends no screen view, but the Obsalio event is still
				// attempted.
				if(gaScreenViewKey != null && !gaScreenViewKey.isEmpty())
					sendScreenViewDataOnEnabledTrackers(gaScreenViewKey);
				sendObsalioEvent();
			}

			manageDailymotionPlayerWebView(response);

			// One detail reply refreshes sections 0, 3 and 4; tickets fill section 1, internal
			// related news section 5 and Engageya related news section 6.
			updatedSections.add(0);
			updatedSections.add(3);
			updatedSections.add(4);
		}
		else if(requestTag.equalsIgnoreCase("GetRelatedNews"))
		{
			updatedSections.add(5);
		}
		else if(requestTag.equalsIgnoreCase("GetEngageyaRelatedNews"))
		{
			updatedSections.add(6);
		}
		else if(requestTag.equalsIgnoreCase("PostCompetitionEvent"))
		{
			// This reply adds no section, so the adapter is not refreshed for it.
			String _response = String.valueOf(response);
		}

		if(!updatedSections.isEmpty())
		{
			NewsDetailRecyclerAdapter adapter = getRecyclerAdapterAs(NewsDetailRecyclerAdapter.class);
			if(adapter != null)
				for(Integer section: updatedSections)
				{
					// Every updated section receives the same raw response, and each section is
					// notified separately rather than the whole list.
					adapter.setData(response, section);
					adapter.notifyDataSetChangedForSection(section);
				}
		}
	}

	@Override
	public void onResume()
	{
		super.onResume();
	}

	@Override
	public void removeFragmentPersistantListeners()
	{
		super.removeFragmentPersistantListeners();

		CompetitionManager cm = CompetitionManager.getInstance();
		if(cm != null) cm.removeListener(this);
	}

	@Override
	public void scheduledRunnableTick(String tag, String requestTag, ScheduledRunnable scheduledRunnable)
	{
		super.scheduledRunnableTick(tag, requestTag, scheduledRunnable);

		// Matching is case-insensitive; other tags from inherited runnables are left to super.
		if(tag.equalsIgnoreCase(NewsReadScheduledRunnableTag))
		{
			boolean isLoggedIn = PrinerelSettings.getInstance().isLoggedIn();
			if(isLoggedIn)
			{
				// The news id comes from the fragment's parameters, not from the fetched detail,
				// so the event can be sent even if the detail lacks an id.
				String newsId = PrinerelDataUtils.getString("NewsId", getParameters());
				if(newsId != null) sendEventOnInternalGame(competitionEventName, newsId);
			}
		}
	}

	@Override
	public Object screenViewDataForTracker(int trackerType, @Nullable Object optionalData)
	{
		Object dataObject = null;
		// Data is produced only when optionalData is a String. Tracker type 1 gets the string
		// itself, tracker type 16 gets a Bundle, and every other type gets null.
		if(optionalData instanceof String)
		{
			String optionalString = (String) optionalData;
			if(trackerType == 1) dataObject = optionalString;
			else if(trackerType == 16)
			{
				Bundle facebookBundle = new Bundle();
				facebookBundle.putString("item_name", optionalString);

				Context context = getContext();
				if(context != null)
				{
					// The connection flag and categories are added only when a Context is
					// available; otherwise the Bundle carries just item_name.
					facebookBundle.putBoolean("is_expensive_con", ConnectionUtils.getConnectionType(context)
							== ConnectionUtils.EXPENSIVE_CONNECTION_TYPE);
					ItemList logRowListCats = PrinerelDataUtils.getList("cats", getFetchedDetailData("GetNewsDetail"));
					if(!(logRowListCats == null || logRowListCats.isEmpty()))
					{
						List<String> categoryNames = new ArrayList<>();
						for(Object object: logRowListCats)
						{
							if(object instanceof ItemMap)
							{
								ItemMap row = (ItemMap) object;
								String categoryName = PrinerelDataUtils.getString("name", row);
								categoryNames.add(categoryName);
							}
						}
						// Categories are joined with commas, for example "Sports,Football". Rows
						// that are not ItemMap are skipped.
						if(!categoryNames.isEmpty())
							facebookBundle.putString("categories", TextUtils.join(",", categoryNames));
					}
				}

				dataObject = facebookBundle;
			}
		}
		return dataObject;
	}

	private void changeDailymotionPlayerWebViewCloseButtonVisibility(int visibility)
	{
		playerWebViewContainerCloseButton.setVisibility(visibility);
	}

	private void changeDailymotionPlayerWebViewVisibility(int visibility)
	{
		playerWebViewContainer.setVisibility(visibility);
	}

	private void destroyDailymotionPlayerWebView()
	{
		// Closing only hides the container by setting it to GONE; the view itself stays in the
		// layout.
		changeDailymotionPlayerWebViewVisibility(View.GONE);
	}

	private static void destroyDailymotionPlayerWebViewOf(NewsDetailFragment _this)
	{
		_this.destroyDailymotionPlayerWebView();
	}

	private void fetchCompetitionTickets()
	{
		CompetitionManager cm = CompetitionManager.getInstance();
		// Tickets are requested only when a CompetitionManager exists and the user is logged in,
		// with parameters supplied by the manager.
		if(cm != null && PrinerelSettings.getInstance().isLoggedIn())
		{
			Request request = RequestManager.getInstance().createRequest("GetCompetitionTickets", cm.getRequestParameters(), this);
			RequestQueue.getInstance().add(request);
		}
	}

	private void fetchEngageyaRelatedNews(String newsUrl)
	{
		Request request = RequestManager.getInstance().createRequest("GetEngageyaRelatedNews",
				getParams("GetEngageyaRelatedNews", newsUrl), this);
		RequestQueue.getInstance().add(request);
	}

	private void fetchInternalRelatedNews()
	{
		Request request = RequestManager.getInstance().createRequest("GetRelatedNews", getParams("GetRelatedNews", null), this);
		RequestQueue.getInstance().add(request);
	}

	private void fetchNewsDetail()
	{
		Request request = RequestManager.getInstance().createRequest("GetNewsDetail", getParams("GetNewsDetail", null), this);
		RequestQueue.getInstance().add(request);
	}

	private void fetchRelatedNews()
	{
		// Nothing is fetched unless the detail has isOtherNewsEnabled set to "Y".
		if(isOtherNewsEnabled())
		{
			String otherNewsSource = getOtherNewsSource();
			switch(otherNewsSource)
			{
				case INTERNAL_RELATED_NEWS:
				{
					fetchInternalRelatedNews();
					break;
				}
				case ENGAGEYA_RELATED_NEWS:
				{
					// The Engageya request is keyed by the article's URL from the fetched detail
					// rather than by its id.
					String newsUrl = PrinerelDataUtils.getString("url", getFetchedDetailData("GetNewsDetail"));
					fetchEngageyaRelatedNews(newsUrl);
					break;
				}
			}
		}
	}

	private String getOtherNewsSource()
	{
		return PrinerelDataUtils.getString("OtherNewsSource", getFetchedDetailData("GetNewsDetail"));
	}

	private TreeMap<String, String> getParams(String requestTag, String newsUrl)
	{
		// Parameters are kept in a TreeMap, so keys stay sorted. Without a NewsId parameter,
		// GetNewsDetail and GetRelatedNews get an empty map, while GetEngageyaRelatedNews still
		// gets its keys. For example, NewsId "42" with GetRelatedNews gives {hId=42}.
		TreeMap<String, String> params = new TreeMap<>();

		String newsId = PrinerelDataUtils.getString("NewsId", getParameters());
		if(newsId != null) switch(requestTag)
		{
			case "GetNewsDetail":
			{
				params.put("id", newsId);
				params.put("os", "android");
				Context context = getContext();
				if(context != null)
				{
					// The flag is the string "true" or "false", and it is omitted entirely when
					// there is no Context.
					params.put("is_expensive_con", ConnectionUtils.getConnectionType(context) == ConnectionUtils.EXPENSIVE_CONNECTION_TYPE
							? "true": "false");
				}
				break;
			}

			case "GetRelatedNews":
			{
				params.put("hId", newsId);
				break;
			}
		}

		switch(requestTag)
		{
			case "GetEngageyaRelatedNews":
			{
				// Engageya parameters come from string resources plus the article URL, independent
				// of the NewsId check above.
				params.put("pubid", getResources().getString(StringResources.pubid));
				params.put("webid", getResources().getString(StringResources.webid));
				params.put("wid", getResources().getString(StringResources.wid));
				params.put("url", newsUrl);
				break;
			}
		}

		return params;
	}

	private void initDailymotionPlayerWebView()
	{
	}

	private boolean isOtherNewsEnabled()
	{
		boolean isOtherNewsEnabledBoolean;

		String isOtherNewsEnabledString = PrinerelDataUtils.getString("isOtherNewsEnabled",
				getFetchedDetailData("GetNewsDetail"));
		// Case-insensitive: "Y" or "y" enables related news; null or any other value disables it.
		if(isOtherNewsEnabledString != null)
		{
			isOtherNewsEnabledBoolean = isOtherNewsEnabledString.equalsIgnoreCase("Y");
		}
		else isOtherNewsEnabledBoolean = false;

		return isOtherNewsEnabledBoolean;
	}

	private void loadVideoIntoDailymotionPlayerWebView(@NonNull String videoId, boolean showDailymotionPlayerContainer)
	{
		Map<String, String> playerProperties = new HashMap<>();
		playerProperties.put("video", videoId);

		// The container is made visible only when the caller asks for it;
		// manageDailymotionPlayerWebView always passes true.
		if(showDailymotionPlayerContainer) changeDailymotionPlayerWebViewVisibility(View.VISIBLE);
	}

	private void initDailymotionPlayerWebViewCloseButton()
	{
		if(playerWebViewContainerCloseButton != null)
			playerWebViewContainerCloseButton.setOnClickListener(new DailymotionCloseListener());
	}

	private void manageDailymotionPlayerWebView(Object rawResponse)
	{
		// The container is hidden first, so a response without a usable video id leaves it hidden
		// rather than showing an earlier state.
		changeDailymotionPlayerWebViewVisibility(View.GONE);

		// Only a ItemList response is inspected, and its first element holds the video id.
		if(rawResponse instanceof ItemList)
		{
			ItemList responseList = (ItemList) rawResponse;
			if(responseList != null && !responseList.isEmpty())
			{
				Object object = responseList.get(0);
				if(object != null)
				{
					// Only the first element's dailymotion_id is read; a null or empty id keeps
					// the container hidden.
					String videoId = PrinerelDataUtils.getString("dailymotion_id", object);
					if(videoId != null)
					{
						if(!videoId.isEmpty()) loadVideoIntoDailymotionPlayerWebView(videoId, true);
					}
				}
			}
		}
	}

	private void notifyActivityPrevIdFetched()
	{
		// An absent or empty prev_id, or a host activity that is not a NewsDetailActivity, adds
		// nothing to the stack.
		String prevId = PrinerelDataUtils.getString("prev_id", getFetchedDetailData("GetNewsDetail"));

		if(prevId != null)
		{
			if(!prevId.isEmpty())
			{
				NewsDetailActivity newsDetailActivity = getActivityAs(NewsDetailActivity.class);
				if(newsDetailActivity != null) newsDetailActivity.addNewsFragmentToStack(prevId);
			}
		}
	}

	/**
	 * Click tracker for the video close button: it reports the ButtonTouch_NewsDetailFragment
	 * event with fixed item name and category parameters.
	 */
	public class DailymotionCloseListener extends ContentClickTracker
	{
		@Override
		public Bundle getEventParams(final View v)
		{
			Bundle bundle = new Bundle();
			bundle.putString("item_name", "DailyMotionWebPlayerCLose");
			bundle.putString("item_category", "NewsDetailFragment");
			return bundle;
		}

		@Override
		public String getEventName(final View v)
		{
			return "ButtonTouch_NewsDetailFragment";
		}

		@Override
		public String getItemName(final View v)
		{
			return "DailyMotionWebPlayerCLose";
		}

		@Override
		public void onClick(View v)
		{
			// super.onClick runs before the container is hidden, so the tracker's own click
			// handling comes first.
			super.onClick(v);

			destroyDailymotionPlayerWebViewOf(NewsDetailFragment.this);
		}
	}
}
