package unnamed;

/**
 * The ids this install of the app is known by, for support: the install id, and the analytics
 * service's app instance id.
 */
public class AppInstanceInfo {

    private static AppInstanceInfo instance;

    public static synchronized AppInstanceInfo getInstance() {
        if (instance == null) {
            instance = new AppInstanceInfo();
        }
        return instance;
    }

    public String getIid() {
        return InstallIdProvider.getInstance().getInstallId();
    }

    /**
     * The analytics service gives this id; its stand-in here has none, so this is null.
     */
    public String getAppInstanceId() {
        return null;
    }
}
