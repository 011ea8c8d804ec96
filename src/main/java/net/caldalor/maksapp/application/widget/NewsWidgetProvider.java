/*
 * Home-screen widget provider that rebuilds every placed news widget when it updates.
 * refreshWidgets points each widget's list at NewsRemoteViewsService and asks the list data to
 * reload. It sets a click template that opens ContainerActivity with its parent stack, wires the
 * update button to send an update broadcast back to this provider, and stamps the current time.
 * onUpdate calls refreshWidgets, and onReceive also calls it for the update action.
 */
package net.caldalor.maksapp.application.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.core.app.TaskStackBuilder;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import net.caldalor.maksapp.activity.ContainerActivity;

import unnamed.StringResources;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class NewsWidgetProvider extends AppWidgetProvider {
    public final void refreshWidgets(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, getClass());
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        // One RemoteViews is built and reused for every widget, and each pass through the loop
        // overwrites its settings before pushing it.
        RemoteViews views = new RemoteViews(context.getPackageName(), LayoutResIds.wdg_news);

        for (int appWidgetId : appWidgetIds) {
            Intent adapter = new Intent(context, NewsRemoteViewsService.class);

            views.setRemoteAdapter(ViewIds2.myListView, adapter);
            // Notifies the list view of every instance of this provider, not just the current
            // widget, so the remote factory reloads its data.
            notifyListDataChanged(context, ViewIds2.myListView);
            views.setScrollPosition(ViewIds2.myListView, 0);

            Intent clickIntent = new Intent(context, ContainerActivity.class);
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);

            stackBuilder.addNextIntentWithParentStack(clickIntent);

            // FLAG_MUTABLE allows the clicked list item's fill-in intent to be merged into this
            // template.
            PendingIntent clickPendingIntentTemplate = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            views.setPendingIntentTemplate(ViewIds2.myListView, clickPendingIntentTemplate);

            Intent updateIntent = new Intent(context, NewsWidgetProvider.class);

            updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);

            // Intents that differ only in extras share one PendingIntent under request code 0, and
            // FLAG_UPDATE_CURRENT replaces its extras. After the loop, every button therefore
            // carries the last processed widget ID, while refreshWidgets ignores that ID and
            // refreshes all widgets.
            PendingIntent updatePendingIntent = PendingIntent.getBroadcast(context, 0, updateIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);

            views.setOnClickPendingIntent(ViewIds2.updateButton, updatePendingIntent);

            // Formats the time of day only, with hours on a 24-hour clock.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm:ss", new Locale("tr_TR"));
            String time = sdf.format(Calendar.getInstance().getTime());

            String lastUpdateText = context.getResources().getString(StringResources.wdg_news_last_update_default_text) + " " + time;

            views.setTextViewText(ViewIds2.lastUpdateTextView, lastUpdateText);

            updateAppWidget(appWidgetManager, appWidgetId, views);
        }
    }

    public final void updateAppWidget(AppWidgetManager appWidgetManager, Integer widgetId, RemoteViews views) {
        appWidgetManager.updateAppWidget(widgetId, views);
    }

    /**
     * Tells the widget host to fetch the list data again for all widgets of this provider in the
     * given view.
     */
    public final void notifyListDataChanged(Context context, Integer viewId) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisWidget = new ComponentName(context, NewsWidgetProvider.class);
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(thisWidget);

        appWidgetManager.notifyAppWidgetViewDataChanged(appWidgetIds, viewId);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);

        String action = intent.getAction();

        // Catches the update action sent by the widget's own update button, ignoring case.
        if (action != null && action.equalsIgnoreCase(AppWidgetManager.ACTION_APPWIDGET_UPDATE)) {
            refreshWidgets(context);
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        refreshWidgets(context);
    }
}
