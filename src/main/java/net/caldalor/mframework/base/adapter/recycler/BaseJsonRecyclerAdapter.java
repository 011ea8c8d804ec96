/*
 * Holds the ItemList behind a RecyclerView and remembers which owner created the adapter. Each
 * constructor stores one owner (a Fragment, a FragmentActivity or a ViewHolder) in a weak
 * reference, then passes the params to processAdapterParams. getContext, getFragment,
 * getFragmentActivity and the typed getters work everything out from that owner, and they give
 * null once it has been collected. Loading runs the preProcessData, processData and
 * postProcessData hooks, with add false in setData and true in addData. getItemCount, getItemData
 * and updateData all work on the resulting list.
 */
package net.caldalor.mframework.base.adapter.recycler;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import unnamed.ItemList;

public abstract class BaseJsonRecyclerAdapter<T extends RecyclerView.ViewHolder> extends BaseSelectionRecyclerAdapter<T> {

    /**
     * A null list means the adapter is empty: getItemCount returns 0 and getItemData returns null.
     */
    protected ItemList data;

    /**
     * Weak references do not keep the owner reachable. Each instance sets only one of the three,
     * and the other two stay null.
     */
    protected WeakReference<Fragment> fragmentWeakReference;
    protected WeakReference<FragmentActivity> fragmentActivityWeakReference;
    protected WeakReference<RecyclerView.ViewHolder> viewHolderWeakReference;

    /**
     * processAdapterParams runs inside the constructor, so a subclass override runs before that
     * subclass's own fields are initialised.
     */
    public BaseJsonRecyclerAdapter(Fragment fragment, Object... params) {
        fragmentWeakReference = new WeakReference<>(fragment);
        processAdapterParams(params);
    }

    public BaseJsonRecyclerAdapter(RecyclerView.ViewHolder viewHolder, Object... params) {
        viewHolderWeakReference = new WeakReference<>(viewHolder);
        processAdapterParams(params);
    }

    public BaseJsonRecyclerAdapter(FragmentActivity fragmentActivity, Object... params) {
        fragmentActivityWeakReference = new WeakReference<>(fragmentActivity);
        processAdapterParams(params);
    }

    public void addData(Object dataObject, Object... params) {
        preProcessData(dataObject, true, params);
        ItemList processedJsonArray = processData(dataObject, true, params);
        // When no data has been set yet, the processed items become the data.
        if (data == null) {
            data = processedJsonArray;
        }
        else if (processedJsonArray != null) {
            data.addAll(processedJsonArray);
        }
        postProcessData(true, params);
    }

    public void clearData() {
        data = null;
    }

    /**
     * Checks the activity, then the fragment, then the view holder, and uses only the first
     * reference that is set. An activity owner yields its application context, not the activity
     * itself.
     */
    public Context getContext() {
        if (fragmentActivityWeakReference != null) {
            FragmentActivity fragmentActivity = fragmentActivityWeakReference.get();
            return fragmentActivity != null ? fragmentActivity.getApplicationContext() : null;
        }
        else if (fragmentWeakReference != null) {
            Fragment fragment = fragmentWeakReference.get();
            return fragment != null ? fragment.getContext() : null;
        }
        else if (viewHolderWeakReference != null) {
            RecyclerView.ViewHolder viewHolder = viewHolderWeakReference.get();
            return viewHolder != null ? viewHolder.itemView.getContext() : null;
        }
        return null;
    }

    public ItemList getData() {
        return data;
    }

    public Fragment getFragment() {
        return fragmentWeakReference != null ? fragmentWeakReference.get() : null;
    }

    /**
     * A fragment owner yields its host activity. A ViewHolder owner yields null.
     */
    public FragmentActivity getFragmentActivity() {
        if (fragmentActivityWeakReference != null) {
            return fragmentActivityWeakReference.get();
        }
        else if (fragmentWeakReference != null) {
            Fragment fragment = fragmentWeakReference.get();
            return fragment != null ? fragment.getActivity() : null;
        }
        else {
            return null;
        }
    }

    /**
     * Returns null both when there is no activity and when it is not an instance of the requested
     * class, so callers never get a ClassCastException.
     */
    public <FA extends FragmentActivity> FA getFragmentActivityAs(Class<FA> fragmentActivityClass) {
        return getFragmentActivity() != null && fragmentActivityClass.isInstance(getFragmentActivity()) ?
                fragmentActivityClass.cast(getFragmentActivity()) : null;
    }

    public <F extends Fragment> F getFragmentAs(Class<F> fragmentClass) {
        return getFragment() != null && fragmentClass.isInstance(getFragment()) ?
                fragmentClass.cast(getFragment()) : null;
    }

    @Override
    public int getItemCount() {
        return getData() != null ?
                getData().size() : 0;
    }

    public Object getItemData(int position) {
        if (getData() != null && position >= 0 && position < getItemCount()) {
            return getData().get(position);
        }
        return null;
    }

    public RecyclerView.ViewHolder getViewHolder() {
        return viewHolderWeakReference != null ? viewHolderWeakReference.get() : null;
    }

    public <VH extends RecyclerView.ViewHolder> VH getViewHolderAs(Class<VH> viewHolderClass) {
        return getViewHolder() != null && viewHolderClass.isInstance(getViewHolder()) ?
                viewHolderClass.cast(getViewHolder()) : null;
    }

    /**
     * Matches the fragment's direct parent by exact class with equals, so a subclass of
     * parentFragmentClass gives false. It also gives false when there is no fragment owner or no
     * parent.
     */
    public boolean isUnderParentFragment(Class<? extends Fragment> parentFragmentClass) {
        Fragment fragment = getFragment();
        if (fragment != null) {
            Fragment parentFragment = fragment.getParentFragment();
            if (parentFragment != null) {
                return parentFragment.getClass().equals(parentFragmentClass);
            }
        }
        return false;
    }

    public void postProcessData(boolean add, Object... params) {}
    public void preProcessData(Object dataObject, boolean add, Object... params) {}

    public void processAdapterParams(Object... params) {}
    /**
     * The default accepts only an ItemList, as is. Any other payload yields null.
     */
    public ItemList processData(Object dataObject, boolean add, Object... params) {
        if (dataObject instanceof ItemList) {
            return (ItemList) dataObject;
        }
        return null;
    }

    public void setData(Object dataObject, Object... params) {
        preProcessData(dataObject, false, params);
        // Replaces the list. It can become null, which empties the adapter.
        data = processData(dataObject, false, params);
        postProcessData(false, params);
    }

    /**
     * Positions outside 0 to getItemCount() - 1 are ignored silently. notifyItemChanged fires only
     * when notify is true and the replacement actually happened.
     */
    public void updateData(int position, Object dataObject, boolean notify) {
        if (getData() != null && position >= 0 && position < getItemCount()) {
            getData().set(position, dataObject);
            if (notify) {
                notifyItemChanged(position);
            }
        }
    }
}
