/*
 * Tests that links opened from the running app reach the right detail screen and that the screen
 * fills in: galleries, videos, the DM video detail, news with its AI summary and tags, and search.
 * Each test hands a link to AppRun.openUrl against the app launched in setUp, checks which
 * activity the returned intent targets, and only then launches that intent on its own. It then
 * polls the screen's text description with AppRun.runUntil until the expected titles and texts
 * appear. Waits go through runUntil or the main looper, so each poll lets queued work run before
 * the next check.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.activity.SearchActivity;
import net.caldalor.maksapp.activity.detail.CommentsActivity;
import net.caldalor.maksapp.activity.detail.PhotoGalleryDetailActivity;
import net.caldalor.maksapp.activity.detail.VideoDMDetailActivity;
import net.caldalor.maksapp.activity.detail.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ViewIds2;

/** The detail screens of galleries and videos, and the search, opened as the app opens them. */
@RunWith(RobolectricTestRunner.class)
public class MediaDetailTest extends AppRun {

    /**
     * The app's first screen, launched anew before every test; openUrl resolves each link against
     * it.
     */
    private ActivityScenario<Activity> app;

    @Before
    public void setUp() {
        app = launchApp();
    }

    @Test
    public void aGalleryLinkOpensTheGalleryWithItsPhotosAndCaptions() throws InterruptedException {
        // openUrl only returns the intent the app started for the link. The class is checked
        // first, so a link routed to the wrong screen fails here rather than inside the launch.
        Intent started = AppRun.openUrl(app, "https://www.sportsnews.example/galeri/derbiden-kareler/SXG301SXQ");
        assertEquals(PhotoGalleryDetailActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityScenario<Activity> gallery = ActivityScenario.launch(started)) {
            // The screen text is the failure message, so a timeout shows what was on screen. The
            // summary is matched on its opening words with no closing quote, so the rest of that
            // text may differ.
            assertTrue(AppRun.screen(gallery), AppRun.runUntil(() -> AppRun.screen(gallery).contains("\"Tribünler maçtan saatler önce doldu\"")
                    && AppRun.screen(gallery).contains("\"Taraftarlar takımlarını yalnız bırakmadı.")
                    && AppRun.screen(gallery).contains("#aiSummaryText \"Derbide tribünler erkenden doldu,")));
        }
    }

    @Test
    public void aVideoLinkOpensTheVideoPlayingWithItsRelatedVideosPaged() throws InterruptedException {
        Intent started = AppRun.openUrl(app, "https://www.sportsnews.example/video/derbinin-golleri/SXV201SXQ");
        assertEquals(VideoDetailActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityScenario<Activity> video = ActivityScenario.launch(started)) {
            assertTrue(AppRun.screen(video), AppRun.runUntil(() -> AppRun.screen(video).contains("#title \"Derbinin golleri\"")
                    && AppRun.screen(video).contains("\"Derbide atılan gollerin tamamı bu videoda.\"")
                    && AppRun.screen(video).contains("\"Teknik direktörün açıklamaları\"")));
            // With no ad for the video, the player is handed the video and told to play it.
            AtomicReference<Boolean> playing = new AtomicReference<>(false);
            // The player's keep-screen-on flag is read as the sign that playback began. The
            // AtomicReference carries the value out of the onActivity lambda, which cannot assign
            // a local.
            assertTrue(AppRun.runUntil(() -> {
                video.onActivity(activity -> playing.set(activity.findViewById(ViewIds2.videoPlayerWithAdPlayback).getKeepScreenOn()));
                return playing.get();
            }));
            // The related videos come two a page: a scroll to the end asks for the next page.
            video.onActivity(activity -> ((RecyclerView) activity.findViewById(ViewIds2.recyclerView)).smoothScrollToPosition(1));
            // Position 2 exists only once the second page has loaded (positions 0 and 1 are the
            // first page of two), so the scroll is retried on every poll until the third video's
            // title shows.
            assertTrue(AppRun.runUntil(() -> {
                video.onActivity(activity -> ((RecyclerView) activity.findViewById(ViewIds2.recyclerView)).scrollToPosition(2));
                return AppRun.screen(video).contains("\"Genç kalecinin kurtarışları\"");
            }));
        }
    }

