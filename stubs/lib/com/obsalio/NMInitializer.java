// Stand-in for the Obsalio push SDK's start-up component (the SDK's entry classes are not in the
// tree): it registers the copy's activity lifecycle callbacks, which start the SDK's parts.
package com.obsalio;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

public final class NMInitializer implements Initializer<Context> {

    public static void initializeComponents(Context context) {
        Application application = (Application) context.getApplicationContext();
        application.registerActivityLifecycleCallbacks(new NMActivityLifecycleCallbacks(application));
    }

    @NonNull
    @Override
    public Context create(@NonNull Context context) {
        initializeComponents(context);
        return context.getApplicationContext();
    }

    @NonNull
    @Override
    public List<Class<? extends Initializer<?>>> dependencies() {
        return Collections.emptyList();
    }
}
