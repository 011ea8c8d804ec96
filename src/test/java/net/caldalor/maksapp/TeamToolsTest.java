/*
 * Tests the drawer's tools for members whose Firebase uid is given capabilities in the
 * internal_team_capabilities Remote Config value. Each test first creates and signs in a member.
 * It then sets Remote Config defaults mapping that uid to capabilities and other keys, launches
 * the app and opens a tool from the drawer. afterScreensClosed signs the member out again. Checks
 * read AppRun's text description of the screen. Helpers scroll the drawer to its end, tap list
 * rows, choose selector filters and read the ad load log. The staging and Volley tests start their
 * own local HTTP servers, point the app at them and restore everything in finally blocks.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import net.caldalor.maksapp.fragment.drawer.AppMenuFragment;
import net.caldalor.maksapp.stub.ApiServer;
import net.caldalor.mframework.widget.SelectorTabbar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.AdLoadLogsSession;
import unnamed.MemberProfileData;
import unnamed.PrinerelDataUtils;
import unnamed.ViewIds2;

/**
 * The team's own tools, in the drawer of a member whose uid has their capability in Remote Config:
 * staging domains, the ad load log, the test lab's wheel and the Volley test lab.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class TeamToolsTest extends AppRun {

    private ActivityScenario<Activity> container;
    /**
     * The uid of the member that signIn created; remoteConfig keys capabilities by it.
     */
    private String uid;

    @Override
    void afterScreensClosed() {
        // Signing out after the screens close means the next test doesn't start as this member.
        MemberProfileData.getInstance().signOut();
    }

    /** A new member, signed in. */
    private void signIn(String email) {
        // The account is created first, then signed in with the same password.
        Members.create(email, "parola123");
        // The sign-in task's result is read at once and handed to the app's member profile, which
        // then treats the member as signed in.
        MemberProfileData.getInstance().handleSignInResult(
                FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "parola123").getResult());
        uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Remote Config's values: the capabilities of the members' uids, and other keys and values. */
    private static void remoteConfig(String capabilities, String... keysAndValues) {
        Map<String, Object> values = new HashMap<>();
        values.put("internal_team_capabilities", capabilities);
        // The extra arguments come as key, value pairs, so their count must be even.
        for (int i = 0; i < keysAndValues.length; i += 2) {
            values.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        // The values are set as defaults, which Remote Config returns for keys that have no
        // fetched value.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(values);
    }

    /** A signed-in member whose uid has the capability. */
    private void signInWith(String email, String capability, String... keysAndValues) {
        signIn(email);
        // Builds JSON such as {"<uid>": ["test_lab"]}, granting this member one capability.
        remoteConfig("{\"" + uid + "\": [\"" + capability + "\"]}", keysAndValues);
    }

    private String screen() {
        return AppRun.screen(container);
    }

    /** The drawer's items, scrolled to its end where the tools are. */
    private String drawerEnd() {
        AtomicReference<String> drawer = new AtomicReference<>();
        container.onActivity(activity -> {
            // The drawer's menu is the fragment in left_drawer.
            AppMenuFragment menu = (AppMenuFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.left_drawer);
            RecyclerView items = menu.getView().findViewById(ViewIds2.recyclerView);
            // The tool items come last in the drawer; scrolling to the last position lays them
            // out, so describe includes them.
            items.scrollToPosition(items.getAdapter().getItemCount() - 1);
            // Idling lets the scroll's layout finish before the list is described.
            shadowOf(Looper.getMainLooper()).idle();
            drawer.set(AppRun.describe(items));
        });
        return drawer.get();
    }

    /** Taps the row of the screen's list (or of the named dialog's list) that shows the text. */
    private void tapRow(String dialog, String text) throws InterruptedException {
        AtomicReference<View> row = new AtomicReference<>();
        assertTrue(text + "\n" + screen(), AppRun.runUntil(() -> {
            container.onActivity(activity -> {
                // With no dialog tag, the whole window is searched; otherwise only the view of the
                // dialog fragment with that tag.
                View root = dialog == null ? activity.getWindow().getDecorView()
                        : ((DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag(dialog)).getView();
                row.set(AppRun.rowOf(root, text));
            });
            return row.get() != null;
        }));
        // The tap runs on the activity's thread, on the row found by the wait.
        container.onActivity(activity -> AppRun.tapRow(row.get()));
    }

    /** Taps the selector's item and, in the list it opens, the row with the title. */
    private void choose(int item, String title) throws InterruptedException {
        // In the ad load log, item 0 opens the type filter and item 1 the result filter.
        container.onActivity(activity -> ((SelectorTabbar) activity.findViewById(ViewIds2.selectorTabbar)).getItemAt(item).performClick());
        // The title must be on screen before its row can be tapped.
        assertTrue(AppRun.runUntil(() -> screen().contains("\"" + title + "\"")));
        // The list that the selector opens is the dialog tagged SelectorDialogFragment.
        tapRow("SelectorDialogFragment", title);
    }

    /** Whether the ad load log has an attempt of the type with its result. */
    private static boolean loggedWithResult(String type) {
        // Scans the latest 50 attempts; true once one attempt of the type has a non-null result.
        for (Object row : AdLoadLogsSession.getInstance().getRecentAttempts(50)) {
            if (type.equals(PrinerelDataUtils.getString("ad_integration_type", row)) && PrinerelDataUtils.getString("result", row) != null) {
                return true;
            }
        }
        return false;
    }

    /** The ad load log's screen from the drawer, once the home page's ads have their results. */
    private void openAdLoadLogs(String email) throws InterruptedException {
        signInWith(email, "ad_load_logs");
        container = launchApp();
        // the home page asks for its banner and its list's ad row; with no ad server here both fail at once
        assertTrue(AppRun.runUntil(() -> loggedWithResult("Sticky") && loggedWithResult("Scroll")));
        AppRun.tapDrawerItem(container, "ad_load_logs");
        // Each typeTitle row is a group of attempts of one ad type.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#typeTitle \"Sticky\"") && screen().contains("#typeTitle \"Scroll\"")));
    }

    @Test
    public void theDrawerAddsTheToolsOfTheMembersCapabilities() throws InterruptedException {
        signIn("gelistirici@sportsnews.example");
        // Two capabilities: their tools must appear, and the tools of the other two capabilities
        // must not.
        remoteConfig("{\"" + uid + "\": [\"staging_domains\", \"test_lab\"]}");
        container = launchApp();
        // "Developer & Tester" heads the tools, so the tools have loaded once it shows.
        assertTrue(screen(), AppRun.runUntil(() -> drawerEnd().contains("\"Developer & Tester\"")));
        String drawer = drawerEnd();
        assertTrue(drawer, drawer.contains("\"Staging Domains\"") && drawer.contains("\"Test Lab\""));
        assertFalse(drawer, drawer.contains("\"Ad Load Logs\"") || drawer.contains("\"Volley Test Lab\""));
    }

    @Test
    public void aMemberWithoutTheCapabilitySeesNoTools() throws InterruptedException {
        signIn("okur@sportsnews.example");
        // The capabilities go to another uid only, so this member gets none.
        remoteConfig("{\"another-members-uid\": [\"staging_domains\", \"test_lab\"]}");
        container = launchApp();
        // This item's text is the sign that the drawer's end has been described.
        assertTrue(screen(), AppRun.runUntil(() -> drawerEnd().contains("\"Bize Ulaşın\"")));
        String drawer = drawerEnd();
        assertFalse(drawer, drawer.contains("\"Developer & Tester\"") || drawer.contains("\"Staging Domains\""));
    }

    @Test
    public void aChosenStagingDomainTakesTheAppsRequestsUntilItIsCleared() throws Exception {
        // A second server whose only route serves one headline, so that text shows which server
        // answered.
        ApiServer staging = ApiServer.start(new StringReader("{\"routes\": {\"GET /headlines\": {\"list\": \"headlines\"}},"
                + " \"collections\": {\"headlines\": [{\"ctype\": \"anamanset\", \"title\": \"Hazırlık sunucusundan manşet\","
                + " \"url\": \"https://www.sportsnews.example/haber/hazirlik/SXN901SXQ\", \"cid\": \"901\","
                + " \"images\": [{\"src\": \"{media}/i/901.jpg\"}]}]}}"));
        try {
            String[] subdomainAndHost = staging.authority().split("\\.", 2); // 127 and 0.0.1:port
            signIn("hazirlik@sportsnews.example");
            // The staging authority key names the setting that the chosen domain replaces:
            // apiAuthority.
            remoteConfig("{\"" + uid + "\": [\"staging_domains\"]}",
                    "internal_team_staging_authority_key", "apiAuthority",
                    "internal_team_staging_domains", "[{\"uId\": \"" + uid + "\", \"domains\": ["
                            + "{\"name\": \"Hazırlık 1\", \"subdomain\": \"" + subdomainAndHost[0] + "\", \"host\": \"" + subdomainAndHost[1] + "\"},"
                            + " {\"name\": \"Hazırlık 2\", \"subdomain\": \"api\", \"host\": \"staging2.sportsnews.example\"}]}]");
            // Opens the staging domains screen of the app.
            container = openMenu("staging_domains");
            assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#uId \"" + uid + "\"")
                    && screen().contains("#domain \"" + staging.authority() + "\"") && screen().contains("#domain \"api.staging2.sportsnews.example\"")));

            // Choosing the first domain sends the app's API requests to the local staging server.
            tapRow(null, "Hazırlık 1");
            AppRun.tapDrawerItem(container, "home_page");
            assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Hazırlık sunucusundan manşet\"")));
            // The main server's headline must be gone once the staging server answers.
            assertFalse(screen().contains("Derbide son dakika golü"));

            AppRun.tapDrawerItem(container, "staging_domains");
            assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#action_clear_staging_domain")));
            // After clearing, a relaunched app must show the main server's headline again.
            container.onActivity(activity -> activity.findViewById(ViewIds2.action_clear_staging_domain).performClick());
            container.close();
            container = launchApp();
            assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Derbide son dakika golü: Kartal sahadan galip ayrıldı\"")));
        } finally {
            staging.stop();
        }
    }

    @Test
    public void theAdLoadLogListsTheAdsAskedForFilteredByTypeAndResult() throws InterruptedException {
        openAdLoadLogs("reklam@sportsnews.example");
        // The attempts of the app's start are listed too, and the filter headers are shown.
        assertTrue(screen(), screen().contains("#resultValue \"NO-FILL\"") && screen().contains("#typeTitle \"App Session Start\"")
                && screen().contains("TextView \"Types\"") && screen().contains("TextView \"Results\""));
        // Filtering by the Scroll type must hide the Sticky rows.
        choose(0, "Scroll");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#typeTitle \"Scroll\"") && !screen().contains("#typeTitle \"Sticky\"")));
        // With the Fill result on top of it, no attempt is left: the total is 0 and the Scroll
        // rows go.
        choose(1, "Fill");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#statsTotal \"0\"") && !screen().contains("#typeTitle \"Scroll\"")));
    }

    @Test
    public void clearingTheAdLoadLogEmptiesItAndClosesTheApp() throws InterruptedException {
        openAdLoadLogs("reklam-kaydi@sportsnews.example");
        // Forgets earlier recorded kills, so wasKilled below sees only this clear.
        ShadowProcess.clearKilledProcesses();
        container.onActivity(activity -> activity.findViewById(ViewIds2.action_truncate_ad_load_log).performClick());
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Clear Ad Load Log\"")));
        container.onActivity(activity -> {
            // The confirmation is the dialog tagged NotificationDialogFragment.
            DialogFragment dialog = (DialogFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentByTag("NotificationDialogFragment");
            dialog.getDialog().findViewById(ViewIds2.positiveButton).performClick();
        });
        // Idling runs the confirmed clear, which must empty the log and kill the process.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        assertEquals(0, AdLoadLogsSession.getInstance().getRecentAttempts(50).size());
    }

    @Test
    public void theTestLabsWheelSpinsAndTellsTheItemItLandsOn() throws InterruptedException {
        signInWith("laboratuvar@sportsnews.example", "test_lab");
        container = launchApp();
        AppRun.tapDrawerItem(container, "test_lab");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#spinItButton \"Spin it\"")));
        container.onActivity(activity -> activity.findViewById(ViewIds2.spinItButton).performClick());
        // Six seconds of main looper time let the spin run to its end before the toast is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()),
                String.valueOf(ShadowToast.getTextOfLatestToast()).matches("Kazandınız!\nWA_PUAN_(50|100|250|500|1000)"));
    }

    @Test
    public void theVolleyTestLabsRequestsGoToItsHostWhoseAnswerItLogsAndTheirFailureLeavesTheScreen() throws Exception {
        List<String> requests = new CopyOnWriteArrayList<>();
        // 60 copies of ten digits: a body of 600 characters.
        String body = "0123456789".repeat(60);
        // Port 0 takes any free port on the loopback address; the try closes the socket when the
        // test ends.
        try (ServerSocket host = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            // a host of this machine that answers the first request with a body of 600 characters, the second with JSON, the others with an error
            Thread failing = new Thread(() -> {
                // The loop ends when the socket is closed: accept then throws, and the catch lets
                // the loop test isClosed again.
                while (!host.isClosed()) {
                    try (Socket socket = host.accept()) {
                        // Only the request line is kept, for example "GET /lab HTTP/1.1".
                        requests.add(new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.US_ASCII)).readLine());
                        // The answer depends on how many requests came: the first gets the
                        // 600-character text, the second a 17-byte JSON body, every later one a
                        // 503.
                        socket.getOutputStream().write((requests.size() == 1
                                ? "HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: 600\r\nConnection: close\r\n\r\n" + body
                                : requests.size() == 2
                                ? "HTTP/1.1 200 OK\r\nContent-Type: application/json\r\nContent-Length: 17\r\nConnection: close\r\n\r\n{\"durum\":\"hazir\"}"
                                : "HTTP/1.1 503 Service Unavailable\r\nContent-Length: 0\r\nConnection: close\r\n\r\n")
                                .getBytes(StandardCharsets.US_ASCII));
                    } catch (IOException e) {
                        // closed
                    }
                }
            });
            failing.start();
            // The earlier value is kept so that the finally block can restore it.
            String setting = System.getProperty(VOLLEY_TEST_LAB_SETTING);
            // The lab's URL is taken from this system property, so its requests reach /lab on the
            // local socket.
            System.setProperty(VOLLEY_TEST_LAB_SETTING, "http://127.0.0.1:" + host.getLocalPort() + "/lab");
            try {
                signInWith("volley@sportsnews.example", "volley_test_lab");
                container = launchApp();
                AppRun.tapDrawerItem(container, "volley_test_lab");
                // Opening the lab makes the first request by itself, and the screen shows its
                // button.
                assertTrue(screen(), AppRun.runUntil(() -> requests.size() == 1 && screen().contains("#makeRequestButton \"Make request\"")));
                // The logged body is cut to its first 500 characters.
                assertTrue(AppRun.runUntil(() -> ShadowLog.getLogsForTag("VolleyTestLab").stream().anyMatch(log -> log.msg.equals(body.substring(0, 500)))));
                container.onActivity(activity -> activity.findViewById(ViewIds2.makeRequestButton).performClick());
                assertTrue(AppRun.runUntil(() -> ShadowLog.getLogsForTag("VolleyTestLab").stream().anyMatch(log -> log.msg.contains("hazir"))));
                container.onActivity(activity -> activity.findViewById(ViewIds2.makeRequestButton).performClick());
                // The third request gets the 503, which must be logged at ERROR level.
                assertTrue(AppRun.runUntil(() -> requests.size() == 3 && ShadowLog.getLogsForTag("VolleyTestLab").stream().anyMatch(log -> log.type == Log.ERROR)));
                // All three were the same request to /lab.
                assertEquals(List.of("GET /lab HTTP/1.1", "GET /lab HTTP/1.1", "GET /lab HTTP/1.1"), requests);
                // After the failure, the lab screen is still shown.
                assertTrue(screen(), screen().contains("#makeRequestButton \"Make request\""));
            } finally {
                // Puts the property back as it was, or removes it if it wasn't set before.
                if (setting != null) {
                    System.setProperty(VOLLEY_TEST_LAB_SETTING, setting);
                } else {
                    System.clearProperty(VOLLEY_TEST_LAB_SETTING);
                }
            }
        }
    }

    @Test
    public void theVolleyTestLabLogsTheMessageOfARequestThatFails() throws Exception {
        // the lab's host of the build's test settings refuses the connection
        signInWith("volley.error@sportsnews.example", "volley_test_lab");
        container = launchApp();
        AppRun.tapDrawerItem(container, "volley_test_lab");
        // The connection error's message must include the ConnectException.
        assertTrue(AppRun.runUntil(() -> ShadowLog.getLogsForTag("VolleyTestLab").stream()
                .anyMatch(log -> log.type == Log.ERROR && log.msg.contains("ConnectException"))));
    }

    /**
     * The system property the Volley lab reads its URL from.
     */
    private static final String VOLLEY_TEST_LAB_SETTING = "maksapp.volley_test_lab.url";
}
