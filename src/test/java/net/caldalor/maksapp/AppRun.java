/*
 * A base for Robolectric tests that drive the whole app against local test servers and check what
 * it shows. Each test starts with a fresh ApiServer, whose authority is written into
 * RequestManager's scheme map. The static api field lets the static settle and runUntil reach the
 * current server. Screens opened through launch are remembered, so teardown can first settle, then
 * close them, then run afterScreensClosed and then stop the servers. The helpers fall into three
 * groups: starting screens and links, running the main looper until a condition holds, and
 * finding, tapping and describing views as text.
 */
package net.caldalor.maksapp;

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
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.activity.ContainerActivity;
import net.caldalor.maksapp.adapter.recycler.AppMenuRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.TabLayoutFragment;
import net.caldalor.maksapp.fragment.drawer.AppMenuFragment;
import com.obsalio.NMSDKModule;

import net.caldalor.maksapp.stub.ApiServer;
import net.caldalor.maksapp.stub.PushServer;

import org.junit.After;
import org.junit.Before;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import unnamed.RequestManager;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

/**
 * The app under Robolectric with the API stand-in of stubs/ as its API host. A test class that
 * extends it has the stand-in (server) started for each test and, after it, once the screens have
 * what they asked for, the screens it launched here closed, then what afterScreensClosed undoes, then the stand-in stopped, and the push
 * stand-in too if the test started one (push).
 */
public abstract class AppRun {

    /**
     * A static copy of the latest server, read by settle; every startApi replaces it, including
     * the restart in serveEdited.
     */
    private static ApiServer api;

    ApiServer server;
    /**
     * Set only by a test that calls startPush itself; otherwise it stays null and teardown skips
     * it.
     */
    PushServer push;
    /**
     * Every scenario from launch, closed in launch order at teardown.
     */
    private final ArrayList<ActivityScenario<Activity>> launched = new ArrayList<>();

    @Before
    public void startApiStandIn() throws IOException {
        server = startApi();
    }

    @After
    public void closeScreensAndStandIns() throws Exception {
        // Waiting first lets requests still in flight finish before their screens are torn down.
        settle();
        launched.forEach(ActivityScenario::close);
        afterScreensClosed();
        server.stop();
        if (push != null) {
            push.stop();
        }
    }

    /** What the test class undoes after its screens are closed. */
    void afterScreensClosed() throws Exception {
    }

    /** Launches the intent's activity, closed after the test. */
    ActivityScenario<Activity> launch(Intent intent) {
        ActivityScenario<Activity> scenario = ActivityScenario.launch(intent);
        launched.add(scenario);
        return scenario;
    }

    /** Starts the app as its launcher icon does. */
    ActivityScenario<Activity> launchApp() {
        Context context = ApplicationProvider.getApplicationContext();
        // Uses the package manager's launch intent instead of naming an activity, exactly as the
        // launcher does.
        return launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** Opens the app on a menu link, maksapp://menu/<Tag>#<tab>, as a link to it does. */
    ActivityScenario<Activity> openMenu(String tagAndTab) {
        // An explicit component together with the view action and data, so ContainerActivity
        // receives the menu link as its intent data.
        return launch(new Intent(Intent.ACTION_VIEW, Uri.parse("maksapp://menu/" + tagAndTab),
                ApplicationProvider.getApplicationContext(), ContainerActivity.class));
    }

    /** Opens the link from the screen as a tapped link does (UrlOpener): the activity it starts. */
    static Intent openUrl(ActivityScenario<Activity> from, String url) {
        // Under Robolectric the started activity is recorded on the shadow application rather than
        // run, and nextStarted takes that recorded intent.
        from.onActivity(activity -> UrlOpener.openUrl(activity, url));
        return nextStarted();
    }

    /** The next activity that the app has started, or null. */
    static Intent nextStarted() {
        // Each call removes the intent it returns, so repeated calls walk through all started
        // activities in order and then return null.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    /** Starts the stand-in and points the app's API host at it (the Application has read app_api_list). */
    static ApiServer startApi() throws IOException {
        return startApi(ApiServer.startDefault());
    }

    /** Restarts the API stand-in on its own data as the edit changes it. */
    void serveEdited(UnaryOperator<String> edit) throws IOException {
        String data;
        // Reads the server's default data from the test classpath, edits it as text and restarts
        // on the edited copy. The old server is stopped first, and startApi then writes the new
        // authority.
        try (InputStream in = ApiServer.class.getResourceAsStream("/api-data.json")) {
            data = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        server.stop();
        server = startApi(ApiServer.start(new StringReader(edit.apply(data))));
    }

    /** Points the app's API host at the given stand-in. */
    static ApiServer startApi(ApiServer server) {
        api = server;
        // Both entries are needed: the scheme forces plain HTTP to the local server, and the
        // authority carries its host and port.
        RequestManager.getInstance().getSchemeMap().put("apiScheme", "http");
        RequestManager.getInstance().getSchemeMap().put("apiAuthority", server.authority());
        return server;
    }

    /** Starts the push SDK's stand-in server and points the SDK at it (before the app's first screen starts a session). */
    static PushServer startPush() throws IOException {
        PushServer push = PushServer.start();
        NMSDKModule.getStateManager().setBaseUrl(push.baseUrl());
        return push;
    }

    /**
     * Runs the main looper until the API stand-in has had no open request for 300 ms: the screen has
     * what it asked for, as a user waits for it before a tap.
     */
    static void settle() {
        try {
            // With no server started yet, api is null and this returns after a single looper pass.
            runUntil(() -> api == null || api.quietFor(300));
        } catch (InterruptedException e) {
            // The interrupt is restored rather than thrown, since tap, which calls settle,
            // declares no InterruptedException.
            Thread.currentThread().interrupt();
        }
    }

    /** Runs the main looper until the condition holds (the stand-in answers on other threads), 30 s at most. */
    static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        return runUntil(condition, 30_000);
    }

    static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is checked before each pass, so a zero timeout runs nothing and returns
        // false. Each pass idles the looper, tests the condition and then sleeps 10 ms so the
        // server's threads can answer.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** Runs the app until what shown tells holds each text; fails with what it tells then. */
    static void assertShows(Supplier<String> shown, String... texts) throws InterruptedException {
        if (!runUntil(() -> {
            String now = shown.get();
            return Arrays.stream(texts).allMatch(now::contains);
        })) {
            // The message is a fresh read after the 30 s timeout, which can differ from the last
            // text checked.
            throw new AssertionError(shown.get());
        }
    }

    /** What the scenario's activity shows, and its shown dialog fragments, as describe tells it. */
    static String screen(ActivityScenario<Activity> scenario) {
        AtomicReference<String> screen = new AtomicReference<>("");
        scenario.onActivity(activity -> {
            StringBuilder out = new StringBuilder(describe(activity.getWindow().getDecorView()));
            // Dialogs have their own windows outside the activity's decor view, so each showing
            // DialogFragment's window is described and appended afterwards; the activity must be a
            // FragmentActivity.
            for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && ((DialogFragment) fragment).getDialog() != null
                        && ((DialogFragment) fragment).getDialog().isShowing()) {
                    out.append(describe(((DialogFragment) fragment).getDialog().getWindow().getDecorView()));
                }
            }
            screen.set(out.toString());
        });
        return screen.get();
    }

