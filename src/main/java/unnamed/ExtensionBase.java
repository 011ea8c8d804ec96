/*
 * Abstract subclass of BaseDataStore that declares no members of its own.
 */
package unnamed;

public abstract class ExtensionBase extends BaseDataStore {
}
