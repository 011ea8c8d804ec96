/*
 * Callback interface that applies something to a given ApplyTarget.
 */
package unnamed;

public interface Applicator {
    void applyTo(ApplyTarget target);
}
