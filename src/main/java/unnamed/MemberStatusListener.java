/*
 * Two callbacks, both given the current login status: one for sign-in changes, one for changes to
 * member details.
 */
package unnamed;

/**
 * Told by MemberProfileData when the sign-in state or the member's stored details change.
 */
public interface MemberStatusListener {
    void onLoginStatusChangedListener(MemberProfileData.LoginStatus status);

    void onMemberCustomInfoChangedListener(MemberProfileData.LoginStatus status);
}
