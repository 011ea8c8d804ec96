/*
 * Declares a single initialize hook for implementing types to run their setup.
 */
package unnamed;

public interface Initializable  {
    public void initialize();
}
