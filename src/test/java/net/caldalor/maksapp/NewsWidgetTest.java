/*
 * Tests the news home-screen widget through Robolectric's AppWidgetManager shadow. An update
 * broadcast must refresh every widget's last-update time. The list's RemoteViewsFactory must load
 * its rows. A row's click must open the container activity, which then opens the news detail. Rows
 * are produced as a host would produce them: the factory's onDataSetChanged runs on its own
 * thread, and row() applies getViewAt's RemoteViews into real views. The click test joins the
 * list's PendingIntent template with the row's fill-in intent. It then follows each start intent
 * by launching it.
 */
package net.caldalor.maksapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import androidx.test.core.app.ActivityScenario;
import androidx.test.core.app.ApplicationProvider;

import net.caldalor.maksapp.activity.ContainerActivity;
import net.caldalor.maksapp.activity.detail.NewsDetailActivity;
import net.caldalor.maksapp.application.widget.NewsRemoteViewsService;
import net.caldalor.maksapp.application.widget.NewsWidgetProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import unnamed.LayoutResIds;
import unnamed.ViewIds2;

/** The news widget: its provider under Robolectric's widget manager, its list's rows from the API stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewsWidgetTest extends AppRun {

    private Context context;
    private AppWidgetManager widgets;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        widgets = AppWidgetManager.getInstance(context);
    }

    @Test
    public void anUpdateBroadcastRebuildsEveryWidgetWithTheTimeAndTheHeadlines() throws Exception {
        // Two widgets, so the loop below shows the update reaches every widget and not just the
        // first.
        int[] ids = shadowOf(widgets).createWidgets(NewsWidgetProvider.class, LayoutResIds.wdg_news, 2);
        // The refresh button's broadcast, as the provider sets it on the button
        context.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, NewsWidgetProvider.class));
        // Idling the main looper delivers the broadcast and runs the provider before the views are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : ids) {
            TextView time = shadowOf(widgets).getViewFor(id).findViewById(ViewIds2.lastUpdateTextView);
            // Only the shape of the time is checked, three two-digit groups after the label,
            // because the clock value changes from run to run.
            assertTrue(time.getText().toString(), time.getText().toString().matches("Son güncelleme: \\d\\d:\\d\\d:\\d\\d"));
        }

        // The host asks the list's service for its rows off the main thread, where the answer comes
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(NewsRemoteViewsService.class)
                .onGetViewFactory(new Intent(context, NewsRemoteViewsService.class));
        // onCreate comes before onDataSetChanged, in the order a host calls them.
        rows.onCreate();
        // The thread's end is the signal that loading is done; getCount and getViewAt are only
        // read after the wait below.
        Thread host = new Thread(rows::onDataSetChanged);
        host.start();
        assertTrue(AppRun.runUntil(() -> !host.isAlive()));
        // Three rows are expected; the title is read from the second row (index 1).
        assertEquals(3, rows.getCount());
        assertEquals("Teknik direktör yeni sezon planını açıkladı", ((TextView) row(rows, 1)).getText().toString());
    }

    @Test
    public void aRowsClickOpensTheAppAndThenItsNews() throws Exception {
        int id = shadowOf(widgets).createWidget(NewsWidgetProvider.class, LayoutResIds.wdg_news);
        // The shadowed list view holds the click template the provider set as its tag, which is
        // where the test takes it from.
        PendingIntent template = (PendingIntent) shadowOf(widgets).getViewFor(id).findViewById(ViewIds2.myListView).getTag();
        RemoteViewsService.RemoteViewsFactory rows = Robolectric.setupService(NewsRemoteViewsService.class)
                .onGetViewFactory(new Intent(context, NewsRemoteViewsService.class));
        Thread host = new Thread(rows::onDataSetChanged);
        host.start();
        // This wait's result is not asserted; the row taken below fails if loading didn't finish.
        AppRun.runUntil(() -> !host.isAlive());

        // The host sends the list's click template with the tapped row's fill-in intent
        Object response = row(rows, 1).getTag(Resources.getSystem().getIdentifier("fillInIntent", "id", "android"));
        // mFillIntent is the Intent inside that tag's response; sending the template with it
        // merges the two as a host does on a click.
        template.send(context, 0, ReflectionHelpers.getField(response, "mFillIntent"));
        Intent app = AppRun.nextStarted();
        assertEquals(ContainerActivity.class.getName(), app.getComponent().getClassName());
        try (ActivityScenario<Activity> container = ActivityScenario.launch(app)) {
            // The started container starts the news detail in turn; that second intent is the one
            // taken here.
            Intent news = AppRun.nextStarted();
            assertEquals(NewsDetailActivity.class.getName(), news.getComponent().getClassName());
            try (ActivityScenario<Activity> detail = ActivityScenario.launch(news)) {
                assertTrue(AppRun.runUntil(() -> AppRun.screen(detail).contains("\"Teknik direktör, hazırlık kampı ve transfer planını basına anlattı.\"")));
            }
        }
    }

    /** A row as the host shows it: a collection's item, its click filled in from the list's template. */
    private View row(RemoteViewsService.RemoteViewsFactory rows, int position) {
        RemoteViews row = rows.getViewAt(position);
        // Without the collection-child flag, apply would not set up the fill-in click that the
        // click test reads from the row.
        ReflectionHelpers.callInstanceMethod(row, "addFlags", ReflectionHelpers.ClassParameter.from(int.class,
                (int) ReflectionHelpers.getStaticField(RemoteViews.class, "FLAG_WIDGET_IS_COLLECTION_CHILD")));
        // The row is applied into a new FrameLayout parent, so its layout is inflated as it would
        // be inside a list.
        return row.apply(context, new FrameLayout(context));
    }
}
