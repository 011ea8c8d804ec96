/*
 * Lets a competition row ask its host to start the member login.
 */
package unnamed;

/**
 * A host that can start the member login for a result (competition rows ask for it).
 */
public interface CompetitionFragmentCallback {
    void startLoginProcessWithRequestCode(int requestCode);
}
