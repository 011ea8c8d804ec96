/*
 * Robolectric tests of the drawer's games: the competition with its lucky wheel, who is this, and
 * the streak game. Each test opens the app on a drawer item through open, which sets the shared
 * container scenario. Tests drive views inside onActivity and check both the rendered text and the
 * items the server recorded under a collection name. After a spin, the wheel tests advance the
 * main looper by six seconds so the delayed work the spin schedules runs. The who-is-this and
 * streak tests share answerCorrectly and fillForm, which finds the form dialog by the name field
 * it holds.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.google.gson.JsonObject;
import com.google.firebase.auth.FirebaseAuth;

import net.caldalor.maksapp.activity.detail.LuckyWheelDetailActivty;
import net.caldalor.maksapp.activity.detail.UnknownInternalDetailActivity;
import net.caldalor.maksapp.activity.detail.WhoIsThisWinnersActivity;
import net.caldalor.maksapp.stub.AdServer;
import net.caldalor.maksapp.stub.PushServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;

import cn.iwgang.countdownview.CountdownView;
import unnamed.MemberProfileData;
import unnamed.ViewIds2;

/** The games of the drawer: competition and its lucky wheel, who is this, the streak game. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest extends AppRun {

    /**
     * The app screen every test opens through open; screen() and the helpers read it.
     */
    private ActivityScenario<Activity> container;

    @Override
    void afterScreensClosed() {
        // Signs the singleton member out, so a member signed in by signIn or the login screen does
        // not carry over into the next test.
        MemberProfileData.getInstance().signOut();
    }

    @Test
    public void theCompetitionShowsASignedInMembersPointsTicketsAndMilestones() throws InterruptedException {
        // The member is signed in before the screen opens, so it renders with their data from the
        // start.
        signIn("yarisma@sportsnews.example");
        open("competition");
        // Scrolling to row 0 first lays out the header with points and tickets before the text is
        // read.
        assertTrue(screen(), AppRun.runUntil(() -> scrolledTo(0).contains("#points \"1250\"") && screen().contains("#totalTickets \"007\"")));
        assertFalse(screen().contains("#signInAndUp"));
        // Row 5 holds the milestones, checked by one title and its points.
        assertTrue(screen(), AppRun.runUntil(() -> scrolledTo(5).contains("#titleTextView \"Yorum Yaz\"") && screen().contains("#pointsTextView \"40\"")));
    }

    @Test
    public void aGuestOnTheCompetitionIsSentToSignInAndThenSeesTheirPointsOnTheOpenScreen() throws InterruptedException {
        // The account exists but nobody is signed in, so the competition shows its sign-in entry.
        Members.create("yarisma-giris@sportsnews.example", "gizli123");
        open("competition");
        assertTrue(screen(), AppRun.runUntil(() -> scrolledTo(0).contains("#signInAndUp")));
        container.onActivity(activity -> Members.shown(activity, ViewIds2.signInAndUp).performClick());
        ActivityScenario<Activity> login = Members.openLogin();
        Members.signIn(login, "yarisma-giris@sportsnews.example", "gizli123");
        // closeLogin returns to the container screen, which must then show the points without
        // reopening.
        Members.closeLogin(login, container);
        assertTrue(screen(), AppRun.runUntil(() -> scrolledTo(0).contains("#points \"1250\"") && !screen().contains("#signInAndUp")));
    }

    @Test
    public void theCompetitionsLuckyWheelLandsOnTheItemItsWeightsPickAndSendsIt() throws InterruptedException {
        open("competition");
        assertTrue(screen(), AppRun.runUntil(() -> scrolledTo(2).contains("\"Şans Çarkı\"")));
        // Tapping the countdown row opens the wheel detail.
        container.onActivity(activity -> AppRun.tapRow(Members.shown(activity, ViewIds2.countDownToWheelAvailability)));
        Intent started = nextStarted();
        assertEquals(LuckyWheelDetailActivty.class.getName(), started.getComponent().getClassName());
        ActivityScenario<Activity> wheel = ActivityScenario.launch(started);
        assertTrue(AppRun.runUntil(() -> AppRun.screen(wheel).contains("#spinLuckyWheelButton \"ÇARKI ÇEVİR\"")));

        wheel.onActivity(activity -> activity.findViewById(ViewIds2.spinLuckyWheelButton).performClick());
        // The spin's delayed main-thread work only runs once the looper is advanced past it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(AppRun.runUntil(() -> server.items("lucky_wheel_prizes").size() == 1));
        JsonObject prize = server.items("lucky_wheel_prizes").get(0).getAsJsonObject();
        // The weighted pick must land on the 100-point item, whose type is S.
        assertEquals("100", prize.get("point").getAsString());
        assertEquals("S", prize.get("type").getAsString());
        // Settling before close lets pending work finish against the open wheel.
        AppRun.settle();
        wheel.close();
    }

    @Test
    public void theWheelRefetchedAfterAPrizeSpinsOnTheNewItemsAlone() throws Exception {
        // once this install has a prize, the wheel's one item is 250 (before, 100 weighs 1000)
        serveEdited(data -> data.replace("\"weight\": 1, \"lengthInDegree\": 90", "\"weight\": 1000, \"lengthInDegree\": 90").replace(
                "\"GET /competition-lucky-wheel\": {\"item\": \"lucky_wheels\", \"by\": \"id\", \"object\": true",
                "\"GET /competition-lucky-wheel\": {\"item\": \"lucky_wheels\", \"by\": \"id\", \"object\": true, \"stored\": {\"in\": \"lucky_wheel_prizes\", "
                        + "\"by\": [\"installId\"], \"then\": {\"items\": [{\"tag\": \"PUAN_250\", \"value\": 250, \"weight\": 1, \"lengthInDegree\": 360}]}}"));
        // The edited data is served before the app opens, so the wheel's first fetch already uses
        // it.
        open("home_page");
        ActivityScenario<Activity> wheel = ActivityScenario.launch(AppRun.openUrl(container, "https://www.sportsnews.example/yarisma/sans-carki/SXLW1SXQ"));
        // spinForPrize reads the n-th stored prize, so the second spin reads index 1 and must be
        // the 250 item.
        assertEquals("100", spinForPrize(wheel, 1));
        assertEquals("250", spinForPrize(wheel, 2));
        AppRun.settle();
        wheel.close();
    }

    @Test
    public void anUnavailableWheelCountsDownAndItsSpinWithAdFindsNoAd() throws Exception {
        AdServer ads = AdServer.start();
        // The default is kept so the finally block can restore it for the tests that follow.
        String defaultAdServer = System.getProperty("prinerel.aas.load_url");
        // Points the ad SDK's load URL at the local ad server started above.
        System.setProperty("prinerel.aas.load_url", ads.loadUrl());
        try {
            // Robolectric creates no provider of the manifest (robolectric#8461): lifecycle-process's,
            // whose process lifecycle the app's rewarded ads follow, is created here
            Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
            open("home_page");
            ActivityScenario<Activity> wheel = ActivityScenario.launch(AppRun.openUrl(container, "https://www.sportsnews.example/yarisma/sans-carki/SXLW2SXQ"));
            assertTrue(AppRun.runUntil(() -> AppRun.screen(wheel).contains("#spinLuckyWheelButton \"İZLE ve BİR DAHA ÇEVİR\"")));
            // the wheel's rewarded zone was asked of the ad stand-in: the two ads that the app preloads
            // from its start, and the wheel screen's own
            assertTrue(AppRun.runUntil(() -> ads.requests().stream().filter(request -> "YOUR_PRINEREL_REWARDED_ZONE_ID".equals(request.get("k"))).count() == 3));
            wheel.onActivity(activity -> {
                // Remaining time in ms must lie between 5,000,000 and 5,400,000, roughly 83 to 90
                // minutes.
                long remain = ((CountdownView) activity.findViewById(ViewIds2.countDownToWheelAvailability)).getRemainTime();
                assertTrue(String.valueOf(remain), remain > 5_000_000L && remain <= 5_400_000L);
                activity.findViewById(ViewIds2.spinLuckyWheelButton).performClick();
            });
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            // The condition never holds, so this only waits out its limit of 200 before the
            // checks.
            AppRun.runUntil(() -> false, 200);
            // No ad was served, so the spin must record no prize and the button keeps its
            // watch-and-spin text.
            assertEquals(0, server.items("lucky_wheel_prizes").size());
            assertTrue(AppRun.screen(wheel).contains("#spinLuckyWheelButton \"İZLE ve BİR DAHA ÇEVİR\""));
            wheel.close();
        } finally {
            // the process pauses 700 ms after its last activity, which stops the rewarded ads' refresh
            container.close();
            // Idling one second, more than 700 ms, lets that pause happen before the ad server
            // stops.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // Restored after the test so later tests load ads from the default URL.
            System.setProperty("prinerel.aas.load_url", defaultAdServer);
            ads.stop();
        }
    }

    @Test
    public void aWrongAnswerShowsItsResultAndTheGameTurnsToItsAnnouncement() throws InterruptedException {
        open("who_is_this");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Ahmet Kaya\"") && screen().contains("\"Emre Şahin\"")));
        // answerButton finds the first view whose text contains the name.
        container.onActivity(activity -> answerButton(activity, "Ahmet Kaya").performClick());
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Maalesef bilemediniz, doğru cevap Burak Yıldız olacaktı.\"")));
        // The announcement replaces the question, so the answer names must be gone.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#announcementTextView \"Bu haftanın sorusunu cevapladınız. Kazananlar Pazartesi açıklanacak.\"")
                && !screen().contains("\"Ahmet Kaya\"")));
        // The answer is recorded by its id, "a1", not by the name shown.
        assertEquals("a1", server.items("who_is_this_answers").get(0).getAsJsonObject().get("answer").getAsString());
    }

    @Test
    public void aCorrectAnswerAsksForTheFormWhichIsSent() throws InterruptedException {
        answerCorrectly();
        fillForm("Ayşe", "Yılmaz", "ayse@sportsnews.example", "5321234567");
        assertTrue(screen(), AppRun.runUntil(() -> server.items("who_is_this_forms").size() == 1 && !screen().contains("#nameEditText")));
        JsonObject form = server.items("who_is_this_forms").get(0).getAsJsonObject();
        assertEquals("Ayşe", form.get("name").getAsString());
        assertEquals("5321234567", form.get("phone_number").getAsString());
        // The same install id on the form and the answer ties the two records together.
        assertEquals(server.items("who_is_this_answers").get(0).getAsJsonObject().get("installId"), form.get("installId"));
    }

    @Test
    public void aFormWithAnEmptyOrMalformedFieldIsRefused() throws InterruptedException {
        answerCorrectly();
        // Empty name, then an e-mail with nothing after @, then a phone with a leading zero: each
        // must be refused.
        fillForm("", "Yılmaz", "ayse@sportsnews.example", "5321234567");
        fillForm("Ayşe", "Yılmaz", "ayse@", "5321234567");
        fillForm("Ayşe", "Yılmaz", "ayse@sportsnews.example", "05321234567");
        // Waits out its limit of 300 so a wrongly accepted form would have time to reach the
        // server.
        AppRun.runUntil(() -> false, 300);
        assertEquals(0, server.items("who_is_this_forms").size());
        // The form dialog is still shown after the three refusals.
        assertTrue(screen().contains("#nameEditText"));
    }

    @Test
    public void theResultsButtonOpensTheWinners() throws InterruptedException {
        open("who_is_this");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#resultsButton")));
        container.onActivity(activity -> activity.findViewById(ViewIds2.resultsButton).performClick());
        Intent started = nextStarted();
        assertEquals(WhoIsThisWinnersActivity.class.getName(), started.getComponent().getClassName());
        ActivityScenario<Activity> winners = ActivityScenario.launch(started);
        // The winners screen must show the date, the main winner and the reserve.
        assertTrue(AppRun.screen(winners), AppRun.runUntil(() -> AppRun.screen(winners).contains("#date \"5 Mart 2024 KAZANANI\"")
                && AppRun.screen(winners).contains("#winner \"Asil: Ayşe Yılmaz\"") && AppRun.screen(winners).contains("#reserveWinner \"Yedek: Ali Çelik\"")));
        winners.close();
    }

    @Test
    public void theReminderSwitchIsHandedToThePushProfile() throws Exception {
        // The push server is stopped in finally even when an assertion fails.
        PushServer push = AppRun.startPush();
        try {
            open("who_is_this");
            assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#reminderSwitch")));
            container.onActivity(activity -> activity.findViewById(ViewIds2.reminderSwitch).performClick());
            // The switch must reach the push profile under key "er" with value "true".
            assertTrue(AppRun.runUntil(() -> push.profile("er") != null));
            assertEquals("true", push.profile("er"));
        } finally {
            push.stop();
        }
    }

    @Test
    public void theStreakGameConvertsAFullStreakToATicketOnceTheFormIsIn() throws InterruptedException {
        open("streak_game");
        // The shown ticket count starts at 2 and rises to 3 after the conversion.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#numberOfTicketsWonTextView \"2\"")));
        assertTrue(screen(), screen().contains("#informationTextView \"Seriniz: 7/7 gün\nGolmetre’den yeni bir etkinlik! 7 gün üst üste"));
        container.onActivity(activity -> {
            assertTrue(activity.findViewById(ViewIds2.convertToTicketButton).isEnabled());
            activity.findViewById(ViewIds2.convertToTicketButton).performClick();
        });
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#nameEditText")));
        // Nothing is converted before the form is sent.
        assertEquals(0, server.items("streak_game_conversions").size());
        fillForm("Ayşe", "Yılmaz", "ayse@sportsnews.example", "5321234567");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Seriniz bilete çevrildi!\"")
                && screen().contains("#numberOfTicketsWonTextView \"3\"")));
        assertEquals(1, server.items("streak_game_forms").size());
        assertEquals(1, server.items("streak_game_conversions").size());
        // After one conversion the button is disabled, so a full streak converts only once.
        container.onActivity(activity -> assertFalse(activity.findViewById(ViewIds2.convertToTicketButton).isEnabled()));
    }

    @Test
    public void anInternalLinkLoadsInTheAppsWebPageAndAnyOtherLinkGoesToTheBrowser() throws InterruptedException {
        open("streak_game");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#conditionsButton \"Katılım Koşulları\"")));
        container.onActivity(activity -> activity.findViewById(ViewIds2.conditionsButton).performClick());
        // The conditions link carries open_type=internal and must load in the app's own page.
        assertLoadsInApp(nextStarted(), "https://m.sportnews.example/serioyunu/katilimkosullari.php?open_type=internal");
        // a push's, a banner's or the start's link, as LaunchApp's -Dlink opens it
        String campaign = "https://www.sportsnews.example/kampanya/yaz";
        // The same campaign link with open_type=internal stays in the app.
        assertLoadsInApp(AppRun.openUrl(container, campaign + "?open_type=internal"), campaign + "?open_type=internal");
        // Without the parameter the link goes out as an ACTION_VIEW with the unchanged URL.
        Intent browser = AppRun.openUrl(container, campaign);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(campaign, browser.getDataString());
    }

    /** The link's screen is the app's own web page, which loads the link. */
    private void assertLoadsInApp(Intent started, String url) {
        // The page is launched and its WebView's last loaded URL must equal the link.
        assertEquals(UnknownInternalDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityScenario<Activity> page = launch(started);
        assertTrue(AppRun.screen(page), AppRun.screen(page).contains("WebView #webView"));
        page.onActivity(activity -> assertEquals(url, shadowOf((WebView) activity.findViewById(ViewIds2.webView)).getLastLoadedUrl()));
    }

    /** A verified member signed in, as the sign-in screen does it. */
    private static void signIn(String email) {
        Members.create(email, "gizli123");
        // Takes the task's result directly and hands it to MemberProfileData, as the sign-in
        // screen would.
        MemberProfileData.getInstance().handleSignInResult(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "gizli123").getResult());
    }

    /** Spins the wheel once it may and its last answer is in, and gives the point of the prize that the spin posts, the n-th. */
    private String spinForPrize(ActivityScenario<Activity> wheel, int n) throws InterruptedException {
        // Waits until the button offers a plain spin, then settles so the last fetch is handled
        // before the tap.
        assertTrue(AppRun.runUntil(() -> AppRun.screen(wheel).contains("#spinLuckyWheelButton \"ÇARKI ÇEVİR\"")));
        AppRun.settle();
        wheel.onActivity(activity -> activity.findViewById(ViewIds2.spinLuckyWheelButton).performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(AppRun.runUntil(() -> server.items("lucky_wheel_prizes").size() == n));
        // n is 1-based, so the n-th prize is at index n - 1.
        return server.items("lucky_wheel_prizes").get(n - 1).getAsJsonObject().get("point").getAsString();
    }

    /** Opens the app on the drawer item's menu link. */
    private void open(String tag) {
        // Replaces container with the screen opened on the drawer item.
        container = openMenu(tag);
    }

    /**
     * Taps the right answer of who is this. The answer's two follow-up requests (the game check and
     * the form check) are both answered before the main thread handles either, as a near server's
     * are: the first one swaps the question for the announcement.
     */
    private void answerCorrectly() throws InterruptedException {
        open("who_is_this");
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Burak Yıldız\"")));
        container.onActivity(activity -> answerButton(activity, "Burak Yıldız").performClick());
        // Two rounds of a 500 ms sleep followed by an idle: both responses can arrive while the
        // main thread is blocked, then it handles them together.
        for (int i = 0; i < 2; i++) {
            Thread.sleep(500);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The form dialog must appear after the announcement swap.
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("#nameEditText")));
    }

    /** Fills the shown form dialog, accepts both consents and taps TAMAM. */
    private void fillForm(String name, String surname, String email, String phone) {
        // Both consent switches are turned on, so only the typed fields decide whether the form is
        // refused.
        container.onActivity(activity -> {
            View form = formView(activity);
            ((TextView) form.findViewById(ViewIds2.nameEditText)).setText(name);
            ((TextView) form.findViewById(ViewIds2.surnameEditText)).setText(surname);
            ((TextView) form.findViewById(ViewIds2.emailEditText)).setText(email);
            ((TextView) form.findViewById(ViewIds2.phoneNumberEditText)).setText(phone);
            ((android.widget.Switch) form.findViewById(ViewIds2.kvkkSwitch)).setChecked(true);
            ((android.widget.Switch) form.findViewById(ViewIds2.kvkkParticipantSwitch)).setChecked(true);
            form.findViewById(ViewIds2.positiveButton).performClick();
        });
    }

    private static View formView(Activity activity) {
        // The first dialog fragment whose view holds a name field is the form; with none, the
        // search fails with AssertionError.
        for (androidx.fragment.app.Fragment fragment : ((androidx.fragment.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment && fragment.getView() != null
                    && fragment.getView().findViewById(ViewIds2.nameEditText) != null) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no form");
    }

    private static Button answerButton(Activity activity, String answer) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view in the window whose text contains the answer; the first must be a
        // Button.
        activity.getWindow().getDecorView().findViewsWithText(found, answer, View.FIND_VIEWS_WITH_TEXT);
        return (Button) found.get(0);
    }

    /** The screen, its list scrolled to show the row at the position (or its last). */
    private String scrolledTo(int position) {
        container.onActivity(activity -> {
            RecyclerView list = activity.findViewById(ViewIds2.recyclerView);
            // The position is clamped to the last row, so asking for 5 on a 3-row list scrolls to
            // 2.
            list.scrollToPosition(Math.min(position, list.getAdapter().getItemCount() - 1));
        });
        // Idling lays out the scrolled rows before the screen is described.
        shadowOf(Looper.getMainLooper()).idle();
        return screen();
    }

    private String screen() {
        // Text of the container screen, as AppRun describes it.
        return AppRun.screen(container);
    }
}
