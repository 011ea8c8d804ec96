// Stand-in for the Obsalio push SDK's web widget callbacks (the SDK's entry classes are not in the
// tree): an app that sets them handles a widget's links itself. This app sets none.
package com.obsalio.callbacks;

public interface NMWebWidgetCallbacks {
    void onDeeplinkTriggered(String deeplink);

    void onOpenUrlTriggered(String url);

    void onWebWidgetShown(String url);
}
