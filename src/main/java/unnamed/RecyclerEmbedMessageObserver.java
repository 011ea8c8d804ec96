/*
 * Keeps an empty-list message container in step with a RecyclerView adapter. Every data-change
 * callback rescans the adapter and sets the container to GONE when a content row exists, and to
 * VISIBLE otherwise. A null container turns every update into a no-op. The observer reacts only to
 * change callbacks, so the container keeps whatever visibility it had until the first
 * notification.
 */
package unnamed;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.mframework.base.adapter.recycler.BasePreDefinedViewRecyclerAdapter;

/**
 * Shows a list's embedded message container while the list's adapter has no content row (a row
 * that is no header, ad or premium ad), and hides it otherwise, on each change of the adapter.
 */
public class RecyclerEmbedMessageObserver extends RecyclerView.AdapterDataObserver {

    private final RecyclerView.Adapter<?> adapter;
    private final View container;

    public RecyclerEmbedMessageObserver(RecyclerView.Adapter<?> adapter, @Nullable View container) {
        this.adapter = adapter;
        this.container = container;
    }

    private boolean hasContentRow() {
        // Scans from position 0 and stops at the first content row. Example: a header at 0, a
        // premium ad at 1 and nothing else gives false, so the message shows.
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // For an adapter without predefined views, any row at all counts as content.
            if (!(adapter instanceof BasePreDefinedViewRecyclerAdapter)) {
                return true;
            }
            BasePreDefinedViewRecyclerAdapter<?> rows = (BasePreDefinedViewRecyclerAdapter<?>) adapter;
            if (!rows.isPreDefinedViewWithViewPosition(position)
                    && !rows.isViewTypeWithPosition(position, GoogleMobileAdsPremiumAdRecyclerAdapter.GOOGLE_MOBILE_ADS_PREMIUM_AD_ITEM_VIEW_TYPE)) {
                return true;
            }
        }
        return false;
    }

    private void update() {
        if (container != null) {
            container.setVisibility(hasContentRow() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onChanged() {
        update();
    }

    @Override
    public void onItemRangeChanged(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeRemoved(int positionStart, int itemCount) {
        update();
    }

    @Override
    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
        update();
    }
}
