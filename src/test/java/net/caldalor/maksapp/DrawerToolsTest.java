/*
 * Drives the drawer header's settings and inbox buttons, the drawer's contact form and the GDPR
 * dialog shown at start. It checks both the screen and what each action leaves behind: the stored
 * settings, the push profile, and the messages the server received. A push service is started
 * before each test. Tests that need pushes hand them in before launching, so launching is left to
 * each test. Lists shown in dialogs are searched through the support fragment manager by rowWith.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.caldalor.maksapp.activity.detail.NewsDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.SettingsStore;
import unnamed.ViewIds2;

/** What the drawer header's buttons and the drawer's contact item open, and the GDPR consent at the start. */
@RunWith(RobolectricTestRunner.class)
public class DrawerToolsTest extends AppRun {

    /**
     * The app's launch, which each test sets itself because some must hand in pushes before the
     * app starts.
     */
    private ActivityScenario<Activity> container;

    @Before
    public void setUp() throws Exception {
        // Started before any launch, so a test can hand in pushes first and the app meets them
        // when it starts.
        push = AppRun.startPush();
    }

    @Test
    public void aSettingsToggleIsStoredAndHandedToThePushProfile() throws InterruptedException {
        container = launchApp();
        // The header belongs to the drawer, which stays closed, so its button is clicked directly
        // rather than through what the screen shows.
        container.onActivity(activity -> Members.header(activity).getView().findViewById(ViewIds2.settingsButton).performClick());
        // The settings list opens in a dialog, so the test waits for both of its rows before
        // touching a switch.
        assertTrue(AppRun.runUntil(() -> AppRun.screen(container).contains("\"Tüm bildirimler\"")
                && AppRun.screen(container).contains("\"Takımımın maçları\"")));
        // Turns off the master switch for all notifications.
        container.onActivity(activity -> rowWith(activity, "Tüm bildirimler").findViewById(ViewIds2.toggleSwitch).performClick());
        // The profile reaches the push service later than the click, so the test waits for its
        // "pcb" key before checking both stores.
        AppRun.runUntil(() -> push.profile("pcb") != null);
        // The toggle is kept twice: locally under "masterFCM" and in the push profile under "pcb",
        // each as the string "false".
        assertEquals("false", SettingsStore.getInstance().getString("masterFCM", null));
        assertEquals("false", push.profile("pcb"));
        // With the master switch off, a single topic's switch is disabled.
        container.onActivity(activity -> assertFalse(rowWith(activity, "Genel haberler").findViewById(ViewIds2.toggleSwitch).isEnabled()));
    }

