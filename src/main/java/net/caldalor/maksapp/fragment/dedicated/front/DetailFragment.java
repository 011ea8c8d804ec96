/*
 * Base for detail screens hosted by DetailActivity. It reads the content's id and source URL from
 * the activity's ContentDetail, keeps the first record of each detail API response, and offers an
 * optional share menu. Subclasses name the API queue tags to keep through
 * getDetailJsonRequestApiNames, and enable sharing by overriding isShareActionEnabled and
 * getShareActionUrl. Responses flow from onResponse into fetchedDetailDataStorage and are read
 * back by getFetchedDetailData.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.mframework.helper.content.ContentHelper;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.MenuIds;
import unnamed.ViewIds2;

public abstract class DetailFragment extends LinearListingFragment
{
    /**
     * Created lazily on the first matching response. It maps a queue tag to its ItemMap, or to
     * null when the response held no record.
     */
    protected Map<String, Object> fetchedDetailDataStorage;
    
    public ContentHelper.ContentDetail getContentDetail()
    {
        // Outside a DetailActivity there is no content detail, so getContentId and getContentUrl
        // return null too.
        if (getActivity() instanceof DetailActivity)
        {
            return ((DetailActivity) getActivity()).getContentDetail();
        }

        return null;
    }

    public String getContentId()
    {
        ContentHelper.ContentDetail contentDetail = getContentDetail();
        return (contentDetail != null) ? contentDetail.value : null;
    }

    public String getContentUrl()
    {
        ContentHelper.ContentDetail contentDetail = getContentDetail();
        return (contentDetail != null) ? contentDetail.sourceUrl : null;
    }

    public int getDefaultShareMenuResourceId()
    {
        return MenuIds.default_fragment_detail;
    }

    public List<String> getDetailJsonRequestApiNames()
    {
        return null;
    }

    public Object getFetchedDetailData(@NonNull String partialUrl)
    {
        // The key is the request's queue tag as stored by onResponse. Null means not fetched yet,
        // no record in the response, or an unknown tag.
        return ((fetchedDetailDataStorage == null) || fetchedDetailDataStorage.isEmpty()) ? null : fetchedDetailDataStorage.get(partialUrl);
    }

    public int getHomeAsUpIndicatorResourceId()
    {
        return 0;
    }

    public String getShareActionUrl()
    {
        return null;
    }
    
    public boolean isShareActionEnabled()
    {
        return false;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        
        // Decided once here, so the menu is requested only when sharing is enabled.
        setHasOptionsMenu(isShareActionEnabled());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);

        if (isShareActionEnabled())
        {
            int menuResourceId = getDefaultShareMenuResourceId();

            // Integer.MIN_VALUE lets a subclass opt out of inflating a menu.
            if (menuResourceId != Integer.MIN_VALUE)
            {
                inflater.inflate(menuResourceId, menu);
            }
        }
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = super.onOptionsItemSelected(item);

        if (!handled)
        {
            if (item.getItemId() == ViewIds2.action_share)
            {
                String shareActionUrl = getShareActionUrl();
                
                if (shareActionUrl != null && !shareActionUrl.isEmpty())
                {
                    DetailActivity activity = getActivityAs(DetailActivity.class);

                    if (activity != null)
                    {
                        DetailActivity.shareAction(activity, shareActionUrl);
                    }
                }
                
                // The share item counts as handled even when there is no URL or no DetailActivity,
                // so nothing further processes the click.
                handled = true;
            }
        }

        return handled;
    }

    @Override
    public void onResponse(Object response, Object queueTag, Map<String, String> headers, Map<String, String> params)
    {
        super.onResponse(response, queueTag, headers, params);

        // Only non-empty String queue tags listed by getDetailJsonRequestApiNames are stored;
        // super.onResponse still sees every response.
        if (queueTag instanceof String && !((String) queueTag).isEmpty())
        {
            String queueTagStr = (String) queueTag;
            List<String> detailJsonRequestApiNames = getDetailJsonRequestApiNames();

            if ((detailJsonRequestApiNames != null) && !detailJsonRequestApiNames.isEmpty() && detailJsonRequestApiNames.contains(queueTagStr))
            {
                if (fetchedDetailDataStorage == null)
                {
                    fetchedDetailDataStorage = new HashMap<>();
                }

                ItemMap detailData = null;

                if (response instanceof ItemMap)
                {
                    detailData = (ItemMap) response;
                }
                else if (response instanceof ItemList)
                {
                    ItemList list = (ItemList) response;

                    if (!list.isEmpty())
                    {
                        // Example: a list response [first, second] for tag t stores first under t,
                        // while an empty list or any other response type stores null. A later
                        // response for the same tag overwrites the entry.
                        detailData = (ItemMap) list.get(0);
                    }
                }

                fetchedDetailDataStorage.put(queueTagStr, detailData);
            }
        }
    }
}
