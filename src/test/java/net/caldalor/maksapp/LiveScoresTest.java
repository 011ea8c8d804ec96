/*
 * Drives the live scores lists, the live match room, the live bet facts list and a match's live
 * commentary screen under Robolectric, and reads each as a text description in which each view's
 * text appears in quotes, often after its "#id". Screens are opened through the launcher's menu or
 * through a link, and tabs are found by their title text and touched with a synthetic finger down
 * and up. Lists load asynchronously, so checks poll with AppRun.runUntil or assertShows. page
 * reads only the current pager page of a TabLayoutFragment, so text on neighbouring, already-built
 * pages cannot satisfy or break a check. Started activities are checked through AppRun.nextStarted
 * and their extras.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.viewpager.widget.ViewPager;

import net.caldalor.maksapp.activity.detail.CommentsActivity;
import net.caldalor.maksapp.activity.detail.LiveCommentaryDetailActivity;
import net.caldalor.maksapp.fragment.dedicated.front.ListingFragment;
import net.caldalor.maksapp.fragment.dedicated.front.TabLayoutFragment;
import net.caldalor.mframework.helper.content.ContentHelper;
import net.caldalor.mframework.widget.SelectorTabbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.UrlOpener;
import unnamed.ViewIds2;

/** Live scores, the live match room, live bet facts and a match's live commentary, with the API stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class LiveScoresTest extends AppRun {

    /**
     * Shared by the three commentary tests; the match it opens has the comments id "9001", as
     * checked after the comments button is tapped.
     */
    private static final String KARTAL_ASLANLAR = "https://www.sportsnews.example/canli-anlatim/kartal-aslanlar/SXLC9001SXQ";

    @Test
    public void footballLiveScoresListADaysMatchesByTournamentAndAMatchOpensItsCommentary() throws Exception {
        ActivityScenario<Activity> scores = openMenu("football_live_scores#today");
        // Each expected text carries its quotes because the screen description wraps every shown
        // text in them, so "Kartal" does not also match "Kartal Basket".
        assertShows(scores, "\"Süper Lig\"", "\"Kartal\"", "\"Aslanlar\"", "\"Kanaryalar\"", "\"67'\"");

        // A days value of -1 picks yesterday's tab, whose list must show matches that are absent
        // from today's list.
        touch(scores, tabOf(scores, -1));
        assertShows(scores, "\"Timsahlar\"", "\"Yiğidolar\"");
        // tapRow on the Timsahlar row has to start LiveCommentaryDetailActivity; the started
        // intent is read afterwards through nextStarted.
        scores.onActivity(activity -> AppRun.tapRow(AppRun.rowOf(activity, "Timsahlar")));

        Intent started = AppRun.nextStarted();
        assertEquals(LiveCommentaryDetailActivity.class.getName(), started.getComponent().getClassName());
        // Comparing the ContentDetail value shows which row's data reached the new screen, not
        // just which screen opened.
        assertEquals("8001", ((ContentHelper.ContentDetail) started.getParcelableExtra(UrlOpener.CONTENT_DETAIL_KEY)).value);
    }

    @Test
    public void basketballLiveScoresListTheDaysMatches() throws Exception {
        assertShows(openMenu("basketball_live_scores#today"), "\"Basketbol Süper Ligi\"", "\"Kartal Basket\"", "\"78\"", "\"Ege Basket\"");
    }

    @Test
    public void aDateWithNoMatchesShowsTheEmptyMessage() throws Exception {
        ActivityScenario<Activity> scores = openMenu("football_live_scores#today");
        assertShows(scores, "\"Kartal\"");
        // The tab two days ahead has no matches in the served data, so its list shows the embedded
        // empty title instead of rows.
        touch(scores, tabOf(scores, 2));
        // Reading only the current page keeps today's matches, which are still built on another
        // page, out of this check.
        assertTrue(AppRun.runUntil(() -> page(scores).contains("#recyclerViewEmbedMessageTitle \"Maç yok\"")));
        // The page text is passed as the message, so a failure prints what was actually shown.
        assertFalse(page(scores), page(scores).contains("#team1Name"));
    }

    @Test
    public void aFollowedMatchIsListedAmongTheSelectedMatches() throws Exception {
        ActivityScenario<Activity> scores = openMenu("football_live_scores#today");
        assertShows(scores, "\"Kanaryalar\"");
        AtomicReference<View> toggle = new AtomicReference<>();
        // The switch view is held in an AtomicReference because the lambda cannot assign to a
        // local variable, and touch is called outside onActivity.
        scores.onActivity(activity -> toggle.set(AppRun.rowOf(activity, "Kanaryalar").findViewById(ViewIds2.toggleSwitch)));
        touch(scores, toggle.get());

        // Only the followed Kanaryalar match may be listed under this tab; Kartal, which was not
        // followed, must be absent.
        touch(scores, tabTitled(scores, "Seçtiklerim"));
        assertTrue(AppRun.runUntil(() -> page(scores).contains("#team1Name \"Kanaryalar\"")));
        assertFalse(page(scores), page(scores).contains("\"Kartal\""));
    }

    @Test
    public void theLiveMatchRoomListsTodaysFutureAndPastMatchesAndOpensOne() throws Exception {
        ActivityScenario<Activity> room = openMenu("live_match_room");
        // The room's three lists can arrive in any order, so every poll scrolls back to the top
        // and reads the screen again until all expected headings and teams are present.
        assertTrue(screen(room), AppRun.runUntil(() -> {
            String screen = fromTop(room);
            return screen.contains("\"GÜNÜN MAÇLARI\"") && screen.contains("\"Kartal\"")
                    && screen.contains("\"GELECEK MAÇLAR\"") && screen.contains("\"Kocaeli Körfez\"");
        }));
        // Past matches come last, below the rows that are laid out, so every poll scrolls to the
        // last item. The item count is read again each time because more rows may have arrived
        // since the previous poll.
        assertTrue(screen(room), AppRun.runUntil(() -> {
            room.onActivity(activity -> {
                RecyclerView list = activity.findViewById(ViewIds2.recyclerView);
                list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            });
            return screen(room).contains("\"GEÇMİŞ MAÇLAR\"") && screen(room).contains("\"Timsahlar\"");
        }));

        // Kocaeli Körfez is listed under the future matches, and its row must pass the detail
        // value "9101".
        room.onActivity(activity -> AppRun.tapRow(AppRun.rowOf(activity, "Kocaeli Körfez")));
        Intent started = AppRun.nextStarted();
        assertEquals("9101", ((ContentHelper.ContentDetail) started.getParcelableExtra(UrlOpener.CONTENT_DETAIL_KEY)).value);
    }

    @Test
    public void anotherMonthOfTheLiveMatchRoomListsThatMonthsMatches() throws Exception {
        ActivityScenario<Activity> room = openMenu("live_match_room");
        assertTrue(screen(room), AppRun.runUntil(() -> fromTop(room).contains("\"Kartal\"")));
        Calendar monthAgo = Calendar.getInstance();
        monthAgo.add(Calendar.DATE, -31);
        // Pending loads are settled first; item 0 of the SelectorTabbar then opens the
        // SelectorDialogFragment that holds the month rows.
        AppRun.settle();
        room.onActivity(activity -> ((SelectorTabbar) activity.findViewById(ViewIds2.selectorTabbar)).getItemAt(0).performClick());
        AtomicReference<View> month = new AtomicReference<>();
        // The dialog is added through a fragment transaction, so its view and rows appear only
        // after later looper turns. The poll stores null until a row with the month's label
        // exists.
        assertTrue(AppRun.runUntil(() -> {
            room.onActivity(activity -> {
                DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("SelectorDialogFragment");
                month.set(dialog == null || dialog.getView() == null ? null
                        : AppRun.rowOf(dialog.getView(), new SimpleDateFormat("LLLL yyyy", new Locale("tr", "TR")).format(monthAgo.getTime())));
            });
            return month.get() != null;
        }));
        AppRun.tapRow(month.get());
        // Deniz Yıldızları appears only in the other month's data. The extra settle makes the
        // absence of Kartal mean that today's list was replaced, not that it has not drawn yet.
        assertTrue(screen(room), AppRun.runUntil(() -> fromTop(room).contains("\"Deniz Yıldızları\"")));
        AppRun.settle();
        assertFalse(fromTop(room).contains("\"Kartal\""));
    }

    /** What the live match room shows from its first row: its three lists answer in any order, and one filled above the shown rows is scrolled to. */
    private static String fromTop(ActivityScenario<Activity> room) {
        // Only rows that are laid out are described, so without this scroll a list that filled in
        // above the visible rows would be missed.
        room.onActivity(activity -> ((RecyclerView) activity.findViewById(ViewIds2.recyclerView)).scrollToPosition(0));
        return screen(room);
    }

    @Test
    public void aMatchsLiveCommentaryShowsItsSummaryAndTabsRefreshesItsScoreAndOpensItsComments() throws Exception {
        ActivityScenario<Activity> match = openUrl(KARTAL_ASLANLAR);
        // The expected date is today's date in dd.MM.yyyy with a fixed 19:00 time. The score text
        // has two spaces on each side of the dash.
        assertShows(match, "#team1Name \"Kartal\"", "#team2Name \"Aslanlar\"", "#score \"1  -  0\"", "#status \"67'\"",
                "#date \"" + new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(Calendar.getInstance().getTime()) + " 19:00\"",
                "\"ANLATIM\"", "\"OLAYLAR\"", "\"KADROLAR\"", "\"İSTATISTIKLER\"", "\"PUAN DURUMU\"", "\"İDDAA\"",
                "\"Maç başladı.\"");

        // Advancing the main looper's clock by 10 seconds runs the refresh scheduled on it, after
        // which the score and minute must both have changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertShows(match, "#score \"2  -  0\"", "#status \"71'\"");

        AtomicReference<View> comments = new AtomicReference<>();
        match.onActivity(activity -> comments.set(activity.findViewById(ViewIds2.floatingActionButton)));
        touch(match, comments.get());
        Intent started = AppRun.nextStarted();
        assertEquals(CommentsActivity.class.getName(), started.getComponent().getClassName());
        // The comments screen receives the match's id as a plain string extra, not as a
        // ContentDetail.
        assertEquals("9001", started.getStringExtra("content_id"));
    }

    @Test
    public void theCommentarysTabsShowTheMatchsLineUpsStatisticsStandingsAndBetsOfTheChosenGroup() throws Exception {
        ActivityScenario<Activity> match = openUrl(KARTAL_ASLANLAR);
        assertShows(match, "\"Maç başladı.\"");
        // Here the tab container is the fragment with id tabs inside the commentary screen, so
        // pages are read with that id rather than content_frame.
        touch(match, tabTitled(match, "Kadrolar"));
        assertPage(match, "#team1PlayerName \"Ahmet Yılmaz\"", "#team2PlayerName \"Mehmet Kaya\"", "#title \"Yedekler\"", "#team2PlayerName \"Emre Şahin\"");
        touch(match, tabTitled(match, "İstatistikler"));
        assertPage(match, "#statisticName \"Topla Oynama\"", "#team1Data \"58\"", "#team2Data \"42\"");
        touch(match, tabTitled(match, "Puan Durumu"));
        assertPage(match, "#teamName \"Kartal\"", "#P \"46\"", "#teamName \"Kanaryalar\"", "#title \"Şampiyonlar Ligi\"");
        // Only the current standings page is read, so this proves Deniz Yıldızları is not among
        // the shown standings, whatever other pages hold.
        assertFalse(page(match, ViewIds2.tabs).contains("\"Deniz Yıldızları\""));
        touch(match, tabTitled(match, "İddaa"));
        assertPage(match, "\"Maç Önü\"", "\"Maç Sonucu\"", "#title \"Çifte Şans\"", "#odd \"1.85\"");
        // With the default bet status chosen, the "Alt/Üst 2,5" market must be absent from the
        // bets page.
        assertFalse(page(match, ViewIds2.tabs).contains("\"Alt/Üst 2,5\""));
    }

    @Test
    public void anotherBetStatusShowsThatStatussBets() throws Exception {
        ActivityScenario<Activity> match = openUrl(KARTAL_ASLANLAR);
        assertShows(match, "\"Maç başladı.\"");
        touch(match, tabTitled(match, "İddaa"));
        assertPage(match, "\"Maç Önü\"", "#odd \"1.85\"");
        // The status selector sits inside the bets page's own view, so it is reached through the
        // fragment at the pager's current item rather than through the activity.
        match.onActivity(activity -> {
            TabLayoutFragment tabs = (TabLayoutFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.tabs);
            ViewPager pager = tabs.getView().findViewById(ViewIds2.viewPager);
            View bets = tabs.getActiveFragments().get(pager.getCurrentItem()).getView();
            ((SelectorTabbar) bets.findViewById(ViewIds2.selectorTabbar)).getItemAt(0).performClick();
        });
        AtomicReference<View> live = new AtomicReference<>();
        // The chooser dialog shows up only after later looper turns, so the poll waits until its
        // "Canlı" row exists, as in the month test.
        assertTrue(AppRun.runUntil(() -> {
            match.onActivity(activity -> {
                DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("SelectorDialogFragment");
                live.set(dialog == null || dialog.getView() == null ? null : AppRun.rowOf(dialog.getView(), "Canlı"));
            });
            return live.get() != null;
        }));
        AppRun.tapRow(live.get());
        assertPage(match, "\"Canlı\"", "#odd \"1.35\"");
        // After "Canlı" is chosen, the pre-match odd 1.85 must be gone from the page, not just
        // joined by 1.35.
        assertFalse(page(match, ViewIds2.tabs).contains("\"1.85\""));
    }

    @Test
    public void aMatchShowsOnlyTheTabsItsAnswerOpens() throws Exception {
        // This match has not started, so its score shows dashes only; its data opens the line-up
        // and standings tabs but not the commentary tab.
        ActivityScenario<Activity> match = openUrl("https://www.sportsnews.example/canli-anlatim/kanaryalar-bordo-mavililer/SXLC9002SXQ");
        assertShows(match, "#score \"-  -  -\"", "#status \"Başlamadı\"", "\"KADROLAR\"", "\"PUAN DURUMU\"", "#team1PlayerName \"Ali Sarı\"");
        assertFalse(screen(match).contains("\"ANLATIM\""));
    }

    @Test
    public void liveBetFactsListMatchesWithTheirFacts() throws Exception {
        assertShows(openMenu("live_bet_facts"), "\"Süper Lig\"", "\"Kartal\"", "\"Kartal son 5 iç saha maçını kazandı.\"",
                "\"Aslanlar deplasmanda 3 maçtır gol yemedi.\"");
    }

    @Test
    public void aTournamentWithNoMatchesListedShowsItsHeaderAlone() throws Exception {
        // The served data is rewritten before the screen opens. A tournament with only a name, and
        // no matches, is put first in live_bet_facts, so its header must show alone above Süper
        // Lig.
        serveEdited(data -> data.replace("\"live_bet_facts\": [", "\"live_bet_facts\": [\n      {\"tournamentName\": \"Birinci Lig\"},"));
        assertShows(openMenu("live_bet_facts"), "\"Birinci Lig\"", "\"Süper Lig\"", "\"Kartal son 5 iç saha maçını kazandı.\"");
    }

    @Test
    public void aMatchRefreshedWithNoFactsShowsNoneOfItsOldOnes() throws Exception {
        ActivityScenario<Activity> facts = openMenu("live_bet_facts");
        assertShows(facts, "\"Kartal son 5 iç saha maçını kazandı.\"", "\"İki takım arasındaki son 4 maçta karşılıklı gol oldu.\"");
        // The pattern removes the facts array that begins with "Kartal son 5", together with its
        // leading comma, up to the first "]", because [^]]* stops there. Kartal's match is then
        // served with no facts.
        serveEdited(data -> data.replaceFirst(",\\s*\"facts\": \\[\"Kartal son 5[^]]*]", ""));
        // the list pulled down
        facts.onActivity(activity -> ((ListingFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame)).onRefresh());
        AppRun.settle();
        String shown = AppRun.screen(facts);
        // Splitting on "#fact " gives one piece before the first fact plus one piece per fact, so
        // a length of 2 means exactly one fact is still shown.
        assertTrue(shown, shown.contains("\"Kartal\"") && shown.split("#fact ").length == 2);
        assertTrue(shown, shown.contains("#fact \"İki takım arasındaki son 4 maçta karşılıklı gol oldu.\""));
    }

    /** The activity that the link opens when a screen of the launcher opens it through UrlOpener. */
    private ActivityScenario<Activity> openUrl(String url) {
        // The link is opened from the home page's news screen, and the intent that AppRun.openUrl
        // returns is then launched as its own scenario.
        return launch(AppRun.openUrl(openMenu("home_page#news"), url));
    }

    private static void assertShows(ActivityScenario<Activity> scenario, String... texts) throws InterruptedException {
        AppRun.assertShows(() -> AppRun.screen(scenario), texts);
    }

    /** What the shown page of the tab container in the launcher's content frame shows. */
    private static String page(ActivityScenario<Activity> scenario) {
        return page(scenario, ViewIds2.content_frame);
    }

    /** What the shown page of the tab container with the given id shows. */
    private static String page(ActivityScenario<Activity> scenario, int tabsId) {
        // The page text is handed out of the onActivity lambda through an AtomicReference.
        AtomicReference<String> page = new AtomicReference<>();
        scenario.onActivity(activity -> {
            TabLayoutFragment tabs = (TabLayoutFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(tabsId);
            ViewPager pager = tabs.getView().findViewById(ViewIds2.viewPager);
            // The fragment is taken from getActiveFragments at the pager's current index, so this
            // index has to match the page's position.
            page.set(AppRun.describe(tabs.getActiveFragments().get(pager.getCurrentItem()).getView()));
        });
        return page.get();
    }

    private static void assertPage(ActivityScenario<Activity> scenario, String... texts) throws InterruptedException {
        AppRun.assertShows(() -> page(scenario, ViewIds2.tabs), texts);
    }

    /** The tab of the live scores container for the day that is the given number of days from today. */
    private static View tabOf(ActivityScenario<Activity> scenario, int days) {
        Calendar day = Calendar.getInstance();
        // Calendar.add rolls over month and year ends, so -1 on the first of a month gives the
        // last day of the previous month, formatted in dd.MM.yyyy as the tab titles are.
        day.add(Calendar.DATE, days);
        return tabTitled(scenario, new SimpleDateFormat("dd.MM.yyyy", Locale.ROOT).format(day.getTime()));
    }

    private static View tabTitled(ActivityScenario<Activity> scenario, String titleStart) {
        AtomicReference<View> tab = new AtomicReference<>();
        scenario.onActivity(activity -> {
            ArrayList<View> found = new ArrayList<>();
            // findViewsWithText matches text that contains titleStart and ignores case, so
            // "Kadrolar" finds the tab that shows "KADROLAR". The first match found is used.
            activity.getWindow().getDecorView().findViewsWithText(found, titleStart, View.FIND_VIEWS_WITH_TEXT);
            View view = found.get(0);
            // The match is usually the tab's label, so parents are climbed until the TabView,
            // which is the view that takes the touch.
            while (!view.getClass().getSimpleName().equals("TabView")) {
                view = (View) view.getParent();
            }
            tab.set(view);
        });
        return tab.get();
    }

    /** A finger down and up in the middle of the view. */
    private static void touch(ActivityScenario<Activity> scenario, View view) {
        // settle runs first so that the view has been laid out and its width and height give a
        // real centre to touch.
        AppRun.settle();
        scenario.onActivity(activity -> {
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f, 0));
            // Down and up only 50 ms apart count as a tap. The click that ACTION_UP posts runs at
            // the idle() that follows.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f, 0));
        });
        shadowOf(Looper.getMainLooper()).idle();
    }
}
