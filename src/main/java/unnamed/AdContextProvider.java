package unnamed;

/**
 * Names the screen or list that ads are requested for.
 */
public interface AdContextProvider {

    String getAdContextName();

    String getGoogleMobileAdsPremiumAdContextName();
}
