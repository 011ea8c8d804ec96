// Stand-in for the Obsalio push SDK's start-up component (the SDK's entry classes are not in the tree).
// It only keeps the application context; there is no Obsalio server here.
package com.obsalio;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public final class NMInitializer implements Initializer<Context> {

    private static Context applicationContext;

    public static void initializeComponents(Context context) {
        applicationContext = context.getApplicationContext();
    }

    @NonNull
    @Override
    public Context create(@NonNull Context context) {
        initializeComponents(context);
        return applicationContext;
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
