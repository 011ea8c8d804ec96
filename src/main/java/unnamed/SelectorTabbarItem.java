/*
 * Builds a horizontal title-and-arrow view for one tab bar item and keeps that item's rows,
 * selected index and load status. refresh pulls the rows and the preselected index from the tab
 * bar's listener, then shows the selected row's title. A click opens a selector dialog over the
 * same rows with this item as its row listener, and onRowSelected stores the chosen index and
 * tells the tab bar's listener. Every listener call passes the tab bar and this item's index,
 * which is how the listener tells items apart.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import net.caldalor.mframework.manager.dialog.custom.SelectorDialogFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

/**
 * One item of a SelectorTabbar: it shows the title of its selected row and an arrow, and a click
 * opens a SelectorDialogFragment listing its rows. Its rows come from the tab bar's listener; its
 * tag is its index, which SelectorTabbar.getItemAt looks it up by.
 */
public class SelectorTabbarItem extends LinearLayout implements View.OnClickListener, OnRowClickListener {

    /**
     * The data status of an item whose rows have been loaded; the tab bar sets 8 while it
     * refreshes an item.
     */
    private static final int DATA_STATUS_LOADED = 4;

    private final SelectorTabbar selectorTabbar;
    private final int index;
    private final TextView titleTextView;
    /**
     * Null until refresh gets rows; while it is null or empty, clicks do nothing.
     */
    private ItemList data;
    /**
     * Starts at 0, so the first row counts as selected until the listener or the dialog picks
     * another. It is not checked against data when set; getSelectedData returns null when it is
     * out of range.
     */
    private int selectedPosition;
    /**
     * 0 until rows load. refresh and onRowSelected set it to DATA_STATUS_LOADED, and the tab bar
     * may overwrite it through setDataStatus.
     */
    private int dataStatus;

