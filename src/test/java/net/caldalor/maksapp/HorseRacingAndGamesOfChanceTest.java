package net.caldalor.maksapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.activity.ContainerActivity;
import net.caldalor.maksapp.fragment.dedicated.front.TabLayoutFragment;
import net.caldalor.maksapp.stub.ApiServer;
import net.caldalor.mframework.manager.dialog.custom.SelectorDialogFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ViewIds2;

/** Horse racing (bulletin, predictions, results) and games of chance, opened by their menu links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class HorseRacingAndGamesOfChanceTest {

    private ApiServer server;
    private ActivityScenario<Activity> scenario;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startApi();
    }

    @After
    public void tearDown() {
        if (scenario != null) {
            scenario.close();
        }
        server.stop();
    }

    @Test
    public void theBulletinShowsTheRacesAndHorsesOfTheChosenTurf() throws InterruptedException {
        open("horse_racing#bulletin");
        choose("Ankara 75. Yıl");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"1.Koşu 13:45  Handikap 15 - Arap 4 ve Yukarı\"")
                && page().contains("\"1900m(Çim) İkramiye:180.000 TL\"") && page().contains("\"Bozkır Fırtınası\"")));
        choose("İstanbul Veliefendi");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"2.Koşu 15:00  Şartlı 2 - İngiliz 4 ve Yukarı\"")
                && page().contains("\"Rüzgarın Oğlu\"") && page().contains("\"A. Çelik\"") && !page().contains("Bozkır")));
    }

    @Test
    public void thePredictionsShowEachSourceInItsPlace() throws InterruptedException {
        open("horse_racing#predictions");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"Pistin Güzeli\"")
                && page().contains("\"Banko: 1. ayakta 1 numara Rüzgarın Oğlu\"")));
        String page = page();
        assertTrue(page, page.indexOf("\"Tilki\"") < page.indexOf("\"Editörün Seçimi\"")
                && page.indexOf("\"Editörün Seçimi\"") < page.indexOf("\"Pistin Güzeli\""));
    }

    @Test
    public void theResultsShowEachTurfsLegsAndSixFold() throws InterruptedException {
        open("horse_racing#results");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"İstanbul Veliefendi\"") && page().contains("\"3 Kara Şimşek\"")
                && page().contains("\"3/1/5/7/2/4 - 48.250,40 TL\"") && page().contains("\"Ankara 75. Yıl\"")
                && page().contains("\"8 Poyraz\"") && page().contains("\"9,35\"")));
    }

    @Test
    public void gamesOfChanceShowTheChosenDatesNumbersPrizesAndWinners() throws InterruptedException {
        open("games_of_chance#sayisal");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"38.500.000,00 TL\"")));
        choose("06.03.2024");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"17\"") && page().contains("\"9.870,25 TL\"")
                && page().contains("\"57 kişi\"") && !page().contains("38.500.000,00 TL")));
    }

    @Test
    public void aDateWithNoResultsShowsNoOtherDatesResults() throws InterruptedException {
        open("games_of_chance#sayisal");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"38.500.000,00 TL\"")));
        choose("02.03.2024");
        assertTrue(page(), AppRun.runUntil(() -> !page().contains("Bilen") && !page().contains("\"45\"")));
        assertTrue(page(), page().contains("\"02.03.2024\""));
    }

    @Test
    public void sansTopuPutsAPlusBeforeItsLastBall() throws InterruptedException {
        open("games_of_chance#sanstopu");
        assertTrue(page(), AppRun.runUntil(() -> page().contains("\"33\"\n") && page().contains("\"9\"\n")));
        String page = page();
        assertTrue(page, page.indexOf("\"33\"\n") < page.indexOf("\"+\"\n") && page.indexOf("\"+\"\n") < page.indexOf("\"9\"\n"));
    }

    private void open(String menuLink) {
        Context context = ApplicationProvider.getApplicationContext();
        scenario = ActivityScenario.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("maksapp://menu/" + menuLink))
                .setClass(context, ContainerActivity.class));
    }

    /** The shown tab of the drawer item's screen, described. */
    private String page() {
        AtomicReference<String> page = new AtomicReference<>("");
        scenario.onActivity(activity -> {
            View tab = tab(activity);
            page.set(tab == null ? "" : AppRun.describe(tab));
        });
        return page.get();
    }

    private static View tab(Activity activity) {
        Object content = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame);
        if (content instanceof TabLayoutFragment && ((TabLayoutFragment) content).getVisibleFragment() != null) {
            return ((TabLayoutFragment) content).getVisibleFragment().getView();
        }
        return null;
    }

    /** Taps the shown tab's picker once it has its rows, then the row with the text in its dialog. */
    private void choose(String text) throws InterruptedException {
        AtomicReference<DialogFragment> dialog = new AtomicReference<>();
        assertTrue(page(), AppRun.runUntil(() -> {
            scenario.onActivity(activity -> {
                ViewGroup picker = tab(activity).findViewById(ViewIds2.selectorTabbar);
                dialog.set((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                        .findFragmentByTag(SelectorDialogFragment.class.getSimpleName()));
                if (dialog.get() == null) {
                    tap(picker.getChildAt(0));
                }
            });
            return dialog.get() != null && dialog.get().getView() != null && !rows(dialog.get().getView(), text).isEmpty();
        }));
        View row = rows(dialog.get().getView(), text).get(0);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        tap(row);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    private static ArrayList<View> rows(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found;
    }

    /** A finger down and up in the middle of the view, given to its parent as the screen would. */
    private static void tap(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        long now = SystemClock.uptimeMillis();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
