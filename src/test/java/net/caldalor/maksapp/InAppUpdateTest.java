/*
 * Robolectric tests of the app's in-app update check, with Play's FakeAppUpdateManager handed to
 * the app through a shadow of AppUpdateManagerFactory. setUp stores each test's fake in the
 * shadow's static field before any launch. The tests then set an update's version, priority and
 * staleness, launch the app, and check which Play flow appears and what InAppUpdateManager stores
 * as the next check date. Because that date is kept between launches, a second launch in the same
 * test shows whether the check is skipped or runs again.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.util.ArrayList;

import unnamed.InAppUpdateManager;

/** The in-app update check of the app's screens, with Play's own fake update manager as the store. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InAppUpdateTest.PlayStore.class, instrumentedPackages = "com.google.android.play.core.appupdate")
public class InAppUpdateTest extends AppRun {

    /** Hands the app the fake in place of the Play Store's update service. */
    @Implements(AppUpdateManagerFactory.class)
    public static class PlayStore {
        /**
         * The field is static because Robolectric calls the shadow's static create. It must be set
         * before the app asks for a manager, or create returns null.
         */
        static FakeAppUpdateManager play;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return play;
        }
    }

    private ActivityScenario<Activity> scenario;
    /**
     * JUnit makes a new test instance per test, so every test starts with a fresh fake that offers
     * no update.
     */
    private final FakeAppUpdateManager play = new FakeAppUpdateManager(ApplicationProvider.getApplicationContext());

    @Before
    public void setUp() {
        // The shadow's field is set here, before any launch, so the app receives this test's fake.
        PlayStore.play = play;
    }

    private void launch() {
        scenario = launchApp();
    }

    private String screen() {
        return AppRun.screen(scenario);
    }

    @Test
    public void anUpdateOfTopPriorityStartsTheImmediateFlowAndKeepsTheCheckDueToday() throws InterruptedException {
        // Version 714 is offered at priority 5.
        play.setUpdateAvailable(714);
        play.setUpdatePriority(5);
        launch();
        assertTrue(AppRun.runUntil(play::isImmediateFlowVisible));
        // After the immediate flow starts, the next check date stays today, so the update is asked
        // about again on the next launch of the day.
        assertEquals(LocalDate.now(), InAppUpdateManager.getNextCheckDate());
    }

    @Test
    public void withNoUpdateTheNextCheckWaitsUntilTomorrow() throws InterruptedException {
        launch();
        // With no update offered, the check date moves to tomorrow.
        assertTrue(AppRun.runUntil(() -> LocalDate.now().plusDays(1).equals(InAppUpdateManager.getNextCheckDate())));
        scenario.close();

        play.setUpdateAvailable(714);
        play.setUpdatePriority(5);
        launch();
        // Idling the main looper runs every pending task. If the check ran at all it would have
        // shown the flow by now, so its absence proves the stored date skips the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(play.isImmediateFlowVisible());
    }

    @Test
    public void anUpdateStaleEnoughForItsPriorityIsDownloadedInTheBackground() throws InterruptedException {
        play.setUpdateAvailable(714);
        play.setUpdatePriority(2);
        // At priority 2, seven stale days are enough for the flexible flow's confirmation dialog.
        play.setClientVersionStalenessDays(7);
        launch();
        assertTrue(AppRun.runUntil(play::isConfirmationDialogVisible));

        play.userAcceptsUpdate();
        play.downloadStarts();
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Güncelleme indiriliyor…\"")));
        play.setTotalBytesToDownload(120);
        // 30 of 120 bytes is 25 percent, which the screen's message shows as %25.
        play.setBytesDownloaded(30);
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Güncelleme indiriliyor… %25\"")));
        play.downloadCompletes();
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Bir güncelleme indirildi.\"")));
        scenario.onActivity(activity -> {
            ArrayList<View> restart = new ArrayList<>();
            // findViewsWithText matches case-insensitively on a substring, so this finds the
            // restart action of the downloaded message.
            activity.getWindow().getDecorView().findViewsWithText(restart, "YENİDEN BAŞLAT", View.FIND_VIEWS_WITH_TEXT);
            restart.get(0).performClick();
        });
        // Restarting completes the update, which the fake shows as its install splash screen.
        assertTrue(AppRun.runUntil(play::isInstallSplashScreenVisible));
    }

    @Test
    public void anUpdateNotYetStaleEnoughWaitsADayAndADeclinedOneTheDaysOfItsPriority() throws InterruptedException {
        play.setUpdateAvailable(714);
        play.setUpdatePriority(2);
        // Six stale days is one short of the seven that priority 2 needs, so no dialog appears and
        // the check waits a day.
        play.setClientVersionStalenessDays(6);
        launch();
        assertTrue(AppRun.runUntil(() -> LocalDate.now().plusDays(1).equals(InAppUpdateManager.getNextCheckDate())));
        assertFalse(play.isConfirmationDialogVisible());
        scenario.close();

        // Moving the check date back to today lets the next launch check again without waiting a
        // day.
        InAppUpdateManager.setNextCheckDate(LocalDate.now());
        play.setClientVersionStalenessDays(7);
        launch();
        assertTrue(AppRun.runUntil(play::isConfirmationDialogVisible));
        // The user leaves Play's dialog: its result comes back to the screen's update flow launcher
        scenario.onActivity(activity -> {
            Bundle registered = new Bundle();
            ((ComponentActivity) activity).getActivityResultRegistry().onSaveInstanceState(registered);
            // The registry saves its keys and request codes as parallel lists, so a key's index in
            // the first list gives its request code in the second.
            ArrayList<String> keys = registered.getStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS");
            // The activity's first registered launcher is the one that started Play's update flow.
            int launcher = registered.getIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS").get(keys.indexOf("activity_rq#0"));
            ((ComponentActivity) activity).getActivityResultRegistry().dispatchResult(launcher, Activity.RESULT_CANCELED, null);
        });
        // Declining an update of priority 2 pushes the next check seven days ahead.
        assertEquals(LocalDate.now().plusDays(7), InAppUpdateManager.getNextCheckDate());
    }
}
