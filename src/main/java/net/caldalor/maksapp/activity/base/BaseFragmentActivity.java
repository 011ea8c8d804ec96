package net.caldalor.maksapp.activity.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ConcurrentHashMap;

import net.caldalor.mframework.base.fragment.BaseCacheFragment;
import net.caldalor.mframework.base.fragment.BaseParameterFragment;
import net.caldalor.mframework.base.fragment.BaseTransactionFragment;

public class BaseFragmentActivity extends EmptyBaseActivity {


	public static final int FRAGMENT_CHANGE_TYPE_REPLACE = 1;

	public static final int FRAGMENT_CHANGE_TYPE_HIDE_AND_SHOW = 2;

	/** Weak references to the current fragment of each container */
	private ConcurrentHashMap<Integer, WeakReference<Fragment>> currentFragmentMap;

	/**
	 * <code>true</code> after create and resume, <code>false</code> after pause
	 */
	protected boolean active;

	public void changeFragmentByHideAndShow(@NonNull Class<?> fragmentClass, Object parameters, int containerResId) {
		Fragment fragment = getFragmentInstance(fragmentClass);
		changeFragment(fragment, parameters, containerResId, FRAGMENT_CHANGE_TYPE_HIDE_AND_SHOW);
	}

	public void changeFragmentByReplacing(@NonNull Class<?> fragmentClass, Object parameters, int containerResId) {
		Fragment fragment = getFragmentInstance(fragmentClass);
		changeFragment(fragment, parameters, containerResId, FRAGMENT_CHANGE_TYPE_REPLACE);
	}

	/**
	 * Platform üzerindeki bileşenlere göre kullanıcı {@link Fragment} değiştirmek için bu fonksiyonu kullanabilir.
	 * Kullanıcı fragment'ı Class (tipini) verdiğinde {@link #changeFragment(Fragment, Object, int, int)} fonksiyonu
	 * kullanılarak işletilecektir.
	 *
	 * <BR/><BR/><code> Not:</code> Gizle/göster tipinde, verilen {@link Fragment} için {@link BaseCacheFragment} işaretçisi aktifse, varsa
	 * önceki {@link Fragment} gizlenir ardından {@link BaseTransactionFragment} ve {@link BaseParameterFragment} listener'leri çağırılır.
	 *
	 * <BR/><BR/> @param fragmentClass
	 * 		işlem yapılacak {@link Fragment} class tipi
	 * @param parameters
	 * 		işlem sonuncu {@link Fragment}'a verilecek parametreler (parameters)
	 * @param containerResId
	 * 		konteyner bileşeni id'si
	 * @param changeType
	 *      {@link Fragment} değişme tipi FRAGMENT_CHANGE_TYPE_<>
	 */
	public void changeFragment(@NonNull Class<?> fragmentClass, Object parameters, int containerResId, int changeType) {
		Fragment fragment = getFragmentInstance(fragmentClass);
		changeFragment(fragment, parameters, containerResId, changeType);
	}

	/**
	 * <code>fragment</code>'ü aldığı <code>container</code> (konteyner) bileşeninde göstermek için kullanılır.
	 * Değiştirme tipinde fragment konteynerdekinin yerine konur; gizle/göster tipinde konteynerde mevcut bir
	 * {@link Fragment} varsa o gizlenir ve verilen {@link Fragment} gösterilir. Değişimde fade animasyonu uygulanır.
	 *
	 * <BR/><BR/><code> Not: </code> Gizle/göster tipinde, verilen {@link Fragment} için {@link BaseCacheFragment} işaretçisi aktifse, varsa
	 * önceki {@link Fragment} gizlenir ardından {@link BaseTransactionFragment} ve {@link BaseParameterFragment} listener'leri çağırılır.
	 *
	 * @param fragment
	 * 		{@link Fragment} işlem yapılacak Fragment
	 * @param parameters
	 * 		işlem sonuncu {@link Fragment}'a verilecek parametreler (parameters)
	 * @param container
	 * 		konteyner bileşeni id'si
	 * @param changeType
	 *      {@link Fragment} değişme tipi FRAGMENT_CHANGE_TYPE_<>
	 */
	public void changeFragment(@NonNull Fragment fragment, Object parameters, int container, int changeType) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Adds the fragment only the first time, tagged with its class name, so
		// getFragmentInstance can find it again by that tag.
		if(!fragment.isAdded()) {
			transaction.add(container, fragment, getFragmentTag(fragment));
		}

