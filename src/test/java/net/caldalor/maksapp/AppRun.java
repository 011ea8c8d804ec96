package net.caldalor.maksapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ActivityScenario;

import net.caldalor.maksapp.adapter.recycler.AppMenuRecyclerAdapter;
import net.caldalor.maksapp.fragment.drawer.AppMenuFragment;
import com.obsalio.NMSDKModule;

import net.caldalor.maksapp.stub.ApiServer;
import net.caldalor.maksapp.stub.PushServer;

import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import unnamed.RequestManager;
import unnamed.ViewIds2;

/** The app under Robolectric with the API stand-in of stubs/ as its API host. */
final class AppRun {

    private AppRun() {
    }

    /** Starts the stand-in and points the app's API host at it (the Application has read app_api_list). */
    static ApiServer startApi() throws IOException {
        return startApi(ApiServer.startDefault());
    }

    /** Points the app's API host at the given stand-in. */
    static ApiServer startApi(ApiServer server) {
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

    /** Runs the main looper until the condition holds (the stand-in answers on other threads), 30 s at most. */
    static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        return runUntil(condition, 30_000);
    }

    static boolean runUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(10);
        }
        return false;
    }

    /** What the scenario's activity shows, as describe tells it. */
    static String screen(ActivityScenario<Activity> scenario) {
        AtomicReference<String> screen = new AtomicReference<>();
        scenario.onActivity(activity -> screen.set(describe(activity.getWindow().getDecorView())));
        return screen.get();
    }

    /**
     * A finger down and up on the middle of a view shown in the list, then the time the tap needs
     * to be told from a double tap.
     */
    static void tap(RecyclerView list, View view) {
        int[] at = new int[2];
        int[] listAt = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(listAt);
        long now = SystemClock.uptimeMillis();
        float x = at[0] - listAt[0] + view.getWidth() / 2f;
        float y = at[1] - listAt[1] + view.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getDoubleTapTimeout() + 50));
    }

    /** A tap on the drawer's item of the tag in the container, brought into view first. */
    static void tapDrawerItem(ActivityScenario<Activity> container, String tag) {
        container.onActivity(activity -> {
            AppMenuFragment menu = (AppMenuFragment) ((FragmentActivity) activity).getSupportFragmentManager().findFragmentById(ViewIds2.left_drawer);
            RecyclerView items = menu.getView().findViewById(ViewIds2.recyclerView);
            int position = ((AppMenuRecyclerAdapter) items.getAdapter()).getPositionWithTag(tag);
            items.scrollToPosition(position);
            shadowOf(Looper.getMainLooper()).idle();
            tap(items, items.getLayoutManager().findViewByPosition(position));
        });
    }

    /** The shown views below root, one a line: class, id name, text. */
    static String describe(View root) {
        StringBuilder out = new StringBuilder();
        describe(root, "", out);
        return out.toString();
    }

    private static void describe(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
            out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                describe(((ViewGroup) view).getChildAt(i), indent + "  ", out);
            }
        }
    }
}