    @Test
    public void theHeaderCountsTodaysPushesAndTheInboxListsThemAndATapOpensItsLink() throws InterruptedException {
        String link = "https://www.sportsnews.example/haber/teknik-direktor-yeni-sezon-plani/SXN102SXQ";
        long now = System.currentTimeMillis();
        // The first push is dated two days back through "sts", so the header's count of today's
        // pushes and the inbox must both leave it out.
        push.handPush(JsonParser.parseString("{\"pid\": \"71\", \"sts\": " + (now - Duration.ofDays(2).toMillis())
                + ", \"type\": 1, \"style\": {\"title\": \"Geçen haftanın özeti\"}}").getAsJsonObject());
        // The second push is dated now and carries an action with an article link, which a tap in
        // the inbox should open.
        push.handPush(JsonParser.parseString("{\"pid\": \"72\", \"sts\": " + now
                + ", \"type\": 1, \"style\": {\"title\": \"Teknik direktör planını açıkladı\", \"text\": \"Yeni sezon\"}, \"action\": {\"at\": 1, \"url\": \"" + link + "\"}}").getAsJsonObject());
        container = launchApp();
        // Only the push dated now counts, so the unread number reads "1".
        AppRun.assertShows(() -> headerText(ViewIds2.numberOfUnreadPNs), "1");
        container.onActivity(activity -> Members.header(activity).getView().findViewById(ViewIds2.inboxButton).performClick());
        assertTrue(AppRun.screen(container), AppRun.runUntil(() -> AppRun.screen(container).contains("\"Teknik direktör planını açıkladı\"")));
        // The older push is missing from the inbox list as well, not only from the count.
        assertFalse(AppRun.screen(container).contains("Geçen haftanın özeti"));

        container.onActivity(activity -> AppRun.tapRow(rowWith(activity, "Teknik direktör planını açıkladı")));
        // The link points to an article, so the tap starts the news detail activity.
        Intent started = AppRun.nextStarted();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theContactFormReachesTheStandInAndASecondSendIsHeldBack() throws InterruptedException {
        container = openMenu("contact_us");
        // Waits for the contact screen's support address before using any of its views.
        assertTrue(AppRun.runUntil(() -> AppRun.screen(container).contains("\"destek@sportsnews.example\"")));
        // the logo's long press shows the analytics' app instance id, which the device data also carries
        String appInstanceId = FirebaseAnalytics.getInstance(ApplicationProvider.getApplicationContext()).getAppInstanceId().getResult();
        container.onActivity(activity -> activity.findViewById(ViewIds2.contactUsLogo).performLongClick());
        // The long press shows "AppInstanceID:" followed by the id on the next line.
        assertTrue(AppRun.screen(container), AppRun.screen(container).contains("#message \"AppInstanceID:\n" + appInstanceId + "\""));
        fillAndSend("Ayşe Yılmaz", "ayse@sportsnews.example", "Canlı skorlar çok geç güncelleniyor.");
        assertTrue(AppRun.screen(container), AppRun.runUntil(() -> AppRun.screen(container).contains("\"Mesajınız bize ulaştı, teşekkür ederiz.\"")));
        // items returns what the server stored under "contact_messages", so a size of one means
        // exactly one send reached it.
        JsonArray messages = server.items("contact_messages");
        assertEquals(1, messages.size());
        assertEquals("Canlı skorlar çok geç güncelleniyor.", messages.get(0).getAsJsonObject().get("suggest").getAsString());
        assertEquals("Ayşe Yılmaz", messages.get(0).getAsJsonObject().get("firstName").getAsString());
        // The spaces on both sides make the id match as its own field of the device data, not as
        // part of a longer value.
        assertTrue(messages.get(0).getAsJsonObject().get("deviceData").getAsString().contains(" appInstanceId: " + appInstanceId + " "));
        // Closes the thank-you dialog so the next send starts from the form.
        Members.tapDialogButton(container, "Tamam");

        // as the refusal says: with the last message sent a minute ago a second is held back, 31 minutes ago it goes through
        sentAgo(Duration.ofMinutes(1));
        fillAndSend("Ayşe Yılmaz", "ayse@sportsnews.example", "Bir daha yazıyorum.");
        // One minute ago falls inside the 30-minute window, so the send is refused with that
        // message.
        assertTrue(AppRun.screen(container), AppRun.runUntil(() -> AppRun.screen(container).contains("30 dakikadan daha kısa aralıklarla")));
        // The refused send never reached the server, so the count stays at one.
        assertEquals(1, server.items("contact_messages").size());
        Members.tapDialogButton(container, "Tamam");
        // 31 minutes ago falls outside the 30-minute window, so this send goes through and the
        // count becomes two.
        sentAgo(Duration.ofMinutes(31));
        fillAndSend("Ayşe Yılmaz", "ayse@sportsnews.example", "Bir daha yazıyorum.");
        assertTrue(AppRun.screen(container), AppRun.runUntil(() -> server.items("contact_messages").size() == 2));
    }

    @Test
    public void anEmptyContactFieldIsRefused() throws InterruptedException {
        container = openMenu("contact_us");
        AppRun.runUntil(() -> AppRun.screen(container).contains("#submit"));
        // Name and email are filled but the message is empty.
        fillAndSend("Ayşe Yılmaz", "ayse@sportsnews.example", "");
        // The refusal lists each empty field as "- label" with "Boş olamaz." on the next line.
        assertTrue(AppRun.screen(container), AppRun.runUntil(() -> AppRun.screen(container).contains("\"- Mesajınız\nBoş olamaz.\n\"")));
        // Nothing reached the server, not even the filled fields.
        assertEquals(0, server.items("contact_messages").size());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void whereTheCountryNeedsConsentTheGdprDialogShowsAndTheAcceptIsStored() throws InterruptedException {
        // The de-rDE qualifier gives the device a German locale, so the consent dialog must show
        // at launch.
        container = launchApp();
        assertTrue(AppRun.screen(container), AppRun.runUntil(() -> AppRun.screen(container).contains("#positiveButton \"TAMAM\"")));
        Members.tapDialogButton(container, "TAMAM");
        // Accepting stores "gdprAccepted" as the string "true".
        assertEquals("true", SettingsStore.getInstance().getString("gdprAccepted", null));
        // After the accept, the home headlines load and the dialog's button is gone from the
        // screen.
        assertTrue(AppRun.runUntil(() -> AppRun.screen(container).contains("\"Derbide son dakika golü: Kartal sahadan galip ayrıldı\"")
                && !AppRun.screen(container).contains("#positiveButton")));
    }

    private void fillAndSend(String name, String email, String message) {
        // All three fields are typed and submit is clicked in a single pass on the activity's
        // thread.
        container.onActivity(activity -> {
            Members.type(activity, ViewIds2.nameAndSurname, name);
            Members.type(activity, ViewIds2.email, email);
            Members.type(activity, ViewIds2.message, message);
            Members.shown(activity, ViewIds2.submit).performClick();
        });
    }

    /** The text of a view of the drawer header (the closed drawer is not shown). */
    private String headerText(int id) {
        // onActivity runs the lambda on the main thread, so the text is passed out through an
        // AtomicReference.
        AtomicReference<String> text = new AtomicReference<>();
        container.onActivity(activity -> text.set(((TextView) Members.header(activity).getView().findViewById(id)).getText().toString()));
        return text.get();
    }

    /** Sets the time of the last message sent, that the contact form keeps, to the duration ago. */
    private static void sentAgo(Duration ago) {
        // The time is stored as a string of epoch milliseconds, counted back from now by the
        // duration.
        SettingsStore.getInstance().putString("lastSuccessContactTimeKey", String.valueOf(System.currentTimeMillis() - ago.toMillis()), 1);
    }

    /** The row of a list in a shown dialog that shows the text. */
    private static View rowWith(Activity activity, String text) {
        // Searches every dialog fragment that has a live dialog, because the settings and inbox
        // lists live in dialog windows, not in the activity's own view tree.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                // rowOf searches from the dialog window's decor view, and a null result means this
                // dialog lacks the text, so the loop moves to the next dialog.
                View row = AppRun.rowOf(((DialogFragment) fragment).getDialog().getWindow().getDecorView(), text);
                if (row != null) {
                    return row;
                }
            }
        }
        // No dialog showed the text, so the test fails and names the missing row.
        throw new AssertionError("no row " + text);
    }
}
