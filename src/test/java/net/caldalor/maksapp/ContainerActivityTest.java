/*
 * Launches the app as its launcher does before each test and checks, against the data the app is
 * served, what the home screen shows, where drawer items and taps on headlines lead, and that the
 * first screen lays out between the system bars. Each test reads the screen as text through
 * screen(), where quoted strings are shown texts and entries such as "#signInAndUp" mark view ids.
 * Because loading is asynchronous, each test waits on that text with runUntil before it asserts.
 * The scenario field is replaced when a test relaunches, and screen() always reads its current
 * value.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;

import net.caldalor.maksapp.activity.detail.NewsDetailActivity;
import net.caldalor.maksapp.fragment.front.tablayout.SimpleContentListTabLayoutFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.ViewIds2;

/** The app as its launcher starts it, with the API stand-in serving the data of stubs/data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContainerActivityTest extends AppRun {

    /**
     * The running launch, set before each test and replaced by tests that relaunch, so screen()
     * follows whichever activity is current.
     */
    private ActivityScenario<Activity> scenario;

    @Before
    public void setUp() {
        // Every test starts from its own launch rather than sharing one activity.
        scenario = launchApp();
    }

    private String screen() {
        return AppRun.screen(scenario);
    }

    @Test
    public void theHomePageListsTheHeadlinesOfTheStandIn() throws InterruptedException {
        // The wait's result is asserted with the screen as the message, so a failing run prints
        // what was shown instead of the headlines.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Derbide son dakika golü: Kartal sahadan galip ayrıldı\"")
                && screen().contains("\"Teknik direktör yeni sezon planını açıkladı\"")));
    }

    @Test
    public void aTapOnAnotherDrawerItemOpensItsScreen() throws InterruptedException {
        // Waits for the home headlines so the drawer is tapped only after the home screen has
        // loaded; its result is left unchecked because the assertion below covers the outcome.
        AppRun.runUntil(() -> screen().contains("Derbide son dakika"));
        AppRun.tapDrawerItem(scenario, "other_sports_news");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Basketbolda Avrupa kupası heyecanı İstanbul'da\"")));
        // The content frame must now hold the tab-layout list fragment, which the shown text alone
        // would not prove.
        scenario.onActivity(activity -> assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ViewIds2.content_frame) instanceof SimpleContentListTabLayoutFragment));
    }

    @Test
    public void aTapOnAHeadlineOpensItsNews() throws InterruptedException {
        assertATapOpensTheNews("Teknik direktör yeni sezon planını açıkladı", "Teknik direktör, hazırlık kampı ve transfer planını basına anlattı.");
    }

    @Test
    public void theHomePageShowsTheGameBoxesStoriesAndVideosOfTheStandIn() throws Exception {
        // Entries starting with "#" require a view with that id on screen, and quoted entries
        // require that exact shown text.
        AppRun.assertShows(this::screen, "#signInAndUp", "\"Haber Oku\"", "#sponsoredImageView",
                "\"Seri Oyunu\"", "\"7 maçı bil, bileti kap!\"", "\"EURO 2024: grup aşamasının en güzel golleri\"");
        // the member's streak below its threshold, 2 of 5, on the stand-in's data otherwise
        serveEdited(data -> data.replace("\"streak\": 7, \"threshold\": 7", "\"streak\": 2, \"threshold\": 5")
                .replace("7 maçı bil", "5 maçı bil"));
        // The data is edited after the first launch has already shown it, so the app is closed and
        // launched again to load the edit, and the field is reassigned so screen() reads the new
        // activity.
        scenario.close();
        scenario = launchApp();
        AppRun.assertShows(this::screen, "\"5 maçı bil, bileti kap!\"");
    }

    @Test
    public void aTapOnTheMainHeadlineOpensItsNews() throws InterruptedException {
        assertATapOpensTheNews("Derbide son dakika golü: Kartal sahadan galip ayrıldı", "Kartal, derbide uzatma dakikalarında bulduğu golle üç puanı aldı.");
    }

    /** A tap on the shown title (a row of the list, or the page of a pager in a row) opens its news, which shows the text. */
    private void assertATapOpensTheNews(String title, String text) throws InterruptedException {
        AppRun.runUntil(() -> screen().contains(title));
        // rowOf finds the view that shows the title, and tapRow taps it inside the activity's
        // thread.
        scenario.onActivity(activity -> AppRun.tapRow(AppRun.rowOf(activity, title)));
        // The tap starts a new activity instead of changing the current screen, so the test takes
        // the started intent and checks which class it targets.
        Intent started = AppRun.nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        // Robolectric only records started activities, so the intent is launched by hand, and
        // try-with-resources closes the news activity after the check.
        try (ActivityScenario<Activity> news = ActivityScenario.launch(started)) {
            assertTrue(AppRun.runUntil(() -> AppRun.screen(news).contains("\"" + text + "\"")));
        }
    }

    @Test
    public void theFirstScreenSitsBetweenTheSystemBars() throws InterruptedException {
        AppRun.runUntil(() -> screen().contains("Derbide son dakika"));
        // Hands the decor view a 24-pixel status bar on top and a 48-pixel navigation bar at the
        // bottom, as the system would on a real device.
        scenario.onActivity(activity -> activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()));
        // Runs the layout pass that the new insets trigger before any position is measured.
        shadowOf(Looper.getMainLooper()).idle();
        scenario.onActivity(activity -> {
            // Worked example: with decor height h and toolbar height t, the toolbar must start at
            // 24, the content frame at 24 + t, and the content must end at h − 48, so neither bar
            // covers the content.
            int height = activity.getWindow().getDecorView().getHeight();
            assertEquals(24, top(activity.findViewById(ViewIds2.toolbar)));
            View content = activity.findViewById(ViewIds2.content_frame);
            assertEquals(24 + activity.findViewById(ViewIds2.toolbar).getHeight(), top(content));
            assertEquals(height - 48, top(content) + content.getHeight());
        });
    }

    /**
     * Returns the view's top in window coordinates, so the offsets of all its parents, including
     * any inset padding, are counted.
     */
    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }
}
