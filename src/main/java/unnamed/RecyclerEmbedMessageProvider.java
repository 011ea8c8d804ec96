/*
 * Lets a screen name the container for its empty-list message; both defaults, NO_ID and null, mean
 * no container.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Tells where the message shown in place of an empty list goes.
 */
public interface RecyclerEmbedMessageProvider {

    default int recyclerEmbedMessageContainerId() {
        return View.NO_ID;
    }

    default LinearLayout recyclerViewEmbedMessageContainerView(RecyclerView.Adapter recyclerViewAdapter) {
        return null;
    }
}
