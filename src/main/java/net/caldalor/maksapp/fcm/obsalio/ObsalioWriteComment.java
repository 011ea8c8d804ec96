package net.caldalor.maksapp.fcm.obsalio;

import com.obsalio.ObsalioEvent;

/**
 * Tells Obsalio that the member posted a comment on a content item.
 */
public class ObsalioWriteComment extends ObsalioEvent
{
    private static final String EVENT_CODE = "comment";

    private String contentId;

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setContentId( String contentId )
    {
        this.contentId = contentId;
    }
}
