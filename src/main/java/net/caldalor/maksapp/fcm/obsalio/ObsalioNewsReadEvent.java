/*
 * Obsalio event under the code "news_read", with a news id and a category list that both stay null
 * until their setters run. setCategory keeps the caller's list itself, so later changes to that
 * list show in the event.
 */
package net.caldalor.maksapp.fcm.obsalio;

import com.obsalio.ObsalioEvent;

import java.util.List;

/**
 * Tells Obsalio that the member read a news item, with the ids of its categories.
 */
public class ObsalioNewsReadEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "news_read";

    private String newsId;

    private List<String> category;

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setNewsId( String newsId )
    {
        this.newsId = newsId;
    }

    public void setCategory( List<String> category )
    {
        this.category = category;
    }
}
