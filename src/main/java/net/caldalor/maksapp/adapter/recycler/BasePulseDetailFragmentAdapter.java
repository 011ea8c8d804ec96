/*
 * Abstract base for pulse detail adapters that adds a hook for pause, resume and destroy actions.
 */
package net.caldalor.maksapp.adapter.recycler;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import net.caldalor.maksapp.adapter.recycler.dedicated.ItemViewDecoratorRecyclerAdapter;

public abstract class BasePulseDetailFragmentAdapter extends ItemViewDecoratorRecyclerAdapter<RecyclerView.ViewHolder> {

	public BasePulseDetailFragmentAdapter(Fragment fragment, Object... params) {
		super(fragment, params);
	}

	/**
	 * Every branch is empty here, so the call has no effect unless a subclass overrides it.
	 */
	public void onResourceAction(ResourceAction resourceAction) {

		switch (resourceAction) {
			case PAUSE: {
				break;
			}
			case RESUME: {
				break;
			}
			case DESTROY: {
				break;
			}
		}

	}

	public enum ResourceAction {
		PAUSE, RESUME, DESTROY
	}
}
