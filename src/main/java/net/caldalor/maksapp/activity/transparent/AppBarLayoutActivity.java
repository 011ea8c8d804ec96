/*
 * Installs a Toolbar as the support action bar, draws the window edge to edge with spacer views
 * sized to the system bars, and reports every options-menu click to Google Analytics and Firebase.
 * makeContentViewConnections finds the toolbar. If one was found, onCreate takes its AppBarLayout
 * parent when there is one, installs the toolbar as the action bar, hides the title and applies
 * the insets and bar styling. The options menu is inflated only when a subclass returns a resource
 * id from getOptionsMenuResId. The analytics names used for menu clicks can be overridden per
 * item.
 */
package net.caldalor.maksapp.activity.transparent;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;

import unnamed.ColorResources;
import unnamed.ColorUtil;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.Insets;
import unnamed.StringResources;
import androidx.core.view.ViewCompat;
import unnamed.ViewIds2;
import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

public abstract class AppBarLayoutActivity extends AnalyticsActivity {

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;

    private void applyToolbarStatusBarStyle() {

        Window window = getWindow();
        // Once decor no longer fits the system windows, content draws under the status and
        // navigation bars, so the inset listeners below have to restore the spacing.
        WindowCompat.setDecorFitsSystemWindows(window, false);

        // Computed once and captured by the content listener, so it reflects whether the spacer
        // existed at setup time.
        final boolean hasNavBar = (findViewById(ViewIds2.navigationBarSpacer) != null);

        // Apply the window insets as padding to the content root.
        View content = findViewById(android.R.id.content);
        if (content != null) {
            ViewCompat.setOnApplyWindowInsetsListener(content, (view, insets) -> {
                Insets bars = insets.getInsets(
                        WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.displayCutout());
                // When a navigation-bar spacer exists it takes the bottom inset itself, so the
                // content gets no bottom padding and the gap is not doubled. Top padding stays 0;
                // the status-bar spacer, when present, supplies that height.
                int bottomPadding = hasNavBar ? 0 : bars.bottom;
                view.setPadding(bars.left, 0, bars.right, bottomPadding);
                // Returning the insets unconsumed lets them keep dispatching to child views such
                // as the spacers.
                return insets;
            });
        }

        View statusBarSpacer = findViewById(ViewIds2.statusBarSpacer);
        if (statusBarSpacer != null) {
            ViewCompat.setOnApplyWindowInsetsListener(statusBarSpacer, (view, windowInsets) -> {
                int statusHeight = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // Each time insets are applied, the spacer's height is set to the current
                // status-bar top inset, for example 24 px of status bar gives a 24 px spacer.
                layoutParams.height = statusHeight;
                view.setLayoutParams(layoutParams);
                return windowInsets;
            });
        }

        if (hasNavBar) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById(ViewIds2.navigationBarSpacer), (view, windowInsets) -> {
                int navHeight = windowInsets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = navHeight;
                view.setLayoutParams(layoutParams);
                return windowInsets;
            });
        }

        int appBarBgColor = ContextCompat.getColor(this, ColorResources.app_bar_bg_color);
        WindowInsetsControllerCompat windowInsetsController =
                new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Asks for dark status-bar icons when the app bar color's luminance is above 0.5 (a light
        // background), and light icons otherwise.
        windowInsetsController.setAppearanceLightStatusBars(ColorUtil.luminance(appBarBgColor) > 0.5);

        // Determine a fallback background color from the content view
        int fallbackBg = ContextCompat.getColor(this, ColorResources.navigation_bar_fallback_bg_color);
        ViewGroup contentGroup = findViewById(android.R.id.content);
        // Only a plain ColorDrawable background on the first child of the content view overrides
        // the fallback color. A gradient, an image or no background keeps the color from the
        // resource.
        if (contentGroup != null && contentGroup.getChildCount() > 0) {
            View contentChild = contentGroup.getChildAt(0);
            Drawable contentBg = contentChild.getBackground();
            if (contentBg instanceof ColorDrawable) {
                fallbackBg = ((ColorDrawable) contentBg).getColor();
            }
        }

        // Applies the same 0.5 luminance rule to the navigation-bar icons, using the chosen
        // background color.
        windowInsetsController.setAppearanceLightNavigationBars(ColorUtil.luminance(fallbackBg) > 0.5);
    }

    private String getMenuItemTitle(MenuItem menuItem) {

        CharSequence title = menuItem.getTitle();
        return (title != null) ? title.toString() : null;
    }

    /**
     * Logs only when both the event name and the bundle are non-null. By default the bundle is
     * null for an item without a title, so untitled items are not sent to Firebase.
     */
    private void sendAppBarMenuItemClickEventToFirebaseAnalytics(MenuItem menuItem) {

        String name = firebaseAnalyticsEventName(menuItem);
        if (name != null) {

            Bundle bundle = firebaseAnalyticsEventBundle(menuItem);
            if (bundle != null) {
                logEventOnFireBase(name, bundle);
            }
        }
    }

    /**
     * The category defaults to the item title, so untitled items skip Google Analytics. Events go
     * to the trackers in mask 4369.
     */
    private void sendAppBarMenuItemClickEventToGoogleAnalytics(MenuItem menuItem) {

        String category = googleAnalyticsEventCategory(menuItem);
        if (category != null) {

            String action = googleAnalyticsEventAction(menuItem);
            if (action != null) {
                sendEventOnMultipleGoogleAnalytics(4369, category, action);
            }
        }
    }

    private void sendAppBarMenuItemClickEventToTrackers(MenuItem menuItem) {

        sendAppBarMenuItemClickEventToGoogleAnalytics(menuItem);
        sendAppBarMenuItemClickEventToFirebaseAnalytics(menuItem);
    }

    public void expandAppBarLayout(boolean expanded, boolean animate) {
        if (appBarLayout != null) {

            appBarLayout.setExpanded(expanded, animate);
        }
    }

    public Bundle firebaseAnalyticsEventBundle(MenuItem menuItem) {

        String title = getMenuItemTitle(menuItem);
        if (title != null) {

            Bundle bundle = new Bundle();
            bundle.putString("item_name", title);
            bundle.putString("item_category", "AppBarMenuItem");
            return bundle;
        }
        return null;
    }

    public String firebaseAnalyticsEventName(MenuItem menuItem) {

        return "button_touch";
    }

    public int getOptionsMenuResId() {

        // Integer.MIN_VALUE acts as the "no menu" sentinel that onCreateOptionsMenu checks before
        // inflating.
        return Integer.MIN_VALUE;
    }

    public String googleAnalyticsEventAction(MenuItem menuItem) {

        return "ButtonTouch_AppBarMenuItem";
    }

    public String googleAnalyticsEventCategory(MenuItem menuItem) {

        return getMenuItemTitle(menuItem);
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        toolbar = findViewById(ViewIds2.toolbar);
    }

    public void notifyOptionsMenuChanged() {
        // Makes the system rebuild the menu through onCreateOptionsMenu, so a changed
        // getOptionsMenuResId takes effect.
        invalidateOptionsMenu();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // toolbar is non-null here only if makeContentViewConnections already found one; without a
        // toolbar none of the setup below runs.
        if (toolbar != null) {

            if (toolbar.getParent() instanceof AppBarLayout) {
                appBarLayout = (AppBarLayout) toolbar.getParent();
            }

            // showTitle dereferences getSupportActionBar, so it has to run after the toolbar is
            // installed as the action bar.
            setSupportActionBar(toolbar);
            showTitle(false);
            applyToolbarStatusBarStyle();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        boolean result = super.onCreateOptionsMenu(menu);
        int resId = getOptionsMenuResId();
        if (resId != Integer.MIN_VALUE) {

            getMenuInflater().inflate(resId, menu);
            // Forces true so the inflated menu is shown even if the superclass returned false.
            result = true;
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean result = super.onOptionsItemSelected(item);
        // The home item gets its title from a string resource before tracking, so the analytics
        // hooks see a name for it. Click reporting happens for every item, whatever the superclass
        // returned.
        if (item.getItemId() == android.R.id.home) {
            item.setTitle(StringResources.app_bar_menu_item_title_home);
        }
        sendAppBarMenuItemClickEventToTrackers(item);
        return result;
    }

    /**
     * Requires a support action bar; when getSupportActionBar returns null this call throws.
     */
    public void showTitle(boolean visible) {

        getSupportActionBar().setDisplayShowTitleEnabled(visible);
    }
}
