/*
 * Finds a DrawerLayout and a NavDrawerFragment in the left drawer slot when content views are
 * connected. When both are present, it turns the action bar home button into a drawer toggle.
 * openDrawer and closeDrawer act only when the drawer's visibility differs from the target, and
 * toggleDrawer picks between them.
 */
package net.caldalor.maksapp.activity.dedicated;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import net.caldalor.maksapp.fragment.dedicated.drawer.NavDrawerFragment;

import unnamed.DrawableResources;
import unnamed.ViewIds2;

public abstract class NavDrawerLayoutActivity extends BatchJobActivity {

    /**
     * Id of the container view that hosts the activity's fragments
     */
    public static final Integer FRAGMENT_CONTAINER_LAYOUT_RES_ID = ViewIds2
            .content_frame;

    protected DrawerLayout drawerLayout;
    protected NavDrawerFragment leftDrawer;

    public void closeDrawer(int gravity) {
        if (drawerLayout != null && drawerLayout.isDrawerVisible(gravity) == true) {
            drawerLayout.closeDrawer(gravity);
        }
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }

    public NavDrawerFragment getLeftDrawer() {
        return leftDrawer;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        drawerLayout = findViewById(ViewIds2.drawer_layout);
        // leftDrawer stays null when the slot is empty or holds another fragment type, and
        // onCreate then leaves the up indicator unchanged.
        Fragment fragment = getSupportFragmentManager().findFragmentById(ViewIds2.left_drawer);
        if (fragment != null) {
            if (fragment instanceof NavDrawerFragment) {
                leftDrawer = (NavDrawerFragment) fragment;
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields must already be set when super.onCreate returns; otherwise the action bar
        // keeps its default indicator.
        if (drawerLayout != null) {
            if (leftDrawer != null) {
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setHomeAsUpIndicator(DrawableResources.ic_menu_action_nav_drawer);
                }
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = super.onOptionsItemSelected(item);
        // Home toggles the start drawer only when no superclass handler has already claimed the
        // item.
        if (result == false) {
            switch (item.getItemId()) {
                case android.R.id.home:
                    toggleDrawer(GravityCompat.START);
                    result = true;
                    break;
                default:
                    break;
            }
        }
        return result;
    }

    public void openDrawer(int gravity) {
        if (drawerLayout != null && drawerLayout.isDrawerVisible(gravity) == false) {
            drawerLayout.openDrawer(gravity);
        }
    }

    /**
     * isDrawerVisible is also true for a partly open drawer, so a drawer in mid-slide is closed
     * rather than opened.
     */
    public void toggleDrawer(int gravity) {
        if (drawerLayout != null) {
            if (drawerLayout.isDrawerVisible(gravity) == true) {
                closeDrawer(gravity);
            } else {
                openDrawer(gravity);
            }
        }
    }

}
