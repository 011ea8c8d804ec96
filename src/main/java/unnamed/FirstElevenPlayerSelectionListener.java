/*
 * One-method callback giving success, the chosen player's data and the formation slot tag it was
 * asked for.
 */
package unnamed;

/**
 * Told which player was picked for the formation slot whose tag the player selector was given.
 */
public interface FirstElevenPlayerSelectionListener {
    void onPlayerSelectionComplete(boolean success, Object formationItemTag, Object selectedPlayerData);
}
