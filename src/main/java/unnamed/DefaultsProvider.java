/*
 * Static entry point delegating to DefaultsFactory.create for a DefaultsHolder.
 */
package unnamed;

public abstract class DefaultsProvider {
    public static final DefaultsHolder getDefaults() {
        return DefaultsFactory.create();
    }
}
