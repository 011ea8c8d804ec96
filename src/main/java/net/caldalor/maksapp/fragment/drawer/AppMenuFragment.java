/*
 * Shows the app's start-edge navigation drawer menu, built from a raw resource, and turns a tap on
 * a row into an action chosen by the row's "ActionType". Each tap also yields an analytics event
 * through AppMenuItemTouchHandler, which names it from the row's "Title". processOnSingleTapUp
 * routes "OpenActivity", "OpenFragment" and "OpenLink" to the three process helpers, each of which
 * reads the row's "Parameters" map. A static flag records that the launcher deep-link tap has been
 * simulated and is cleared in onDestroy.
 */
package net.caldalor.maksapp.fragment.drawer;

import android.content.Intent;
import unnamed.ResourceIds;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;

import androidx.annotation.Nullable;

import net.caldalor.maksapp.activity.dedicated.NavDrawerLayoutActivity;
import net.caldalor.maksapp.activity.detail.PulseDetailActivity;
import net.caldalor.maksapp.adapter.recycler.AppMenuRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.drawer.LinearListingNavDrawerFragment;
import net.caldalor.maksapp.fragment.front.NotImplementedFragment;
import net.caldalor.maksapp.activity.base.BaseFragmentActivity;
import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;
import net.caldalor.mframework.helper.content.ContentHelper;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

import unnamed.UrlOpener;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ResourceManager;
import unnamed.ItemMap;

public class AppMenuFragment extends LinearListingNavDrawerFragment {

    static final String APP_MENU_DATA_KEY = "app_nav_drawer_menu";

    public static final String APP_MENU_TAG = "Tag";

    /**
     * Static, so it is shared across instances. simulateLauncherMenuDeeplinkSingleTapUp sets it
     * and onDestroy resets it to false.
     */
    public static boolean isLauncherSingleTapUpDone;



    /**
     * Supplies analytics naming for menu taps: a fixed event name, the row's "Title" as label and
     * item_name, and "AppMenu" as category. The other arguments are ignored.
     */
    public class AppMenuItemTouchHandler extends NavDrawerSingleTapListener
    {
        @Override
        public String getEventName(int actionIdentifier, boolean isIdentifierValid, SectionConfig recyclerItemInfo, int drawerGravity, Object data) {
            return "RecyclerViewTouch_AppMenu";
        }

        @Override
        public Bundle getEventParams(int actionIdentifier, boolean isIdentifierValid, SectionConfig recyclerItemInfo, int drawerGravity, Object data) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", PrinerelDataUtils.getString("Title", data));
            bundle.putString("item_category", "AppMenu");
            return bundle;
        }

