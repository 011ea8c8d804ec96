/*
 * Shows the pulse timeline as a list of cards loaded from the GetPulseTimeline API through the
 * base class, and a PagerSnapHelper snaps the list to one card at a time. Only video and news card
 * holders may control the scroll lock. isVerticalScrollEnabledFor allows scrolling only while a
 * card's comments panel, and for news its detail panel, is GONE.
 * onLogoAndHeadlineVisibilityChanged fades the logo and headline container in or out, and needs
 * makeContentViewConnections to have found it first. HomePageTapListener builds analytics data for
 * taps and moves a tapped tags list.
 */
package net.caldalor.maksapp.fragment.front.pulse;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.caldalor.maksapp.activity.detail.PulseDetailActivity;
import net.caldalor.maksapp.adapter.recycler.CardsRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.layout.LinearLayoutScrollManager;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.BasePulseCardRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.PulseCardNewsRowHolder;
import net.caldalor.maksapp.adapter.recycler.view.holder.pulse.PulseCardVideoRowHolder;

import unnamed.ListUtils;
import unnamed.RecyclerViewTouchListener;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.ViewIds2;

public class PulseCardsFragment extends BasePulseDetailFragment {
    private static final long PULSE_LOGO_AND_HEADLINE_CONTAINER_ANIMATION_DURATION = 300L;
    /**
     * Returned by getApiName, so the base onResponse matches response cookies against this value.
     */
    public static final String getPulseTimeline = "GetPulseTimeline";
    private LinearLayout pulseLogoAndHeadlineContainer;

    @Override
    public String getApiName(final String param) {
        return getPulseTimeline;
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_pulse_cards;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutScrollManager(getContext());
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // Glide's request manager is bound to the fragment's context and shared by the card
        // adapter for image loading.
        return new CardsRecyclerAdapter(this, com.bumptech.glide.Glide.with(getContext()));
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new HomePageTapListener();
    }

    @Override
    public boolean isVerticalScrollEnabledFor(final RecyclerView.ViewHolder viewHolder) {
        if (viewHolder instanceof BasePulseCardRowHolder) {
            final BasePulseCardRowHolder cardRowHolder = (BasePulseCardRowHolder) viewHolder;
            // Despite its name, this flag is true when the comments layout is GONE, that is,
            // hidden.
            final boolean isCommentsLayoutVisible = cardRowHolder.getCommentsConstraintLayoutVisibility() == View.GONE;

            if (cardRowHolder instanceof PulseCardNewsRowHolder) {
                // The non-short-circuit & evaluates both checks. A news card allows scrolling only
                // when both panels are GONE; for example, comments GONE with detail VISIBLE gives
                // false.
                return isCommentsLayoutVisible & ((PulseCardNewsRowHolder) viewHolder).getNewsDetailRelativeLayoutVisibility() == View.GONE;
            } else {
                return isCommentsLayoutVisible;
            }
        }

        // Any other holder, including null, leaves scrolling enabled.
        return true;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        final View rootView = getView();

        if (rootView != null) {
            // Must be set before onLogoAndHeadlineVisibilityChanged is called, because that method
            // uses it without a null check.
            pulseLogoAndHeadlineContainer = rootView.findViewById(ViewIds2.pulseLogoAndHeadlineContainer);
        }

        final PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        // Attached after super has connected recyclerView, and makes a fling settle with one item
        // centered.
        pagerSnapHelper.attachToRecyclerView(recyclerView);
    }

