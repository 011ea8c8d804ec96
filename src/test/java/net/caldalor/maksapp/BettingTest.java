/*
 * Robolectric tests that drive the betting screens and read them back as text, where each view
 * shows as `#id "text"` or `Button "text"`. A test opens a drawer key or a link, then waits until
 * the screen's description, or its whole list scrolled through, contains every expected text. The
 * filter tests click the filter action and launch the recorded Intent themselves. They pick values
 * through `choose`, take the result code from `apply`, and hand it back to the list screen with
 * `receiveResult`. Each wait runs the paused main looper forward in 50 ms steps, and the static
 * filters are reset before every test.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import net.caldalor.maksapp.activity.ContainerActivity;
import net.caldalor.maksapp.activity.detail.BetWriterMatchDetailActivity;
import net.caldalor.maksapp.activity.filter.BetBulletinFilterActivity;
import net.caldalor.maksapp.activity.filter.BetVoucherFilterActivity;
import net.caldalor.maksapp.fragment.front.BetBulletinFragment;
import net.caldalor.maksapp.fragment.front.BetBulletinV2Fragment;
import net.caldalor.maksapp.fragment.front.BetWinningVoucherFragment;
import net.caldalor.maksapp.fragment.front.BetWritersVouchersFragment;
import net.caldalor.mframework.manager.dialog.custom.SelectorDialogFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Supplier;
import java.util.regex.Pattern;

import unnamed.BetBulletinFilter;
import unnamed.ItemMap;
import unnamed.ViewIds2;
import unnamed.VoucherFilterSet;

/** The betting screens: the İddaa drawer item's tabs, their filters and the detail screens of their links. */
@RunWith(RobolectricTestRunner.class)
public class BettingTest extends AppRun {

    @Before
    public void setUp() {
        // the filters are static: each test starts with none chosen
        BetBulletinFragment.betBulletinFilter = new BetBulletinFilter();
        // Assigning new objects, rather than clearing the old ones, means nothing a filter screen
        // wrote in an earlier test is seen here.
        BetWinningVoucherFragment.betVoucherFilter = new VoucherFilterSet();
    }

    @Test
    public void theBulletinListsTheMatchesAndItsFilterNarrowsThem() throws InterruptedException {
        ActivityScenario<Activity> app = openMenu("iddaa#bulletin");
        waitFor(app, "\"Kartalspor Boğaziçi SK\"", "\"Riverside FC Northgate United\"", "\"Anadolu Gücü Ege Yıldızı\"", "\"4.10\"");

        app.onActivity(activity -> activity.findViewById(ViewIds2.action_select_filter).performClick());
        // Robolectric records started activities instead of running them, so the test checks which
        // screen the click asked for and launches it itself.
        Intent started = AppRun.nextStarted();
        assertEquals(BetBulletinFilterActivity.class.getName(), started.getComponent().getClassName());
        ActivityScenario<Activity> filter = launch(started);
        // Selectors are addressed by their position in the tab bar, not by label: league at 0,
        // game type at 2, day at 1. The odd range checked next belongs to the game type and day
        // picked here.
        choose(filter, 0, "Süper Lig");
        choose(filter, 2, "Maç Sonucu");
        choose(filter, 1, "16.03.2024");
        // the odd range of the chosen game type on that day
        waitFor(filter, "#rangeSeekBarMinValue \"1.85\"", "#rangeSeekBarMaxValue \"4.1\"");
        // The result code is read inside the same `onActivity` call as the click, so it is the one
        // the filter screen set while handling that click.
        int result = apply(filter);

        // The bulletin gets the result as if the filter screen had finished. No data Intent is
        // passed, so the narrowing the test waits for cannot come from Intent extras.
        app.onActivity(activity -> shadowOf(activity).receiveResult(started, result, null));
        // `runUntil` polls until both excluded matches have gone. On a timeout it yields false,
        // and the assertion below prints the screen.
        boolean filtered = AppRun.runUntil(() -> !screen(app).contains("\"Riverside FC Northgate United\"")
                && !screen(app).contains("\"Anadolu Gücü Ege Yıldızı\""));
        // The kept match must still be shown, so an emptied list fails as well.
        assertTrue(screen(app), filtered && screen(app).contains("\"Kartalspor Boğaziçi SK\""));
    }

