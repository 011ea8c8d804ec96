/*
 * Opens LoginActivity for a result under the caller's request code, so the outcome comes back
 * tagged with that same code.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.content.Intent;

import net.caldalor.maksapp.activity.LoginActivity;

import unnamed.CompetitionFragmentCallback;

public class MemberActivity extends CompetitionActivity implements CompetitionFragmentCallback {

    @Override
    public void startLoginProcessWithRequestCode(int requestCode) {
        startActivityForResult(new Intent(this, LoginActivity.class), requestCode);
    }

}
