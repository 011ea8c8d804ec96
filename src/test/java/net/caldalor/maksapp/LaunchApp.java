/*
 * Starts the app's launcher activity under Robolectric against a started ApiServer and prints a
 * text description of each screen once it stops changing. An optional link is either placed in the
 * launcher intent, when it is an app menu link, or opened from the running launcher through
 * UrlOpener. Every intent started afterwards is printed, and those aimed at the app's own package
 * are launched and described too. The server is stopped in a finally block however the run ends.
 */
package net.caldalor.maksapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.stub.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.UrlOpener;

/**
 * Starts the app: the manifest's launcher activity under Robolectric, with the API stand-in as its
 * API host, and prints what its first screen shows. Runs only when named:
 *   mvn -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 * -Dlink=URL hands it a link: an app menu link (scheme://menu/Tag#tab) goes into the launcher's
 * intent; any other link is opened from the started launcher through UrlOpener.openUrl, and the
 * screen it starts is printed after the launcher's. -Ddata=FILE serves another data file than
 * stubs/data/api-data.json.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        // Both properties default to the empty string, which means no link and the default data
        // file.
        String link = System.getProperty("link", "");
        // The server is passed through AppRun.startApi, and the ApiServer that comes back is the
        // one stopped at the end.
        ApiServer server = AppRun.startApi(startServer(System.getProperty("data", "")));
        Context context = ApplicationProvider.getApplicationContext();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Uri uri = Uri.parse(link);
        // An empty link parses to a null scheme, and equalsIgnoreCase(null) is false, so no link
        // never counts as a menu link.
        boolean menuLink = UrlOpener.getAppScheme(context).equalsIgnoreCase(uri.getScheme()) && "menu".equalsIgnoreCase(uri.getHost());
        if (menuLink) {
            launcher.setData(uri);
        }
        System.out.println("application: " + context.getClass().getName() + ", launcher: " + launcher.getComponent()
                + (link.isEmpty() ? "" : ", link: " + link));
        // try-with-resources closes the scenario before the server is stopped in finally.
        try (ActivityScenario<Activity> scenario = ActivityScenario.launch(launcher)) {
            System.out.print(settle(scenario));
            // Other links are opened only after the launcher's first screen has been printed.
            if (!link.isEmpty() && !menuLink) {
                scenario.onActivity(activity -> UrlOpener.openUrl(activity, link));
            }
            // Started intents are drained until none are left.
            for (Intent started; (started = AppRun.nextStarted()) != null; ) {
                System.out.println("started: " + started);
                // Intents with no component, or one outside the app's package, are only printed
                // and never launched.
                if (started.getComponent() != null && context.getPackageName().equals(started.getComponent().getPackageName())) {
                    try (ActivityScenario<Activity> screen = ActivityScenario.launch(started)) {
                        System.out.print(settle(screen));
                    }
                }
            }
        } finally {
            server.stop();
        }
    }

    private static ApiServer startServer(String data) throws IOException {
        // With no data file given, the server starts with its default data.
        if (data.isEmpty()) {
            return ApiServer.startDefault();
        }
        try (Reader reader = Files.newBufferedReader(Path.of(data))) {
            return ApiServer.start(reader);
        }
    }

    /** Runs the activity for 3 s, then on until what it shows stays the same for a second (20 s at most). */
    private static String settle(ActivityScenario<Activity> scenario) throws InterruptedException {
        // The reading starts empty, so the first comparison only matches if the screen describes
        // as empty.
        AtomicReference<String> shown = new AtomicReference<>("");
        // The condition is never true, so this runs the activity for the full 3 s.
        AppRun.runUntil(() -> false, 3_000);
        // Each pass compares two readings taken 1 s apart. The loop stops at the first match or
        // after 17 s more, 20 s in all.
        for (long end = System.currentTimeMillis() + 17_000; System.currentTimeMillis() < end; ) {
            String before = shown.get();
            scenario.onActivity(activity -> shown.set(AppRun.describe(activity.getWindow().getDecorView())));
            if (shown.get().equals(before)) {
                break;
            }
            AppRun.runUntil(() -> false, 1_000);
        }
        return shown.get();
    }
}