    /** The view of the shown tab of the drawer item's screen (a tab screen in content_frame), or null. */
    static View tab(Activity activity) {
        Object content = ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.content_frame);
        // Null when the content frame holds something other than a TabLayoutFragment, or when no
        // tab is visible yet.
        if (content instanceof TabLayoutFragment && ((TabLayoutFragment) content).getVisibleFragment() != null) {
            return ((TabLayoutFragment) content).getVisibleFragment().getView();
        }
        return null;
    }

    /** The shown tab of the drawer item's screen, described. */
    static String describeTab(ActivityScenario<Activity> scenario) {
        AtomicReference<String> page = new AtomicReference<>("");
        scenario.onActivity(activity -> {
            View tab = tab(activity);
            page.set(tab == null ? "" : describe(tab));
        });
        return page.get();
    }

    /** The row of a list in the activity's window that shows exactly the text, or null. */
    static View rowOf(Activity activity, String text) {
        return rowOf(activity.getWindow().getDecorView(), text);
    }

    /** The row of a list below root that shows exactly the text (the first shown), or null. */
    static View rowOf(View root, String text) {
        ArrayList<View> found = new ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches by containment and ignores case, so hidden views and partial
        // matches are removed to keep exact text only.
        found.removeIf(view -> !view.isShown() || !text.contentEquals(((TextView) view).getText()));
        return found.isEmpty() ? null : rowOf(found.get(0));
    }

    /** The row (a RecyclerView's child) that holds the view, or null. */
    static View rowOf(View view) {
        // Climbs through parents until one is a RecyclerView; reaching the root without finding
        // one yields null.
        while (view != null && !(view.getParent() instanceof RecyclerView)) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        return view;
    }

    /** A tap on the row of the list that holds the view. */
    static void tapRow(View view) {
        View row = rowOf(view);
        // The row's parent is the list, so a view outside any list makes row null and this throws.
        tap((RecyclerView) row.getParent(), row);
    }

    /**
     * A finger down and up on the middle of a view shown in the list (or another of its ancestors),
     * then the time the tap needs to be told from a double tap.
     */
    static void tap(ViewGroup list, View view) {
        // Pending requests are waited for first, so the row tapped is the loaded one.
        settle();
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        long now = SystemClock.uptimeMillis();
        // Coordinates are relative to the list: a 100×40 view at window point (20, 300) in a list
        // at (0, 200) is tapped at (70, 120).
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Advancing the looper past the double-tap timeout lets a click that a gesture detector is
        // holding back, while it waits for a possible second tap, fire now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** A tap on the drawer's item of the tag in the container, brought into view first. */
    static void tapDrawerItem(ActivityScenario<Activity> container, String tag) {
        container.onActivity(activity -> {
            AppMenuFragment menu = (AppMenuFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.left_drawer);
            RecyclerView items = menu.getView().findViewById(ViewIds2.recyclerView);
            int position = ((AppMenuRecyclerAdapter) items.getAdapter()).getPositionWithTag(tag);
            // Scrolling to the tag's position first makes the layout manager create its row, and
            // the idle below lays it out; without this, findViewByPosition could return null for
            // an item off screen.
            items.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            tap(items, items.getLayoutManager().findViewByPosition(position));
        });
    }

    /** Measures and lays out the view again in its place (a list then lays out the rows it scrolled to). */
    static void layout(View view) {
        // Exact specs of the current size keep the view's size while forcing a new measure and
        // layout pass.
        view.measure(View.MeasureSpec.makeMeasureSpec(view.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(view.getHeight(), View.MeasureSpec.EXACTLY));
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
    }

    /** The shown views below root, one a line: class, id name, text. */
    static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, "", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        // A view that is not VISIBLE is left out together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Only ids in the app's own package range, top byte 0x7f, are named; framework ids and
        // generated ids are skipped.
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Children are indented two more spaces per level.
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
