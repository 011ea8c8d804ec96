/*
 * init stores the application context and registers a ConsentDialogOpener on the Application only
 * when isConsentNeeded holds. The opener waits for the first FragmentActivity to resume,
 * unregisters itself, and shows a GDPRDialogFragment with the frg_gdpr_dialog layout through
 * DialogShower. The check runs once, inside init, so an answer or a country that changes
 * afterwards has no effect until init runs again.
 */
package net.caldalor.maksapp.helpers;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import net.caldalor.maksapp.fragment.dialog.GDPRDialogFragment;

import unnamed.CountryInfo;
import unnamed.DialogShower;
import unnamed.GDPRPreferences;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.ResourceIds;
import unnamed.ResourceManager;

/**
 * The GDPR consent flow: where the device's country is one of the raw resource gdpr_country_codes
 * and the member has not answered yet, the consent dialog shows over the first screen that comes up.
 */
public class GdprHelper {

    /**
     * Held statically so that the opener can reach the Application to unregister itself; init sets
     * it before any opener is created.
     */
    private static Context applicationContext;

    public static void init(Context context) {
        applicationContext = context.getApplicationContext();
        if (isConsentNeeded()) {
            ((Application) applicationContext).registerActivityLifecycleCallbacks(new ConsentDialogOpener());
        }
    }

    private static boolean isConsentNeeded() {
        // All three must hold: the resource is an ItemList, it contains the device's country code,
        // and no answer is stored. A missing resource or one of any other type means no dialog.
        Object countryCodes = ResourceManager.getInstance().getRawResourceObject(ResourceIds.gdpr_country_codes);
        return countryCodes instanceof ItemList
                && ((ItemList) countryCodes).contains(CountryInfo.getInstance().getCountryCode())
                && !GDPRPreferences.getInstance().isAnswered();
    }

    /**
     * Shows the dialog once, on the first activity that resumes.
     */
    private static class ConsentDialogOpener implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityResumed(@NonNull Activity activity) {
            // An activity that is not a FragmentActivity is passed over and the callback stays
            // registered, so it does not use up the single showing.
            if (activity instanceof FragmentActivity) {
                ((Application) applicationContext).unregisterActivityLifecycleCallbacks(this);
                DialogShower.show((FragmentActivity) activity, new GDPRDialogFragment.Builder() {
                    {
                        // The anonymous Builder sets its layout in an instance initializer, and
                        // create() passes the builder itself to newInstance.
                        layoutResourceId = LayoutResIds.frg_gdpr_dialog;
                    }

                    @Override
                    public GDPRDialogFragment create() {
                        return GDPRDialogFragment.newInstance(this);
                    }
                });
            }
        }

        /**
         * The other lifecycle callbacks are left empty because only the first resume matters here.
         */
        @Override
        public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(@NonNull Activity activity) {
        }

        @Override
        public void onActivityPaused(@NonNull Activity activity) {
        }

        @Override
        public void onActivityStopped(@NonNull Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(@NonNull Activity activity) {
        }
    }
}
