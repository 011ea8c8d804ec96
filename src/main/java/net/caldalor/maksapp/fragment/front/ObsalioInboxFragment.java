/*
 * Fetches the device's Obsalio inbox with a single filter and shows the error message as a long
 * toast when the fetch fails. The remaining overrides supply the empty-list message, title and
 * image shown in the shared embed container.
 */
package net.caldalor.maksapp.fragment.front;

import android.content.Context;
import android.widget.Toast;

import com.obsalio.Obsalio;
import com.obsalio.ObsalioError;
import com.obsalio.ObsalioInbox;
import com.obsalio.ObsalioInboxFilter;
import com.obsalio.ObsalioPushObject;

import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class ObsalioInboxFragment extends LinearListingFragment
{
    @Override
    public void fetchFragmentData()
    {
        // A page size of Integer.MAX_VALUE asks for the whole inbox in one page; the status value
        // 7 is passed as given.
        ObsalioInboxFilter filter =
                new ObsalioInboxFilter.Builder()
                        .pageSize(Integer.MAX_VALUE)
                        .status(7)
                        .categories(null)
                        .build();

        Obsalio.fetchInbox(filter, new ObsalioInbox.ObsalioInboxFetchCallback()
        {
            @Override
            public void onFetchInbox(final ObsalioInbox inbox,
                                     final ObsalioError error)
            {
                if (error != null)
                {
                    // Handle error
                    Context context = getContext();
                    if (context != null)
                    {
                        Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }
                else
                {
                    // Inbox fetched successfully.
                    // Use inbox to get pushObjects
                    for (ObsalioPushObject pushObject : inbox.pushObjects())
                    {
                        pushObject.getPushStyle().getContentTitle();
                    }
                }
            }

        });
    }

    @Override
    public String recyclerEmbedMessage()
    {
        return "Üzgünüz henüz cihazınız bir bildirim almamış.";
    }

    @Override
    public boolean isRecyclerEmbedMessageEnabled()
    {
        return true;
    }

    @Override
    public int recyclerEmbedMessageContainerId()
    {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }

    @Override
    public int recyclerEmbedMessageImageResId()
    {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public String recyclerEmbedMessageTitle()
    {
        return "Bildirim yok!";
    }
}
