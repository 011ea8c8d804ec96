/*
 * Implemented by the formation builder screen; each method answers one dialog button.
 */
package unnamed;

/**
 * The created-formation dialog's buttons ask its builder screen to empty the formation and to share
 * the created formation's link.
 */
public interface CreatedFormationListener {
    void restartFormation();

    void shareCreatedFormationUrl();
}