    public SelectorTabbarItem(Context context, SelectorTabbar selectorTabbar, int index) {
        super(context);
        this.selectorTabbar = selectorTabbar;
        this.index = index;
        setTag(index);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        titleTextView = new TextView(context);
        // Uses pixel units because the tab bar supplies the size already in pixels.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, selectorTabbar.getTitleTextSizePx());
        titleTextView.setTextColor(selectorTabbar.getTitleTextColor());
        titleTextView.setSingleLine(true);
        addView(titleTextView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView arrowImageView = new ImageView(context);
        arrowImageView.setImageResource(android.R.drawable.arrow_down_float);
        arrowImageView.setColorFilter(selectorTabbar.getIconTintColor());
        addView(arrowImageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(this);
    }

    public int getDataStatus() {
        return dataStatus;
    }

    public void setDataStatus(int dataStatus) {
        this.dataStatus = dataStatus;
    }

    /**
     * The selected row, or null while nothing is loaded or selected.
     */
    public ItemMap getSelectedData() {
        // Checks both the index range and the row type, so a negative preselected position or a
        // row that is not an ItemMap yields null instead of an exception.
        if (data != null && selectedPosition >= 0 && selectedPosition < data.size()
                && data.get(selectedPosition) instanceof ItemMap) {
            return (ItemMap) data.get(selectedPosition);
        }
        return null;
    }

    /**
     * The selected row's value under the listener's value key.
     */
    public Object getSelectedValue() {
        // Null when nothing is selected or the tab bar has no listener. The key is asked of the
        // listener on each call for this item's index, so it can differ between items.
        ItemMap selectedData = getSelectedData();
        SelectorTabbarListener listener = selectorTabbar.getListener();
        if (selectedData == null || listener == null) {
            return null;
        }
        return selectedData.get(listener.selectorTabbarItemValueKey(selectorTabbar, index));
    }

    /**
     * Reloads the rows and the preselected row from the listener, shows the selected title and
     * tells the tab bar that this item has loaded.
     */
    public void refresh() {
        // Without a listener nothing changes, and the item listener is not told of a refresh
        // either.
        SelectorTabbarListener listener = selectorTabbar.getListener();
        if (listener == null) {
            return;
        }
        // The item listener hears onRefresh before loading and onItemDataLoaded after it, even
        // when the listener returns null rows.
        selectorTabbar.getItemListener().onRefresh();
        data = listener.selectorTabbarItemData(selectorTabbar, index);
        // Integer.MIN_VALUE asks for no row in particular: the row chosen before stays, the first
        // one at the start.
        int preSelectedPosition = listener.selectorTabbarItemPreSelectedPosition(selectorTabbar, index);
        if (preSelectedPosition != Integer.MIN_VALUE) {
            selectedPosition = preSelectedPosition;
        }
        // Null rows leave dataStatus as it was, so an item the tab bar marked as refreshing keeps
        // that status.
        if (data != null) {
            dataStatus = DATA_STATUS_LOADED;
        }
        showSelectedTitle();
        selectorTabbar.getItemListener().onItemDataLoaded();
    }

    private String getTitleTextKey() {
        SelectorTabbarListener listener = selectorTabbar.getListener();
        return listener != null ? listener.selectorTabbarItemTitleTextKey(selectorTabbar, index) : null;
    }

    private void showSelectedTitle() {
        ItemMap selectedData = getSelectedData();
        // For example, with title key "name" and bar title key "short", a selected row {name:
        // "Premier League", short: "PL"} shows "PL". A row without "short" shows its "name", and
        // with no selected row the text is cleared.
        String titleTextKey = getTitleTextKey();
        Object title = selectedData != null && titleTextKey != null ? selectedData.get(titleTextKey) : null;
        SelectorTabbarListener listener = selectorTabbar.getListener();
        String barTitleTextKey = listener != null ? listener.selectorTabbarItemBarTitleTextKey(selectorTabbar, index) : null;
        if (selectedData != null && barTitleTextKey != null && selectedData.get(barTitleTextKey) != null) {
            title = selectedData.get(barTitleTextKey);
        }
        titleTextView.setText(title != null ? title.toString() : null);
    }

    @Override
    public void onClick(View view) {
        // The dialog needs a FragmentActivity's fragment manager, so an item placed in any other
        // context ignores clicks.
        if (data == null || data.isEmpty() || !(getContext() instanceof FragmentActivity)) {
            return;
        }
        SelectorTabbarVisualListener visualListener = selectorTabbar.getVisualListener();
        SelectorDialogFragment.Builder builder = new SelectorDialogFragment.Builder(selectorTabbar.getSelectorDialogFragmentLayout());
        builder.setData(data)
                .setRecyclerViewRowLayout(selectorTabbar.getSelectorDialogFragmentRowLayout())
                .setSelectorRowTitleKey(getTitleTextKey())
                .setListener(this)
                .setRowBgColor(selectorTabbar.getSelectorDialogFragmentRowBgColor())
                .setRowBgAlternateColor(selectorTabbar.getSelectorDialogFragmentRowBgAlternateColor())
                .setRowIconTintColor(selectorTabbar.getSelectorDialogFragmentRowIconTintColor());
        // The dialog's title text and row icon are set only when the tab bar has a visual
        // listener.
        if (visualListener != null) {
            builder.setTitleText(visualListener.selectorTabbarItemSelectorDialogTitleText(selectorTabbar, index))
                    .setRowIcon(visualListener.selectorTabbarItemSelectorDialogTitleIcon(selectorTabbar, index));
        }
        // The fragment tag is the dialog's class name, so it is the same for every item.
        builder.create().show(((FragmentActivity) getContext()).getSupportFragmentManager(), SelectorDialogFragment.class.getSimpleName());
    }

    @Override
    public void onRowSelected(int position) {
        // The position comes from the dialog's rows, which are this item's data, so it indexes
        // data directly. The title is updated before the listener is told, so the listener can
        // read getSelectedValue at once.
        selectedPosition = position;
        dataStatus = DATA_STATUS_LOADED;
        showSelectedTitle();
        SelectorTabbarListener listener = selectorTabbar.getListener();
        if (listener != null) {
            listener.selectorTabbarSelectionChanged(selectorTabbar, index);
        }
    }
}
