package net.caldalor.maksapp.helpers;

import unnamed.MemberProfileData;

/**
 * Builds the member holder at start, which loads the signed-in member's details.
 */
public class MemberHelper {

    public static void init() {
        MemberProfileData.getInstance();
    }
}
