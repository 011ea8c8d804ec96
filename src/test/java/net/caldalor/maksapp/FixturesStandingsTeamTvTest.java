/*
 * Drives the app's fixture, standings, today-on-TV and my-team screens under Robolectric and
 * checks the text that AppRun.describe renders from their views. A test reaches a screen either by
 * a menu link through openMenu or by a drawer item on the launched app. Every screen reading goes
 * through the single scenario field, and the push server's profile values are read back after
 * switches are tapped. The selected team singleton is cleared before each test and again after its
 * screens close. Waits are polls through AppRun.runUntil, and pager scrolls are driven by drawing
 * frames while the main looper's clock advances.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.tabs.TabLayout;

import net.caldalor.maksapp.activity.SearchActivity;
import net.caldalor.maksapp.fragment.dialog.TeamSelectDialogFragment;
import net.caldalor.maksapp.fragment.front.ComplexFixtureFragment;
import net.caldalor.maksapp.fragment.front.SimpleFixtureFragment;
import net.caldalor.maksapp.fragment.front.SimpleLeagueStandingsFragment;
import net.caldalor.maksapp.fragment.front.TeamFixtureFragment;
import net.caldalor.maksapp.fragment.front.TeamPlayersFragment;
import net.caldalor.maksapp.fragment.front.TodayOnTVFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SelectedTeamData;
import unnamed.ViewIds2;

/** Fixtures, standings, my team and today on TV, as a menu link or a drawer item opens them. */
@RunWith(RobolectricTestRunner.class)
public class FixturesStandingsTeamTvTest extends AppRun {

    /**
     * Set by open and tapDrawerItem. The page, dialog and switch helpers all run inside its
     * onActivity, so a test must open a screen before it calls them.
     */
    private ActivityScenario<Activity> scenario;

    @Before
    public void setUp() throws Exception {
        // The push server returned here is the one whose profile entries the reminder and my-team
        // tests assert on.
        push = AppRun.startPush();
        forgetSelectedTeam();
    }

    /**
     * Repeats the reset from setUp, so a team chosen during a test does not stay in the
     * process-wide instance after its screens close.
     */
    @Override
    void afterScreensClosed() throws Exception {
        forgetSelectedTeam();
    }

