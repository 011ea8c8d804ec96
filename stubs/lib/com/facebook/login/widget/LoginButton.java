// Stand-in for the Facebook SDK's login button (com.facebook.android:facebook-login). Facebook Login is
// not available here, so the button starts no login.
package com.facebook.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class LoginButton extends Button {

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoginButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * No login is started from this button, so the permissions are not kept.
     */
    public void setReadPermissions(String... permissions) {
    }
}
