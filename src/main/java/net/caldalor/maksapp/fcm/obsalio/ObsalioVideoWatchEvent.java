package net.caldalor.maksapp.fcm.obsalio;

import com.obsalio.ObsalioEvent;

/**
 * Tells Obsalio that the member watched a video, with the video's id.
 */
public class ObsalioVideoWatchEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "video_watch";

    private String videoId;

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setVideoId( String videoId )
    {
        this.videoId = videoId;
    }
}