    /** The selected team is kept in a process-wide instance, which would outlive this test's store. */
    private static void forgetSelectedTeam() throws ReflectiveOperationException {
        // Reflection is used because the static field is private. Setting it to null on a null
        // receiver clears the static value.
        Field instance = SelectedTeamData.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void theFixtureLinkOpensTheActiveWeekAndAnotherStageShowsItsWeeks() throws InterruptedException {
        open("football_fixture#TSL");
        // six rows show: below the standings, the fixture's eight rows are scrolled to the active week
        assertTrue(page(ComplexFixtureFragment.class), AppRun.runUntil(() -> page(ComplexFixtureFragment.class).contains("\"18 Ağu\"")));
        // Taken only after the wait has succeeded. The quoted strings match the way describe
        // renders a TextView's text.
        String fixture = page(ComplexFixtureFragment.class);
        assertTrue(fixture, fixture.contains("\"Lig\"") && fixture.contains("\"1. Devre\"") && fixture.contains("\"2. Hafta\""));

        // The click goes to the parent of the stage label, the row that holds it, and this opens
        // the stage selector dialog.
        scenario.onActivity(activity -> ((View) textView(fragment(activity, ComplexFixtureFragment.class).getView(), "1. Devre").getParent()).performClick());
        // The selector is looked up by its fragment tag, and the row is tapped only once that
        // dialog is showing.
        assertTrue(AppRun.runUntil(() -> dialogView(DialogFragment.class, "SelectorDialogFragment") != null));
        AppRun.tapRow(textView(dialogView(DialogFragment.class, "SelectorDialogFragment"), "2. Devre"));
        // After the other stage is chosen, its weeks replace the first stage's weeks, so the
        // earlier week label must also disappear.
        assertTrue(page(ComplexFixtureFragment.class), AppRun.runUntil(() -> page(ComplexFixtureFragment.class).contains("\"18. Hafta\"")));
        assertFalse(page(ComplexFixtureFragment.class).contains("\"2. Hafta\""));

        // The simple fixture is a sibling child fragment of the same front screen, so fragment()
        // finds it without a tab change.
        assertTrue(page(SimpleFixtureFragment.class), AppRun.runUntil(() -> page(SimpleFixtureFragment.class).contains("\"Bozkurt SK\"")
                && page(SimpleFixtureFragment.class).contains("\"2. Hafta\"")));
    }

    @Test
    public void theStandingsLinkShowsTheTableWithItsDescriptionColours() throws InterruptedException {
        open("football_standings#TSL");
        assertTrue(page(SimpleLeagueStandingsFragment.class), AppRun.runUntil(() -> page(SimpleLeagueStandingsFragment.class).contains("\"Avrupa Ligi\"")));
        String table = page(SimpleLeagueStandingsFragment.class);
        assertTrue(table, table.contains("\"Kartal SK\"") && table.contains("\"Fırtına SK\"") && table.contains("\"Şampiyonlar Ligi\""));
        scenario.onActivity(activity -> {
            View legend = (View) textView(fragment(activity, SimpleLeagueStandingsFragment.class).getView(), "Avrupa Ligi").getParent();
            // The legend row's colour preview has a ColorDrawable background. Its packed ARGB int
            // is compared exactly, so an alpha change also fails.
            assertEquals(0xFFFB8C00, ((ColorDrawable) legend.findViewById(ViewIds2.colorPreview).getBackground()).getColor());
        });
    }

    @Test
    public void aProgrammeReminderIsStoredAndHandedToThePushProfile() throws InterruptedException {
        open("today_on_tv#all_day");
        assertTrue(page(TodayOnTVFragment.class), AppRun.runUntil(() -> page(TodayOnTVFragment.class).contains("\"Fırtına SK - Kartal SK\"")));
        // The switch sits in the same row as the programme's title. The tap sends the "pcc"
        // profile entry, polled for below.
        scenario.onActivity(activity -> reminderSwitch(activity, "Fırtına SK - Kartal SK").performClick());
        AppRun.runUntil(() -> push.profile("pcc") != null);
        // Equality with a one-item list means only the tapped programme's id was handed over.
        assertEquals(Collections.singletonList("6002"), push.profile("pcc"));

        // Closing and reopening the screen shows that the switch state is read back when the
        // screen is built, not kept in the closed activity's views.
        scenario.close();
        open("today_on_tv#all_day");
        assertTrue(AppRun.runUntil(() -> page(TodayOnTVFragment.class).contains("\"Fırtına SK - Kartal SK\"")));
        scenario.onActivity(activity -> {
            assertTrue(reminderSwitch(activity, "Fırtına SK - Kartal SK").isChecked());
            // The other programme's switch stays off, so the reminder is stored per programme.
            assertFalse(reminderSwitch(activity, "Aslan SK - Kanarya SK").isChecked());
        });
    }

    @Test
    public void myTeamWithNoTeamChosenAsksForOneAndShowsNoFixture() throws InterruptedException {
        // setUp cleared the selected team, so the my-team item opens the team select dialog
        // instead of a team's pages.
        tapDrawerItem("my_team");
        assertTrue(AppRun.runUntil(() -> dialogText().contains("\"Kanarya SK\"")));
        assertTrue(dialogText().contains("\"Devam\""));
        // A "#teamOneName" id in the description would mean fixture rows were bound. Its absence
        // shows nothing loaded without a team.
        assertFalse(page(TeamFixtureFragment.class), page(TeamFixtureFragment.class).contains("#teamOneName"));
        assertFalse(page(TeamPlayersFragment.class), page(TeamPlayersFragment.class).contains("#name"));
    }

    @Test
    public void myTeamIsChosenFollowedAndShownWithItsFixturePlayersAndStandings() throws InterruptedException {
        tapDrawerItem("my_team");
        AppRun.runUntil(() -> dialogText().contains("\"Kartal SK\""));
        // The first page picks the team. After the first button, the second page's switch picks a
        // team to follow.
        teamSwitch("Kartal SK").performClick();
        dialogButton("Devam").performClick();
        // Without these frames the pager would stay on its first page, and teamSwitch would find
        // the first page's row still on screen.
        drawFrames(dialogView(TeamSelectDialogFragment.class, "TeamSelectDialogFragment"));
        teamSwitch("Aslan SK").performClick();
        dialogButton("Bitir").performClick();
        // The push checks run after the dialog is gone, once the choices have been handed over.
        AppRun.runUntil(() -> dialogView(TeamSelectDialogFragment.class, "TeamSelectDialogFragment") == null);

        // With this data, the selected team arrives as the string "1" under "pce" and the followed
        // team as the one-item list "2" under "pda".
        AppRun.runUntil(() -> push.profile("pce") != null && push.profile("pda") != null);
        assertEquals("1", push.profile("pce"));
        assertEquals(Collections.singletonList("2"), push.profile("pda"));
        assertEquals("Kartal SK", SelectedTeamData.getInstance().getSelectedTeamName());
        scenario.onActivity(activity -> assertEquals("Kartal SK", ((TextView) Members.header(activity).getView().findViewById(ViewIds2.myTeamName)).getText().toString()));
        assertTrue(page(TeamFixtureFragment.class), AppRun.runUntil(() -> page(TeamFixtureFragment.class).contains("\"2-1\"")));

        // selectTab upper-cases this title before matching it against the tab labels.
        selectTab("Kadro");
        assertTrue(AppRun.runUntil(() -> page(TeamPlayersFragment.class).contains("\"Mehmet Yılmaz\"")));

        // Tapping a player row does not show a profile. It starts the search screen, which
        // AppRun.nextStarted returns as an intent.
        scenario.onActivity(activity -> AppRun.tapRow(textView(fragment(activity, TeamPlayersFragment.class).getView(), "Mehmet Yılmaz")));
        Intent search = AppRun.nextStarted();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The query is only the last word of the tapped player's name.
        assertEquals("Yılmaz", search.getStringExtra(SearchManager.QUERY));

        selectTab("Puan Durumu");
        assertTrue(AppRun.runUntil(() -> page(SimpleLeagueStandingsFragment.class).contains("\"Kanarya SK\"")));

        // The menu action reopens the team select dialog even though a team is already chosen.
        scenario.onActivity(activity -> shadowOf(activity).clickMenuItem(ViewIds2.action_select_team));
        assertTrue(AppRun.runUntil(() -> dialogText().contains("\"Kartal SK\"")));
    }

    // --- the app's own ways in ---

    private void open(String menuLink) {
        // The menu link is passed through to openMenu unchanged.
        scenario = openMenu(menuLink);
    }

    private void tapDrawerItem(String tag) throws InterruptedException {
        // The app is launched fresh, and the wait for the home screen's news text makes sure the
        // drawer is tapped on a loaded screen.
        scenario = launchApp();
        AppRun.runUntil(() -> AppRun.screen(scenario).contains("Derbide son dakika"));
        AppRun.tapDrawerItem(scenario, tag);
    }

    /** A tap on the tab of the shown tab screen, and the frames of its pager's scroll. */
    private void selectTab(String title) {
        scenario.onActivity(activity -> {
            // The tabs belong to the fragment in the content frame, not to the activity's own
            // layout.
            Fragment front = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame);
            TabLayout tabs = front.getView().findViewById(ViewIds2.tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // The match is exact, through withText, against the title upper-cased in the
                // default locale. The loop does not stop early, so every matching tab is clicked.
                if (!withText(tabs.getTabAt(i).view, title.toUpperCase()).isEmpty()) {
                    tabs.getTabAt(i).view.performClick();
                }
            }
            // The click only starts the pager's smooth scroll. Drawing frames moves it to the
            // chosen page.
            drawFrames(front.getView());
        });
    }

