/*
 * Abstract base activity whose finishWithResult sets the result code and then closes the activity
 * in one call.
 */
package net.caldalor.maksapp.activity.transparent;

import android.os.Bundle;

import androidx.annotation.Nullable;

public abstract class TransparentActivity extends AdActivity {

	public void finishWithResult(int resultCode) {
		setResult(resultCode);
		finish();
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}


}
