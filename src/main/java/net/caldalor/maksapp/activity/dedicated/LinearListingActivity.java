/*
 * Fixes the list layout of ListingActivity subclasses to a LinearLayoutManager, which is vertical
 * when built from a context alone; each call builds a new manager.
 */
package net.caldalor.maksapp.activity.dedicated;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearListingActivity extends ShortcutsActivity {

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        return layoutManager;
    }
}
