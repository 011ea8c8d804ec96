/*
 * Bare FragmentActivity with no layout or state of its own.
 */
package net.caldalor.maksapp.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

public class TestActivity extends FragmentActivity {

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TestActivity.this.toString();
	}
}