    public void onLogoAndHeadlineVisibilityChanged(final boolean isVisible) {
        if (isVisible) {
            // The view is made VISIBLE before the fade-in so the alpha change can be seen.
            // setListener(null) clears the fade-out listener, since a ViewPropertyAnimator keeps
            // its listener between animations and would otherwise set GONE when the fade-in ends.
            pulseLogoAndHeadlineContainer.setVisibility(View.VISIBLE);
            pulseLogoAndHeadlineContainer.animate().alpha(1.0f).setDuration(PULSE_LOGO_AND_HEADLINE_CONTAINER_ANIMATION_DURATION).setListener(null).start();
        } else {
            // Fades to transparent first and sets GONE only when the animation ends, so the
            // container stays drawn during the fade.
            pulseLogoAndHeadlineContainer.animate().alpha(0.0f).setDuration(PULSE_LOGO_AND_HEADLINE_CONTAINER_ANIMATION_DURATION).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(final Animator animator) {
                    super.onAnimationEnd(animator);
                    getPulseLogoAndHeadlineContainer(PulseCardsFragment.this).setVisibility(View.GONE);
                }
            }).start();
        }
    }

    @Override
    public List<Class<? extends RecyclerView.ViewHolder>> viewHoldersCanControlScrollLock() {
        // Only these two holder types may lock or unlock scrolling; any other holder type has no
        // say.
        return ListUtils.listOf(
                PulseCardVideoRowHolder.class,
                PulseCardNewsRowHolder.class
        );
    }

    /**
     * Supplies the analytics event name, label and params for item taps. It also reacts when the
     * tap landed on a nested list.
     */
    public class HomePageTapListener extends RecyclerViewTouchListener {
        @Override
        public Bundle getEventParams(final int firstRecyclerViewId, final boolean adapterViewRecyclerViewFocus, final SectionConfig recyclerItemInfo, final int position, final Object extraData) {
            final Bundle bundle = new Bundle();
            // For an item named "Top" at position 2, this gives "Top_2".
            bundle.putString("item_name", recyclerItemInfo.getName() + "_" + position);
            bundle.putString("item_category", "HomePage");
            return bundle;
        }

        @Override
        public String getEventName(final int firstRecyclerViewId, final boolean adapterViewRecyclerViewFocus, final SectionConfig recyclerItemInfo, final int position, final Object extraData) {
            return "RecyclerViewTouch_HomePage";
        }

        @Override
        public String getEventLabel(final int firstRecyclerViewId, final boolean adapterViewRecyclerViewFocus, final SectionConfig recyclerItemInfo, final int position, final Object extraData) {
            // The leading "" makes this string concatenation, so the key becomes part of a label
            // such as "key_3".
            return "" + recyclerItemInfo.getKey() + "_" + position;
        }

        @Override
        public void onSingleTapUp(final RecyclerView recyclerView, final boolean adapterViewRecyclerViewFocus, final View itemView, final int itemViewPosition, final SectionConfig itemInfo, final int itemId, final Object extraData) {
            super.onSingleTapUp(recyclerView, adapterViewRecyclerViewFocus, itemView, itemViewPosition, itemInfo, itemId, extraData);

            // Acts only when the tap focused an inner RecyclerView. That view's id selects the
            // RecyclerType, and ids with no match give null and do nothing.
            if (adapterViewRecyclerViewFocus && itemView instanceof RecyclerView) {
                final BasePulseCardRowHolder.RecyclerType recyclerType = BasePulseCardRowHolder.RecyclerType.fromRecyclerResId(itemView.getId());

                if (recyclerType != null) {
                    final PulseDetailActivity pulseDetailActivity = getActivityAs(PulseDetailActivity.class);

                    if (pulseDetailActivity != null) {
                        switch (recyclerType) {
                            case TAGS:
                                // Uses the recyclerView parameter, which shadows the fragment
                                // field, and jumps to adapter position 7 without animation. Types
                                // other than TAGS do nothing.
                                recyclerView.scrollToPosition(7);

                                break;
                        }
                    }
                }
            }
        }
    }

    /* Getters/setters */
    public static LinearLayout getPulseLogoAndHeadlineContainer(final PulseCardsFragment pulseCardsFragment) {
        // Static accessor used by the anonymous fade-out listener to reach the container.
        return pulseCardsFragment.pulseLogoAndHeadlineContainer;
    }
}