    @Test
    public void aDailymotionVideoLinkOpensItsTitleHeadlineAndRelatedVideos() throws InterruptedException {
        // The DM marker in the link's last segment selects VideoDMDetailActivity instead of
        // VideoDetailActivity.
        Intent started = AppRun.openUrl(app, "https://www.sportsnews.example/video/teknik-direktorun-aciklamalari/SXDM202SXQ");
        assertEquals(VideoDMDetailActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityScenario<Activity> video = ActivityScenario.launch(started)) {
            assertTrue(AppRun.screen(video), AppRun.runUntil(() -> AppRun.screen(video).contains("#title \"Teknik direktörün açıklamaları\"")
                    && AppRun.screen(video).contains("\"Maç sonu basın toplantısından notlar.\"")
                    && AppRun.screen(video).contains("\"Derbinin golleri\"")));
        }
    }

    @Test
    public void theCommentsButtonOfEachDetailOpensTheCommentsOfItsContent() throws InterruptedException {
        // Each row holds the link, the content id the comments screen must receive as
        // "content_id", and the content's title. The last link uses the DM marker, so all three
        // detail screens are covered.
        String[][] details = {
                {"https://www.sportsnews.example/galeri/derbiden-kareler/SXG301SXQ", "301", "Derbiden kareler"},
                {"https://www.sportsnews.example/video/derbinin-golleri/SXV201SXQ", "201", "Derbinin golleri"},
                {"https://www.sportsnews.example/video/derbinin-golleri/SXDM201SXQ", "201", "Derbinin golleri"}};
        for (String[] detail : details) {
            // Each screen is closed by try-with-resources before the next link opens, so only one
            // detail screen is alive at a time.
            try (ActivityScenario<Activity> screen = ActivityScenario.launch(AppRun.openUrl(app, detail[0]))) {
                AtomicReference<Boolean> shown = new AtomicReference<>(false);
                assertTrue(detail[0], AppRun.runUntil(() -> {
                    screen.onActivity(activity -> shown.set(activity.findViewById(ViewIds2.floatingActionButton).getVisibility() == View.VISIBLE));
                    // The button being visible is not enough: the screen must also have content,
                    // so the click acts on a loaded detail.
                    return shown.get() && !AppRun.screen(screen).isEmpty();
                }));
                // The condition never holds, so this call only lets 300 pass before the tap.
                AppRun.runUntil(() -> false, 300);
                screen.onActivity(activity -> activity.findViewById(ViewIds2.floatingActionButton).performClick());
                // The click starts CommentsActivity through the framework, so its intent is read
                // back from the started ones, not launched.
                Intent comments = AppRun.nextStarted();
                assertEquals(detail[0], CommentsActivity.class.getName(), comments.getComponent().getClassName());
                assertEquals(detail[0], detail[1], comments.getStringExtra("content_id"));
            }
        }
    }

    @Test
    public void theAiSummaryOfANewsTypesOutAndItsSwitchTurnsItOffAndOnForTheNextNewsToo() throws InterruptedException {
        // The switch setting outlives the screen. The second launch of the same link therefore
        // opens with the summary already off and turns it back on.
        String link = "https://www.sportsnews.example/haber/genc-kaleci-milli-takim-kadrosunda/SXN104SXQ";
        String summary = "Genç kaleci, sezon boyunca gösterdiği performansla ilk kez milli takım kadrosuna çağrıldı.";
        String placeholder = "#aiSummaryDisabledPlaceholderText \"Yapay zekâ özeti kapalı.\"";
        try (ActivityScenario<Activity> news = ActivityScenario.launch(AppRun.openUrl(app, link))) {
            // runUntil calls typedOut on every poll, and each call moves the main looper 100 ms
            // on, which is what drives the typewriter to its end.
            assertTrue(AppRun.screen(news), AppRun.runUntil(() -> typedOut(news, summary)));
            tapTheSummarySwitch(news);
            assertTrue(AppRun.screen(news), AppRun.runUntil(() -> AppRun.screen(news).contains(placeholder) && !AppRun.screen(news).contains(summary)));
        }
        try (ActivityScenario<Activity> news = ActivityScenario.launch(AppRun.openUrl(app, link))) {
            // Once the placeholder shows, the summary must be absent too. This proves the earlier
            // switch-off carried over to a fresh screen.
            assertTrue(AppRun.screen(news), AppRun.runUntil(() -> AppRun.screen(news).contains(placeholder)));
            assertFalse(AppRun.screen(news).contains(summary));
            tapTheSummarySwitch(news);
            assertTrue(AppRun.screen(news), AppRun.runUntil(() -> typedOut(news, summary) && !AppRun.screen(news).contains(placeholder)));
        }
    }

