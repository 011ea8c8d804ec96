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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.tabs.TabLayout;

import net.caldalor.maksapp.activity.ContainerActivity;
import net.caldalor.maksapp.fragment.dedicated.front.TabLayoutFragment;
import net.caldalor.maksapp.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ViewIds2;

/** Euro 2024, World Cup 2022 and World Cup 2026, opened by their menu links and their tabs tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class TournamentsTest {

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
    public void euro2024ShowsTurkishNewsTheFixtureByGroupsTheGroupStandingsAndATeam() throws InterruptedException {
        open("euro_2024#tr_news");
        assertShows("Milliler Dortmund'da Gürcistan'ı 3-1 yendi", "Taraftarlar Hamburg'da milli takımı yalnız bırakmadı",
                "22.06.2024", "EURO 2024: grup aşamasının en güzel golleri", "D Grubu", "Avusturya");
        tapTab("Fikstür");
        assertShows("14 Haziran 2024 Cuma", "A GRUBU", "İskoçya", "22 Haziran 2024 Cumartesi", "D GRUBU", "Fransa");
        tapTab("Puan Durumu");
        assertShows("A Grubu", "İsviçre", "D Grubu", "Polonya", "F Grubu", "Gürcistan");
        tapTab("Takımlar");
        assertShows("Orhan Yılmazer", "F Grubu", "ÖNCEKİ MAÇ", "GELECEK MAÇ", "Portekiz", "Kerem Aydınlı", "1.78");
    }

    @Test
    public void aTappedFlagShowsThatTeamsGroupMatchesAndSquad() throws InterruptedException {
        open("euro_2024#teams");
        assertShows("Kerem Aydınlı");
        scenario.onActivity(activity -> {
            RecyclerView list = tab(activity).findViewById(ViewIds2.recyclerView);
            RecyclerView flags = list.getChildAt(0).findViewById(ViewIds2.recyclerView);
            tap(list, flags.getChildAt(1));
        });
        assertShows("Lukas Brenner", "Jonas Weber", "A Grubu", "Macaristan");
        assertTrue(page(), !page().contains("Kerem Aydınlı") && !page().contains("Gürcistan"));
    }

    @Test
    public void worldCup2022ShowsItsNewsAndTheWeeksMatches() throws InterruptedException {
        open("world_cup_2022#news");
        assertShows("Katar'da final günü: Arjantin kupaya uzandı", "Gol kralı yarışında son durum", "Arjantin", "Hırvatistan", "Fas");
    }

    @Test
    public void worldCup2026ShowsItsNewsWeekMatchesVideosAndStandingsAndItsTurkishTab() throws InterruptedException {
        open("world_cup_2026#news");
        assertShows("Dünya Kupası 2026 için geri sayım başladı", "Açılış maçı Mexico City'de oynanacak", "Meksika",
                "Kura çekiminin perde arkası", "D Grubu", "ABD");
        assertTrue(page(), !page().contains("Milliler"));
        tapTab("Türkiye");
        assertShows("Milliler Dünya Kupası biletini aldı", "Milli Takım'ın kamp programı netleşti", "13.06.2026",
                "Teknik direktörden kadro açıklaması", "D Grubu", "Paraguay");
        assertTrue(page(), !page().contains("Meksika") && !page().contains("Kura çekimi"));
    }

    private void open(String menuLink) {
        Context context = ApplicationProvider.getApplicationContext();
        scenario = ActivityScenario.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("maksapp://menu/" + menuLink))
                .setClass(context, ContainerActivity.class));
    }

    private void assertShows(String... texts) throws InterruptedException {
        boolean shown = AppRun.runUntil(() -> {
            String page = page();
            for (String text : texts) {
                if (!page.contains("\"" + text + "\"")) {
                    return false;
                }
            }
            return true;
        });
        assertTrue(page(), shown);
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

    private static TabLayoutFragment content(Activity activity) {
        return (TabLayoutFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame);
    }

    private static View tab(Activity activity) {
        Fragment visible = content(activity).getVisibleFragment();
        return visible == null ? null : visible.getView();
    }

    /** Taps the tab with the title in the screen's tab bar (which shows it in capitals). */
    private void tapTab(String title) {
        scenario.onActivity(activity -> {
            TabLayout tabs = content(activity).getView().findViewById(ViewIds2.tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                TextView shown = tabs.getTabAt(i).getCustomView().findViewById(ViewIds2.title);
                if (title.equalsIgnoreCase(shown.getText().toString())) {
                    tap((ViewGroup) tabs.getTabAt(i).view.getParent(), tabs.getTabAt(i).view);
                }
            }
        });
    }

    /** A finger down and up in the middle of the view, given to the ancestor as the screen would. */
    private static void tap(ViewGroup ancestor, View view) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        for (View v = view; v != ancestor; v = (View) v.getParent()) {
            x += v.getLeft() - ((View) v.getParent()).getScrollX();
            y += v.getTop() - ((View) v.getParent()).getScrollY();
        }
        long now = SystemClock.uptimeMillis();
        ancestor.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        ancestor.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }
}
