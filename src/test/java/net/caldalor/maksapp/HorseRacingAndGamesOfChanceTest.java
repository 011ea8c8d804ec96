/*
 * Robolectric tests that open the horse racing and games of chance screens through their menu
 * links, wait until the described tab shows the expected texts, and pick other turfs or dates
 * through the tab's selector dialog. Each test calls open first, because it stores the scenario
 * that page and choose read. choose waits in two stages: first until the picker has a selected
 * row, then until the dialog holds a row with the wanted text. Some tests edit the served data
 * with serveEdited before opening, so that a single race or draw is missing its list.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;

import net.caldalor.mframework.manager.dialog.custom.SelectorDialogFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import unnamed.SelectorTabbarItem;
import unnamed.ViewIds2;

/** Horse racing (bulletin, predictions, results) and games of chance, opened by their menu links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HorseRacingAndGamesOfChanceTest extends AppRun {

    /**
     * Set by open and read by page and choose, so a test must call open before either of them.
     */
    private ActivityScenario<Activity> scenario;

    @Test
    public void theBulletinShowsTheRacesAndHorsesOfTheChosenTurf() throws InterruptedException {
        // The tab after the menu tag is the one shown, here the bulletin.
        open("horse_racing#bulletin");
        choose("Ankara 75. Yıl");
        // runUntil keeps re-reading the page until all the texts are present. Passing page() as
        // the assert message prints the whole description when the wait fails.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"1.Koşu 13:45  Handikap 15 - Arap 4 ve Yukarı\"")
                && page().contains("\"1900m(Çim) İkramiye:180.000 TL\"") && page().contains("\"Bozkır Fırtınası\"")));
        choose("İstanbul Veliefendi");
        // The first turf's horse must be gone, which proves the bulletin was replaced rather than
        // extended with the second turf's races.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"2.Koşu 15:00  Şartlı 2 - İngiliz 4 ve Yukarı\"")
                && page().contains("\"Rüzgarın Oğlu\"") && page().contains("\"A. Çelik\"") && !page().contains("Bozkır")));
    }

    @Test
    public void aRaceWithNoHorsesListedYetStillShowsTheBulletin() throws Exception {
        // the second race of İstanbul Veliefendi without its list of horses
        serveEdited(data -> data.replaceFirst("15:00:00\",(\\s*)\"yaris\"", "15:00:00\",$1\"-\""));
        open("horse_racing#bulletin");
        // The race heading still shows, while the horse that was in the removed list must not.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"2.Koşu 15:00  Şartlı 2 - İngiliz 4 ve Yukarı\"")
                && page().contains("\"Rüzgarın Oğlu\"") && !page().contains("Kara Şimşek")));
    }

    @Test
    public void thePredictionsShowEachSourceInItsPlace() throws InterruptedException {
        open("horse_racing#predictions");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"Pistin Güzeli\"")
                && page().contains("\"Banko: 1. ayakta 1 numara Rüzgarın Oğlu\"")));
        String page = page();
        // The order of indexOf positions in the page description is the order of the views on
        // screen, so each source must appear before the next.
        assertTrue(page, page.indexOf("\"Tilki\"") < page.indexOf("\"Editörün Seçimi\"")
                && page.indexOf("\"Editörün Seçimi\"") < page.indexOf("\"Pistin Güzeli\""));
    }

    @Test
    public void theResultsShowEachTurfsLegsAndSixFold() throws InterruptedException {
        open("horse_racing#results");
        // Each turf name, a leg winner and the six-fold line with its payout must all be shown at
        // once.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"İstanbul Veliefendi\"") && page().contains("\"3 Kara Şimşek\"")
                && page().contains("\"3/1/5/7/2/4 - 48.250,40 TL\"") && page().contains("\"Ankara 75. Yıl\"")
                && page().contains("\"8 Poyraz\"") && page().contains("\"9,35\"")));
    }

    @Test
    public void gamesOfChanceShowTheChosenDatesNumbersPrizesAndWinners() throws InterruptedException {
        open("games_of_chance#sayisal");
        // Waiting for the default date's jackpot first means the later check can't be passed by a
        // page that has not loaded yet.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"38.500.000,00 TL\"")));
        choose("06.03.2024");
        // The default date's jackpot must disappear, which shows the new date's numbers, prizes
        // and winner counts replaced the old ones.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"17\"") && page().contains("\"9.870,25 TL\"")
                && page().contains("\"57 kişi\"") && !page().contains("38.500.000,00 TL")));
    }

    @Test
    public void aDateWithNoResultsShowsNoOtherDatesResults() throws InterruptedException {
        open("games_of_chance#sayisal");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"38.500.000,00 TL\"")));
        choose("02.03.2024");
        // Neither a winner nor a ball of another date may remain on the page.
        assertTrue(page(), AppRun.runUntil(() -> !page().contains("Bilen") && !page().contains("\"45\"")));
        // The chosen date itself stays shown in the picker even though it has no results.
        assertTrue(page(), page().contains("\"02.03.2024\""));
    }

    @Test
    public void sansTopuPutsAPlusBeforeItsLastBall() throws InterruptedException {
        open("games_of_chance#sanstopu");
        // Quoting the number and ending it with a newline pins the match to a whole shown text.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"33\"\n") && page().contains("\"9\"\n")));
        String page = page();
        // The "+" must fall between the last main number and the extra ball in screen order.
        assertTrue(page, page.indexOf("\"33\"\n") < page.indexOf("\"+\"\n") && page.indexOf("\"+\"\n") < page.indexOf("\"9\"\n"));
    }

    @Test
    public void aSansTopuDateWithNoNumbersYetShowsItsOtherResults() throws Exception {
        // Only the first six-number array in the data is emptied, so exactly one draw has no
        // numbers.
        serveEdited(data -> data.replaceFirst("\\[\"3\", \"12\", \"19\", \"27\", \"34\", \"6\"\\]", "[]"));
        open("games_of_chance#sanstopu");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"9\"\n")));
        choose("03.03.2024");
        // The "+" belongs with the numbers, so with none shown it must be absent, while the draw's
        // other result is still shown.
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"Devretti\"") && !page().contains("\"+\"\n")));
    }


    private void open(String menuLink) {
        scenario = openMenu(menuLink);
    }

    private String page() {
        return AppRun.describeTab(scenario);
    }

    /** Taps the shown tab's picker once it has its rows, then the row with the text in its dialog. */
    private void choose(String text) throws InterruptedException {
        // An AtomicReference lets the lambdas run on the activity hand the found view back to this
        // thread.
        AtomicReference<ViewGroup> picker = new AtomicReference<>();
        // the picker opens its dialog once its rows have come
        assertTrue(page(), AppRun.runUntil(() -> {
            // The picker is looked up again on every poll, because the tab's view may not exist
            // yet when polling starts.
            scenario.onActivity(activity -> picker.set(AppRun.tab(activity).findViewById(ViewIds2.selectorTabbar)));
            return picker.get() != null && ((SelectorTabbarItem) picker.get().getChildAt(0)).getSelectedData() != null;
        }));
        // The tap runs inside onActivity so it happens on the activity's thread.
        scenario.onActivity(activity -> AppRun.tap(picker.get(), picker.get().getChildAt(0)));
        AtomicReference<DialogFragment> dialog = new AtomicReference<>();
        assertTrue(page(), AppRun.runUntil(() -> {
            // The dialog is found by its fragment tag, which is the simple class name of
            // SelectorDialogFragment.
            scenario.onActivity(activity -> dialog.set((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                    .findFragmentByTag(SelectorDialogFragment.class.getSimpleName())));
            // The dialog counts as ready only once its view exists and holds a row with the wanted
            // text.
            return dialog.get() != null && dialog.get().getView() != null && AppRun.rowOf(dialog.get().getView(), text) != null;
        }));
        AppRun.tapRow(AppRun.rowOf(dialog.get().getView(), text));
    }
}
