/*
 * Base pager adapter over FragmentStatePagerAdapter that keeps its pages as an ItemList and lets
 * subclasses shape incoming data through three hooks: pre-process, process and post-process.
 * setData replaces the list and addData appends to it, and each runs the three hooks in that order
 * with a matching append flag. Page count and per-position lookups read the stored list and treat
 * a null list as empty.
 */
package net.caldalor.maksapp.adapter.viewpager.base;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import unnamed.ItemList;

public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    protected ItemList data;

    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, Object data, Object... parameters) {
        super(fragmentManager);
        setData(data, parameters);
    }

    /**
     * Appends only when a list already exists; otherwise it falls back to setData, so the hooks
     * run with append false.
     */
    public void addData(Object data, Object... parameters) {
        if (this.data != null) {
            preProcessData(data, true, parameters);
            this.data.addAll(processData(data, true, parameters));
            postProcessData(true, parameters);
        } else {
            setData(data, parameters);
        }
    }

    public void clearData() {
        data = null;
    }

    @Override
    public int getCount() {
        return data != null ? data.size() : 0;
    }

    public Object getData() {
        return data;
    }

    public Object getItemData(int position) {
        // A negative or out-of-range position, or a missing list, yields null rather than an
        // exception.
        return data != null && position >= 0 && position < getCount() ? data.get(position) : null;
    }

    public void postProcessData(boolean append, Object... parameters) {}

    public void preProcessData(Object data, boolean append, Object... parameters) {}

    public void processAdapterParams(Object... parameters) {}

    /**
     * The default conversion accepts only an ItemList as it is.
     */
    public ItemList processData(Object data, boolean append, Object... parameters) {
        return data instanceof ItemList ? (ItemList) data : null;
    }

    public void setData(Object data, Object... parameters) {
        preProcessData(data, false, parameters);
        this.data = processData(data, false, parameters);
        postProcessData(false, parameters);
    }
}
