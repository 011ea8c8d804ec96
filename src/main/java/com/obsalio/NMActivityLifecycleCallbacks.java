/*
 * Receives the platform's activity lifecycle events and forwards each one, with its arguments
 * unchanged, to one ActivityCallbacksHandler owned by this object. The constructor runs in a fixed
 * order: it initialises dependency injection through NMMainModule with the given context, stores
 * itself in the static instance field, and only then creates the handler. The extra
 * onObsalioKilled method is not a platform callback and is forwarded the same way.
 */
package com.obsalio;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

public final class NMActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks
{
    /**
     * Package-visible handle to the most recently constructed object; each new construction
     * overwrites it.
     */
    static NMActivityLifecycleCallbacks instance;
    private final ActivityCallbacksHandler callbacksHandler;

    public NMActivityLifecycleCallbacks(Context context)
    {
        NMMainModule.INSTANCE.initializeDI(context);
        // The static field is assigned before callbacksHandler below, so during this short window
        // the published object has no handler yet.
        instance = this;
        this.callbacksHandler = new ActivityCallbacksHandler();
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle)
    {
        callbacksHandler.onCreated(activity, bundle);
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity)
    {
        callbacksHandler.onDestroyed(activity);
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity)
    {
        callbacksHandler.onPaused(activity);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity)
    {
        callbacksHandler.onResumed(activity);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle)
    {
        callbacksHandler.onSaveInstanceState(activity, bundle);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity)
    {
        callbacksHandler.onStarted(activity);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity)
    {
        callbacksHandler.onStopped(activity);
    }

    /**
     * Called directly rather than by the platform; it delegates to the handler's onKilled.
     */
    public void onObsalioKilled()
    {
        callbacksHandler.onKilled();
    }

}
