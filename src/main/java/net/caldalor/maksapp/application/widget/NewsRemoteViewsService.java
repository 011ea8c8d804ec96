/*
 * Serves the news widget list with a NewsRemoteViewsFactory built on the application context,
 * ignoring the request intent.
 */
package net.caldalor.maksapp.application.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.NewsRemoteViewsFactory;

public class NewsRemoteViewsService extends RemoteViewsService {
    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new NewsRemoteViewsFactory(getApplicationContext());
    }
}