    /** Whether the news shows its whole summary, the typewriter run on until it has no character left transparent. */
    private static boolean typedOut(ActivityScenario<Activity> news, String summary) {
        // Advancing the main looper 100 ms per call lets the typewriter add characters between
        // polls.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        AtomicReference<Boolean> whole = new AtomicReference<>(false);
        news.onActivity(activity -> {
            TextView text = activity.findViewById(ViewIds2.aiSummaryText);
            // While it types, the text is Spanned, with the untyped part presumably made
            // transparent. Only the plain, equal text counts as whole. The view can be null or
            // hidden before its row is bound.
            whole.set(text != null && text.isShown() && summary.contentEquals(text.getText()) && !(text.getText() instanceof Spanned));
        });
        return whole.get();
    }

    private static void tapTheSummarySwitch(ActivityScenario<Activity> news) {
        news.onActivity(activity -> {
            View toggle = activity.findViewById(ViewIds2.aiSummaryToggleSwitch);
            // The switch sits in a row of a RecyclerView, and the tap goes to that list at the
            // switch's place, as a touch would.
            AppRun.tap((RecyclerView) AppRun.rowOf(toggle).getParent(), toggle);
        });
    }

    @Test
    public void aTagOfANewsOpensTheSearchWithTheNewsOfThatTag() throws InterruptedException {
        try (ActivityScenario<Activity> news = ActivityScenario.launch(AppRun.openUrl(app, "https://www.sportsnews.example/haber/derbide-son-dakika-golu/SXN101SXQ"))) {
            assertTrue(AppRun.screen(news), AppRun.runUntil(() -> AppRun.screen(news).contains("#title \"derbi\"")));
            // The tag is a row of the tags' own list, inside a row of the news' list, which takes the tap.
            news.onActivity(activity -> {
                // rowOf finds the view showing the tag text "derbi".
                View tag = rowOf(activity, "derbi");
                View newsList = (View) tag.getParent();
                // Climbs from the tags' inner list until the parent is a RecyclerView. That parent
                // is the news list, which handles the tap.
                while (!(newsList.getParent() instanceof RecyclerView)) {
                    newsList = (View) newsList.getParent();
                }
                AppRun.tap((RecyclerView) newsList.getParent(), tag);
            });
        }
        // The scenario is closed by now, but the search intent the tap started can still be read.
        Intent started = AppRun.nextStarted();
        assertEquals(SearchActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityScenario<Activity> search = ActivityScenario.launch(started)) {
            assertTrue(AppRun.screen(search), AppRun.runUntil(() -> AppRun.screen(search).contains("\"Derbide son dakika golü: Kartal sahadan galip ayrıldı\"")
                    && AppRun.screen(search).contains("\"Derbi öncesi son antrenman tamamlandı\"")));
        }
    }

    @Test
    public void aSearchThatFindsNothingShowsTheNoResultMessage() throws InterruptedException {
        // Builds the intent the platform search sends: ACTION_SEARCH with the query under
        // SearchManager.QUERY.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SearchActivity.class);
        intent.setAction(Intent.ACTION_SEARCH);
        intent.putExtra(SearchManager.QUERY, "curling");
        try (ActivityScenario<Activity> search = ActivityScenario.launch(intent)) {
            assertTrue(AppRun.screen(search), AppRun.runUntil(() -> AppRun.screen(search).contains("\"Aramanıza uygun içerik bulunamadı.\"")));
        }
    }
}
