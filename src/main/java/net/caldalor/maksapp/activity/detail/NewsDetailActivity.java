/*
 * Shows news articles as pages of a ViewPager, each page a fragment built from a blueprint
 * resource with its NewsId set. makeContentViewConnections creates the adapter once.
 * fetchActivityData then clears it and adds the page for the current content id, and
 * addNewsFragmentToStack appends further articles, skipping ids already present. Selecting a page
 * sends screen-view and Obsalio events for that page's fragment. The comments button opens
 * comments for the article on the current page.
 */
package net.caldalor.maksapp.activity.detail;

import android.os.Bundle;
import unnamed.ResourceIds;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.AbstractMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.adapter.viewpager.NewsDetailFragmentPagerAdapter;
import net.caldalor.maksapp.adapter.viewpager.base.BaseFragmentPagerAdapter;
import net.caldalor.maksapp.adapter.viewpager.base.BaseTabLayoutFragmentPagerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.ObsalioFragment;
import net.caldalor.maksapp.fragment.detail.NewsDetailFragment;
import net.caldalor.maksapp.fragment.transparent.AnalyticsFragment;
import net.caldalor.maksapp.widgets.viewpager.interfaces.AnalyticsViewPagerOnPageChangeListener;
import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.PrinerelDataUtils;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.ResourceManager;
import unnamed.ViewIds2;

public class NewsDetailActivity extends DetailActivity
{
    public ViewPager viewPager;

    @Override
    public int getContentViewResId()
    {
        return LayoutResIds.act_news_detail;
    }

    @Override
    public boolean isShareActionEnabled()
    {
        return false;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZone)
    {
        return false;
    }

    @Override
    public boolean isShortcutsEnabled()
    {
        return true;
    }

    @Override
    public void fetchActivityData()
    {
        super.fetchActivityData();

        ContentHelper.ContentDetail contentDetail = this.contentDetail;

        if (contentDetail != null)
        {
            String newsId = contentDetail.value;

            if (newsId != null)
            {
                // Existing pages are cleared before the current id is added, so a refetch starts
                // from a single article rather than appending to older pages.
                PagerAdapter adapter = viewPager.getAdapter();

                if (adapter instanceof BaseFragmentPagerAdapter)
                {
                    ((BaseFragmentPagerAdapter) adapter).clearData();
                }

                addNewsFragmentToStack(newsId);
            }
        }
    }

    @Override
    public View.OnClickListener getFloatingActionButtonOnClickListener()
    {
        return new NewsDetailActivity.CommentsButtonListener();
    }

    @Override
    public FloatingActionButtonActivity.FloatingActionButtonType getFloatingActionButtonType()
    {
        return FloatingActionButtonActivity.FloatingActionButtonType.COMMENTS;
    }

    @Override
    public void makeContentViewConnections()
    {
        super.makeContentViewConnections();

        viewPager = findViewById(ViewIds2.viewPager);

        // The adapter and page listener are installed only when none is set, so repeated
        // connection calls do not stack listeners or replace loaded pages.
        if (viewPager != null && viewPager.getAdapter() == null)
        {
            viewPager.addOnPageChangeListener(new NewsDetailActivity.PageChangeTracker());

            FragmentManager fragmentManager = getSupportFragmentManager();

            NewsDetailFragmentPagerAdapter fragmentAdapter = new NewsDetailFragmentPagerAdapter(fragmentManager, null);

            viewPager.setPageMargin(dpToPx(10));
            // Keeps two pages on each side of the current one alive, so nearby articles stay
            // loaded while swiping.
            viewPager.setOffscreenPageLimit(2);

            viewPager.setAdapter(fragmentAdapter);
        }
    }

