// Stand-in for the Facebook SDK's exception (com.facebook.android:facebook-core). Facebook Login is an
// outside service; the stand-ins under com.facebook let nobody sign in.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
