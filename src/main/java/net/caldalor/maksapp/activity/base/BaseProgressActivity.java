/*
 * Keeps two progress-dialog flags and reports each resume to ProgressDialogManager. onPause clears
 * the show flag and onResume clears the dismiss flag, so each flag is reset by the next matching
 * lifecycle callback.
 */
package net.caldalor.maksapp.activity.base;

import unnamed.ProgressDialogManager;

public class BaseProgressActivity extends BaseListenerActivity {

	/**
	 * If <code>true</code>, activity should show dialog after resume
	 */
	protected boolean shouldShowProgressDialog;

	/**
	 * If <code>true</code>, activity should dismiss the dialog after resume
	 */
	protected boolean shouldDismissProgressDialog;


	public void setShouldDismissProgressDialog(boolean shouldDismissProgressDialog) {
		this.shouldDismissProgressDialog = shouldDismissProgressDialog;
	}

	public void setShouldShowProgressDialog(boolean shouldShowProgressDialog) {
		this.shouldShowProgressDialog = shouldShowProgressDialog;
	}

	public boolean shouldDismissProgressDialog() {
		return this.shouldDismissProgressDialog;
	}

	public boolean shouldShowProgressDialog() {
		return this.shouldShowProgressDialog;
	}

	@Override
	public void onPause() {
		super.onPause();

		if(shouldShowProgressDialog) {
			setShouldShowProgressDialog(false);
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// The manager is called before the dismiss flag is cleared, so any read of
		// shouldDismissProgressDialog() it makes on this activity still sees the value set before
		// the resume.
		ProgressDialogManager.getInstance().onActivityResumed(this);

		if(shouldDismissProgressDialog) {
			setShouldDismissProgressDialog(false);
		}
	}
}
