/*
 * Live commentary detail tab that shows its response through an LCLineUpsAdapter. It turns on the
 * recycler's embedded message and supplies the container view id, a generic no-content image, a
 * title and a text, which the base recycler setup uses for that message.
 */
package net.caldalor.maksapp.fragment.detail;

import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.LCLineUpsAdapter;

import unnamed.DrawableResources;
import unnamed.ViewIds2;

public class LCLineUpsFragment extends BaseLiveCommentaryDetailFragment {
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new LCLineUpsAdapter(this);
    }

    @Override
    public boolean isRecyclerEmbedMessageEnabled() {
        return true;
    }

    @Override
    public String recyclerEmbedMessage() {
        return "Üzgünüz kadro bilgisi mevcut değil ";
    }

    @Override
    public int recyclerEmbedMessageContainerId() {
        return ViewIds2.recyclerViewEmbedMessageContainer;
    }

    @Override
    public int recyclerEmbedMessageImageResId() {
        return DrawableResources.recycler_embed_message_generic_no_content;
    }

    @Override
    public String recyclerEmbedMessageTitle() {
        return "Kadro yok";
    }
}
