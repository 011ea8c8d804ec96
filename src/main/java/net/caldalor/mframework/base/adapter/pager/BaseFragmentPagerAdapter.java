/*
 * Backs a fragment pager with an ItemList. setData replaces the list and addData appends to it,
 * and both run the same three hooks in order: preProcessData, processData, then postProcessData,
 * with add false for a replace and true for an append. getCount and getItemData read the resulting
 * list. The default processData accepts only an ItemList, as is, and yields null for anything
 * else.
 */
package net.caldalor.mframework.base.adapter.pager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import unnamed.ItemList;

public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {
    protected ItemList data;

    /**
     * setData runs inside the constructor, so any hook a subclass overrides runs before that
     * subclass's own field initialisers have run.
     */
    public BaseFragmentPagerAdapter(FragmentManager fragmentManager, Object dataObject, Object... params) {
        super(fragmentManager);
        setData(dataObject, params);
    }

    public void addData(Object dataObject, Object... params) {
        // The first batch goes through setData instead, so the hooks see add=false until a list
        // exists.
        if (data != null) {
            preProcessData(dataObject, true, params);
            ItemList processedJsonArray = processData(dataObject, true, params);
            data.addAll(processedJsonArray);
            postProcessData(true, params);
        }
        else {
            setData(dataObject, params);
        }
    }

    public void clearData() {
        data = null;
    }

    @Override
    public int getCount() {
        return data != null ?
                data.size() : 0;
    }

    public Object getData() {
        return data;
    }

    /**
     * Out-of-range positions or a missing list give null: with 3 items, position 3 returns null.
     */
    public Object getItemData(int position) {
        if (data != null && position >= 0 && position < getCount()) {
            return data.get(position);
        }
        return null;
    }

    public void postProcessData(boolean add, Object... params) {}
    public void preProcessData(Object dataObject, boolean add, Object... params) {}

    public void processAdapterParams(Object... params) {}
    public ItemList processData(Object dataObject, boolean add, Object... params) {
        if (dataObject instanceof ItemList) {
            return (ItemList) dataObject;
        }
        return null;
    }

    public void setData(Object dataObject, Object... params) {
        preProcessData(dataObject, false, params);
        data = processData(dataObject, false, params);
        postProcessData(false, params);
    }
}
