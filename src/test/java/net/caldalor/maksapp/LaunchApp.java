package net.caldalor.maksapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app: the manifest's launcher activity under Robolectric, with the API stand-in as its
 * API host, and prints what its first screen shows. Runs only when named:
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        ApiServer server = AppRun.startApi();
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("application: " + context.getClass().getName() + ", launcher: " + launcher.getComponent());
        try (ActivityScenario<Activity> scenario = ActivityScenario.launch(launcher)) {
            AppRun.runUntil(() -> false, 3_000);
            scenario.onActivity(activity -> System.out.print(AppRun.describe(activity.getWindow().getDecorView())));
        } finally {
            server.stop();
        }
    }
}
