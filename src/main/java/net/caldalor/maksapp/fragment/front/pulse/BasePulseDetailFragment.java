/*
 * Base for pulse detail list fragments. Each fragment fetches one JSON list and passes pause,
 * resume and destroy signals both to its recycler adapter and to the card row holders on screen.
 * fetchFragmentData queues a request named by getApiName(null), using the hosting
 * PulseDetailActivity's query params and this fragment as listener. onResponse acts only when the
 * cookie is a String equal, ignoring case, to that name, and then swaps the response into the
 * adapter. On hide, row holders pause before the adapter; on show, the adapter resumes first; on
 * destroy, row holders are released first.
 */
package net.caldalor.maksapp.fragment.front.pulse;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.activity.detail.PulseDetailActivity;
import net.caldalor.maksapp.adapter.recycler.BasePulseDetailFragmentAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.BasePulseCardRowHolder;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;
import net.caldalor.maksapp.widgets.recycler.ScrollEventRecyclerView;
import net.caldalor.mframework.base.adapter.recycler.BaseJsonRecyclerAdapter;

import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;

public abstract class BasePulseDetailFragment extends LinearListingFragment {
    /**
     * Sends the action only when the attached adapter is a BasePulseDetailFragmentAdapter. With no
     * recycler view or no adapter yet, this does nothing.
     */
    private void onRecyclerViewAdapterResourceAction(final BasePulseDetailFragmentAdapter.ResourceAction resourceAction) {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            final RecyclerView.Adapter<?> recyclerAdapter = recyclerView.getAdapter();

            if (recyclerAdapter instanceof BasePulseDetailFragmentAdapter) {
                ((BasePulseDetailFragmentAdapter) recyclerAdapter).onResourceAction(resourceAction);
            }
        }
    }

    /**
     * Reaches only holders at the positions the view reports as PARTIAL visibility, so rows off
     * screen get no signal from here. Only a ScrollEventRecyclerView can report those positions;
     * any other view type makes this a no-op.
     */
    private void onRecyclerViewVisibleRowHolderResourceAction(final BasePulseCardRowHolder.LifecycleState resourceAction) {
        if (recyclerView instanceof ScrollEventRecyclerView) {
            final List<Integer> visibleItemPositionList = ((ScrollEventRecyclerView) recyclerView).getVisibleItemPositions(ScrollEventRecyclerView.ItemVisibility.PARTIAL);

            if (visibleItemPositionList != null) {
                RecyclerView.ViewHolder visibleRowHolder;

                for (final Integer visibleItemPosition : visibleItemPositionList) {
                    // Returns null for a position that is not laid out, and the instanceof check
                    // below drops that case along with non-card holders.
                    visibleRowHolder = recyclerView.findViewHolderForAdapterPosition(visibleItemPosition);

                    if (visibleRowHolder instanceof BasePulseCardRowHolder) {
                        ((BasePulseCardRowHolder) visibleRowHolder).onResourceAction(resourceAction);
                    }
                }
            }
        }
    }

    /* Resource methods */
    public void destroyRecyclerViewAdapterResources() {
        onRecyclerViewAdapterResourceAction(BasePulseDetailFragmentAdapter.ResourceAction.DESTROY);
    }

    public void destroyRecyclerViewVisibleRowHolderResources() {
        onRecyclerViewVisibleRowHolderResourceAction(BasePulseCardRowHolder.LifecycleState.DESTROY);
    }

    @Override
    public void fetchFragmentData() {
        // The superclass runs first, so its own fetch setup happens before this request is queued.
        super.fetchFragmentData();
        final PulseDetailActivity pulseDetailActivity = getActivityAs(PulseDetailActivity.class);

        if (pulseDetailActivity != null) {
            // The subclass supplies the name. A null or empty name means no request is made.
            final String apiName = getApiName(null);

            if (apiName != null && !apiName.isEmpty()) {
                final RequestManager requestManager = RequestManager.getInstance();
                // The fragment is the callback, so the result comes back through onResponse below.
                final Request request = requestManager.createRequest(apiName, pulseDetailActivity.getQueryParams(), BasePulseDetailFragment.this);
                final RequestQueue requestQueueProvider = RequestQueue.getInstance();
                requestQueueProvider.add(request);
            }
        }
    }

    @Override
    public void fragmentTransactionHide() {
        super.fragmentTransactionHide();
        // Holders pause before the adapter, which is the reverse of the order in
        // fragmentTransactionShow.
        pauseRecyclerViewVisibleRowHolderResources();
        pauseRecyclerViewAdapterResources();
    }

    @Override
    public void fragmentTransactionShow(final boolean resetViewData) {
        super.fragmentTransactionShow(resetViewData);
        resumeRecyclerViewAdapterResources();
        resumeRecyclerViewVisibleRowHolderResources();
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(final String adzoneId) {
        // No ad zone is enabled in these views, whatever the id.
        return false;
    }

    @Override
    public boolean isRecyclerViewScrollToTopEnabled() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Visible holders are destroyed before the adapter, in the same order used when hiding.
        destroyRecyclerViewVisibleRowHolderResources();
        destroyRecyclerViewAdapterResources();
    }

    @Override
    public void onResponse(final Object response, final Object cookie, final Map<String, String> responseHeaders, final Map<String, String> requestHeaders) {
        super.onResponse(response, cookie, responseHeaders, requestHeaders);
        final String apiName = getApiName(null);

        // Any other response is handled only by the superclass. For example, the cookie
        // "getpulsetimeline" matches the name "GetPulseTimeline".
        if (apiName != null && !apiName.isEmpty() && cookie instanceof String && ((String) cookie).equalsIgnoreCase(apiName)) {
            final BaseJsonRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(BaseJsonRecyclerAdapter.class);

            if (recyclerAdapter != null) {
                // The whole data set is replaced, so notifyDataSetChanged rebinds every row rather
                // than inserting the new ones.
                recyclerAdapter.setData(response);
                recyclerAdapter.notifyDataSetChanged();
            }
        }
    }

    public void pauseRecyclerViewAdapterResources() {
        onRecyclerViewAdapterResourceAction(BasePulseDetailFragmentAdapter.ResourceAction.PAUSE);
    }

    public void pauseRecyclerViewVisibleRowHolderResources() {
        onRecyclerViewVisibleRowHolderResourceAction(BasePulseCardRowHolder.LifecycleState.PAUSE);
    }

    @Override
    public String recyclerViewScrollToTopJsonRequestApiName() {
        // Scroll-to-top requests reuse the same API name as the first fetch.
        return getApiName(null);
    }

    public void resumeRecyclerViewAdapterResources() {
        onRecyclerViewAdapterResourceAction(BasePulseDetailFragmentAdapter.ResourceAction.RESUME);
    }

    public void resumeRecyclerViewVisibleRowHolderResources() {
        onRecyclerViewVisibleRowHolderResourceAction(BasePulseCardRowHolder.LifecycleState.RESUME);
    }
}
