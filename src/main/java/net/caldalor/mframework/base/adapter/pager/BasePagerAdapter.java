/*
 * Base for a View-based pager whose pages come from an ItemList. The list is loaded through the
 * preProcessData, processData and postProcessData hooks in setData, and getCount and getItemData
 * read it. Pages are Views: destroyItem removes the page object from the container as a View, and
 * isViewFromObject matches by identity. A subclass's instantiateItem must therefore return the
 * View it added.
 */
package net.caldalor.mframework.base.adapter.pager;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import unnamed.ItemList;

public abstract class BasePagerAdapter extends PagerAdapter {
    private ItemList data;
    private Context context;

    /**
     * This constructor leaves data null, so getCount is 0 until setData is called.
     */
    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Calls setData with an empty params array.
     */
    public BasePagerAdapter(Context context, Object dataObject) {
        this.context = context;
        setData(dataObject);
    }

    public BasePagerAdapter(Context context, Object dataObject, Object... params) {
        this.context = context;
        setData(dataObject, params);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The cast holds only if instantiateItem returned the View itself.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return getData() != null ?
                getData().size() : 0;
    }

    public ItemList getData() {
        return data;
    }

    public Object getItemData(int position) {
        if (data != null && position >= 0 && position < getCount()) {
            return data.get(position);
        }
        return null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object objectFromInstantiate) {
        return view == objectFromInstantiate;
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

    /**
     * Replaces the list outright. With the default processData, anything that is not an ItemList
     * sets data to null and getCount drops to 0.
     */
    public void setData(Object dataObject, Object... params) {
        preProcessData(dataObject, false, params);
        data = processData(dataObject, false, params);
        postProcessData(false, params);
    }
}
