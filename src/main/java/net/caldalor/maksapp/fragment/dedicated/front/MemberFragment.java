/*
 * Passes a login request and its request code to the hosting MemberActivity; when getActivityAs
 * finds no such host, the call does nothing.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import net.caldalor.maksapp.activity.dedicated.MemberActivity;
import net.caldalor.maksapp.fragment.transparent.TransparentFragment;

import unnamed.CompetitionFragmentCallback;

public class MemberFragment extends TransparentFragment implements CompetitionFragmentCallback {

    @Override
    public void startLoginProcessWithRequestCode(int requestCode) {

        MemberActivity activityAs = getActivityAs(MemberActivity.class);
        if (activityAs != null) {
            activityAs.startLoginProcessWithRequestCode(requestCode);
        }
    }
}
