/*
 * Describes an analytics event with a fixed event code and four optional match details, filled
 * through setters and serialized by Gson under the short key on each field. The class declares no
 * getters, so the fields are read through their @SerializedName mappings rather than through
 * accessors.
 */
package net.caldalor.maksapp.fcm.obsalio;

import com.google.gson.annotations.SerializedName;
import com.obsalio.ObsalioEvent;

import java.util.Date;

public class ObsalioLiveCommentaryEvent extends ObsalioEvent
{
    private static final String EVENT_CODE = "tlr";

    /**
     * name 	: Match id
     * type 	: string
     */
    @SerializedName("ea")
    private String matchId;

    /**
     * name 	: Match date
     * type 	: time
     */
    @SerializedName("gb")
    private Date matchDate;

    /**
     * name 	: Team 1 name
     * type 	: string
     */
    @SerializedName("eb")
    private String team1Name;

    /**
     * name 	: Team 2 name
     * type 	: string
     */
    @SerializedName("ee")
    private String team2Name;

    /**
     * Returns the same constant for every instance, whichever fields have been set.
     */
    @Override
    public String eventCode()
    {
        return EVENT_CODE;
    }

    public void setMatchId( String matchId )
    {
        this.matchId = matchId;
    }

    public void setMatchDate( Date matchDate )
    {
        this.matchDate = matchDate;
    }

    public void setTeam1Name( String team1Name )
    {
        this.team1Name = team1Name;
    }

    public void setTeam2Name( String team2Name )
    {
        this.team2Name = team2Name;
    }
}