        @Override
        public String getEventLabel(int actionIdentifier, boolean isIdentifierValid, SectionConfig recyclerItemInfo, int drawerGravity, Object data) {
            String title = PrinerelDataUtils.getString("Title", data);
            return title;
        }
    }

    private void addOnItemTouchListener() {
        // This reads this.recyclerView, so it runs after super.makeContentViewConnections in
        // makeContentViewConnections.
        RecyclerTouchProcessor recyclerTouchProcessor = new RecyclerTouchProcessor(getContext(), this.recyclerView);
        recyclerTouchProcessor.setSingleTapUpListener(new AppMenuItemTouchHandler());

        this.recyclerView.addOnItemTouchListener(recyclerTouchProcessor);
    }

    @Override
    public int getDrawerGravity() {
        return Gravity.START;
    }

    private void initializeAppMenuAdapter() {
        Object appMenuData = ResourceManager.getInstance().getRawResourceObject(ResourceIds.app_nav_drawer_menu);

        BaseSectionRecyclerAdapter recyclerAdapter = new AppMenuRecyclerAdapter(this);
        // Only the resource's "data" entry becomes the adapter's rows.
        recyclerAdapter.setData(PrinerelDataUtils.getValue("data", appMenuData));
        recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        addOnItemTouchListener();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initializeAppMenuAdapter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cleared so a later instance of the menu starts with the flag false.
        AppMenuFragment.isLauncherSingleTapUpDone = false;
    }

    private void processOpenActivityAction(Object data) {
        // The "ActivityClass" name is only checked to be loadable; the intent always targets
        // PulseDetailActivity.
        String activityClassName = PrinerelDataUtils.getString("ActivityClass", data);
        if (activityClassName == null)
        {
            // no activity class: nothing to open
            return;
        }
        BaseFragmentActivity activity;
        try
        {
            Class.forName(activityClassName);
        }
        catch (ClassNotFoundException ex)
        {
            // unknown activity class: nothing to open
            return;
        }
        finally
        {
            // The finally block also runs after a ClassNotFoundException, but the method returns
            // there anyway.
            activity = getActivityAs(BaseFragmentActivity.class);
        }
        if (activity != null) {
            Intent loadRootFragmentIntent = new Intent(activity, PulseDetailActivity.class);
            ItemMap parameters = PrinerelDataUtils.getMap("Parameters", data);
            String rootUrl = PrinerelDataUtils.getString("RootUrl", parameters);
            // content_detail is added only for a non-empty "RootUrl" that ContentHelper resolves;
            // otherwise the activity starts without it.
            if (rootUrl != null && !rootUrl.isEmpty()) {
                ContentHelper.ContentDetail contentDetailOfUri = ContentHelper.getInstance().findContentDetail(rootUrl);
                if (contentDetailOfUri != null) {
                    loadRootFragmentIntent.putExtra("content_detail", contentDetailOfUri);
                }
            }
            activity.startActivity(loadRootFragmentIntent);
        }
    }

    private void processOpenFragmentAction(Object data, @Nullable Object parameters) {
        BaseFragmentActivity activity;
        String fragmentClassName = PrinerelDataUtils.getString("FragmentClass", data);
        ItemMap rowMap;
        Class fragmentClass;
        try
        {
            // A missing or unloadable "FragmentClass" opens NotImplementedFragment instead.
            fragmentClass = fragmentClassName != null ? Class.forName(fragmentClassName) : NotImplementedFragment.class;
        }
        catch (ClassNotFoundException e)
        {
            // unknown fragment class: fall back to the placeholder fragment
            fragmentClass = NotImplementedFragment.class;
        }
        finally
        {
            activity = getActivityAs(BaseFragmentActivity.class);
        }
        if (activity != null)
        {
            rowMap = PrinerelDataUtils.getMap("Parameters", data);
            if (rowMap == null)
            {
                rowMap = new ItemMap();
            }

            // Tap parameters win over row values with the same key because putAll runs last, and
            // the row's "TabLayoutInitialItemTag" is dropped first. For example, a row of
            // {TabLayoutInitialItemTag: a, X: 1} with parameters {X: 2} gives {X: 2}.
            if (parameters instanceof ItemMap)
            {
                try
                {
                    rowMap.remove("TabLayoutInitialItemTag");
                    rowMap.putAll((ItemMap) parameters);
                }
                catch (Exception e)
                {
                    // A failure while merging is swallowed, and the fragment still opens with
                    // rowMap as it stands.
                    e.getLocalizedMessage();
                }
            }

            // The chosen fragment class and rowMap go to changeFragmentByHideAndShow with
            // NavDrawerLayoutActivity's container id.
            activity.changeFragmentByHideAndShow(fragmentClass, rowMap, NavDrawerLayoutActivity.FRAGMENT_CONTAINER_LAYOUT_RES_ID);
        }
    }

    private void processOpenLink(Object data, @Nullable Object parameters) {
        // The parameters argument is not read; the URL comes only from the row's "Parameters" then
        // "Url" entry.
        BaseFragmentActivity activity = getActivityAs(BaseFragmentActivity.class);
        ItemMap rowMap = PrinerelDataUtils.getMap("Parameters", data);
        if (rowMap != null) {
            String url = PrinerelDataUtils.getString("Url", rowMap);
            if (url != null) {
                UrlOpener.openUrl(activity, url, false);
            }
        }
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_app_menu;
    }

    @Override
    public void processOnSingleTapUp(Object data, @Nullable Object parameters) {
        super.processOnSingleTapUp(data, parameters);
        String actionType = PrinerelDataUtils.getString("ActionType", data);
        // Rows with no "ActionType", or with one not listed below, do nothing beyond the base
        // class handling.
        if (actionType != null) {
            switch (actionType) {
                case "OpenActivity":
                    processOpenActivityAction(data);
                    return;
                case "OpenFragment":
                    processOpenFragmentAction(data, parameters);
                    return;
                case "OpenLink":
                    processOpenLink(data, parameters);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Sets the flag before the simulated tap, then passes simulateOnSingleTapUp a Uri with the
     * path segment home_page and the fragment news.
     */
    public void simulateLauncherMenuDeeplinkSingleTapUp() {
        AppMenuFragment.isLauncherSingleTapUpDone = true;
        Uri.Builder builder = new Uri.Builder();
        builder.appendPath("home_page");
        builder.fragment("news");
        final Uri uri = builder.build();
        simulateOnSingleTapUp(uri);
    }
}
