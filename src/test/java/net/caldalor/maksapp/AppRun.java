package net.caldalor.maksapp;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.caldalor.maksapp.stub.ApiServer;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import unnamed.RequestManager;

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

    /** Runs the main looper until the condition holds (the stand-in answers on other threads). */
    static boolean runUntil(BooleanSupplier condition) throws InterruptedException {
        return runUntil(condition, 10_000);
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
