package net.caldalor.maksapp.activity.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

public class BaseListenerActivity extends BaseContentViewActivity{


	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after super.onCreate, so the subclass's content view is already set up when
		// listeners are added.
		addActivityPersistantListeners();
	}


	/**
	 * Activity oluşturulduğunda kalıcı listener'ları ekler.
	 */
	public void addActivityPersistantListeners() {

	}

	/**
	 * Activity'nin hayat ömrüne göre tekrar tekrar eklenip kaldırılabilir listener'ları kaldırır.
	 */
	public void removeActivityTemporaryListeners() {

	}

	/**
	 * Activity'nin hayat ömrüne göre tekrar tekrar eklenip kaldırılabilir listener'ları ekler.
	 */
	public void addActivityTemporaryListeners() {

	}

	@Override
	public void onResume() {
		super.onResume();

		// Temporary listeners are added on every resume and removed on every pause, so each add is
		// matched by one remove.
		addActivityTemporaryListeners();
	}

	@Override
	public void onPause() {
		super.onPause();

		removeActivityTemporaryListeners();
	}


	/**
	 * Activity yok edilirken kalıcı listener'ları kaldırır.
	 */
	public void removeActivityPersistantListeners() {

	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Runs after super.onDestroy, unlike the order used on create.
		removeActivityPersistantListeners();
	}





}