    public void addNewsFragmentToStack(String newsId)
    {
        ItemMap itemMap = generateNewsDetailFragmentAdapterData(newsId);

        if (itemMap != null && viewPager != null)
        {
            PagerAdapter pagerAdapter = viewPager.getAdapter();

            if (pagerAdapter instanceof NewsDetailFragmentPagerAdapter)
            {
                NewsDetailFragmentPagerAdapter fragmentAdapter = (NewsDetailFragmentPagerAdapter) pagerAdapter;

                // A news id already in the adapter is ignored, so the same article never appears
                // twice in the pager.
                if (!fragmentAdapter.checkIfDataContainsNewsId(newsId))
                {
                    fragmentAdapter.addData(itemMap);

                    fragmentAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private ItemMap generateNewsDetailFragmentAdapterData(String newsId)
    {
        // Starts from the raw blueprint resource and writes the id into its Parameters map; if the
        // blueprint has no Parameters map, it is returned without an id.
        ItemMap itemMap = (ItemMap) ResourceManager.getInstance().getRawResourceObject(ResourceIds.news_detail_fragment_blueprint);

        AbstractMap<String, Object> params = PrinerelDataUtils.getMap("Parameters", itemMap);

        if (params != null)
        {
            params.put("NewsId", newsId);
        }

        return itemMap;
    }

    private Fragment getActiveFragment(int position)
    {
        if (viewPager != null && viewPager.getAdapter() instanceof BaseTabLayoutFragmentPagerAdapter)
        {
            // The position indexes the adapter's active fragment list directly, so it must be a
            // position the adapter has created.
            return ((BaseTabLayoutFragmentPagerAdapter) viewPager.getAdapter()).getActiveFragments().get(position);
        }

        return null;
    }

    public int dpToPx(int dp)
    {
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Scales by horizontal physical density against a 160 dpi baseline; for example 10 dp at
        // an xdpi of 320 gives round(10 * 2.0) = 20 px.
        int px = Math.round(dp * (displayMetrics.xdpi / 160.0F));

        return px;
    }

    public class CommentsButtonListener implements View.OnClickListener
    {
        public CommentsButtonListener()
        {

        }

        @Override
        public void onClick(View v)
        {
            Fragment fragment = getActiveFragment(viewPager.getCurrentItem());

            if (fragment instanceof NewsDetailFragment)
            {
                // The cid comes from that page's fetched GetNewsDetail data, not from the
                // activity's own content id, so comments follow the visible article.
                String contentId = PrinerelDataUtils.getString("cid", ((NewsDetailFragment) fragment).getFetchedDetailData("GetNewsDetail"));

                NewsDetailActivity.this.startReadCommentsActivity(contentId);
            }
        }
    }

    public class PageChangeTracker extends AnalyticsViewPagerOnPageChangeListener
    {
        public PageChangeTracker()
        {

        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
        {

        }

        @Override
        public void onPageScrollStateChanged(int state)
        {

        }

        @Override
        public void onPageSelected(int position)
        {
            super.onPageSelected(position);

            Fragment fragment = getActiveFragment(position);

            if (fragment instanceof NewsDetailFragment)
            {
                NewsDetailFragment detailFragment = (NewsDetailFragment) fragment;

                ((AnalyticsFragment) fragment).sendScreenViewDataOnEnabledTrackers(detailFragment.getFetchedDetailData("GetNewsDetail"));
            }

            // The fragment is looked up again for the Obsalio check, so a page that is both kinds
            // gets both events.
            Fragment obsalioFragment = getActiveFragment(position);

            if (obsalioFragment instanceof ObsalioFragment)
            {
                ((ObsalioFragment) obsalioFragment).sendObsalioEvent();
            }
        }

        @Override
        public Bundle firebaseAnalyticsEventBundleOnPageSelected(int position)
        {
            Bundle bundle = new Bundle();
            // The label is the class name plus the page position; position 2 gives
            // NewsDetailActivity_2.
            bundle.putString("item_name", new StringBuilder(NewsDetailActivity.class.getSimpleName()).append("_").append(position).toString());

            return bundle;
        }

        @Override
        public String googleAnalyticsEventCategoryOnPageSelected(int position)
        {
            return new StringBuilder(NewsDetailActivity.class.getSimpleName()).append("_").append(position).toString();
        }
    }
}
