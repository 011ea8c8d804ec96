/*
 * Obsalio event under the code "login", carrying an isLoggedIn flag.
 */
package net.caldalor.maksapp.fcm.obsalio;

import com.obsalio.ObsalioEvent;

/**
 * Tells Obsalio whether the member is signed in.
 */
public class ObsalioLoginStatusChanged extends ObsalioEvent
{
    private static final String EVENT_CODE = "login";

    /**
     * Java's default false stands until setIsLoggedIn is called.
     */
    private boolean isLoggedIn;

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setIsLoggedIn( boolean isLoggedIn )
    {
        this.isLoggedIn = isLoggedIn;
    }
}
