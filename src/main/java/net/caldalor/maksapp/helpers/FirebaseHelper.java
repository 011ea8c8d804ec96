package net.caldalor.maksapp.helpers;

import android.content.Context;

/**
 * Singleton that keeps the context the Firebase components were set up with.
 */
public class FirebaseHelper {

    private static FirebaseHelper instance;

    private Context applicationContext;

    public static FirebaseHelper getInstance() {
        if (instance == null) {
            instance = new FirebaseHelper();
        }
        return instance;
    }

    public void init(Context context) {
        applicationContext = context.getApplicationContext();
    }
}
