/*
 * Tests the push SDK built into the app. Messages are handed straight to its FCM service, and each
 * must produce the right notification, tap or dismiss intent, popup or reported event. setUp
 * assigns push before every test; push.events(name) gives back the JSON events sent under that
 * name, and the tests wait on it. Tests that need the app in the foreground call launch(), which
 * waits for the SDK's session id and then clears the started activities. Every tap is followed one
 * step at a time: the intent is sent, nextStartedActivity takes the start it caused, and the next
 * activity is built or launched from it.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.obsalio.NMSDKModule;
import com.obsalio.ObsalioActivityPushDoNothing;
import com.obsalio.ObsalioWebViewPopupActivity;
import com.obsalio.WebAppInterface;
import com.obsalio.nmfcm.NMFCMMessagingService;

import net.caldalor.maksapp.activity.ContainerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** The push SDK copy: a push from FCM shown and opened (with the app open or closed), a show-once push, an app event, an in-app popup, a dismissed push. */
@RunWith(RobolectricTestRunner.class)
public class PushSdkTest extends AppRun {

    /**
     * The application context, used for system services and for the shadow's queue of started
     * activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    private ActivityScenario<Activity> container;

    @Before
    public void setUp() throws Exception {
        // push comes from AppRun and is set anew for every test, so each test reads only its own
        // events.
        push = AppRun.startPush();
    }

    /** The app in the foreground, with its push session started. */
    private void launch() throws InterruptedException {
        container = launchApp();
        // A session id shows the SDK has started its session; the foreground tests depend on that,
        // and the closed-app test deliberately skips it.
        assertTrue(AppRun.runUntil(() -> NMSDKModule.getStateManager().getIdentifiers().getSessionId() != null));
        // Clears the container's own starts, so nextStartedActivity sees only what the push
        // starts.
        shadowOf(app).clearNextStartedActivities();
    }

    /** Hands FCM's message with the SDK's push JSON to the app's FCM service. */
    private void receive(String pushJson) {
        // The SDK's payload goes under the data key "_nm"; the sender string is only what the
        // Builder needs.
        Robolectric.setupService(NMFCMMessagingService.class)
                .onMessageReceived(new RemoteMessage.Builder("sender@fcm").addData("_nm", pushJson).build());
    }

