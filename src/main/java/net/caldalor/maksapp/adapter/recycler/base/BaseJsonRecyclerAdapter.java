/*
 * Keeps the adapter's rows as one ItemList and exposes them by position, and holds its fragment or
 * activity only through a weak reference. Both setData and addData run the same three steps:
 * preProcessData, then processData to turn the input into an ItemList, then postProcessData. The
 * append flag tells the hooks whether the data replaces the list or extends it. The getContext,
 * getFragment and getFragmentActivity helpers return null once the referenced host is no longer
 * reachable, so callers must handle null.
 */
package net.caldalor.maksapp.adapter.recycler.base;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import unnamed.ItemList;

public abstract class BaseJsonRecyclerAdapter<T extends RecyclerView.ViewHolder>
        extends net.caldalor.mframework.base.adapter.recycler.BaseSelectionRecyclerAdapter<T> {
    protected ItemList data;
    /**
     * Only one of the two references is set, depending on which constructor ran; the other stays
     * null.
     */
    protected WeakReference<Fragment> fragmentWeakReference;
    protected WeakReference<FragmentActivity> fragmentActivityWeakReference;

    public BaseJsonRecyclerAdapter(Fragment fragment, Object... params) {
        this.fragmentWeakReference = new WeakReference<>(fragment);
        // Runs inside the constructor, so an override sees subclass fields before their
        // initializers have run.
        processAdapterParams(params);
    }

    public BaseJsonRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        this.fragmentActivityWeakReference = new WeakReference<>(fragmentActivity);
        processAdapterParams(params);
    }

    public void addData(Object obj, Object... params) {
        preProcessData(obj, true, params);
        // When no data has been set yet, the processed items become the data.
        ItemList items = processData(obj, true, params);
        if (this.data == null) {
            this.data = items;
        } else if (items != null) {
            // The new items are appended to the existing list in place; a null result leaves the
            // data unchanged.
            this.data.addAll(items);
        }
        postProcessData(true, params);
    }

    public void clearData() {
        this.data = null;
    }

    public Context getContext() {
        WeakReference<FragmentActivity> activityReference = this.fragmentActivityWeakReference;
        if (activityReference != null) {
            // When the adapter was built for an activity, the application context is returned; a
            // collected activity gives null.
            FragmentActivity fragmentActivity = activityReference.get();
            return fragmentActivity != null ? fragmentActivity.getApplicationContext() : null;
        }
        WeakReference<Fragment> fragmentReference = this.fragmentWeakReference;
        Fragment fragment = fragmentReference != null ? fragmentReference.get() : null;
        // For a fragment-built adapter, this returns the fragment's own context, which is null
        // when the fragment is not attached.
        return fragment != null ? fragment.getContext() : null;
    }

    public ItemList getData() {
        return this.data;
    }

    public Fragment getFragment() {
        WeakReference<Fragment> fragmentReference = this.fragmentWeakReference;
        if (fragmentReference != null) {
            return fragmentReference.get();
        }
        return null;
    }

    public FragmentActivity getFragmentActivity() {
        WeakReference<FragmentActivity> activityReference = this.fragmentActivityWeakReference;
        if (activityReference != null) {
            return activityReference.get();
        }
        WeakReference<Fragment> fragmentReference = this.fragmentWeakReference;
        if (fragmentReference != null) {
            // Falls back to the fragment's host activity, null if the fragment has been collected.
            Fragment fragment = fragmentReference.get();
            return fragment != null ? fragment.getActivity() : null;
        }
        return null;
    }

    public <T extends FragmentActivity> T getFragmentActivityAs(Class<T> cls) {
        // Returns null both when no activity is reachable and when it is not an instance of the
        // requested class.
        if (getFragmentActivity() == null || !cls.isInstance(getFragmentActivity())) {
            return null;
        }
        return cls.cast(getFragmentActivity());
    }

    public <T extends Fragment> T getFragmentAs(Class<T> cls) {
        if (getFragment() == null || !cls.isInstance(getFragment())) {
            return null;
        }
        return cls.cast(getFragment());
    }

    @Override
    public int getItemCount() {
        // With no data the count is 0, so an adapter with nothing set shows no rows.
        if (getData() != null) {
            return getData().size();
        }
        return 0;
    }

    public Object getItemData(int position) {
        // Any index outside 0 to count minus one gives null instead of throwing.
        if (getData() == null || position < 0 || position >= getItemCount()) {
            return null;
        }
        return getData().get(position);
    }

    public void postProcessData(boolean append, Object... params) {
    }

    public void preProcessData(Object obj, boolean append, Object... params) {
    }

    public void processAdapterParams(Object... params) {
    }

    public ItemList processData(Object obj, boolean append, Object... params) {
        // Only an ItemList is accepted as is; any other input yields null.
        if (obj instanceof ItemList) {
            return (ItemList) obj;
        }
        return null;
    }

    public void setData(Object obj, Object... params) {
        preProcessData(obj, false, params);
        // The result is stored even when it is null, so setting data that is not an ItemList
        // clears the rows.
        this.data = processData(obj, false, params);
        postProcessData(false, params);
    }

    public void updateData(int position, Object obj, boolean notify) {
        // An out-of-range position or missing data is ignored, and the change is announced with
        // notifyItemChanged only when notify is true.
        if (getData() != null && position >= 0 && position < getItemCount()) {
            getData().set(position, obj);
            if (notify) {
                notifyItemChanged(position);
            }
        }
    }
}
