/*
 * Shows a navigation drawer's menu as a vertical RecyclerView and turns taps, or URIs that stand
 * in for taps, into item selections. A real tap goes through NavDrawerSingleTapListener. A URI
 * goes through simulateOnSingleTapUp(Uri) to a row position and then to simulateOnSingleTapUp(int,
 * Object). Both paths end in triggerProcessOnSingleTapUp. If the drawer is open at that moment,
 * the item is parked in selectedItemData and handled from onDrawerClosed, so processOnSingleTapUp
 * runs with the drawer shut. makeContentViewConnections must run before any simulate call, since
 * it creates recyclerView.
 */
package net.caldalor.maksapp.fragment.dedicated.drawer;

import android.net.Uri;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;

import net.caldalor.maksapp.adapter.recycler.AppMenuRecyclerAdapter;
import net.caldalor.maksapp.widgets.recycler.layoutmanager.SnappingLinearLayoutManager;
import net.caldalor.mframework.base.adapter.recycler.BasePreDefinedViewRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BaseSelectionRecyclerAdapter;

import unnamed.ItemMap;
import unnamed.RecyclerViewTouchListener;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public abstract class LinearListingNavDrawerFragment extends NavDrawerFragment
{
    protected RecyclerView recyclerView;
    /**
     * True when no tap is waiting. It is set false when a tap is parked while the drawer is open,
     * and set back to true by processOnSingleTapUp.
     */
    private boolean isSelectedItemDataProcessed = true;
    /**
     * Item data of the last tap made while the drawer was open. A second such tap overwrites the
     * first, so only the latest is handled on close.
     */
    private Object selectedItemData;

    public abstract class NavDrawerSingleTapListener extends RecyclerViewTouchListener
    {
        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean isChild, View singleTapUpChild, int singleTapUpChildPosition, SectionConfig singleTapUpChildSectionConfig, int sectionIndex, Object singleTapUpChildItemData)
        {
            super.onSingleTapUp(recyclerView, isChild, singleTapUpChild, singleTapUpChildPosition, singleTapUpChildSectionConfig, sectionIndex, singleTapUpChildItemData);

            // Processing is triggered before the drawer is toggled, so the open check sees the
            // drawer as it was when tapped. A tap inside an open drawer is therefore parked and
            // handled once the toggle closes it.
            triggerProcessOnSingleTapUpFor(LinearListingNavDrawerFragment.this, singleTapUpChildItemData, null);

            toggleDrawer();
        }
    }

    private String getFragment(@NonNull Uri uri)
    {
        return uri.getFragment();
    }

    private String getLastPathSegment(@NonNull Uri uri)
    {
        return uri.getLastPathSegment();
    }

    private void initRecyclerView()
    {
        // Needs the fragment view to exist, since getView() is dereferenced without a null check.
        recyclerView = getView().findViewById(ViewIds2.recyclerView);

        // Vertical and not reversed, so position 0 is at the top.
        recyclerView.setLayoutManager(new SnappingLinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }

    private void smoothScrollToPosition(int itemPosition)
    {
        recyclerView.smoothScrollToPosition(itemPosition);
    }

    private void triggerProcessOnSingleTapUp(Object singleTapUpChildItemData, Object obj)
    {
        // While the drawer is open, processing is deferred until it closes
        if (!isDrawerOpen())
        {
            processOnSingleTapUp(singleTapUpChildItemData, obj);
        }
        else
        {
            selectedItemData = singleTapUpChildItemData;
            isSelectedItemDataProcessed = false;
        }
    }
    
    @Override
    public void makeContentViewConnections()
    {
        super.makeContentViewConnections();

        initRecyclerView();
    }

    @Override
    public void onDrawerClosed(@NonNull View drawer)
    {
        super.onDrawerClosed(drawer);

        // DrawerLayout reports closes of any of its drawers, so the parked tap is replayed only
        // when the closed drawer is this fragment's own view.
        if (getView() != null && getView().equals(drawer))
        {
            if (!isSelectedItemDataProcessed)
            {
                // Re-enters the trigger rather than processing directly. The drawer is now shut,
                // so isDrawerOpen is false and processOnSingleTapUp runs with the parked item and
                // a null second argument, since only the item data was kept.
                triggerProcessOnSingleTapUp(selectedItemData, null);
            }
        }
    }

    public void processOnSingleTapUp(Object singleTapUpChildItemData, Object obj)
    {
        // The base behaviour only marks the pending tap as handled. Overrides need to call super,
        // or the same parked item is replayed on every later close of this drawer.
        isSelectedItemDataProcessed = true;
    }

    public void simulateOnSingleTapUp(Uri uri)
    {
        if (recyclerView.getAdapter() instanceof AppMenuRecyclerAdapter)
        {
            AppMenuRecyclerAdapter adapter = (AppMenuRecyclerAdapter) recyclerView.getAdapter();
            String lastPathSegment = getLastPathSegment(uri);
            
            // A uri with no path segment selects nothing, as getLastPathSegment then returns null.
            if (lastPathSegment == null)
            {
                return;
            }
            lastPathSegment = lastPathSegment.replace("/","");

            int positionWithTag = adapter.getPositionWithTag(lastPathSegment);

            // Integer.MIN_VALUE is treated as no matching row, so an unknown tag selects nothing.
            if (positionWithTag != Integer.MIN_VALUE)
            {
                AbstractMap params = null;
                String fragment = getFragment(uri);

                // Without a #fragment the call passes null params.
                if (fragment != null)
                {
                    params = new ItemMap();
                    params.put("TabLayoutInitialItemTag", fragment);
                }

                simulateOnSingleTapUp(positionWithTag, params);
            }
        }
    }

    public void simulateOnSingleTapUp(int singleTapUpChildPosition, Object obj)
    {
        Object itemData = null;

        if (recyclerView.getAdapter() instanceof BasePreDefinedViewRecyclerAdapter)
        {
            BasePreDefinedViewRecyclerAdapter adapter = (BasePreDefinedViewRecyclerAdapter) recyclerView.getAdapter();

            // Pre-defined view positions have no item data, so itemData stays null. The method
            // then does nothing for them, or for an adapter of another type.
            if (!adapter.isPreDefinedViewWithViewPosition(singleTapUpChildPosition))
            {
                itemData = adapter.getItemData(singleTapUpChildPosition);
            }
        }

        if (itemData != null)
        {
            if (recyclerView.getAdapter() instanceof BaseSelectionRecyclerAdapter)
            {
                BaseSelectionRecyclerAdapter adapter = (BaseSelectionRecyclerAdapter) recyclerView.getAdapter();

                // The selection is marked and the whole list redrawn before scrolling, so the
                // highlighted row is right when it comes into view.
                adapter.setSelectedPosition(singleTapUpChildPosition);
                adapter.notifyDataSetChanged();
            }

            smoothScrollToPosition(singleTapUpChildPosition);

            triggerProcessOnSingleTapUp(itemData, obj);
        }
    }

    /**
     * Static entry point used by the inner tap listener to reach the private trigger of the given
     * fragment.
     */
    public static void triggerProcessOnSingleTapUpFor(LinearListingNavDrawerFragment fragment, Object singleTapUpChildItemData, Object obj)
    {
        fragment.triggerProcessOnSingleTapUp(singleTapUpChildItemData, obj);
    }
}
