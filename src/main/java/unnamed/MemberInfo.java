/*
 * Plain public fields with no logic. Boolean and Long are boxed, so a field missing from the
 * stored record can stay null.
 */
package unnamed;

/**
 * Member details kept in the realtime database under "members/<uid>".
 */
public class MemberInfo {
    public String phoneNumber;
    public Boolean photoUpdated;
    public String nickname;
    public Boolean isNicknameEditable;
    public String name;
    public String surname;
    public String providerId;
    public Long lastEmailVerificationLinkSentTime;
}
