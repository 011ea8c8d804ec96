package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowInsets;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.activity.detail.NewsDetailActivity;
import net.caldalor.maksapp.adapter.recycler.AppMenuRecyclerAdapter;
import net.caldalor.maksapp.fragment.drawer.AppMenuFragment;
import net.caldalor.maksapp.fragment.front.tablayout.SimpleContentListTabLayoutFragment;
import net.caldalor.maksapp.stub.ApiServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import unnamed.ViewIds2;

/** The app as its launcher starts it, with the API stand-in serving the data of stubs/data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class ContainerActivityTest {

    private ApiServer server;
    private ActivityScenario<Activity> scenario;

    @Before
    public void setUp() throws Exception {
        server = AppRun.startApi();
        Context context = ApplicationProvider.getApplicationContext();
        scenario = ActivityScenario.launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    @After
    public void tearDown() {
        scenario.close();
        server.stop();
    }

    private String screen() {
        AtomicReference<String> screen = new AtomicReference<>();
        scenario.onActivity(activity -> screen.set(AppRun.describe(activity.getWindow().getDecorView())));
        return screen.get();
    }

    @Test
    public void theHomePageListsTheHeadlinesOfTheStandIn() throws InterruptedException {
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Derbide son dakika golü: Kartal sahadan galip ayrıldı\"")
                && screen().contains("\"Teknik direktör yeni sezon planını açıkladı\"")));
    }

    @Test
    public void aTapOnAnotherDrawerItemOpensItsScreen() throws InterruptedException {
        AppRun.runUntil(() -> screen().contains("Derbide son dakika"));
        scenario.onActivity(activity -> {
            AppMenuFragment menu = (AppMenuFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.left_drawer);
            RecyclerView items = menu.getView().findViewById(ViewIds2.recyclerView);
            int position = ((AppMenuRecyclerAdapter) items.getAdapter()).getPositionWithTag("other_sports_news");
            tap(items, items.getLayoutManager().findViewByPosition(position));
        });
        assertTrue(screen(), AppRun.runUntil(() -> screen().contains("\"Basketbolda Avrupa kupası heyecanı İstanbul'da\"")));
        scenario.onActivity(activity -> assertTrue(((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentById(ViewIds2.content_frame) instanceof SimpleContentListTabLayoutFragment));
    }

    @Test
    public void aTapOnAHeadlineOpensItsNews() throws InterruptedException {
        String title = "Teknik direktör yeni sezon planını açıkladı";
        AppRun.runUntil(() -> screen().contains(title));
        scenario.onActivity(activity -> {
            View row = rowOf(activity, title);
            tap((RecyclerView) row.getParent(), row);
        });
        Intent started = shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), started.getComponent().getClassName());
        try (ActivityScenario<Activity> news = ActivityScenario.launch(started)) {
            AtomicReference<String> detail = new AtomicReference<>("");
            assertTrue(AppRun.runUntil(() -> {
                news.onActivity(activity -> detail.set(AppRun.describe(activity.getWindow().getDecorView())));
                return detail.get().contains("\"Teknik direktör, hazırlık kampı ve transfer planını basına anlattı.\"");
            }));
        }
    }

    @Test
    public void theFirstScreenSitsBetweenTheSystemBars() throws InterruptedException {
        AppRun.runUntil(() -> screen().contains("Derbide son dakika"));
        scenario.onActivity(activity -> activity.getWindow().getDecorView().dispatchApplyWindowInsets(new WindowInsets.Builder()
                .setInsets(WindowInsets.Type.statusBars(), Insets.of(0, 24, 0, 0))
                .setInsets(WindowInsets.Type.navigationBars(), Insets.of(0, 0, 0, 48)).build()));
        shadowOf(Looper.getMainLooper()).idle();
        scenario.onActivity(activity -> {
            int height = activity.getWindow().getDecorView().getHeight();
            assertEquals(24, top(activity.findViewById(ViewIds2.toolbar)));
            View content = activity.findViewById(ViewIds2.content_frame);
            assertEquals(24 + activity.findViewById(ViewIds2.toolbar).getHeight(), top(content));
            assertEquals(height - 48, top(content) + content.getHeight());
        });
    }

    private static int top(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location[1];
    }

    /** The row of the home page's list that shows the text. */
    private static View rowOf(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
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
