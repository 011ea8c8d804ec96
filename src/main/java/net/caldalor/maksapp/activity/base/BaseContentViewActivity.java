/*
 * Template for activities: onCreate first runs the parent's creation, then sets the layout a
 * subclass names, then calls makeContentViewConnections. This order means subclass view lookups
 * find the views of the layout just set.
 */
package net.caldalor.maksapp.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

/**
 * Sets the layout of getContentViewResId as the content view in onCreate and then lets
 * makeContentViewConnections find its views, so everything after super.onCreate can use them.
 */
public class BaseContentViewActivity extends BaseFragmentActivity {

	/**
	 * 0 sets no content view.
	 */
	public int getContentViewResId() {
		return 0;
	}

	/**
	 * Looks up the views of the content view; subclasses call super first.
	 */
	public void makeContentViewConnections() {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		int contentViewResId = getContentViewResId();
		if (contentViewResId != 0) {
			setContentView(contentViewResId);
		}
		// This runs even when no content view was set, so overrides then get null from
		// findViewById.
		makeContentViewConnections();
	}
}
