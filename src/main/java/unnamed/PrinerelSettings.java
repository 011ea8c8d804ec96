/*
 * A singleton that reads each switch from RemoteConfig at call time, with nothing cached here. The
 * competition switches build on one another: isLoggedIn needs isEnabled, and the internal game and
 * ticket checks both need isLoggedIn, each adding a flag of its own.
 */
package unnamed;

/**
 * The app's feature switches, read from Remote Config. A switch with no value is off.
 */
public class PrinerelSettings {

    private static PrinerelSettings instance;

    public static synchronized PrinerelSettings getInstance() {
        if (instance == null) {
            instance = new PrinerelSettings();
        }
        return instance;
    }

    /**
     * Whether the competition features are on.
     */
    public boolean isEnabled() {
        return RemoteConfig.getInstance().getBoolean(RemoteConfig.RemoteConfigKey.COMPETITION_ENABLED);
    }

    /**
     * True when the competition is on and the member is signed in with a verified email.
     */
    public boolean isLoggedIn() {
        MemberProfileData memberProfileData = MemberProfileData.getInstance();
        // A missing MemberProfileData instance counts as signed out instead of throwing.
        return isEnabled() && memberProfileData != null && memberProfileData.isSignedIn();
    }

    /**
     * Internal game events are sent only for a member taking part in the competition.
     */
    public boolean isInternalGameEnabled() {
        // With the competition on and the member signed in, but INTERNAL_GAME_ENABLED off, the
        // result is false.
        return isLoggedIn() && RemoteConfig.getInstance().getBoolean(RemoteConfig.RemoteConfigKey.INTERNAL_GAME_ENABLED);
    }

    /**
     * Whether competition tickets may be requested now for the member.
     */
    public boolean requestCompetitionTickets() {
        // Needs the same two conditions as isLoggedIn, plus its own ticket flag.
        return isLoggedIn() && RemoteConfig.getInstance().getBoolean(RemoteConfig.RemoteConfigKey.COMPETITION_TICKETS_ENABLED);
    }

    public boolean isTeamSelectionEnabled() {
        // Not tied to the competition or to sign-in; this switch is read on its own.
        return RemoteConfig.getInstance().getBoolean(RemoteConfig.RemoteConfigKey.TEAM_SELECTION_ENABLED);
    }

    /**
     * The authority key whose feeds are served from the staging domain, or null when none is set.
     */
    public String getStagingAuthorityKey() {
        RemoteConfigValue value = RemoteConfig.getInstance().getValue(RemoteConfig.RemoteConfigKey.INTERNAL_TEAM_STAGING_AUTHORITY_KEY);
        // A missing value gives null; any string that is present is returned unchanged.
        return value != null ? value.getValue() : null;
    }

    public boolean isScrollAdRefreshControlEnabled() {
        // Like team selection, this switch stands alone, outside the competition chain.
        return RemoteConfig.getInstance().getBoolean(RemoteConfig.RemoteConfigKey.SCROLL_AD_REFRESH_CONTROL_ENABLED);
    }
}
