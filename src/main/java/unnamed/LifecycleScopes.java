/*
 * Hands the owner's Lifecycle to androidx.lifecycle.f.a and returns its cq4 result.
 */
package unnamed;

public abstract class LifecycleScopes {
    public static final cq4 getLifecycleScope(LifecycleOwner owner) {
        return androidx.lifecycle.f.a(owner.getLifecycle());
    }
}
