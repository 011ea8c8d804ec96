/*
 * Robolectric tests drive the first-eleven section. They open one of its tabs or the formation
 * builder, act through helpers that tap views inside dialog fragments found by their tags, and
 * check the rendered screen text and the line-ups that the server behind AppRun has stored. Each
 * test sets the shared scenario field through openTab or openBuilder before any helper uses it.
 * Helpers do their view work inside scenario.onActivity and poll with AppRun.runUntil until a
 * dialog or row appears. Builder tests choose a formation and a field, fill slots (tagged 1000
 * plus the slot index) with pick and search, then save.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.activity.detail.FirstElevenFormationBuilderActivity;
import net.caldalor.mframework.helper.content.ContentHelper;
import net.caldalor.mframework.widget.SelectorTabbar;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.UrlOpener;
import unnamed.ViewIds2;

/** The first-eleven section (drawer item "first_eleven" and its tabs) and its builder, on the stand-in's data. */
@RunWith(RobolectricTestRunner.class)
public class FirstElevenTest extends AppRun {

    /**
     * The screen every helper acts on; tests reassign it when they close one screen and launch the
     * next, so screen() and the helpers always reach the current activity.
     */
    private ActivityScenario<Activity> scenario;

    @Test
    public void aTappedTeamOpensTheBuilderThroughItsLink() throws Exception {
        openTab("team_selection");
        // The team list arrives asynchronously, so the check polls until both the banner text and
        // a team logo are rendered.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Şimdiye kadar 1.250 kadro kuruldu. Takımını seç, ilk 11'ini kur!\"")
                && screen().contains("#team_logo")));
        click(ViewIds2.continueWithOutTeamSelection);
        Intent withoutTeam = AppRun.nextStarted();
        // Going on without a team still starts a content detail, and its value must be "0".
        assertEquals("0", withoutTeam.<ContentHelper.ContentDetail>getParcelableExtra(UrlOpener.CONTENT_DETAIL_KEY).value);
        scenario.onActivity(activity -> {
            // The list is looked up under the advertising view's parent, which scopes the search
            // to that container instead of the whole activity.
            RecyclerView teams = ((View) activity.findViewById(ViewIds2.fieldAdvertising).getParent()).findViewById(ViewIds2.recyclerView);
            // Position 1 is the second row of the list; tapping it is what starts the builder.
            AppRun.tap(teams, teams.getLayoutManager().findViewByPosition(1));
        });
        Intent builder = AppRun.nextStarted();
        assertEquals(FirstElevenFormationBuilderActivity.class.getName(), builder.getComponent().getClassName());
        // The section's screen is closed before the builder is launched, so only one scenario is
        // live and the field points at the builder.
        scenario.close();
        scenario = launch(builder);
        // The builder must show the team of the tapped row.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#teamName \"Boğaziçi Spor\"")));
    }

    @Test
    public void theBuilderSavesTheElevenChosenPlayersAndShowsTheCreatedFormation() throws Exception {
        openBuilder();
        choose(0, "4-4-2");
        choose(1, "Gece Maçı");
        pick(0, "Ozan Çelik");
        // After the restart neither the picked name nor any playerName view may remain, proving
        // every slot was cleared.
        click(ViewIds2.restartButton);
        assertTrue(screen(), !screen().contains("Ozan Çelik") && !screen().contains("#playerName"));
        buildElevenAndSave("Kartal Sevdam");

        // A drawable in the created-formation dialog only appears once the save has gone through,
        // so it serves as the wait for the save.
        assertTrue(AppRun.runUntil(() -> createdFormationImage() != null));
        // The server starts with two line-ups (the refused-save test asserts exactly 2), so the
        // one saved here is at index 2.
        JsonObject saved = lineups().get(2).getAsJsonObject();
        assertEquals("Kartal Sevdam", saved.get("name").getAsString());
        assertEquals("1", saved.get("formation_id").getAsString());
        assertEquals("2", saved.get("field_id").getAsString());
        assertEquals("1", saved.get("team_id").getAsString());
        // Eleven ids joined by hyphens, one per filled slot.
        assertEquals("12-11-10-9-8-7-6-5-4-3-1", saved.get("player_ids").getAsString());
    }

    @Test
    public void anotherFieldKeepsThePlayersPicked() throws Exception {
        openBuilder();
        choose(0, "4-4-2");
        pick(0, "Ozan Çelik");
        // The field is changed after a pick, so the assertion shows that a field change leaves the
        // slots as they were.
        choose(1, "Gece Maçı");
        assertTrue(screen(), screen().contains("#playerName \"Ozan Çelik\""));
    }

    @Test
    public void aPickerOpenWhileTheScreenIsRecreatedClosesAndOpensAgain() throws Exception {
        openBuilder();
        // The field selector is opened directly rather than through choose, so its dialog is still
        // open when the activity is recreated.
        scenario.onActivity(activity -> ((SelectorTabbar) activity.findViewById(ViewIds2.selectorTabbar)).getItemAt(1).performClick());
        assertTrue(AppRun.runUntil(() -> dialogText("SelectorDialogFragment").contains("\"Gece Maçı\"")));
        scenario.recreate(); // as a rotation does
        // Settling lets the recreated activity finish restoring its fragments before the dialog is
        // looked for.
        AppRun.settle();
        // dialogText gives "" when the fragment or its view is absent, so "" proves the picker
        // closed on recreation; the choose that follows proves it opens again.
        assertEquals("", dialogText("SelectorDialogFragment"));
        choose(1, "Gece Maçı");

        // Tag 1000 is slot 0's view on the field.
        scenario.onActivity(activity -> activity.findViewById(ViewIds2.field).findViewWithTag(1000).findViewById(ViewIds2.changePlayer).performClick());
        assertTrue(AppRun.runUntil(() -> dialogText("FirstElevenPlayerSelectorDialogFragment").contains("#playerSearch")));
        scenario.recreate();
        AppRun.settle();
        assertEquals("", dialogText("FirstElevenPlayerSelectorDialogFragment"));
        pick(0, "Ozan Çelik");
    }

    @Test
    public void aSaveWithAnEmptySlotIsRefused() throws Exception {
        openBuilder();
        // A 4-3-3 is chosen and only one slot is filled, so the save that follows has empty slots.
        choose(0, "4-3-3");
        choose(1, "Çim Saha");
        pick(0, "Mert Kaya");
        save("Yarım Kadro");
        assertTrue(AppRun.runUntil(() -> dialogText("NotificationDialogFragment").contains("\"Tüm mevkiler dolu olmalıdır.\n\"")));
        // Still the server's two starting line-ups, so nothing was posted.
        assertEquals(2, lineups().size());
    }

    @Test
    public void theCreatedFormationIsSavedToTheGalleryAndShared() throws Exception {
        openBuilder();
        choose(0, "4-4-2");
        choose(1, "Çim Saha");
        buildElevenAndSave("Kartal Sevdam");
        // The result is not asserted; the call only waits until the created-formation dialog is
        // ready for clickIn.
        AppRun.runUntil(() -> createdFormationImage() != null);

        clickIn("FirstElevenCreatedFormationDialogFragment", ViewIds2.saveButton);
        assertTrue(AppRun.runUntil(() -> dialogText("NotificationDialogFragment").contains("\"Bilgilendirme\"")));
        ContentResolver resolver = ApplicationProvider.getApplicationContext().getContentResolver();
        // The shadow content resolver records inserts; the first one must target external images,
        // where the gallery save writes.
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shadowOf(resolver).getInsertStatements().get(0).getUri());

        clickIn("FirstElevenCreatedFormationDialogFragment", ViewIds2.shareButton);
        Intent chooser = AppRun.nextStarted();
        // The share intent comes wrapped inside a chooser as its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The text must end with the created line-up's link, whose last segment is 3, matching the
        // third stored line-up.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).endsWith(" https://www.sports-portal.example/ilk11/kadro/3"));
    }

    @Test
    public void theLineUpsTabShowsTheStoredLineUps() throws Exception {
        openTab("lineups");
        // The trailing newline ensures nothing follows the team name on that described line, so a
        // longer name would not match.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#team_name \"Kartal SK\"\n")
                && screen().contains("#creator_name \"Kartal Sevdalısı\"") && screen().contains("#like_number \"14\"")));
    }

    @Test
    public void aTeamPickedInTheTeamLineUpsTabShowsItsLineUps() throws Exception {
        openTab("team_lineups");
        // The reference carries the tabbar out of the onActivity lambda so later polls and clicks
        // can reuse it.
        AtomicReference<SelectorTabbar> teams = new AtomicReference<>();
        AppRun.runUntil(() -> {
            scenario.onActivity(activity -> teams.set(activity.findViewById(ViewIds2.selectorTabbar)));
            // Polls until the tabbar exists and its item 0 has data; tapping earlier would open an
            // empty list.
            return teams.get() != null && hasRows(teams.get(), 0);
        });
        scenario.onActivity(activity -> teams.get().getItemAt(0).performClick());
        tapRowIn("SelectorDialogFragment", ViewIds2.recyclerView, "Boğaziçi Spor");
        AtomicReference<String> page = new AtomicReference<>();
        assertTrue(page.get(), AppRun.runUntil(() -> {
            // Only the tabbar's parent is described, which keeps the check to this tab's content.
            scenario.onActivity(activity -> page.set(AppRun.describe((View) teams.get().getParent())));
            return page.get().contains("#creator_name \"Boğazın Ruhu\"");
        }));
        // A creator from the other team's line-ups must be gone, showing the list was filtered by
        // the picked team.
        assertTrue(page.get(), !page.get().contains("Kartal Sevdalısı"));
    }

    @Test
    public void theMostFrequentlyUsedTabRanksThePlayers() throws Exception {
        openTab("most_frequently_used");
        // Rank 1 and rank 4 are checked with their names and a total, so both ends of the ranking
        // are covered.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#order \"1\"\n") && screen().contains("#playerName \"Mert Kaya\"\n")
                && screen().contains("#total \"412\"") && screen().contains("#order \"4\"\n") && screen().contains("#playerName \"Arda Kurt\"")));
    }

    /** Fills the eleven slots of a 4-4-2 (nine from the team's list, two found by search), names the formation and saves it. */
    private void buildElevenAndSave(String name) throws InterruptedException {
        // Nine names for slots 0 to 8 from the team's list; slots 9 and 10 are filled by search
        // below.
        String[] players = {"Mert Kaya", "Emre Yılmaz", "Burak Demir", "Kaan Aydın", "Serkan Öztürk", "Tolga Arslan",
                "Volkan Şahin", "Cenk Doğan", "Hakan Koç"};
        for (int slot = 0; slot < players.length; slot++) {
            pick(slot, players[slot]);
        }
        // A lower-case query still has to find the player.
        search(9, "arda", "Arda Kurt");
        search(10, "Deniz", "Deniz Polat");
        // save does not wait; callers wait on createdFormationImage for the result.
        save(name);
    }

    private void click(int button) {
        // Looks the button up in the activity's own views, not in any dialog.
        scenario.onActivity(activity -> activity.findViewById(button).performClick());
    }

    /** Clicks the button of the dialog. */
    private void clickIn(String dialog, int button) {
        // The dialog must already be shown: a missing fragment or view throws here, so callers
        // wait for it first.
        scenario.onActivity(activity -> ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialog))
                .getView().findViewById(button).performClick());
    }

    /** What the dialog shows, once it is there. */
    private String dialogText(String dialog) {
        // Starts as "" so a dialog that is absent, or has no view yet, reads as empty text.
        AtomicReference<String> text = new AtomicReference<>("");
        scenario.onActivity(activity -> {
            DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialog);
            if (fragment != null && fragment.getView() != null) {
                text.set(AppRun.describe(fragment.getView()));
            }
        });
        return text.get();
    }

    private void save(String name) {
        // Types the name into the builder's field, then clicks its save button in the same
        // main-thread pass.
        scenario.onActivity(activity -> {
            ((EditText) activity.findViewById(ViewIds2.givenFormationName)).setText(name);
            activity.findViewById(ViewIds2.saveButton).performClick();
        });
    }

    /** What the created-formation dialog shows, once it shows it. */
    private Drawable createdFormationImage() {
        // Stays null until the dialog, its view and the image's drawable all exist, which lets
        // runUntil poll on it.
        AtomicReference<Drawable> image = new AtomicReference<>();
        scenario.onActivity(activity -> {
            DialogFragment created = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("FirstElevenCreatedFormationDialogFragment");
            if (created != null && created.getView() != null) {
                image.set(((ImageView) created.getView().findViewById(ViewIds2.createdFormation)).getDrawable());
            }
        });
        return image.get();
    }

    /** The line-ups the stand-in has stored. */
    private JsonArray lineups() throws IOException {
        // A plain HTTP GET of the stored line-ups, read as UTF-8 and parsed by Gson as a JSON
        // array; a connection failure throws IOException.
        try (InputStream in = new URL("http://" + server.authority() + "/first-eleven-lineups").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }

    /** Taps the slot of the field and, in the player selector, the team's player. */
    private void pick(int slot, String player) throws InterruptedException {
        // Slot views are tagged 1000 plus their index, so slot 9 is tag 1009; changePlayer inside
        // it opens the player selector.
        scenario.onActivity(activity -> activity.findViewById(ViewIds2.field).findViewWithTag(1000 + slot).findViewById(ViewIds2.changePlayer).performClick());
        tapRowIn("FirstElevenPlayerSelectorDialogFragment", ViewIds2.teamPlayersRecyclerView, player);
    }

    /** Taps the slot of the field, types the query into the player selector's search and taps the player found. */
    private void search(int slot, String query, String player) throws InterruptedException {
        scenario.onActivity(activity -> activity.findViewById(ViewIds2.field).findViewWithTag(1000 + slot).findViewById(ViewIds2.changePlayer).performClick());
        // The selector opens asynchronously, so typing is retried until its view exists; the
        // poll's result is not asserted, because tapRowIn asserts the found row next.
        AppRun.runUntil(() -> {
            AtomicReference<Boolean> typed = new AtomicReference<>(false);
            scenario.onActivity(activity -> {
                DialogFragment selector = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("FirstElevenPlayerSelectorDialogFragment");
                if (selector != null && selector.getView() != null) {
                    ((EditText) selector.getView().findViewById(ViewIds2.playerSearch)).setText(query);
                    typed.set(true);
                }
            });
            return typed.get();
        });
        tapRowIn("FirstElevenPlayerSelectorDialogFragment", ViewIds2.playerSearchResultsRecyclerView, player);
    }

    /** The builder of the team with id 1, as its content link opens it, once its formations and fields are there. */
    private void openBuilder() throws InterruptedException {
        // The app is launched first; openUrl then yields the intent its content link would start.
        scenario = launchApp();
        Intent builder = AppRun.openUrl(scenario, "https://www.sports-portal.example/ilk11/takım_kur/detay/SXFEFB1SXQ");
        // The launcher scenario is closed before the builder is launched from that intent.
        scenario.close();
        scenario = launch(builder);
        // Waits until item 0 (formations) and item 1 (fields) both have data, so choose finds
        // rows; the result is not asserted.
        AppRun.runUntil(() -> {
            AtomicReference<Boolean> loaded = new AtomicReference<>(false);
            scenario.onActivity(activity -> {
                SelectorTabbar tabbar = activity.findViewById(ViewIds2.selectorTabbar);
                loaded.set(hasRows(tabbar, 0) && hasRows(tabbar, 1));
            });
            return loaded.get();
        });
    }

    /** Whether the selector's item has the rows its list would show. */
    private static boolean hasRows(SelectorTabbar tabbar, int item) {
        // Asks the tabbar's listener for the item's data; null means it has not loaded yet.
        return tabbar.getListener().selectorTabbarItemData(tabbar, item) != null;
    }

    /** Taps the selector's item and, in the list it opens, the row with the title. */
    private void choose(int item, String title) throws InterruptedException {
        // getItemAt(item) opens the selector dialog, whose list tapRowIn then searches.
        scenario.onActivity(activity -> ((SelectorTabbar) activity.findViewById(ViewIds2.selectorTabbar)).getItemAt(item).performClick());
        tapRowIn("SelectorDialogFragment", ViewIds2.recyclerView, title);
    }

    /** Taps the row that shows the text in a list of the dialog, once the dialog shows it, scrolling down to it. */
    private void tapRowIn(String dialog, int list, String text) throws InterruptedException {
        AtomicReference<View> row = new AtomicReference<>();
        // The row text is the failure message, so a timeout names the row that was never found.
        assertTrue(text, AppRun.runUntil(() -> {
            scenario.onActivity(activity -> {
                DialogFragment fragment = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialog);
                // Null until the dialog and its view exist.
                View view = fragment == null || fragment.getView() == null ? null : fragment.getView().findViewById(list);
                row.set(view == null ? null : AppRun.rowOf(view, text));
                if (view != null && row.get() == null) {
                    // Each failed poll scrolls down half the list's height, so a row below the
                    // first page comes into layout over a few polls; with a height of 800 that is
                    // 400 per try.
                    view.scrollBy(0, view.getHeight() / 2); // a finger would scroll down to it
                }
            });
            return row.get() != null;
        }));
        // The tap runs outside the poll, only after the row was found.
        scenario.onActivity(activity -> AppRun.tapRow(row.get()));
    }

    private void openTab(String tab) {
        // The menu link is the section tag plus the tab, e.g. "first_eleven#lineups".
        scenario = openMenu("first_eleven#" + tab);
    }

    private String screen() {
        // Text of the current scenario, as AppRun describes it.
        return AppRun.screen(scenario);
    }
}
