/*
 * Keeps one in-memory copy of the selected team and the followed-team map, loaded from
 * SettingsStore as JSON when the singleton is first created. The setters change only memory and
 * notify listeners; nothing is written until saveSelectedTeam or saveFollowedTeams runs, and these
 * also send the team ids to the push SDK's user profile. Followed teams are keyed by teamId, so
 * following a team again replaces its earlier entry.
 */
package unnamed;

import com.obsalio.Obsalio;

import net.caldalor.maksapp.fcm.obsalio.MyObsalioUser;
import net.minidev.json.JSONValue;
import net.minidev.json.parser.ParseException;

import java.util.ArrayList;
import java.util.List;

/**
 * The member's selected team and followed teams (team list items: teamId, teamName, logos), kept in
 * SettingsStore and handed to the push SDK's user profile when saved. Listeners hear of each change.
 */
public class SelectedTeamData {

    private static final String SELECTED_TEAM_KEY = "SelectedTeamData_selectedTeam";
    private static final String FOLLOWED_TEAMS_KEY = "SelectedTeamData_followedTeams";

    private static SelectedTeamData instance;

    /**
     * addListener keeps this free of duplicates, and notifications loop over a copy, so a listener
     * may remove itself while it is being called.
     */
    private final List<TeamSelectionListener> listeners = new ArrayList<>();
    private ItemMap selectedTeam;
    private ItemMap followedTeams;

    /**
     * The selected team may stay null, meaning none is selected. The followed-team map falls back
     * to an empty map whenever getMap yields null, so isTeamFollowed and setTeamFollowed need no
     * null checks.
     */
    private SelectedTeamData() {
        selectedTeam = PrinerelDataUtils.getMap(null, load(SELECTED_TEAM_KEY));
        followedTeams = PrinerelDataUtils.getMap(null, load(FOLLOWED_TEAMS_KEY));
        if (followedTeams == null) {
            followedTeams = new ItemMap();
        }
    }

    public static synchronized SelectedTeamData getInstance() {
        if (instance == null) {
            instance = new SelectedTeamData();
        }
        return instance;
    }

    /**
     * Returns null when SettingsStore has not been initialised, when nothing is stored under the
     * key, or when the stored text is not valid JSON, so a corrupt value reads as no data.
     */
    private static Object load(String key) {
        SettingsStore store = SettingsStore.getInstance();
        String text = (store != null) ? store.getString(key, null) : null;
        if (text != null) {
            try {
                return JsonParser.parse(text);
            } catch (ParseException e) {
                return null;
            }
        }
        return null;
    }

    /**
     * A null value deletes the key instead of storing text, and write mode 0 makes the put
     * asynchronous. Nothing happens if SettingsStore has not been initialised.
     */
    private static void save(String key, ItemMap value) {
        SettingsStore store = SettingsStore.getInstance();
        if (store != null) {
            if (value != null) {
                store.putString(key, JSONValue.toJSONString(value), 0);
            } else {
                store.remove(key);
            }
        }
    }

    /**
     * Adding a listener that is already registered has no effect.
     */
    public void addListener(TeamSelectionListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(TeamSelectionListener listener) {
        listeners.remove(listener);
    }

    /**
     * True only when the selected team has a teamId, so a team map without one counts as no team.
     */
    public boolean hasSelectedTeam() {
        return getSelectedTeamId() != null;
    }

    public String getSelectedTeamId() {
        return PrinerelDataUtils.getString("teamId", selectedTeam);
    }

    public String getSelectedTeamName() {
        return PrinerelDataUtils.getString("teamName", selectedTeam);
    }

    /**
     * Reads the entry under the "96x96" key of the selected team's logos map; the result is null
     * if either level is missing.
     */
    public String getSelectedTeamLogoUrl() {
        return PrinerelDataUtils.getString("96x96", PrinerelDataUtils.getValue("logos", selectedTeam));
    }

    /**
     * The news category of the selected team (its "catId"), which news requests take as catId.
     */
    public String getCategoryId() {
        return PrinerelDataUtils.getString("catId", selectedTeam);
    }

    /**
     * The tag of the selected team (its "tagId"), which video requests take as tagId.
     */
    public String getTagId() {
        return PrinerelDataUtils.getString("tagId", selectedTeam);
    }

    /**
     * The league of the selected team (its "ligId").
     */
    public String getLeagueId() {
        return PrinerelDataUtils.getString("ligId", selectedTeam);
    }

    public String getBackgroundUrl() {
        return PrinerelDataUtils.getString("backgroundUrl", selectedTeam);
    }

    /**
     * Selecting a team replaces the selected one; unselecting the selected team leaves none.
     */
    public void setSelectedTeam(ItemMap team, boolean selected) {
        String teamId = PrinerelDataUtils.getString("teamId", team);
        if (selected) {
            selectedTeam = team;
        } else if (teamId != null && teamId.equalsIgnoreCase(getSelectedTeamId())) {
            selectedTeam = null;
        } else {
            return;
        }
        for (TeamSelectionListener listener : new ArrayList<>(listeners)) {
            listener.onSelectedTeamChange();
        }
    }

    /**
     * Saves first and then updates the profile. With no selection, the stored key is removed and
     * the profile's selectedTeam is unset.
     */
    public void saveSelectedTeam() {
        save(SELECTED_TEAM_KEY, selectedTeam);
        MyObsalioUser user = new MyObsalioUser();
        if (hasSelectedTeam()) {
            user.selectedTeam.set(getSelectedTeamId());
        } else {
            user.selectedTeam.unset();
        }
        Obsalio.updateUserProfile(user);
    }

    /**
     * Matches ids exactly, whereas setSelectedTeam compares them ignoring case.
     */
    public boolean isTeamFollowed(String teamId) {
        return teamId != null && followedTeams.containsKey(teamId);
    }

    /**
     * A team without a teamId is ignored and no listener hears of it. Unfollowing a team that is
     * not followed still notifies listeners.
     */
    public void setTeamFollowed(ItemMap team, boolean followed) {
        String teamId = PrinerelDataUtils.getString("teamId", team);
        if (teamId == null) {
            return;
        }
        if (followed) {
            followedTeams.put(teamId, team);
        } else {
            followedTeams.remove(teamId);
        }
        for (TeamSelectionListener listener : new ArrayList<>(listeners)) {
            listener.onFollowingTeamsChange();
        }
    }

    /**
     * Sends the whole set of followed ids each time, so the profile always gets the current list,
     * which is empty when no team is followed.
     */
    public void saveFollowedTeams() {
        save(FOLLOWED_TEAMS_KEY, followedTeams);
        MyObsalioUser user = new MyObsalioUser();
        user.followingTeams.set(new ArrayList<>(followedTeams.keySet()));
        Obsalio.updateUserProfile(user);
    }
}
