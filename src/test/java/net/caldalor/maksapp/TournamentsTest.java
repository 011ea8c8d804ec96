/*
 * Opens tournament screens through their menu links and checks the texts of the visible tab,
 * tapping tabs and flags as a user would. The helpers come from the AppRun superclass: openMenu
 * starts the activity, describeTab gives the text of the current tab and runUntil polls until a
 * condition holds. The tall screen qualifier lets the lists lay out more rows at once, so the
 * texts checked are on screen. Each test opens a link, asserts texts, then taps a tab and asserts
 * again; the scenario field carries the open activity between these steps.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.google.android.material.tabs.TabLayout;

import net.caldalor.maksapp.fragment.dedicated.front.TabLayoutFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ViewIds2;

/** Euro 2024, World Cup 2022 and World Cup 2026, opened by their menu links and their tabs tapped. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2400dp")
public class TournamentsTest extends AppRun {

    /**
     * Set by open; every later step of a test goes through it.
     */
    private ActivityScenario<Activity> scenario;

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
        // the flags' own list lays out its rows after the page's
        AtomicReference<RecyclerView> list = new AtomicReference<>();
        AtomicReference<RecyclerView> flags = new AtomicReference<>();
        // The outer list sits in the current tab, and the flags are a second list inside its first
        // row with the same view id; a flag is tappable only once it has a width, so the loop
        // waits for a second flag to be laid out.
        assertTrue(page(), AppRun.runUntil(() -> {
            scenario.onActivity(activity -> {
                list.set(AppRun.tab(activity).findViewById(ViewIds2.recyclerView));
                flags.set(list.get().getChildAt(0).findViewById(ViewIds2.recyclerView));
            });
            return flags.get() != null && flags.get().getChildCount() > 1 && flags.get().getChildAt(1).getWidth() > 0;
        }));
        // Index 1 is a team other than the first one shown, so the page must change to that team's
        // content.
        scenario.onActivity(activity -> AppRun.tap(list.get(), flags.get().getChildAt(1)));
        assertShows("Lukas Brenner", "Jonas Weber", "A Grubu", "Macaristan");
        // the team's squad, group and matches answer one by one: the first team's go as each comes
        assertTrue(page(), AppRun.runUntil(() -> !page().contains("Kerem Aydınlı") && !page().contains("Gürcistan")));
    }

    @Test
    public void worldCup2022ShowsItsNewsAndTheWeeksMatches() throws InterruptedException {
        open("world_cup_2022#news");
        assertShows("Katar'da final günü: Arjantin kupaya uzandı", "Gol kralı yarışında son durum", "Arjantin", "Hırvatistan", "Fas");
    }

    @Test
    public void worldCup2022ShowsANewsItemThatHasNoContentType() throws Exception {
        // Drops the content type line of the news item that starts with that title, so that item
        // reaches the app with no content type at all.
        serveEdited(data -> data.replace("\"ctype\": \"manset\",\n        \"title\": \"Gol kralı", "\"title\": \"Gol kralı"));
        open("world_cup_2022#news");
        // The item after the edited one is checked too, so the list must go on past it.
        assertShows("Katar'da final günü: Arjantin kupaya uzandı", "Gol kralı yarışında son durum", "Fas yarı finale yükselerek tarih yazdı");
    }

    @Test
    public void worldCup2026ShowsItsNewsWeekMatchesVideosAndStandingsAndItsTurkishTab() throws InterruptedException {
        open("world_cup_2026#news");
        assertShows("Dünya Kupası 2026 için geri sayım başladı", "Açılış maçı Mexico City'de oynanacak", "Meksika",
                "Kura çekiminin perde arkası", "D Grubu", "ABD");
        // Turkish national team news belongs to its own tab and must not show on the general news
        // tab.
        assertTrue(page(), !page().contains("Milliler"));
        tapTab("Türkiye");
        assertShows("Milliler Dünya Kupası biletini aldı", "Milli Takım'ın kamp programı netleşti", "13.06.2026",
                "Teknik direktörden kadro açıklaması", "D Grubu", "Paraguay");
        // After the tab change, content of the general tab must be gone.
        assertTrue(page(), !page().contains("Meksika") && !page().contains("Kura çekimi"));
    }

    private void open(String menuLink) {
        scenario = openMenu(menuLink);
    }

    private void assertShows(String... texts) throws InterruptedException {
        // Each text is wrapped in double quotes, so only a quoted occurrence in the tab
        // description counts, not a match inside a longer text.
        AppRun.assertShows(this::page, Arrays.stream(texts).map(text -> "\"" + text + "\"").toArray(String[]::new));
    }

    private String page() {
        return AppRun.describeTab(scenario);
    }

    private static TabLayoutFragment content(Activity activity) {
        // Casts assume a FragmentActivity whose content frame holds a TabLayoutFragment; any other
        // screen throws ClassCastException here.
        return (TabLayoutFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame);
    }

    /** Taps the tab with the title in the screen's tab bar (which shows it in capitals). */
    private void tapTab(String title) {
        scenario.onActivity(activity -> {
            TabLayout tabs = content(activity).getView().findViewById(ViewIds2.tabLayout);
            for (int i = 0; i < tabs.getTabCount(); i++) {
                // Each tab shows its title in a custom view, so the text is read from that view
                // rather than from the tab itself.
                TextView shown = tabs.getTabAt(i).getCustomView().findViewById(ViewIds2.title);
                if (title.equalsIgnoreCase(shown.getText().toString())) {
                    // The loop does not stop at a match, so every tab with that title is tapped;
                    // the tap is given the tab's parent, which holds the tab view.
                    AppRun.tap((ViewGroup) tabs.getTabAt(i).view.getParent(), tabs.getTabAt(i).view);
                }
            }
        });
    }
}
