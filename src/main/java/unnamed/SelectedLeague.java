/*
 * A lazily created singleton that reads the league id from SelectedTeamData on every call, so it
 * follows team changes without storing anything itself.
 */
package unnamed;

/**
 * The league of the member's selected team (the team's "ligId"), whose standings the team's
 * screen shows.
 */
public class SelectedLeague {

    private static SelectedLeague instance;

    public static synchronized SelectedLeague getInstance() {
        if (instance == null) {
            instance = new SelectedLeague();
        }
        return instance;
    }

    public String getLeagueId() {
        return SelectedTeamData.getInstance().getLeagueId();
    }
}
