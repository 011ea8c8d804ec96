/*
 * Builds the identity parameters for API calls from the install id provider and the signed-in
 * profile.
 */
package unnamed;

import java.util.TreeMap;

/**
 * The parameters that tell the games' API who plays: the id of this install ("installId") and,
 * while a member is signed in, the member's uid ("uid").
 */
public class RequestParams {

    /**
     * A new map on every call, so callers may add their own parameters.
     */
    public static TreeMap<String, String> create() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("installId", InstallIdProvider.getInstance().getInstallId());
        MemberProfileData memberProfileData = MemberProfileData.getInstance();
        // With no profile instance or no uid, only installId is sent, so signed-out calls still
        // identify the install.
        if (memberProfileData != null) {
            String uid = (String) memberProfileData.getUserField(MemberProfileData.ProfileField.uID, String.class);
            if (uid != null) {
                params.put("uid", uid);
            }
        }
        return params;
    }
}
