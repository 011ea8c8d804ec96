/*
 * Robolectric tests for a content's comments and for the Pulse screen. The UI is driven by clicks
 * and read back as text. After each action the `server`'s stored items (`comments`,
 * `comment_likes`, `comment_reports`, `pulse_cards`) are checked for what the app sent. Before
 * each test the app is launched and the home list is awaited, because links are opened from that
 * screen. Comments are reached through the news link's detail screen in `openComments`, and Pulse
 * through a link or drawer item in `openPulse`. After each test the profile singleton is signed
 * out, so one test's member never carries into the next.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import com.google.firebase.auth.FirebaseAuth;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.caldalor.maksapp.activity.detail.CommentsActivity;
import net.caldalor.maksapp.activity.detail.PulseDetailActivity;
import net.caldalor.maksapp.fragment.dialog.WriteCommentDialogFragment;
import net.caldalor.maksapp.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.MemberProfileData;
import unnamed.ViewIds2;

/**
 * The comments of a content, opened by the comments button of its detail screen, and the Pulse
 * screen, opened from the drawer or a pulse link, with the API stand-in's data.
 */
@RunWith(RobolectricTestRunner.class)
public class CommentsAndPulseTest extends AppRun {

    /**
     * The comments tests all open this news link's comments, so their expected texts are the
     * comments the server holds for it.
     */
    private static final String NEWS = "https://www.sportsnews.example/haber/derbide-son-dakika-golu/SXN101SXQ";

    private ActivityScenario<Activity> app;

    @Before
    public void setUp() throws Exception {
        app = launchApp();
        // The result is not asserted. A home screen that never loads shows up as a failure in the
        // test's own steps.
        AppRun.runUntil(() -> AppRun.screen(app).contains("Derbide son dakika"));
    }

    @After
    public void tearDown() {
        // Tests that act signed out, such as the report and sign-in-on-like tests, rely on this
        // running after every test.
        MemberProfileData.getInstance().signOut();
    }

    // --- comments ---