    @Test
    public void theBulletinFilterShowsTheOddRangeOfTheChosenGameType() throws InterruptedException {
        ActivityScenario<Activity> app = openMenu("iddaa#bulletin");
        waitFor(app, "\"Kartalspor Boğaziçi SK\"");

        app.onActivity(activity -> activity.findViewById(ViewIds2.action_select_filter).performClick());
        ActivityScenario<Activity> filter = launch(AppRun.nextStarted());
        choose(filter, 2, "2,5 Gol Alt/Üst");
        // Only the game type is chosen here, so the range shown is that game type's range over the
        // whole bulletin.
        waitFor(filter, "#rangeSeekBarMinValue \"1.55\"", "#rangeSeekBarMaxValue \"2.2\"");
    }

    @Test
    public void theBulletinV2LoadsItsPagesAndItsPickersChooseTheMatches() throws InterruptedException {
        ActivityScenario<Activity> app = openMenu("iddaa#bulletin_v2");
        waitFor(app, "\"Kartalspor - Boğaziçi SK\"", "\"Riverside FC - Northgate United\"");

        // a fling down the list asks for the next page (of the sport picker's first row, Futbol),
        // which is added below the first
        app.onActivity(activity -> list(activity, BetBulletinV2Fragment.class).smoothScrollBy(0, 2000));
        // Each poll jumps to the current last row. The next page is appended below the first, so
        // the jump is repeated until the third match's row appears.
        assertTrue(AppRun.runUntil(() -> {
            app.onActivity(activity -> list(activity, BetBulletinV2Fragment.class).scrollToPosition(list(activity, BetBulletinV2Fragment.class).getAdapter().getItemCount() - 1));
            return screen(app).contains("\"Anadolu Gücü - Ege Yıldızı\"");
        }));
        // the end reached again asks for no page past the last: each row shows once
        for (int i = 0; i < 3; i++) {
            app.onActivity(activity -> list(activity, BetBulletinV2Fragment.class).smoothScrollBy(0, 2000));
            AppRun.settle();
        }
        // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts the
        // occurrences. For example, `"x" + T + "y" + T` splits into three pieces, which counts 2.
        assertEquals(screen(app), 1, screen(app).split("\"Anadolu Gücü - Ege Yıldızı\"", -1).length - 1);

        // Selectors 0, 2 and 1 in this order. The expected screen holds only the match in that
        // sport and category.
        choose(app, 0, "Maç Önü");
        choose(app, 2, "Özel Bahisler");
        choose(app, 1, "Futbol");
        boolean chosen = AppRun.runUntil(() -> screen(app).contains("\"Anadolu Gücü - Ege Yıldızı\"")
                && !screen(app).contains("\"Kartalspor - Boğaziçi SK\"") && !screen(app).contains("\"Liman Basket - Vadi Spor\""));
        assertTrue(screen(app), chosen);
    }

    @Test
    public void theMostPlayedVouchersShowTheirMatchesAndBets() throws InterruptedException {
        ActivityScenario<Activity> app = openMenu("iddaa#most_played_vouchers");
        // Each expected text is tied to its field id, so a match name shown in some other field
        // would not satisfy the wait.
        waitFor(app, "#team1Name \"Riverside FC\"", "#team2Name \"Northgate United\"", "#betType \"2,5 Üst\"", "#odd \"1.55\"");
    }

    @Test
    public void theWinningVouchersFilterAsksForTheChosenMonthAndYear() throws InterruptedException {
        ActivityScenario<Activity> app = openMenu("iddaa#winning_vouchers");
        waitFor(app, "\"Hafta sonu kombinesi\"", "\"10.03.2024\"", "\"Şubat banko kuponu\"");

        app.onActivity(activity -> activity.findViewById(ViewIds2.action_select_filter).performClick());
        Intent started = AppRun.nextStarted();
        assertEquals(BetVoucherFilterActivity.class.getName(), started.getComponent().getClassName());
        ActivityScenario<Activity> filter = launch(started);
        // Month at selector 0, year at 1, sort order at 2. The voucher expected to vanish is from
        // another month, and the two expected to stay are from the chosen one.
        choose(filter, 0, "Mart");
        choose(filter, 1, "2024");
        choose(filter, 2, "Orana Göre");
        int result = apply(filter);

        app.onActivity(activity -> shadowOf(activity).receiveResult(started, result, null));
        boolean filtered = AppRun.runUntil(() -> !screen(app).contains("\"Şubat banko kuponu\""));
        assertTrue(screen(app), filtered && screen(app).contains("\"Hafta sonu kombinesi\"") && screen(app).contains("\"Üçlü sürpriz\""));
    }

