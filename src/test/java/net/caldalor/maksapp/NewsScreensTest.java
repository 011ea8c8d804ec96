/*
 * Drives the launched app to each news screen from its drawer and checks the texts each screen
 * must show. Each test taps one drawer item. It then calls runUntil until the description of the
 * content frame contains every expected quoted string, and passes that description as the failure
 * message. Tab selection and list taps go through frontView, because the container keeps earlier
 * screens as hidden fragments. The fanzone test also follows the tapped row's start intent into
 * its own activity and checks the video URI it was given.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.tabs.TabLayout;

import net.caldalor.maksapp.activity.detail.BilyonerFanzoneVideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ViewIds2;

/** The front screens of the news section, each opened by a tap on its drawer item. */
@RunWith(RobolectricTestRunner.class)
public class NewsScreensTest extends AppRun {

    /**
     * The scenario of the launched app; screen() and every onActivity call read through it, so
     * setUp must assign it before any test runs.
     */
    private ActivityScenario<Activity> scenario;

    @Before
    public void setUp() throws Exception {
        scenario = launchApp();
        // Each test starts only once the home page has shown this headline, so its drawer tap acts
        // on a loaded screen.
        AppRun.runUntil(() -> screen().contains("Derbide son dakika"));
    }

    @Test
    public void theVisualContentShowsThePhotoGalleriesAndTheVideosOnTheirTabs() throws InterruptedException {
        AppRun.tapDrawerItem(scenario, "visual_content");
        // The strings are quoted as describe prints a view's text; both gallery titles must be on
        // the first tab.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Derbiden kareler\"") && screen().contains("\"Kamp kareleri\"")));
        // Index 1 is the second tab; the TabLayout is looked up on the visible fragment because
        // hidden earlier screens can hold views with the same id.
        scenario.onActivity(activity -> ((TabLayout) frontView(activity).findViewById(ViewIds2.tabLayout)).getTabAt(1).select());
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"EURO 2024: grup aşamasının en güzel golleri\"")
                && screen().contains("\"Milliler Dortmund zaferini anlattı\"")));
    }

    @Test
    public void theSummaryOfTheDayShowsTheNewsAndMatchesOfToday() throws InterruptedException {
        AppRun.tapDrawerItem(scenario, "summary_of_the_day");
        // The expected date is formatted at run time with the Turkish locale and the pattern
        // dd.MM.yyyy EEEE, so the check matches today's date on whatever day it runs.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Kartal derbide son dakikada kazandı\"")
                && screen().contains("\"Basketbolda dörtlü final heyecanı başlıyor\"")
                && screen().contains("\"Martılar\"")
                && screen().contains("#date \"" + LocalDate.now().format(DateTimeFormatter.ofPattern("dd.MM.yyyy EEEE", new Locale("tr", "TR"))) + "\"")));
    }

    @Test
    public void theTransferRoomShowsTheNewsWithTheirHours() throws InterruptedException {
        AppRun.tapDrawerItem(scenario, "transfer_room");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Kartal, genç forvet için resmi teklif yaptı.\"")
                && screen().contains("\"18:05\"") && screen().contains("\"Deneyimli stoper ile sözleşme iki yıl uzatıldı.\"")));
    }

    @Test
    public void thePanoramaShowsTheRankingsUnderTheirHeaders() throws InterruptedException {
        AppRun.tapDrawerItem(scenario, "panorama");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#title \"Gol Krallığı\"")
                && screen().contains("\"Mert Yıldız\"") && screen().contains("\"14 gol\"")));
    }

    @Test
    public void aVideoOfTheFanzoneOpensItsVideo() throws InterruptedException {
        AppRun.tapDrawerItem(scenario, "bilyoner_fanzone");
        // The AtomicReference carries the list out of the onActivity lambda to the polling
        // condition and the tap below.
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        assertTrue(screen(), AppRun.runUntil(() -> {
            // The list is looked up again on every poll, because frontView returns null, and the
            // list may be missing, until the fanzone screen is visible.
            scenario.onActivity(activity -> list.set(frontView(activity).findViewById(ViewIds2.recyclerView)));
            // Three rows are expected; the tap below uses the second (index 1).
            return list.get() != null && list.get().getChildCount() == 3;
        }));
        scenario.onActivity(activity -> AppRun.tap(list.get(), list.get().getChildAt(1)));
        // The tap leaves a start intent; the test checks its target and then launches it itself.
        Intent started = AppRun.nextStarted();
        assertEquals(BilyonerFanzoneVideoDetailActivity.class.getName(), started.getComponent().getClassName());
        // try-with-resources closes the video scenario even when the wait fails.
        try (ActivityScenario<Activity> video = ActivityScenario.launch(started)) {
            AtomicReference<String> uri = new AtomicReference<>();
            assertTrue(AppRun.runUntil(() -> {
                video.onActivity(activity -> uri.set(shadowOf((VideoView) activity.findViewById(ViewIds2.videoView)).getVideoURIString()));
                // The expected URI is built from the server's authority, so the check holds on any
                // host and port it listens on.
                return ("http://" + server.authority() + "/media/fz/401.mp4").equals(uri.get());
            }));
        }
    }

    @Test
    public void theFanTokensShowTheirPrices() throws InterruptedException {
        AppRun.tapDrawerItem(scenario, "bitexen_fan_tokens");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"SATIN AL (12,45₺)\"") && screen().contains("\"SATIN AL (8,90₺)\"")));
    }

    /**
     * Only the content frame is described, so drawer texts can't satisfy a check; the
     * AtomicReference carries the text out of onActivity.
     */
    private String screen() {
        AtomicReference<String> screen = new AtomicReference<>();
        scenario.onActivity(activity -> screen.set(AppRun.describe(activity.findViewById(ViewIds2.content_frame))));
        return screen.get();
    }

    /** The view of the front screen shown in the container (the ones shown before stay, hidden). */
    private static View frontView(Activity activity) {
        // Returns the view of the first visible fragment in content_frame, or null while none is
        // visible yet.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == ViewIds2.content_frame && fragment.isVisible()) {
                return fragment.getView();
            }
        }
        return null;
    }

}
