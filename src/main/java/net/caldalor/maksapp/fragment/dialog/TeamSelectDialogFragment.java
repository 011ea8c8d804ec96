/*
 * Runs a full-screen, two-page team-selection flow inside a dialog. In onStart, a raw
 * configuration resource and the child fragment manager are handed to a tab pager adapter.
 * onViewCreated runs earlier and finds the pager, then wires a page listener and two bottom-bar
 * buttons to it. As the page position changes, the page listener relabels those buttons and stores
 * each label's string id in the button tag. The click listener reads that tag to move between
 * pages or close the dialog, and screen views go to trackers 1 and 16 under a fixed screen name.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import unnamed.ResourceIds;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.viewpager.widget.ViewPager;

import net.caldalor.maksapp.adapter.viewpager.TabLayoutFragmentPagerAdapter;
import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.ResourceManager;
import unnamed.StringResources;
import unnamed.StyleResources;
import unnamed.TeamSelectionListener;
import unnamed.ViewIds2;

public class TeamSelectDialogFragment extends TransparentDialogFragment {

    /**
     * Copied from the builder as a plain field rather than through the arguments bundle, so unlike
     * the layout id it is not part of what the framework restores when it rebuilds the fragment.
     */
    private TeamSelectionListener listener;
    /**
     * Assigned in onViewCreated; onStart and both inner listeners use it, so they depend on the
     * view having been created first.
     */
    private ViewPager viewPager;

    public TeamSelectDialogFragment() {
        super();
    }

    /**
     * Callers set the public listener field before create(), which passes the builder to
     * newInstance.
     */
    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {
        public TeamSelectionListener listener;

        public Builder(@LayoutRes int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public TeamSelectDialogFragment create() {
            return TeamSelectDialogFragment.newInstance(this);
        }
    }

    public static TeamSelectDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt("CustomLayoutResourceId", builder.layoutResourceId);
        TeamSelectDialogFragment fragment = new TeamSelectDialogFragment();
        fragment.listener = builder.listener;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean autoScreenViewEnabled() {
        return true;
    }

    @Override
    public int enabledTrackersForScreenView() {
        // bit mask of trackers 1 and 16
        return 17;
    }

    /**
     * Gives each tracker in the mask its payload: tracker 1 gets the screen name as a string,
     * tracker 16 gets a Bundle carrying it under item_name, and any other id gets null.
     */
    @Override
    public Object screenViewDataForTracker(int trackerId, @Nullable Object providedData) {
        Object result = null;
        switch (trackerId) {
            case 1: {
                result = "TakımSecimi";
                break;
            }
            case 16: {
                Bundle bundle = new Bundle();
                bundle.putString("item_name", "TakımSecimi");
                result = bundle;
                break;
            }
        }
        return result;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_FullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();

        // A new adapter is built on every onStart, so a restarted dialog rebuilds its pages from
        // the configuration; the adapter gets the child fragment manager, which ties it to this
        // dialog rather than the host activity.
        Object configData = ResourceManager.getInstance().getRawResourceObject(ResourceIds.team_selector_process);
        TabLayoutFragmentPagerAdapter pagerAdapter = new TabLayoutFragmentPagerAdapter(getChildFragmentManager(), configData);

        viewPager.setAdapter(pagerAdapter);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(ViewIds2.viewPager);
        // The buttons keep whatever the layout gives them until the listener first sees a position
        // and sets their labels and tags.
        viewPager.addOnPageChangeListener(new PageChangeListener());

        ButtonClickListener clickListener = new ButtonClickListener();
        view.findViewById(ViewIds2.bottomBarLeftButton).setOnClickListener(clickListener);
        view.findViewById(ViewIds2.bottomBarRightButton).setOnClickListener(clickListener);
    }

    // Integer.MIN_VALUE as text hides the button and clears its tag
    private void updateBottomBarButton(@IdRes int id, @StringRes int textId) {
        // getView() is used without a null check, so this must only run while the dialog's view
        // exists.
        View view = getView();
        Button button = view.findViewById(id);
        if (button != null) {
            if (textId != Integer.MIN_VALUE) {
                button.setText(textId);
                // The tag keeps the string id, which ButtonClickListener compares to choose
                // continue, previous or end.
                button.setTag(textId);
                button.setVisibility(View.VISIBLE);
            }
            else {
                // INVISIBLE rather than GONE keeps the hidden button's space, so the other bar
                // button does not shift.
                button.setVisibility(View.INVISIBLE);
                button.setText(null);
                button.setTag(null);
            }
        }
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        /**
         * Starts at Integer.MIN_VALUE so the first callback always differs and sets the labels;
         * during a swipe from page 0 to 1 the callback keeps reporting position 0 with a growing
         * offset, so the labels switch once, when position becomes 1.
         */
        public int lastPosition = Integer.MIN_VALUE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (lastPosition != position) {
                lastPosition = position;
                // Position 0 hides the left button and shows continue, position 1 shows previous
                // and end, and any other position leaves both buttons unchanged.
                if (position == 0) {
                    updateBottomBarButton(ViewIds2.bottomBarLeftButton, Integer.MIN_VALUE);
                    updateBottomBarButton(ViewIds2.bottomBarRightButton, StringResources.frg_team_select_dialog_button_text_continue);
                }
                else if (position == 1) {
                    updateBottomBarButton(ViewIds2.bottomBarLeftButton, StringResources.frg_team_select_dialog_button_text_previous);
                    updateBottomBarButton(ViewIds2.bottomBarRightButton, StringResources.frg_team_select_dialog_button_text_end);
                }
            }
        }

        @Override
        public void onPageSelected(int position) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    // The button tag holds its text resource id, which selects the action
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (view instanceof Button) {
                // Matching on the tag rather than the view id lets the same right button mean
                // continue on page 0 and end on page 1.
                int tag = (int) ((Button) view).getTag();
                if (tag == StringResources.frg_team_select_dialog_button_text_continue) {
                    // Scrolls smoothly; the resulting position change relabels the buttons through
                    // the page listener.
                    viewPager.setCurrentItem(1, true);
                }
                else if (tag == StringResources.frg_team_select_dialog_button_text_previous) {
                    viewPager.setCurrentItem(0, true);
                }
                else if (tag == StringResources.frg_team_select_dialog_button_text_end) {
                    dismiss();
                }
            }
        }
    }

}
