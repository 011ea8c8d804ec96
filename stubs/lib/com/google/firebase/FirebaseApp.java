// Stand-in for Firebase core (com.google.firebase:firebase-common, not on Maven Central). There is no
// Firebase project here: it only keeps the application context of the latest start.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            instance = new FirebaseApp(context.getApplicationContext());
        }
        // Each call replaces the kept context, while the SDK keeps the first default app and
        // returns null without Firebase options.
        instance.applicationContext = context.getApplicationContext();
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