    @Test
    public void theWritersVouchersComeUnderEachWriter() throws InterruptedException {
        ActivityScenario<Activity> app = openMenu("iddaa#writers");
        waitFor(app, "#title \"Selim Aydın\"", "#headline \"Avrupa liglerinden sürpriz tercihler\"");

        // Tab 5 is selected directly on the `TabLayout`, without any swipe.
        app.onActivity(activity -> ((TabLayout) activity.findViewById(ViewIds2.tabLayout)).getTabAt(5).select());
        waitFor(app, "#voucherName \"Selim Aydın'ın gol kuponu\"", "#voucherName \"Derya Kaya'nın sürpriz kuponu\"");
        AtomicReference<String> vouchers = new AtomicReference<>();
        // The list's description is taken inside `onActivity` and handed out through the
        // `AtomicReference`, since a lambda cannot assign a local.
        app.onActivity(activity -> vouchers.set(AppRun.describe(list(activity, BetWritersVouchersFragment.class))));
        // each writer's name heads the vouchers of that writer
        String selim = section(vouchers.get(), "Selim Aydın");
        String derya = section(vouchers.get(), "Derya Kaya");
        assertTrue(vouchers.get(), selim.contains("\"Selim Aydın'ın banko kuponu\"") && selim.contains("\"Selim Aydın'ın gol kuponu\"") && !selim.contains("Derya"));
        assertTrue(vouchers.get(), derya.contains("\"Derya Kaya'nın sürpriz kuponu\"") && !derya.contains("Selim"));
    }

    /** The lines from the header with the title to the next header. */
    private static String section(String screen, String title) {
        // `start` is -1 when the header is absent, and the method then returns `""`. That makes
        // the `contains` checks fail rather than pass on missing text.
        int start = screen.indexOf("#title \"" + title + "\"");
        // The search starts past `start` so it cannot find the header itself. For example, `#title
        // "A" a #title "B" b` gives `#title "A" a ` for `A`, and everything from `#title "B"` to
        // the end for `B`.
        int end = screen.indexOf("#title ", start + 1);
        return start < 0 ? "" : screen.substring(start, end < 0 ? screen.length() : end);
    }

    @Test
    public void aBulletinLinkOpensTheMatchWithItsMarkets() throws InterruptedException {
        ActivityScenario<Activity> detail = openUrl("https://www.sportsnews.example/iddaa/bulten/detay/SXBB9001SXQ");
        // `waitForInList` scrolls the detail list from top to end on each poll, so rows below the
        // first screenful count too.
        waitForInList(detail, "#name \"Kartalspor - Boğaziçi SK\"", "#league \"Süper Lig\"", "#title \"Maç Sonucu\"", "#odd \"4.10\"");
        // the over/under lines in the order of their goals
        String screen = wholeList(detail);
        // `indexOf > 0` fails when the line is absent (-1). A missing second line also fails,
        // because no index is below -1.
        assertTrue(screen, screen.indexOf("\"2,5 Üst\"") > 0 && screen.indexOf("\"2,5 Üst\"") < screen.indexOf("\"3,5 Alt\""));
    }

    @Test
    public void aVoucherLinkOpensTheVoucherWithItsMatches() throws InterruptedException {
        ActivityScenario<Activity> detail = openUrl("https://www.sportsnews.example/iddaa/kupon/detay/SXBV701SXQ");
        waitForInList(detail, "#title \"Selim Aydın'ın banko kuponu\"", "#team2Name \"Ege Yıldızı\"", "#betText \"MS X\"", "#totalOdd \"Toplam Oran: 5.74\"");
    }