    @Test
    public void theCommentsOfANewsShowEachReplyUnderItsParent() throws InterruptedException {
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            String screen = AppRun.screen(comments);
            // In the screen text, the parent comes first, then its reply, then the next comment at
            // the top level.
            assertTrue(screen, screen.indexOf("\"Harika bir maçtı, tebrikler!\"") < screen.indexOf("\"Son dakika golü efsaneydi.\"")
                    && screen.indexOf("\"Son dakika golü efsaneydi.\"") < screen.indexOf("\"Hakem kararları tartışılır.\""));
            comments.onActivity(activity -> {
                // The reply's thumbnail has a larger start margin than its parent's, which is how
                // its nesting shows on screen.
                int parent = ((ViewGroup.MarginLayoutParams) rowOf(activity, "Harika bir maçtı, tebrikler!").findViewById(ViewIds2.thumbContainer).getLayoutParams()).getMarginStart();
                int reply = ((ViewGroup.MarginLayoutParams) rowOf(activity, "Son dakika golü efsaneydi.").findViewById(ViewIds2.thumbContainer).getLayoutParams()).getMarginStart();
                assertTrue(parent + " " + reply, reply > parent);
            });
        }
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void aMemberWritesACommentAndAReplyThatTheNextReadShows() throws InterruptedException {
        String uid = signIn("yazar@example.com");
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            comments.onActivity(activity -> activity.findViewById(ViewIds2.floatingActionButton).performClick());
            send(comments, "Muhteşem bir atmosfer vardı!");
            // The reply button of that row opens the same write dialog as the floating button. The
            // next `send` fills it in.
            comments.onActivity(activity -> rowOf(activity, "Son dakika golü efsaneydi.").findViewById(ViewIds2.reply).performClick());
            send(comments, "Kesinlikle katılıyorum.");
        }
        // The last stored comment is the reply. Its `hash` must equal the uid of the member who
        // signed in.
        JsonObject reply = last(server.items("comments"));
        assertEquals("Kesinlikle katılıyorum.", reply.get("comment").getAsString());
        assertEquals("1", reply.get("parentId").getAsString());
        assertEquals(uid, reply.get("hash").getAsString());
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            assertTrue(AppRun.runUntil(() -> {
                // After reopening, the list is scrolled to position 4 on every poll, so the two
                // new rows are brought into view.
                comments.onActivity(activity -> ((RecyclerView) activity.findViewById(ViewIds2.recyclerView)).scrollToPosition(4));
                return AppRun.screen(comments).contains("\"Muhteşem bir atmosfer vardı!\"")
                        && AppRun.screen(comments).contains("\"Kesinlikle katılıyorum.\"");
            }));
            String screen = AppRun.screen(comments);
            // The reply is placed right after the comment it answers, ahead of the next top-level
            // comment.
            assertTrue(screen, screen.indexOf("\"Son dakika golü efsaneydi.\"") < screen.indexOf("\"Kesinlikle katılıyorum.\"")
                    && screen.indexOf("\"Kesinlikle katılıyorum.\"") < screen.indexOf("\"Hakem kararları tartışılır.\""));
        }
    }

    @Test
    public void aLikeAndADislikeShowTheCountsOfTheAnswer() throws InterruptedException {
        signIn("begenen@example.com");
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            comments.onActivity(activity -> rowOf(activity, "Harika bir maçtı, tebrikler!").findViewById(ViewIds2.likeButton).performClick());
            // Both must hold: the notice of the answer and the count the answer gave, 13.
            assertTrue(AppRun.runUntil(() -> AppRun.screen(comments).contains("\"Oyunuz kaydedildi.\"")
                    && count(comments, "Harika bir maçtı, tebrikler!", ViewIds2.likeTextView).equals("13")));
            // The notice is closed first, so the next click reaches the row instead of the dialog.
            Members.tapDialogButton(comments, "Tamam");
            comments.onActivity(activity -> rowOf(activity, "Hakem kararları tartışılır.").findViewById(ViewIds2.dislikeButton).performClick());
            assertTrue(AppRun.runUntil(() -> count(comments, "Hakem kararları tartışılır.", ViewIds2.dislikeTextView).equals("5")));
        }
    }

    @Test
    public void aSecondLikeBeforeTheFirstAnswerKeepsTheScreen() throws InterruptedException {
        signIn("iki-kez@example.com");
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            // Both clicks happen in one `onActivity` call, so the second comes before the first
            // answer has arrived.
            comments.onActivity(activity -> {
                rowOf(activity, "Harika bir maçtı, tebrikler!").findViewById(ViewIds2.likeButton).performClick();
                rowOf(activity, "Harika bir maçtı, tebrikler!").findViewById(ViewIds2.likeButton).performClick();
            });
            // Two like requests are stored, yet the screen shows 13, the same count a single like
            // produces in the test above. The count follows the answer rather than adding one per
            // click.
            assertTrue(AppRun.runUntil(() -> server.items("comment_likes").size() == 2
                    && count(comments, "Harika bir maçtı, tebrikler!", ViewIds2.likeTextView).equals("13")));
            AppRun.settle();
            // After `settle`, the notice is still shown, so the second answer did not replace or
            // clear the screen.
            assertTrue(AppRun.screen(comments).contains("\"Oyunuz kaydedildi.\""));
        }
    }

    @Test
    public void aReportShowsTheMessageOfTheAnswer() throws InterruptedException {
        // No member is signed in here, and the report still gets its answer.
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            comments.onActivity(activity -> rowOf(activity, "Hakem kararları tartışılır.").findViewById(ViewIds2.report).performClick());
            assertTrue(AppRun.runUntil(() -> AppRun.screen(comments).contains("\"Yorum bildiriminiz alındı, incelenecek.\"")));
        }
        // `frm_id` is the id the app sent for the reported comment.
        assertEquals("3", last(server.items("comment_reports")).get("frm_id").getAsString());
    }

    @Test
    public void notSignedInALikeOpensTheSignInAndGoesOnAfterIt() throws InterruptedException {
        // The member exists but is not signed in, so the like has to go through the sign-in screen
        // first.
        Members.create("misafir@example.com", "gizli123");
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            comments.onActivity(activity -> {
                rowOf(activity, "Harika bir maçtı, tebrikler!").findViewById(ViewIds2.likeButton).performClick();
                // The like starts the sign-in screen for a result, and the request code identifies
                // that result when it comes back.
                assertEquals(2307, shadowOf(activity).getNextStartedActivityForResult().requestCode);
            });
            ActivityScenario<Activity> login = Members.openLogin();
            Members.signIn(login, "misafir@example.com", "gizli123");
            // `closeLogin` hands the sign-in result back to the comments screen. The like then
            // goes on by itself, with no second click.
            Members.closeLogin(login, comments);
            assertTrue(AppRun.runUntil(() -> count(comments, "Harika bir maçtı, tebrikler!", ViewIds2.likeTextView).equals("13")));
        }
    }

    @Test
    public void anEmptyCommentIsRefused() throws InterruptedException {
        signIn("bos@example.com");
        // The count is taken before the sends, so any comment stored by them would change it.
        int stored = server.items("comments").size();
        try (ActivityScenario<Activity> comments = openComments(NEWS)) {
            comments.onActivity(activity -> activity.findViewById(ViewIds2.floatingActionButton).performClick());
            AppRun.runUntil(() -> AppRun.screen(comments).contains("#commentEditText"));
            Members.tapDialogButton(comments, "Gönder");
            // The condition never holds, so this only runs the clock for the given time and lets
            // any send happen.
            AppRun.runUntil(() -> false, 500);
            // The dialog's field is still there, so an empty text does not close the dialog.
            assertTrue(AppRun.screen(comments).contains("#commentEditText"));
        }
        // A card's comment form says why.
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/SXPRdailySXQ")) {
            pulse.onActivity(activity -> {
                activity.findViewById(ViewIds2.actionCommentImageButton).performClick();
                activity.findViewById(ViewIds2.submitCommentImageButton).performClick();
            });
            assertTrue(AppRun.screen(pulse).contains("\"Yorum boş olamaz. Lütfen kontrol edip tekrar deneyin\""));
        }
        // A late request would have time to land before the stored items are counted.
        AppRun.runUntil(() -> false, 500);
        assertEquals(stored, server.items("comments").size());
    }

    // --- pulse ---

    @Test
    public void thePulseDrawerItemOpensTheTimelineAndItsButtonsSwitchToDiscover() throws InterruptedException {
        AppRun.tapDrawerItem(app, "pulse");
        // The drawer item starts the Pulse screen as a new activity, which the test launches
        // itself.
        Intent started = AppRun.nextStarted();
        assertEquals(PulseDetailActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityScenario<Activity> pulse = ActivityScenario.launch(started)) {
            assertTrue(AppRun.runUntil(() -> AppRun.screen(pulse).contains("#titleTextView \"Yıldız forvet imzayı attı\"")));
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.pulseDiscoverButton).performClick());
            // Discover shows exactly two thumbnails and no card titles. The timeline button then
            // brings the card back.
            assertTrue(AppRun.screen(pulse), AppRun.runUntil(() -> thumbnails(pulse) == 2 && !AppRun.screen(pulse).contains("#titleTextView")));
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.pulseTimelineButton).performClick());
            assertTrue(AppRun.runUntil(() -> AppRun.screen(pulse).contains("#titleTextView \"Yıldız forvet imzayı attı\"")));
        }
    }

    @Test
    public void aCardLinkOpensThatCardAndATagLinkTheThumbnailsOfItsCards() throws InterruptedException {
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/milli-mac/SXPTC502SXQ")) {
            assertTrue(AppRun.screen(pulse).contains("#titleTextView \"Milli maç biletleri satışta\""));
        }
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/etiket/SXPDT63SXQ")) {
            // The tag link's screen holds one thumbnail for the tag's one card.
            assertTrue(AppRun.screen(pulse), AppRun.runUntil(() -> thumbnails(pulse) == 1));
        }
    }

    @Test
    public void aCardsLikeDislikeAndShareAreCountedAndSeenByTheNextRead() throws InterruptedException {
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/SXPRdailySXQ")) {
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.actionLikeImageButton).performClick());
            // The screen count is asserted straight after the click with no wait, so it is updated
            // locally before the server answers. The server's copy is polled for separately.
            assertTrue(AppRun.screen(pulse).contains("#actionLikeCountTextView \"15\""));
            assertTrue(AppRun.runUntil(() -> card(server, "501").get("like").getAsInt() == 15));
            // A dislike takes the like back.
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.actionDislikeImageButton).performClick());
            assertTrue(AppRun.screen(pulse).contains("#actionLikeCountTextView \"14\"") && AppRun.screen(pulse).contains("#actionDislikeCountTextView \"3\""));
            assertTrue(AppRun.runUntil(() -> card(server, "501").get("like").getAsInt() == 14 && card(server, "501").get("dislike").getAsInt() == 3));
            // A share is counted too and hands the card's title and link to the chooser.
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.actionShareImageButton).performClick());
            assertTrue(AppRun.screen(pulse).contains("#actionShareCountTextView \"6\""));
            assertTrue(AppRun.runUntil(() -> card(server, "501").get("share").getAsInt() == 6));
            // The share both raises the count and starts a chooser. Its inner Intent's
            // `EXTRA_TEXT` is the card's title, a newline, then its link.
            Intent chooser = AppRun.nextStarted();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Yıldız forvet imzayı attı\nhttps://www.sportsnews.example/pulse/yildiz-forvet/SXPTC501SXQ",
                    ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        }
    }

    @Test
    public void aCardsPollTakesAVoteAndShowsThePercentages() throws InterruptedException {
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/SXPRdailySXQ")) {
            assertTrue(AppRun.runUntil(() -> AppRun.screen(pulse).contains("#choiceTextView \"Gol yükünü alır\"")));
            pulse.onActivity(activity -> {
                RecyclerView choices = activity.findViewById(ViewIds2.recyclerViewSurvey);
                // The choice is tapped as a row of the survey list, found by its text.
                AppRun.tap(choices, rowOf(activity, "Gol yükünü alır"));
            });
            // After the vote, the choice's line ends right after its text, and percentages replace
            // the choices. The chosen one shows %100 and the other %0.
            assertTrue(AppRun.screen(pulse), AppRun.runUntil(() -> AppRun.screen(pulse).contains("#choiceTextView \"Gol yükünü alır\"\n")
                    && AppRun.screen(pulse).contains("#percentageTextView \"%100\"") && AppRun.screen(pulse).contains("#percentageTextView \"%0\"")));
        }
    }

    @Test
    public void aCardsCommentsShowAndTakeAComment() throws InterruptedException {
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/SXPRdailySXQ")) {
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.actionCommentImageButton).performClick());
            // The comment button opens the card's comments below it, with its existing comments
            // loaded.
            assertTrue(AppRun.screen(pulse), AppRun.runUntil(() -> AppRun.screen(pulse).contains("\"Bu transfer çok konuşulur.\"")
                    && AppRun.screen(pulse).contains("\"Bence doğru karar.\"")));
            pulse.onActivity(activity -> {
                ((EditText) activity.findViewById(ViewIds2.commentMessageEditText)).setText("Hayırlı olsun!");
                activity.findViewById(ViewIds2.submitCommentImageButton).performClick();
            });
            assertTrue(AppRun.runUntil(() -> AppRun.screen(pulse).contains("\"Yorumunuz alındı, teşekkürler.\"")));
        }
        JsonObject comment = last(server.items("comments"));
        // `cid` ties the stored comment to the card it was written on, the same card id used in
        // the stored `pulse_cards`.
        assertEquals("501", comment.get("cid").getAsString());
        assertEquals("Hayırlı olsun!", comment.get("comment").getAsString());
    }

    @Test
    public void aReplyToACardsCommentIsSentUnderThatComment() throws InterruptedException {
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/SXPRdailySXQ")) {
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.actionCommentImageButton).performClick());
            assertTrue(AppRun.screen(pulse), AppRun.runUntil(() -> AppRun.screen(pulse).contains("\"Bu transfer çok konuşulur.\"")));
            pulse.onActivity(activity -> {
                // Tapping reply on that row makes the next submit a reply to it. The same field
                // and submit button are used as for a plain comment.
                rowOf(activity, "Bu transfer çok konuşulur.").findViewById(ViewIds2.replayButton).performClick();
                ((EditText) activity.findViewById(ViewIds2.commentMessageEditText)).setText("Katılıyorum.");
                activity.findViewById(ViewIds2.submitCommentImageButton).performClick();
            });
            assertTrue(AppRun.runUntil(() -> AppRun.screen(pulse).contains("\"Yorumunuz alındı, teşekkürler.\"")));
        }
        JsonObject reply = last(server.items("comments"));
        assertEquals("Katılıyorum.", reply.get("comment").getAsString());
        // `parentId` is the id the app sent for the comment that was answered.
        assertEquals("4", reply.get("parentId").getAsString());
    }

    @Test
    public void aNewsCardExpandsWithTheBodyOfItsNews() throws InterruptedException {
        try (ActivityScenario<Activity> pulse = openPulse("https://www.sportsnews.example/pulse/SXPRdailySXQ")) {
            // The open button loads the body of the card's news, which the check finds by a
            // sentence from it.
            pulse.onActivity(activity -> activity.findViewById(ViewIds2.newsDetailRelativeLayoutOpenButton).performClick());
            assertTrue(AppRun.screen(pulse), AppRun.runUntil(() -> AppRun.screen(pulse).contains("Uzatma dakikalarında gelen gol, Kartal'a üç puanı getirdi.")));
        }
    }

    // --- the ways in ---

    /** The comments that the comments button of the detail screen of the link opens, read. */
    private ActivityScenario<Activity> openComments(String url) throws InterruptedException {
        // The detail screen opened by the link is closed when the try block ends, after its
        // comments button has been clicked.
        Intent detail = AppRun.openUrl(app, url);
        try (ActivityScenario<Activity> screen = ActivityScenario.launch(detail)) {
            boolean[] shown = new boolean[1];
            assertTrue(AppRun.runUntil(() -> {
                // The comments button is clicked only once it is visible. The extra 300 ms lets
                // the detail screen settle before the click.
                screen.onActivity(activity -> shown[0] = activity.findViewById(ViewIds2.floatingActionButton).getVisibility() == View.VISIBLE);
                return shown[0];
            }));
            AppRun.runUntil(() -> false, 300);
            screen.onActivity(activity -> activity.findViewById(ViewIds2.floatingActionButton).performClick());
        }
        // The Intent is read after the detail screen has closed, since the started activity was
        // already recorded.
        Intent started = AppRun.nextStarted();
        assertEquals(CommentsActivity.class.getName(), started.getComponent().getClassName());
        ActivityScenario<Activity> comments = ActivityScenario.launch(started);
        // The wait for a known comment means callers receive a screen whose comments have loaded.
        assertTrue(AppRun.runUntil(() -> AppRun.screen(comments).contains("\"Hakem kararları tartışılır.\"")));
        return comments;
    }

    /** The Pulse screen that the link opens, with its first card shown. */
    private ActivityScenario<Activity> openPulse(String url) throws InterruptedException {
        Intent started = AppRun.openUrl(app, url);
        assertEquals(PulseDetailActivity.class.getName(), started.getComponent().getClassName());
        ActivityScenario<Activity> pulse = ActivityScenario.launch(started);
        // The screen is ready when either a card title or a thumbnail shows. The result is not
        // asserted, so a link that loads neither fails in the caller's own checks.
        AppRun.runUntil(() -> AppRun.screen(pulse).contains("#titleTextView") || thumbnails(pulse) > 0);
        return pulse;
    }

    /** A member signed in as the sign-in screen does it; the member's uid. */
    private static String signIn(String email) {
        Members.create(email, "gizli123");
        // `getResult` is read at once, so this depends on the sign-in Task having completed when
        // the call returns. `getResult` throws on a Task that has not completed. The result then
        // goes through `handleSignInResult`, as on the sign-in screen.
        MemberProfileData.getInstance().handleSignInResult(FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "gizli123").getResult());
        return FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    /** Types the text into the write-comment dialog, sends it and closes the answer's notice. */
    private static void send(ActivityScenario<Activity> comments, String text) throws InterruptedException {
        assertTrue(AppRun.runUntil(() -> AppRun.screen(comments).contains("#commentEditText")));
        comments.onActivity(activity -> {
            // The write dialog is found among the activity's fragments and its field filled
            // through the dialog's own view. It is not searched for in the activity's view tree.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof WriteCommentDialogFragment) {
                    ((EditText) ((DialogFragment) fragment).getDialog().findViewById(ViewIds2.commentEditText)).setText(text);
                }
            }
        });
        Members.tapDialogButton(comments, "Gönder");
        // Both the thank-you notice and the closed dialog must show before the notice is
        // dismissed, so the next step starts on a clear screen.
        assertTrue(AppRun.runUntil(() -> AppRun.screen(comments).contains("\"Yorumunuz alındı, teşekkürler.\"")
                && !AppRun.screen(comments).contains("#commentEditText")));
        Members.tapDialogButton(comments, "Tamam");
    }

    private static String count(ActivityScenario<Activity> comments, String comment, int id) {
        String[] text = new String[1];
        // Reads the text of the view with that id inside the comment's row. The array carries it
        // out of the lambda.
        comments.onActivity(activity -> text[0] = ((TextView) rowOf(activity, comment).findViewById(id)).getText().toString());
        return text[0];
    }

    private static int thumbnails(ActivityScenario<Activity> pulse) {
        String screen = AppRun.screen(pulse);
        // The newline in the separator means only a `#thumb` line with no text after it counts.
        // Splitting with -1 turns n occurrences into n + 1 pieces; for example, two give three
        // pieces, which counts 2.
        return screen.split("#thumb\n", -1).length - 1;
    }

    private static JsonObject card(ApiServer server, String cid) {
        for (JsonElement card : server.items("pulse_cards")) {
            // The cards are searched in order for a `cid` that matches. An `AssertionError` names
            // the card when none does.
            if (cid.equals(card.getAsJsonObject().get("cid").getAsString())) {
                return card.getAsJsonObject();
            }
        }
        throw new AssertionError("no card " + cid);
    }

    private static JsonObject last(JsonArray items) {
        // The tests take the last stored item as the one their action just sent.
        return items.get(items.size() - 1).getAsJsonObject();
    }
}