    // --- what the screens show ---

    /** The views of the shown screen's page of that class (a tab's neighbour pages are laid out too). */
    private String page(Class<? extends Fragment> pageClass) {
        // Starts as an empty string, so a page that is not created yet makes every contains check
        // fail and lets runUntil keep polling.
        AtomicReference<String> page = new AtomicReference<>("");
        scenario.onActivity(activity -> {
            Fragment fragment = fragment(activity, pageClass);
            if (fragment != null && fragment.getView() != null) {
                page.set(AppRun.describe(fragment.getView()));
            }
        });
        return page.get();
    }

    private static Fragment fragment(Activity activity, Class<? extends Fragment> pageClass) {
        // Only the content frame's fragment is searched, and then only among its child fragments,
        // the pages of a tab screen.
        Fragment front = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame);
        if (front == null) {
            return null;
        }
        // Returns the first child of the class. The result is null when there is no front fragment
        // or no such child.
        for (Fragment child : front.getChildFragmentManager().getFragments()) {
            if (pageClass.isInstance(child)) {
                return child;
            }
        }
        return null;
    }

    /** The view of the dialog fragment shown under that tag, or null. */
    private View dialogView(Class<? extends DialogFragment> dialogClass, String tag) {
        // An AtomicReference carries the view out of the lambda. It stays null unless a matching
        // dialog is showing.
        AtomicReference<View> view = new AtomicReference<>();
        scenario.onActivity(activity -> {
            FragmentManager fragments = ((FragmentActivity) activity).getSupportFragmentManager();
            Fragment dialog = fragments.findFragmentByTag(tag);
            // isInstance is false for null, so a missing tag also yields null. A dialog that is
            // created but dismissed or hidden does not count.
            if (dialogClass.isInstance(dialog) && ((DialogFragment) dialog).getDialog() != null
                    && ((DialogFragment) dialog).getDialog().isShowing()) {
                // The decor view covers the whole dialog window, including its buttons, which
                // dialogButton looks for.
                view.set(((DialogFragment) dialog).getDialog().getWindow().getDecorView());
            }
        });
        return view.get();
    }

    private String dialogText() {
        View dialog = dialogView(TeamSelectDialogFragment.class, "TeamSelectDialogFragment");
        // An empty string when no dialog shows keeps the callers' contains checks polling, as page
        // does.
        return dialog != null ? AppRun.describe(dialog) : "";
    }

    /** The team select dialog's shown page's switch in the row of that team. */
    private CompoundButton teamSwitch(String team) {
        View dialog = dialogView(TeamSelectDialogFragment.class, "TeamSelectDialogFragment");
        // A team name appears on both pages of the dialog's pager. Only the row that is shown and
        // starts inside the display's width belongs to the current page.
        for (View view : withText(dialog, team)) {
            View row = (View) view.getParent();
            // After the pager scrolls, the first page's rows lie left of the screen at a negative
            // x, so isOnScreen rejects them.
            if (row.isShown() && isOnScreen(row)) {
                return row.findViewById(ViewIds2.toggleSwitch);
            }
        }
        // The message includes the dialog's description, so a failure shows which rows were there.
        throw new AssertionError("no shown row of " + team + " in\n" + AppRun.describe(dialog));
    }

    private TextView dialogButton(String text) {
        View dialog = dialogView(TeamSelectDialogFragment.class, "TeamSelectDialogFragment");
        // textView fails the test when no view carries exactly this text, so a missing button is
        // reported before the click.
        return textView(dialog, text);
    }

    private static CompoundButton reminderSwitch(Activity activity, String programme) {
        // The switch is looked up inside the programme title's parent row, so each programme gets
        // its own switch.
        View row = (View) textView(fragment(activity, TodayOnTVFragment.class).getView(), programme).getParent();
        return row.findViewById(ViewIds2.toggleSwitch);
    }

    /** The pager scrolls as it is drawn. */
    private static void drawFrames(View root) {
        // The bitmap takes the root's current size. The root must be laid out, because
        // Bitmap.createBitmap rejects a zero width or height.
        Canvas canvas = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        // Sixty steps of 16 ms move the main looper's clock about 0.96 s. The draw after each step
        // lets the scroll advance.
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            root.draw(canvas);
        }
    }

    private static boolean isOnScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        // Only the horizontal position is checked, which is the one a pager's page changes.
        return at[0] >= 0 && at[0] < view.getResources().getDisplayMetrics().widthPixels;
    }

    private static ArrayList<View> withText(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        // findViewsWithText matches case-insensitive substrings, so "2. Hafta" would also find
        // "12. Hafta". The removeIf keeps only views whose text is exactly equal.
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        found.removeIf(view -> !text.contentEquals(((TextView) view).getText()));
        return found;
    }

    private static TextView textView(View root, String text) {
        ArrayList<View> found = withText(root, text);
        // The test fails with the described view tree when nothing matches. Otherwise the first
        // exact match is used.
        assertFalse("no \"" + text + "\" in\n" + AppRun.describe(root), found.isEmpty());
        return (TextView) found.get(0);
    }
}
