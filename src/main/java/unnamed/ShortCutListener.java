package unnamed;

/**
 * What the home page's shortcut row holds on to: the adapter that shows it.
 */
public interface ShortCutListener {
}
