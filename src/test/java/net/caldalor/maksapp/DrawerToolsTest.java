package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import net.caldalor.maksapp.activity.ContainerActivity;
import net.caldalor.maksapp.activity.detail.NewsDetailActivity;
import net.caldalor.maksapp.stub.ApiServer;
import net.caldalor.maksapp.stub.PushServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import unnamed.SettingsStore;
import unnamed.ViewIds2;

/** What the drawer header's buttons and the drawer's contact item open, and the GDPR consent at the start. */
@RunWith(RobolectricTestRunner.class)
public class DrawerToolsTest {

    private ApiServer server;
    private PushServer push;
    private ActivityScenario<Activity> container;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startApi();
        push = AppRun.startPush();
    }

    @After
    public void tearDown() {
        container.close();
        server.stop();
        push.stop();
    }

    private void launch() {
        Context context = ApplicationProvider.getApplicationContext();
        container = ActivityScenario.launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    private void launch(String menuLink) {
        Context context = ApplicationProvider.getApplicationContext();
        container = ActivityScenario.launch(new Intent(context, ContainerActivity.class).setData(Uri.parse(menuLink)));
    }

    @Test
    public void aSettingsToggleIsStoredAndHandedToThePushProfile() throws InterruptedException {
        launch();
        container.onActivity(activity -> Members.header(activity).getView().findViewById(ViewIds2.settingsButton).performClick());
        assertTrue(AppRun.runUntil(() -> Members.screen(container).contains("\"Tüm bildirimler\"")
                && Members.screen(container).contains("\"Takımımın maçları\"")));
        container.onActivity(activity -> rowWith(activity, "Tüm bildirimler").findViewById(ViewIds2.toggleSwitch).performClick());
        AppRun.runUntil(() -> push.profile("pcb") != null);
        assertEquals("false", SettingsStore.getInstance().getString("masterFCM", null));
        assertEquals("false", push.profile("pcb"));
        container.onActivity(activity -> assertFalse(rowWith(activity, "Genel haberler").findViewById(ViewIds2.toggleSwitch).isEnabled()));
    }

    @Test
    public void theInboxListsTodaysPushesAndATapOpensItsLink() throws InterruptedException {
        String link = "https://www.sportsnews.example/haber/teknik-direktor-yeni-sezon-plani/SXN102SXQ";
        long now = System.currentTimeMillis();
        push.handPush(JsonParser.parseString("{\"pid\": \"71\", \"sts\": " + (now - Duration.ofDays(2).toMillis())
                + ", \"type\": 1, \"style\": {\"title\": \"Geçen haftanın özeti\"}}").getAsJsonObject());
        push.handPush(JsonParser.parseString("{\"pid\": \"72\", \"sts\": " + now
                + ", \"type\": 1, \"style\": {\"title\": \"Teknik direktör planını açıkladı\", \"text\": \"Yeni sezon\"}, \"action\": {\"at\": 1, \"url\": \"" + link + "\"}}").getAsJsonObject());
        launch();
        container.onActivity(activity -> Members.header(activity).getView().findViewById(ViewIds2.inboxButton).performClick());
        assertTrue(Members.screen(container), AppRun.runUntil(() -> Members.screen(container).contains("\"Teknik direktör planını açıkladı\"")));
        assertFalse(Members.screen(container).contains("Geçen haftanın özeti"));

        container.onActivity(activity -> {
            View row = rowWith(activity, "Teknik direktör planını açıkladı");
            tap((RecyclerView) row.getParent(), row);
        });
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void theContactFormReachesTheStandInAndASecondSendIsHeldBack() throws InterruptedException {
        launch("maksapp://menu/contact_us");
        assertTrue(AppRun.runUntil(() -> Members.screen(container).contains("\"destek@sportsnews.example\"")));
        fillAndSend("Ayşe Yılmaz", "ayse@sportsnews.example", "Canlı skorlar çok geç güncelleniyor.");
        assertTrue(Members.screen(container), AppRun.runUntil(() -> Members.screen(container).contains("\"Mesajınız bize ulaştı, teşekkür ederiz.\"")));
        JsonArray messages = server.items("contact_messages");
        assertEquals(1, messages.size());
        assertEquals("Canlı skorlar çok geç güncelleniyor.", messages.get(0).getAsJsonObject().get("suggest").getAsString());
        assertEquals("Ayşe Yılmaz", messages.get(0).getAsJsonObject().get("firstName").getAsString());
        Members.tapDialogButton(container, "Tamam");

        fillAndSend("Ayşe Yılmaz", "ayse@sportsnews.example", "Bir daha yazıyorum.");
        assertTrue(Members.screen(container), AppRun.runUntil(() -> Members.screen(container).contains("30 dakikadan daha kısa aralıklarla")));
        assertEquals(1, server.items("contact_messages").size());
    }

    @Test
    public void anEmptyContactFieldIsRefused() throws InterruptedException {
        launch("maksapp://menu/contact_us");
        AppRun.runUntil(() -> Members.screen(container).contains("#submit"));
        fillAndSend("Ayşe Yılmaz", "ayse@sportsnews.example", "");
        assertTrue(Members.screen(container), AppRun.runUntil(() -> Members.screen(container).contains("\"- Mesajınız\nBoş olamaz.\n\"")));
        assertEquals(0, server.items("contact_messages").size());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void whereTheCountryNeedsConsentTheGdprDialogShowsAndTheAcceptIsStored() throws InterruptedException {
        launch();
        assertTrue(Members.screen(container), AppRun.runUntil(() -> Members.screen(container).contains("#positiveButton \"TAMAM\"")));
        Members.tapDialogButton(container, "TAMAM");
        assertEquals("true", SettingsStore.getInstance().getString("gdprAccepted", null));
        assertTrue(AppRun.runUntil(() -> Members.screen(container).contains("\"Derbide son dakika golü: Kartal sahadan galip ayrıldı\"")
                && !Members.screen(container).contains("#positiveButton")));
    }

    private void fillAndSend(String name, String email, String message) {
        container.onActivity(activity -> {
            Members.type(activity, ViewIds2.nameAndSurname, name);
            Members.type(activity, ViewIds2.email, email);
            Members.type(activity, ViewIds2.message, message);
            Members.shown(activity, ViewIds2.submit).performClick();
        });
    }

    /** The row of a list in a shown dialog that shows the text. */
    private static View rowWith(Activity activity, String text) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null) {
                ArrayList<View> found = new ArrayList<>();
                ((DialogFragment) fragment).getDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                if (!found.isEmpty()) {
                    View view = found.get(0);
                    while (!(view.getParent() instanceof RecyclerView)) {
                        view = (View) view.getParent();
                    }
                    return view;
                }
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** A finger down and up on the row, then the time the tap needs to be told from a double tap. */
    private static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }
}
