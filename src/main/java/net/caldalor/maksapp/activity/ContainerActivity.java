/*
 * Launcher screen that, on each resume, replays a drawer tap chosen from its intent's data link,
 * until that link is marked as handled. Setting the new intent in onNewIntent makes getIntent
 * return the latest link. Clearing AppMenuFragment's shared static flag there lets the next
 * onResume act on that link.
 */
package net.caldalor.maksapp.activity;

import android.content.Intent;
import android.net.Uri;

import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.fragment.drawer.AppMenuFragment;

import unnamed.LayoutResIds;
import unnamed.UrlOpener;

/**
 * The launcher: the navigation drawer (AppMenuFragment) beside content_frame, where the drawer's
 * items show their screens. It first opens the drawer item that a menu link of its intent names
 * (menu/<Tag>#<tab>), else the home page on its news tab, and then opens any other link of its
 * intent.
 */
public class ContainerActivity extends FloatingActionButtonActivity {

    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_nav_drawer;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without this, getIntent would keep returning the intent that first started the activity,
        // and a new link would be ignored.
        setIntent(intent);
        AppMenuFragment.isLauncherSingleTapUpDone = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the menu-link branch below sets the static flag; the other two branches leave it as
        // they found it.
        if (getLeftDrawer() instanceof AppMenuFragment && !AppMenuFragment.isLauncherSingleTapUpDone) {
            AppMenuFragment appMenuFragment = (AppMenuFragment) getLeftDrawer();
            Uri uri = getIntent().getData();
            if (uri != null && !(UrlOpener.getAppScheme(this).equalsIgnoreCase(uri.getScheme()) && "menu".equalsIgnoreCase(uri.getHost()))) {
                // Any other link (a news widget row's): the home page, then the link's screen
                appMenuFragment.simulateLauncherMenuDeeplinkSingleTapUp();
                UrlOpener.openUrl(this, uri.toString());
            } else if (uri != null) {
                AppMenuFragment.isLauncherSingleTapUpDone = true;
                appMenuFragment.simulateOnSingleTapUp(uri);
            } else {
                appMenuFragment.simulateLauncherMenuDeeplinkSingleTapUp();
            }
        }
    }
}