    @Test
    public void aWriterLinkOpensTheWriterWhoseRowOpensTheMatch() throws InterruptedException {
        ActivityScenario<Activity> writer = openUrl("https://www.sportsnews.example/iddaa/yazar/detay/SXBW31SXQ");
        waitForInList(writer, "#nameAndSurname \"Selim Aydın\"", "#headline \"Gollü bir maç bekleniyor\"");

        // The row is found by its text and tapped as a whole row, not through a button inside it.
        writer.onActivity(activity -> AppRun.tapRow(AppRun.rowOf(activity, "Ev sahibi formunu sürdürür")));
        Intent started = AppRun.nextStarted();
        assertEquals(BetWriterMatchDetailActivity.class.getName(), started.getComponent().getClassName());
        waitForInList(launch(started), "#writerName \"Selim Aydın\"", "#betText \"Maç Sonucu 1 (1.85)\"", "#voucherName \"Selim Aydın'ın gol kuponu\"");
    }

    @Test
    public void aVoteOnTheWritersMatchIsCountedInTheResultsItShows() throws InterruptedException {
        ActivityScenario<Activity> match = openUrl("https://www.sportsnews.example/iddaa/yazar/mac/detay/SXBM7001SXQ");
        // The survey's buttons are still in the list here, so the vote has not yet been cast.
        waitForInList(match, "#teamNames \"Kartalspor - Boğaziçi SK\"", "Button \"MS X\"");

        match.onActivity(activity -> tap(activity, "MS X"));
        // three votes were there: MS 1 twice and MS 2 once
        waitForInList(match, "#rate \"25%\"");
        String results = wholeList(match);
        // With four votes after this one, one for MS X is 1/4 = 25% and two for MS 1 are 2/4 =
        // 50%. The pattern skips the whitespace and one token between fields, so it ties each bet
        // text to the votes and rate of its own row.
        assertTrue(results, Pattern.compile("#betText \"MS X\"\\s+\\S+ #votes \"1\"\\s+\\S+ #rate \"25%\"").matcher(results).find());
        assertTrue(results, Pattern.compile("#betText \"MS 1\"\\s+\\S+ #votes \"2\"\\s+\\S+ #rate \"50%\"").matcher(results).find());
        // Once the vote is counted, the survey's buttons give way to the results.
        assertFalse(results, results.contains("Button"));
    }

    @Test
    public void aSecondVoteOnTheSameMatchIsRefused() throws InterruptedException {
        ActivityScenario<Activity> match = openUrl("https://www.sportsnews.example/iddaa/yazar/mac/detay/SXBM7001SXQ");
        waitForInList(match, "Button \"MS 2\"");
        match.onActivity(activity -> tap(activity, "MS 2"));
        // The trailing newline makes the votes line end right after the quoted count. MS 2's one
        // earlier vote plus this one gives 2 of 4 = 50%.
        waitForInList(match, "#votes \"2\"\n", "#rate \"50%\"");

        // the match again: its results, with no survey to vote in
        ActivityScenario<Activity> again = openUrl("https://www.sportsnews.example/iddaa/yazar/mac/detay/SXBM7001SXQ");
        // The reopened match shows the same 50%, so the earlier vote still counts and no new
        // survey is offered.
        waitForInList(again, "#voucherName \"Selim Aydın'ın gol kuponu\"", "#rate \"50%\"");
        assertFalse(wholeList(again), wholeList(again).contains("Button"));
    }

