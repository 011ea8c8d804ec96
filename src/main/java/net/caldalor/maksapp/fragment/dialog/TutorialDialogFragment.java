/*
 * Shows tutorial images in a swipeable pager inside a wider dialog, with one button that closes
 * it. onViewCreated finds the pager and wires the close listener. It then loads the tutorial data
 * from a raw resource and passes it to setViewPagerData, which reuses an existing tutorial adapter
 * or installs a new one. The adapter inflates one image view per page and loads the item's url
 * into it with Glide. The close listener reports its tap with a fixed item name and category
 * before dismissing.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import unnamed.ResourceIds;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;

import net.caldalor.maksapp.adapter.viewpager.base.BasePagerAdapter;
import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;

import unnamed.ContentClickTracker;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ResourceManager;
import unnamed.StyleResources;
import unnamed.ViewIds2;

public class TutorialDialogFragment extends TransparentDialogFragment {

    private ViewPager viewPager;

    public TutorialDialogFragment() {
        super();
    }

    public static abstract class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {

        protected Builder() {
            super(0);
        }
    }

    // always throws NullPointerException
    public static TutorialDialogFragment newInstance(Builder builder) {
        new Bundle();
        throw null;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_Wider);
    }

    @CallSuper
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(ViewIds2.viewPager);
        view.findViewById(ViewIds2.positiveButton).setOnClickListener(new CloseClickListener());

        ResourceManager resourceManager = ResourceManager.getInstance();
        // If the resource manager or its data is missing, the pager gets no adapter and stays
        // empty.
        if (resourceManager != null) {
            Object data = resourceManager.getRawResourceObject(ResourceIds.streak_game_tutorial);
            if (data != null) {
                setViewPagerData(data);
            }
        }
    }

    /**
     * Must run after onViewCreated, since it uses the pager found there. Reusing the adapter
     * relies on getItemPosition returning POSITION_NONE, so pages built from the old data are
     * replaced.
     */
    public void setViewPagerData(Object data) {
        if (viewPager.getAdapter() instanceof TutorialPagerAdapter) {
            TutorialPagerAdapter pagerAdapter = (TutorialPagerAdapter) viewPager.getAdapter();
            pagerAdapter.setData(data);
            pagerAdapter.notifyDataSetChanged();
        }
        else {
            TutorialPagerAdapter pagerAdapter = new TutorialPagerAdapter(getContext(), data);
            viewPager.setAdapter(pagerAdapter);
        }
    }

    private class CloseClickListener extends ContentClickTracker {

        @Override
        public String getItemName(View view) {
            return "GEÇ";
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_TutorialDialogt";
        }

        @Override
        public Bundle getEventParams(View view) {
            // The event parameters repeat the item name and add a fixed category.
            Bundle data = new Bundle();
            data.putString("item_name", getItemName(view));
            data.putString("item_category", "TutorialDialog");
            return data;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            dismiss();
        }
    }

    private class TutorialPagerAdapter extends BasePagerAdapter {

        public TutorialPagerAdapter(Context context, Object data) {
            super(context, data);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE tells the ViewPager that every existing page is stale, so after
            // notifyDataSetChanged all pages are destroyed and re-created from the new data.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The view is inflated unattached and added to the container below, because ViewPager
            // expects instantiateItem to add the page itself; the returned view then serves as
            // that page's key.
            View view = LayoutInflater.from(TutorialDialogFragment.this.getContext()).inflate(LayoutResIds.view_pager_item_tutorial, container, false);
            Object itemData = getItemData(position);
            // The cast requires the tutorial item layout's root to be an ImageView.
            ImageView imageView = (ImageView) view;
            String url = PrinerelDataUtils.getString("url", itemData);
            // A missing or empty url still adds the page, just without an image, so the page count
            // does not depend on the urls being present.
            if (url != null && !url.isEmpty()) {
                Glide.with(getContext()).load(url).into(imageView);
            }
            container.addView(view);
            return view;
        }
    }
}
