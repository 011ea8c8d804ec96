/*
 * View-based PagerAdapter that keeps a Context and an ItemList of page data, with the same
 * pre-process, process and post-process hooks as the fragment variant. Pages are plain Views.
 * destroyItem casts the page object to a View and removes it from the container, and
 * isViewFromObject matches by identity. A subclass's instantiateItem must therefore add a View to
 * the container and return that same View as the page object.
 */
package net.caldalor.maksapp.adapter.viewpager.base;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import unnamed.ItemList;

public abstract class BasePagerAdapter extends PagerAdapter {
    private Context context;

    private ItemList data;

    /**
     * Leaves data null, so getCount is 0 until setData is called.
     */
    public BasePagerAdapter(Context context) {
        this.context = context;
    }

    public BasePagerAdapter(Context context, Object data, Object... parameters) {
        this.context = context;
        setData(data, parameters);
    }

    public BasePagerAdapter(Context context, Object data) {
        this.context = context;
        // Reaches the varargs setData with an empty parameters array.
        setData(data);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public Context getContext() {
        return context;
    }

    @Override
    public int getCount() {
        return getData() != null ? getData().size() : 0;
    }

    public ItemList getData() {
        return data;
    }

    public Object getItemData(int position) {
        // A negative or out-of-range position, or a missing list, yields null.
        return data != null && position >= 0 && position < getCount() ? data.get(position) : null;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public void postProcessData(boolean append, Object... parameters) {}

    public void preProcessData(Object data, boolean append, Object... parameters) {}

    public void processAdapterParams(Object... parameters) {}

    /**
     * Any other type, including null, leaves the adapter with no data and a count of 0.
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
