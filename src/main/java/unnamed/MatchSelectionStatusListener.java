/*
 * One-method callback that receives the match item whose follow state changed.
 */
package unnamed;

/**
 * Told when the member starts or stops following a match (the match's live score item).
 */
public interface MatchSelectionStatusListener {
    void onMatchSelectionStatusChanged(ItemMap matchInfoItem);
}