    /** The list of the shown tab of that fragment class. */
    private static RecyclerView list(Activity activity, Class<?> tab) {
        // The tab fragments are children of the fragment in `content_frame`. The first fragment of
        // the asked class is taken, and an `AssertionError` is thrown if none is attached.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame)
                .getChildFragmentManager().getFragments()) {
            if (tab.isInstance(fragment)) {
                return fragment.getView().findViewById(ViewIds2.recyclerView);
            }
        }
        throw new AssertionError("no " + tab.getSimpleName());
    }

    /** Taps the filter screen's apply button: the result it finishes with. */
    private static int apply(ActivityScenario<Activity> filter) {
        AtomicReference<Integer> result = new AtomicReference<>();
        filter.onActivity(activity -> {
            activity.findViewById(ViewIds2.positiveButton).performClick();
            result.set(shadowOf(activity).getResultCode());
        });
        return result.get();
    }

    /** Opens the link as a tapped link does (UrlOpener from the app's screen): the activity it starts. */
    private ActivityScenario<Activity> openUrl(String url) {
        // A container screen is launched first, because `AppRun.openUrl` needs a running activity
        // to open the link from. The Intent it returns is then launched.
        return launch(AppRun.openUrl(launch(new Intent(ApplicationProvider.getApplicationContext(), ContainerActivity.class)), url));
    }

    /** A click on the button with the text, the screen's list scrolled down to it. */
    private static void tap(Activity activity, String text) {
        RecyclerView list = activity.findViewById(ViewIds2.recyclerView);
        // Searching restarts from the top on every call, so a button above the current scroll
        // position is not missed.
        list.scrollToPosition(0);
        layout(list);
        while (true) {
            ArrayList<View> found = new ArrayList<>();
            list.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            for (View view : found) {
                // Only a `Button` is clicked. Rows that merely show the same text, such as result
                // lines, are passed over.
                if (view instanceof Button) {
                    view.performClick();
                    return;
                }
            }
            // When nothing matches and the list cannot scroll further, the assertion ends the loop
            // with a failure instead of looping forever.
            assertTrue("no button " + text, list.canScrollVertically(1));
            // Half-height steps overlap, so a button cut off at the bottom edge is wholly laid out
            // at the next step.
            list.scrollBy(0, list.getHeight() / 2);
        }
    }

    private static void waitFor(ActivityScenario<Activity> scenario, String... texts) throws InterruptedException {
        waitFor(() -> screen(scenario), texts);
    }

    /** Waits until the screen's list, scrolled from its top to its end, has shown each text. */
    private static void waitForInList(ActivityScenario<Activity> scenario, String... texts) throws InterruptedException {
        waitFor(() -> wholeList(scenario), texts);
    }

    private static void waitFor(Supplier<String> shown, String... texts) throws InterruptedException {
        AppRun.assertShows(() -> {
            // the clock runs on, for the list's animations
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return shown.get();
        }, texts);
    }

    /** What the screen's list shows from its top to its end, scrolled a half screen at a time. */
    private static String wholeList(ActivityScenario<Activity> scenario) {
        StringBuilder shown = new StringBuilder();
        scenario.onActivity(activity -> {
            // The describe-and-scroll steps all run inside a single `onActivity` call, so the list
            // cannot change between them.
            RecyclerView list = activity.findViewById(ViewIds2.recyclerView);
            list.scrollToPosition(0);
            layout(list);
            shown.append(AppRun.describe(list));
            // Half-screen steps overlap, so a row can appear more than once in the result. The
            // result suits `contains` and order checks, but not counts.
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                shown.append(AppRun.describe(list));
            }
        });
        return shown.toString();
    }

    /** Taps the selector of the screen's tab bar at the position, then the row of its dialog with the title. */
    private static void choose(ActivityScenario<Activity> scenario, int selector, String title) throws InterruptedException {
        // a tap opens the dialog once the selector has its rows
        assertTrue(AppRun.runUntil(() -> {
            AtomicReference<Boolean> shown = new AtomicReference<>(false);
            scenario.onActivity(activity -> {
                ((SelectorTabbar) activity.findViewById(ViewIds2.selectorTabbar)).getItemAt(selector).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                shown.set(((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(SelectorDialogFragment.class.getSimpleName()) != null);
            });
            return shown.get();
        }));
        scenario.onActivity(activity -> {
            SelectorDialogFragment dialog = (SelectorDialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag(SelectorDialogFragment.class.getSimpleName());
            RecyclerView rows = dialog.getView().findViewById(ViewIds2.recyclerView);
            SelectorDialogFragment.RowAdapter adapter = (SelectorDialogFragment.RowAdapter) rows.getAdapter();
            // Counts up from 0 until that row's `ItemMap` holds the title as one of its values. A
            // title that is a key rather than a value is not matched.
            int position = 0;
            while (!((ItemMap) adapter.getItemData(position)).containsValue(title)) {
                position++;
            }
            // Scrolling and laying out first makes sure the row's view exists before it is looked
            // up by position and tapped.
            rows.scrollToPosition(position);
            layout(rows);
            tap(rows, rows.getLayoutManager().findViewByPosition(position));
        });
    }
}
