/*
 * Obsalio event under the code "photo_gallery_viewed", with a category list that stays null until
 * set. setCategory keeps the caller's list itself, so later changes to that list show in the
 * event.
 */
package net.caldalor.maksapp.fcm.obsalio;

import com.obsalio.ObsalioEvent;

import java.util.List;

/**
 * Tells Obsalio that the member viewed a photo gallery, with the ids of its categories.
 */
public class ObsalioPhotoGalleryViewed extends ObsalioEvent
{
    private static final String EVENT_CODE = "photo_gallery_viewed";

    private List<String> category;

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setCategory( List<String> category )
    {
        this.category = category;
    }
}
