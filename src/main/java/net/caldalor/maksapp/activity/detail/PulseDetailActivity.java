/*
 * Shows a pulse detail in a bottom sheet with two tab buttons: DISCOVER shows thumbnails and
 * TIMELINE shows cards. The selected tab is kept only as the selected state of a button's parent
 * view, and getSelectedTabButtonType finds it again by scanning the views for each tab tag.
 * updateSelectedTabWith first marks the tab and then switches the content fragment from that view
 * state, so the two steps must stay in this order. getQueryParams joins the tab's "section" value
 * with a card_id or tag_id taken from the content type.
 */
package net.caldalor.maksapp.activity.detail;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.fragment.front.pulse.BasePulseDetailFragment;
import net.caldalor.maksapp.fragment.front.pulse.PulseCardsFragment;
import net.caldalor.maksapp.fragment.front.pulse.PulseThumbnailsFragment;
import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.ContentClickTracker;
import unnamed.DrawableResources;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class PulseDetailActivity extends DetailActivity {

    private final static String queryParamsKeyHaberId = "card_id";
    private final static String queryParamsKeyTagId = "tag_id";

    /**
     * Applied only when the content type is 22; other types get their tab from
     * getRecoveredTabButtonType.
     */
    private static final TabButtonType initialTabButtonType = TabButtonType.TIMELINE;

    @NonNull
    private TreeMap<String, String> getParamsForContentType() {
        TreeMap<String, String> queryParams = new TreeMap<>();
        ContentHelper.ContentDetail contentDetail = getContentDetail();
        if (contentDetail != null) {
            // content types 17 and 19 carry a card id, 18 and 20 a tag id
            switch (contentDetail.contentType) {
                case 17:
                case 19: {
                    queryParams.put(PulseDetailActivity.queryParamsKeyHaberId, contentDetail.value);
                    break;
                }
                case 18:
                case 20: {
                    queryParams.put(PulseDetailActivity.queryParamsKeyTagId, contentDetail.value);
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return queryParams;
    }

    @NonNull
    private TreeMap<String, String> getParamsForSelectedTabButton() {
        TreeMap<String, String> queryParams = new TreeMap<>();
        PulseDetailActivity.TabButtonType selectedTabButton = getSelectedTabButtonType();
        switch (selectedTabButton) {
            case DISCOVER: {
                queryParams.put("section", "discover");
                break;
            }
            case TIMELINE: {
                queryParams.put("section", "daily");
                break;
            }
        }
        return queryParams;
    }

    /**
     * A forced tab always wins. Otherwise 17 and 18 give DISCOVER, and 19 and 20 give TIMELINE.
     * Any other type returns null, which leaves every tab unselected.
     */
    @Nullable
    private PulseDetailActivity.TabButtonType getRecoveredTabButtonType(@Nullable PulseDetailActivity.TabButtonType selectedTabButton) {
        // without a forced tab, the content type decides which tab opens
        if (selectedTabButton == null && contentDetail != null)
            switch (contentDetail.contentType) {
                case 17:
                case 18:
                    selectedTabButton = PulseDetailActivity.TabButtonType.DISCOVER;
                    break;
                case 19:
                case 20:
                    selectedTabButton = PulseDetailActivity.TabButtonType.TIMELINE;
                    break;
            }
        return selectedTabButton;
    }

    /**
     * Example: content type 17 with no forced tab selects DISCOVER, the scan reads DISCOVER back,
     * and the THUMBNAILS fragment is shown. When no tab is selected, the scan returns NONE and the
     * fragment is left unchanged.
     */
    private void updateSelectedTabWith(@Nullable PulseDetailActivity.TabButtonType forcedTabButtonType, boolean checkPossibleTypeOfContentDetail) {
        TabButtonType selectedTabButton = getRecoveredTabButtonType(forcedTabButtonType);

        // Each real tab's parent is set to selected or not, so at most one ends up selected. Its
        // "greenDot" child becomes visible only when selected.
        for (TabButtonType tabButtonType : TabButtonType.values())
            if (tabButtonType != TabButtonType.NONE) {
                final boolean selected = tabButtonType == selectedTabButton;
                Button button = findViewById(android.R.id.content).findViewWithTag(tabButtonType.getTag());

                if (button != null) {
                    ViewParent buttonParentViewGroup = button.getParent();
                    if (buttonParentViewGroup != null && buttonParentViewGroup instanceof ViewGroup) {
                        ((ViewGroup) buttonParentViewGroup).setSelected(selected);
                        View greenDotView = ((ViewGroup) buttonParentViewGroup).findViewWithTag("greenDot");
                        if (greenDotView != null)
                            greenDotView.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
                    }
                }
            }

        DetailFragmentType detailFragmentType = null;
        // Reads the tab back from the views instead of using selectedTabButton, so the fragment
        // always follows what is actually marked.
        switch (getSelectedTabButtonType()) {
            case DISCOVER: {
                detailFragmentType = DetailFragmentType.THUMBNAILS;
                break;
            }
            case TIMELINE: {
                detailFragmentType = DetailFragmentType.CARDS;
                break;
            }
        }

        if (detailFragmentType != null) {
            ItemMap additionalArgumentsMap = new ItemMap();
            additionalArgumentsMap.put("TriggerFetchFragmentDataOnParameterChange", true);
            // Only calls from fetchActivityData pass true; tab clicks pass false, so they never
            // add "ForceParameterChange".
            if (checkPossibleTypeOfContentDetail)
                additionalArgumentsMap.put("ForceParameterChange", true);
            changeFragmentByHideAndShow(detailFragmentType.getFragmentClass(), additionalArgumentsMap, ViewIds2.content_frame);
        }
    }

    @Override
    public int bottomSheetBehaviorViewGroupResId() {
        return ViewIds2.constraintLayout;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String prinerelViewKey) {
        return false;
    }

    @Override
    public void fetchActivityData() {
        super.fetchActivityData();
        // Content type 22 opens the initial TIMELINE tab; any other type lets the content type
        // decide.
        updateSelectedTabWith((getContentDetail() != null && getContentDetail().contentType == 22) ? initialTabButtonType : null, true);
    }


    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_pulse_detail;
    }

    @NonNull
    public TreeMap<String, String> getQueryParams() {
        TreeMap<String, String> queryParams = new TreeMap<>();
        // The two maps use different keys ("section" against card_id or tag_id), so the order of
        // the putAll calls changes nothing.
        queryParams.putAll(getParamsForSelectedTabButton());
        queryParams.putAll(getParamsForContentType());
        return queryParams;
    }

    /**
     * Returns the first tab whose button's parent is selected, or NONE when no button or selection
     * is found.
     */
    public PulseDetailActivity.TabButtonType getSelectedTabButtonType() {
        PulseDetailActivity.TabButtonType selectedTabButton = PulseDetailActivity.TabButtonType.NONE;
        for (PulseDetailActivity.TabButtonType tabButtonType : PulseDetailActivity.TabButtonType.values()) {
            if (tabButtonType != PulseDetailActivity.TabButtonType.NONE) {
                Button button = findViewById(android.R.id.content).findViewWithTag(tabButtonType.getTag());
                if (button != null) {
                    ViewParent buttonParentViewGroup = button.getParent();
                    if (buttonParentViewGroup != null && buttonParentViewGroup instanceof ViewGroup) {
                        final boolean selected = (((ViewGroup) buttonParentViewGroup).isSelected());
                        if (selected) {
                            selectedTabButton = tabButtonType;
                            break;
                        }
                    }
                }
            }
        }
        return selectedTabButton;
    }

    @Override
    public boolean isBottomSheetBehaviorEnabled() {
        return true;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        ImageButton closeButton = findViewById(ViewIds2.closeButton);
        closeButton.setOnClickListener(new ContentClickTracker() {
            @Override
            public void onClick(View view) {
                // Closing only hides the bottom sheet.
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
            }
        });

        Button pulseDiscoverButton = findViewById(ViewIds2.pulseDiscoverButton);
        // Both buttons share one listener class, which tells them apart by their view tag.
        pulseDiscoverButton.setOnClickListener(new TabButtonClickListener());

        Button pulseTimelineButton = findViewById(ViewIds2.pulseTimelineButton);
        pulseTimelineButton.setOnClickListener(new TabButtonClickListener());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showCookieMessage(@NonNull String messageText, @NonNull String tag, long duration) {
        org.aviran.cookiebar2.CookieBar.build(this)
                .setTitle(messageText)
                .setCustomView(LayoutResIds.cookie_bar_pulse_message_layout)
                .setIcon(DrawableResources.ic_competition_ananonymous_profile).setMessage(tag).setDuration(duration)
                .setCookiePosition(Gravity.BOTTOM)
                .show();
    }

    public enum TabButtonType {
        /**
         * NONE has a null tag, so view lookups and fromTag skip it.
         */
        NONE(null), DISCOVER("discover"), TIMELINE("timeline");

        private final String tag;

        TabButtonType(String tag) {
            this.tag = tag;
        }

        /**
         * Matches case-insensitively and skips tabs with null or empty tags. Any tag that doesn't
         * match returns NONE.
         */
        public static PulseDetailActivity.TabButtonType fromTag(String tagName) {
            for (PulseDetailActivity.TabButtonType tabButtonType : PulseDetailActivity.TabButtonType.values())
                if (tabButtonType.getTag() != null && !tabButtonType.getTag().isEmpty()) {
                    if (tabButtonType.getTag().equalsIgnoreCase(tagName))
                        return tabButtonType;
                }
            return NONE;
        }

        public String getTag() {
            return tag;
        }
    }

    public enum DetailFragmentType {
        THUMBNAILS(PulseThumbnailsFragment.class), CARDS(PulseCardsFragment.class);

        private final Class<? extends BasePulseDetailFragment> fragmentClass;

        DetailFragmentType(Class<? extends BasePulseDetailFragment> fragment) {
            fragmentClass = fragment;
        }

        public Class<? extends BasePulseDetailFragment> getFragmentClass() {
            return fragmentClass;
        }
    }

    public class TabButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Only buttons whose tag is a non-empty string act. The tag is mapped back to a tab
            // and forced as the selection.
            if (view instanceof Button && ((Button) view).getTag() instanceof String) {
                String tagName = (String) ((Button) view).getTag();
                if (!tagName.isEmpty()) {
                    PulseDetailActivity.TabButtonType tabButtonType = PulseDetailActivity.TabButtonType.NONE;
                    try {
                        tabButtonType = PulseDetailActivity.TabButtonType.fromTag(tagName);
                    } catch (IllegalArgumentException ignored) {
                    }
                    clearContentDetail();
                    // Passes false, so the fragment gets no "ForceParameterChange" argument.
                    updateSelectedTabWith(tabButtonType, false);
                }
            }
        }
    }
}
