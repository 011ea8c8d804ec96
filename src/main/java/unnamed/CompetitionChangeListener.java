/*
 * Registered weakly with CompetitionManager, which calls it when tickets or points change; the
 * points argument may be null.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 * Told by CompetitionManager when the member's competition tickets or points change.
 */
public interface CompetitionChangeListener {
    void onCompetitionMemberTicketsNumberChanged();

    void onCompetitionUserPointsChanged(@Nullable String userPoints);
}
