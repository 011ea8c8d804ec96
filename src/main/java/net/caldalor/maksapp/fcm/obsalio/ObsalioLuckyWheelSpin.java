/*
 * Obsalio event under the code "lucky_wheel_spin", with a wheel id that stays null until
 * setWheelId is called.
 */
package net.caldalor.maksapp.fcm.obsalio;

import com.obsalio.ObsalioEvent;

/**
 * Tells Obsalio that the member spun a lucky wheel, with the wheel's id.
 */
public class ObsalioLuckyWheelSpin extends ObsalioEvent
{
    private static final String EVENT_CODE = "lucky_wheel_spin";

    private String wheelId;

    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setWheelId( String wheelId )
    {
        this.wheelId = wheelId;
    }
}
