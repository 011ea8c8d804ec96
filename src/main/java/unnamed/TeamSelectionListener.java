/*
 * Callbacks for changes to the followed teams and to the selected team.
 */
package unnamed;

public interface TeamSelectionListener {
    void onFollowingTeamsChange();
    void onSelectedTeamChange();
}
