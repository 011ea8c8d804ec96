/*
 * Adds third-party SDK setup on top of the internal structures: onCreate calls super first, then
 * initializeSDKS, which creates the default Firebase app and its components, then sets up Fresco
 * and MemberHelper. The pause, resume and destroy hooks have empty bodies, and the configuration
 * getters are left abstract.
 */
package net.caldalor.maksapp.application;

import android.content.res.Resources;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.karakartal.R;

import net.caldalor.maksapp.helpers.FirebaseHelper;
import net.caldalor.maksapp.helpers.MemberHelper;
import net.caldalor.maksapp.manager.RemoteConfigManager;

import com.google.firebase.FirebaseApp;

import unnamed.DatabaseProvider;

public abstract class BaseSDKInitializationApplication extends BaseInternalStructuresInitilizationApplication
{
    private void initializeFirebaseAnalytics()
    {
        // 180000 ms is 3 minutes.
        FirebaseAnalytics.getInstance(getApplicationContext()).setSessionTimeoutDuration(180000L);
    }

    private void initializeFirebaseRemoteConfig()
    {
        // Remote Config defaults come from the remote_config_defaults XML resource.
        RemoteConfigManager.init(R.xml.remote_config_defaults);
    }

    /**
     * DatabaseProvider is initialized only when resources are available.
     */
    private void initializeFirebaseRealtimeDatabase()
    {
        Resources resources = this.getResources();
        if (null != resources)
        {
            DatabaseProvider.init(resources);
        }
    }

    private void initializeFirebaseComponents()
    {
        initializeFirebaseAnalytics();

        initializeFirebaseRealtimeDatabase();

        initializeFirebaseRemoteConfig();

        // A null FirebaseHelper instance is skipped, leaving it uninitialized.
        FirebaseHelper instance = FirebaseHelper.getInstance();
        if (null != instance)
        {
            instance.init(this.getApplicationContext());
        }
    }

    private void initializeFirebase()
    {
        // The default FirebaseApp is created before initializeFirebaseComponents, so the
        // analytics, database and Remote Config steps find it in place.
        FirebaseApp.initializeApp(this);

        initializeFirebaseComponents();
    }

    private void initializeFresco()
    {
        Fresco.initialize(this.getApplicationContext());
    }

    private void initializeMemberHelper()
    {
        MemberHelper.init();
    }

    private void initializeFacebook()
    {

    }


    /**
     * Firebase goes first in this sequence; BaseObsalioApplication overrides this method and runs
     * its Obsalio setup after these steps.
     */
    public void initializeSDKS()
    {
        initializeFirebase();

        initializeFacebook();

        initializeFresco();

        initializeMemberHelper();
    }

    public void onPauseSDKS()
    {

    }

    public void onResumeSDKS()
    {

    }

    public void onDestroySDKS()
    {

    }

    /**
     * SDK grubunun initialize edilmesi SDK grubu ve SDK'lar kendi bağımdılıkları olan grupları ve sdk'ları initialize edecektir.
     */
    @Override
    public void onCreate()
    {
        // super.onCreate runs the internal structure setup, so initializeSDKS finds singletons
        // such as SettingsStore and RequestManager already initialized.
        super.onCreate();

        initializeSDKS();
    }

    @Nullable
    public abstract String obsalioHuaweiAppId();

    public abstract String obsalioApiKey();

    @NonNull
    public abstract String adjustAppToken();

    public abstract String obsalioGCMSenderId();
}
