/*
 * Listing fragment whose items are laid out in a single list by a LinearLayoutManager.
 */
package net.caldalor.maksapp.fragment.dedicated.front;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LinearListingFragment extends SelectorTabbarListingFragment
{
    @Override
    public RecyclerView.LayoutManager getLayoutManager()
    {
        // A new manager on each call, vertical by default.
        return new LinearLayoutManager(getContext());
    }
}
