package unnamed;

/**
 * Abstract only as a holder for static helpers; it declares no instance members.
 */
public abstract class SessionFactories {

  /**
   * Returns the default {@link AppInfoProvider}; the parameters are not used.
   */
  public static final AppInfoProvider createSession(
      final SessionParameters parameters) {
    return AppInfoProvider.getDefault();
  }
}