    private Notification shownNotification() throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be shown; two would never satisfy this wait.
        assertTrue(AppRun.runUntil(() -> shadowOf(manager).getAllNotifications().size() == 1));
        return shadowOf(manager).getAllNotifications().get(0);
    }

    private Intent nextStartedActivity() throws InterruptedException {
        AtomicReference<Intent> started = new AtomicReference<>();
        // runUntil's result isn't asserted, so this returns null when nothing starts in time, and
        // the caller then fails on getComponent or getData.
        AppRun.runUntil(() -> {
            started.set(AppRun.nextStarted());
            return started.get() != null;
        });
        return started.get();
    }

    @Test
    public void aPushFromFcmShowsItsNotificationAndItsTapOpensTheLinkedScreen() throws Exception {
        launch();
        // Action type 1 with a url links to a screen; the url uses the app's own scheme and names
        // the contact menu.
        receive("{\"pid\": \"41\", \"type\": 1, \"style\": {\"title\": \"Bize yazın\", \"text\": \"Sorularınızı bekliyoruz\"},"
                + " \"action\": {\"at\": 1, \"url\": \"maksapp://menu/contact_us\"}}");
        Notification notification = shownNotification();
        assertEquals("Bize yazın", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Sorularınızı bekliyoruz", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The content intent first starts the SDK's pass-through activity, not the app.
        notification.contentIntent.send();
        Intent tapped = nextStartedActivity();
        assertEquals(ObsalioActivityPushDoNothing.class.getName(), tapped.getComponent().getClassName());
        // Only create() runs, and that is enough for the pass-through activity to start the
        // container with the link as its data.
        Robolectric.buildActivity(ObsalioActivityPushDoNothing.class, tapped).create();
        Intent opened = nextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Uri.parse("maksapp://menu/contact_us"), opened.getData());

        // The first container is closed and a new one is launched with the link intent, so the
        // check reads the screen the link leads to.
        container.close();
        container = launch(opened);
        assertTrue(AppRun.runUntil(() -> AppRun.screen(container).contains("\"destek@sportsnews.example\"")));
    }

    @Test
    public void aPushTappedWhileTheAppIsClosedOpensTheAppThenItsLinkOnceTheSessionStarts() throws Exception {
        // No launch() here: the push arrives and is tapped while the app isn't open.
        receive("{\"pid\": \"44\", \"type\": 1, \"style\": {\"text\": \"Sorularınızı bekliyoruz\"},"
                + " \"action\": {\"at\": 1, \"url\": \"maksapp://menu/contact_us\"}}");
        shownNotification().contentIntent.send();
        Robolectric.buildActivity(ObsalioActivityPushDoNothing.class, nextStartedActivity()).create();
        Intent launcher = nextStartedActivity();
        // With no session yet, the app is started without the link's data; the link comes later.
        assertNull(launcher.getData());

        container = launch(launcher);
        // Once the launched container starts the session, the link is started as a separate
        // intent.
        Intent opened = nextStartedActivity();
        assertEquals(Uri.parse("maksapp://menu/contact_us"), opened.getData());
        // n:po is the event of an opened push; its pid must be this push's, 44.
        assertTrue(AppRun.runUntil(() -> !push.events("n:po").isEmpty()));
        assertEquals("44", push.events("n:po").get(0).get("pid").getAsString());
    }

    @Test
    public void aShowOncePushIsNotShownAgain() throws Exception {
        // The same JSON, with showOnce and pid 45, is received twice.
        String showOnce = "{\"pid\": \"45\", \"type\": 1, \"showOnce\": true, \"style\": {\"text\": \"Gol!\"}}";
        receive(showOnce);
        shownNotification();
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        receive(showOnce);
        // A condition that is never true makes runUntil run for its full 200 limit, giving a
        // second notification the time to appear.
        AppRun.runUntil(() -> false, 200);
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    @Test
    public void aNewsReadReachesThePushServer() throws Exception {
        // A news link given to the container as its data; the container turns it into a news
        // detail start.
        container = launch(new Intent(app, ContainerActivity.class)
                .setData(Uri.parse("https://www.sportsnews.example/haber/teknik-direktor-yeni-sezon-plani/SXN102SXQ")));
        Intent news = nextStartedActivity();
        try (ActivityScenario<Activity> detail = ActivityScenario.launch(news)) {
            assertTrue(AppRun.runUntil(() -> !push.events("news_read").isEmpty()));
        }
        JsonObject event = push.events("news_read").get(0);
        assertEquals("102", event.get("newsId").getAsString());
        // category is compared as JSON text: an array holding the string "1".
        assertEquals("[\"1\"]", event.get("category").toString());
    }

    @Test
    public void aPopupPushOpensItsPageWhichCanCloseIt() throws Exception {
        launch();
        // Type 3 with action type 6 carries inline HTML and opens a popup activity instead of a
        // notification.
        receive("{\"pid\": \"42\", \"type\": 3, \"action\": {\"at\": 6, \"html\": \"<p>Derbi biletleri satışta</p>\"}}");
        Intent popup = nextStartedActivity();
        assertEquals(ObsalioWebViewPopupActivity.class.getName(), popup.getComponent().getClassName());
        // setup() takes the popup through create, start and resume, so its WebView has loaded the
        // HTML by the check below.
        ActivityController<ObsalioWebViewPopupActivity> controller = Robolectric.buildActivity(ObsalioWebViewPopupActivity.class, popup).setup();
        WebView page = controller.get().findViewById(com.obsalio.R.id.obsalio_web_view);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Derbi biletleri satışta"));

        ((WebAppInterface) shadowOf(page).getJavascriptInterface("ObsalioNative")).executeNativeByEvent("{\"eventType\": \"close_webview\"}");
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void aPopupLinkWithAPercentSignOpensInThePopup() throws Exception {
        launch();
        // The trailing % is not followed by two hex digits, which is the case this test covers.
        String link = "https://www.sportsnews.example/kampanya/yuzde-100%";
        receive("{\"pid\": \"47\", \"type\": 3, \"action\": {\"at\": 6, \"html\": \"<a href='" + link + "'>Kampanya</a>\"}}");
        WebView page = Robolectric.buildActivity(ObsalioWebViewPopupActivity.class, nextStartedActivity()).setup().get()
                .findViewById(com.obsalio.R.id.obsalio_web_view);
        // A request shaped like a user's tap on a link in the main frame.
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(link); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // false means the WebView loads the link itself, so it stays inside the popup.
        assertFalse(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, tap));
    }

    @Test
    public void aDismissedPushIsReported() throws Exception {
        receive("{\"pid\": \"43\", \"type\": 1, \"style\": {\"title\": \"Maç başladı\", \"text\": \"Kartal SK - Aslan SK\"}}");
        // deleteIntent is the one the system sends when the user dismisses the notification.
        shownNotification().deleteIntent.send();
        assertTrue(AppRun.runUntil(() -> !push.events("n:pd").isEmpty()));
        // n:pd is the event of a dismissed push; its pid must be 43.
        assertEquals("43", push.events("n:pd").get(0).get("pid").getAsString());
    }

    @Test
    public void aPushDismissedWhileOfflineIsReportedOnceBackOnline() throws Exception {
        receive("{\"pid\": \"46\", \"type\": 1, \"style\": {\"text\": \"Gol!\"}}");
        Notification notification = shownNotification();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Waits until the SDK has registered a network callback, so that onLost below reaches it.
        assertTrue(AppRun.runUntil(() -> !shadowOf(connectivity).getNetworkCallbacks().isEmpty()));
        Network network = connectivity.getActiveNetwork();
        // Every registered callback is told the active network is lost, as if the device had gone
        // offline.
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onLost(network));
        AppRun.runUntil(() -> false, 200);
        notification.deleteIntent.send();
        AppRun.runUntil(() -> false, 200);
        // While offline, the dismissal must not have been sent yet.
        assertTrue(push.events("n:pd").isEmpty());

        // Once the network is back, the held dismissal must be sent with this push's pid, 46.
        shadowOf(connectivity).getNetworkCallbacks().forEach(callback -> callback.onAvailable(network));
        assertTrue(AppRun.runUntil(() -> !push.events("n:pd").isEmpty()));
        assertEquals("46", push.events("n:pd").get(0).get("pid").getAsString());
    }
}