		// Parameters are set on every change, including when the fragment is reused.
		if (fragment instanceof BaseParameterFragment) {
			((BaseParameterFragment) fragment).setParameters(parameters);
		}

		switch (changeType){
			case FRAGMENT_CHANGE_TYPE_REPLACE:{
				transaction.replace(container, fragment);
				break;
			}
			case FRAGMENT_CHANGE_TYPE_HIDE_AND_SHOW:{
				// The fragment to hide is the one last shown by hide-and-show in this container;
				// it is null if the weak reference was cleared.
				Fragment hideFragment = getCurrentFragment(container);
				if (hideFragment != null) {
					transaction.hide(hideFragment);
					if (hideFragment instanceof BaseTransactionFragment) {
						((BaseTransactionFragment) hideFragment).fragmentTransactionHide();
					}
				}

				transaction.show(fragment);
				// Records the shown fragment so the next hide-and-show in this container hides it.
				currentFragmentMap.put(container, new WeakReference<>(fragment));

				boolean fromCache = false;
				if (fragment instanceof BaseCacheFragment) {
					fromCache = ((BaseCacheFragment)fragment).isFromCache();
				}

				// The show listeners run only for a fragment that is reused from the fragment
				// manager, not for a newly created one.
				if(fromCache){

					if (fragment instanceof BaseParameterFragment) {
						((BaseParameterFragment) fragment).triggerListener();
					}
					if (fragment instanceof BaseTransactionFragment) {
						((BaseTransactionFragment) fragment).fragmentTransactionShow(fromCache);
					}
				}

				break;
			}
		}

		// The animations are set after the operations were queued.
		transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
		transaction.commit();
		// Runs the commit at once, so a later lookup by tag sees this fragment.
		fragmentManager.executePendingTransactions();
	}

	private String getFragmentTag(Object fragment){
		final String tag;
		if(fragment instanceof Class){
			// A Class and an instance of it yield the same tag, e.g. "class a.B" in both cases,
			// which is what lets the two be matched.
			tag = fragment.toString();
		}
		else if(fragment instanceof Fragment){
			tag = fragment.getClass().toString();
		}
		else{
			tag = null;
		}
		return tag;
	}

	/**
	 * Reuses the fragment already registered under the class's tag, or creates a new one with the
	 * no-argument constructor. Returns null if creation fails.
	 */
	public Fragment getFragmentInstance(@NonNull Class<?> fragmentClass){

		Fragment fragment = null;

		String fragmentTag = getFragmentTag(fragmentClass);

		fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);

		if (fragment == null) {
			try {
				final Constructor<?> constructor = fragmentClass.getConstructor();
				fragment = (Fragment) constructor.newInstance();

			} catch (NoSuchMethodException | IllegalArgumentException | InstantiationException | IllegalAccessException | InvocationTargetException e) {
				e.printStackTrace();
			}
		}
		else if(fragment instanceof BaseParameterFragment) {
			((BaseParameterFragment) fragment).setFromCache(true);
		}

		return fragment;
	}

	public boolean isActive() {
		return this.active;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setActive(true);

		// The map is created here, so changes and clearing before onCreate would fail on a null
		// map.
		currentFragmentMap = new ConcurrentHashMap<>();
	}

	@Override
	public void onDestroy() {
		// Clear current fragment map
		clearCurrentFragments();
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();

		setActive(false);
	}

	@Override
	public void onResume() {
		super.onResume();

		setActive(true);
	}

	public void clearCurrentFragments() {
		currentFragmentMap.clear();
	}

	private Fragment getCurrentFragment(int container){

		Fragment currentFragment = null;
		if (currentFragmentMap.containsKey(container)) {
			// A key can map to a reference whose fragment has already been collected, so the
			// result may be null.
			currentFragment = currentFragmentMap.get(container).get();
		}

		return currentFragment;
	}
}
