/*
 * A single callback for link clicks on fixture rows, with the clicked value as a string.
 */
package unnamed;

/**
 * Told when a link on a fixture row is clicked: a team name, or the row's bet link. The value is
 * the clicked team's name or the link.
 */
public interface RowClickListener {
    void onTeamClick(String value);
}
