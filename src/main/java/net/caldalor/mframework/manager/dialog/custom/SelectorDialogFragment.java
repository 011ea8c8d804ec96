/*
 * Shows a dialog that lists rows from an ItemList and reports which one the user taps. newInstance
 * puts only the layout id and title in the arguments; the rows, row layout, title key, listener,
 * colours and icon go straight into fields, which is why closesWhenRecreated returns true.
 * onViewCreated sets up the icon and title, then wires a RecyclerView to RowAdapter for drawing
 * and to a RecyclerTouchProcessor for taps. A single tap in the unknown-key section passes the
 * row's data position to the listener and dismisses the dialog.
 */
package net.caldalor.mframework.manager.dialog.custom;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.AbstractMap;
import java.util.Objects;

import net.caldalor.mframework.base.adapter.recycler.BaseSectionRecyclerAdapter;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

import unnamed.ItemList;
import unnamed.ViewIds2;
import unnamed.ItemMap;
import unnamed.StyleIds;
import unnamed.SectionConfig;
import unnamed.OnRowClickListener;

public class SelectorDialogFragment extends BaseCustomLayoutDialogFragment implements RecyclerTouchProcessor.SingleTapUpListener {
    /**
     * Map key whose value RowAdapter shows as each row's title.
     */
    private String selectorRowTitleKey;
    private OnRowClickListener listener;
    private ImageView notificationIcon;
    private RecyclerView recyclerView;
    private TextView title;
    public static final String TITLE_TEXT_KEY = "TitleText";
    private ItemList data;
    /**
     * Layout resource inflated for every row; it must hold a TextView with id ViewIds2.title.
     */
    private int recyclerViewRowLayout;
    /**
     * Even rows use this colour, odd rows the alternate below.
     */
    private int selectorDialogFragmentRowBgColor;
    private int selectorDialogFragmentRowBgAlternateColor;
    private int selectorDialogFragmentRowIconTintColor;
    /**
     * Icon resource for the dialog header; Integer.MIN_VALUE hides the header icon.
     */
    private int selectorDialogFragmentRowIcon;

    public static SelectorDialogFragment newInstance(Builder builder) {
        Bundle args = new Bundle();
        args.putInt(CUSTOM_LAYOUT_RESOURCE_ID_KEY, builder.layoutResourceId);
        args.putString(TITLE_TEXT_KEY, builder.titleText);
        SelectorDialogFragment dialogFragment = new SelectorDialogFragment();
        // Plain reference assignment, so the fragment works on the same list object the builder
        // holds.
        dialogFragment.data = builder.data;
        dialogFragment.recyclerViewRowLayout = builder.recyclerViewRowLayout;
        dialogFragment.selectorRowTitleKey = builder.selectorRowTitleKey;
        dialogFragment.listener = builder.listener;
        dialogFragment.selectorDialogFragmentRowBgColor = Builder.getRowBgColor(builder);
        dialogFragment.selectorDialogFragmentRowBgAlternateColor = Builder.getRowBgAlternateColor(builder);
        dialogFragment.selectorDialogFragmentRowIconTintColor = Builder.getRowIconTintColor(builder);
        dialogFragment.selectorDialogFragmentRowIcon = Builder.getRowIcon(builder);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * A fragment that the system recreates lacks the data and listener fields, so it closes; a tap
     * on the tab bar item opens a new one.
     */
    @Override
    public boolean closesWhenRecreated() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleIds.WideDialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        notificationIcon = view.findViewById(ViewIds2.notificationIcon);
        if (notificationIcon != null) {
            // The builder's rowIcon defaults to 0, not Integer.MIN_VALUE, so the icon stays
            // visible unless the caller passes Integer.MIN_VALUE to setRowIcon; the tint colour is
            // applied as a colour filter.
            if (selectorDialogFragmentRowIcon != Integer.MIN_VALUE) {
                notificationIcon.setVisibility(View.VISIBLE);
                notificationIcon.setImageResource(selectorDialogFragmentRowIcon);
                notificationIcon.setColorFilter(selectorDialogFragmentRowIconTintColor);
            } else {
                notificationIcon.setVisibility(View.GONE);
            }
        }

        title = view.findViewById(ViewIds2.titleTextView);
        String titleText = getStringFromArguments(TITLE_TEXT_KEY);
        if (titleText != null && title != null) {
            title.setText(titleText);
        }

        // The layout must contain a RecyclerView with id ViewIds2.recyclerView, since it is used
        // without a null check.
        recyclerView = view.findViewById(ViewIds2.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Taps are detected by the touch processor rather than by click listeners on rows, and
        // reported back to onSingleTapUp with this fragment as the listener.
        RecyclerTouchProcessor processor = new RecyclerTouchProcessor(getContext(), recyclerView);
        processor.setSingleTapUpListener(this);
        recyclerView.addOnItemTouchListener(processor);
        // The adapter gets this fragment and no urls; its rows are the data list handed over by
        // the builder.
        RowAdapter adapter = new RowAdapter(this);
        adapter.setData(data);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean chekForHasAdapterView() {
        return true;
    }

    @Override
    public boolean isSingleTapEnabled() {
        return true;
    }

    @Override
    public void onSingleTapUp(RecyclerView recyclerView, boolean adapterViewChecked, @Nullable View adapterView, int dataPosition, SectionConfig section, int itemPosition, Object itemData) {
        // Only taps in the section keyed SECTION_UNKNOWN count; taps in any other section are
        // ignored and leave the dialog open. The listener is told first and the dialog dismissed
        // after, even with no listener.
        if (Objects.equals(section.getKey(), BaseSectionRecyclerAdapter.SECTION_UNKNOWN)) {
            if (listener != null) {
                listener.onRowSelected(dataPosition);
            }
            dismiss();
        }
    }

    /**
     * Inner class, so it reads the fragment's title key, colours and row layout directly.
     */
    public class RowAdapter extends BaseSectionRecyclerAdapter {
        public RowAdapter(Fragment fragment, Object... urls) {
            super(fragment, urls);
        }

        public void bindRow(RowViewHolder holder, int position) {
            Object row = getItemData(position);

            // Rows that are not ItemMap instances are left as inflated, with no title or
            // background set.
            if (row instanceof ItemMap) {
                AbstractMap rowMap = (ItemMap) row;
                // A row missing the title key gets no text set; the value under the key must be a
                // String, as it is cast.
                if (rowMap.containsKey(selectorRowTitleKey)) {
                    holder.titleView.setText((String) rowMap.get(selectorRowTitleKey));
                }
                // Example: positions 0, 2 and 4 get the row colour, and 1, 3 and 5 get the
                // alternate.
                holder.itemView.setBackgroundColor(position % 2 == 0 ? selectorDialogFragmentRowBgColor : selectorDialogFragmentRowBgAlternateColor);
            }
        }

        @NonNull
        @Override
        public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false so RecyclerView can attach the view itself.
            View convertView = LayoutInflater.from(parent.getContext()).inflate(recyclerViewRowLayout, parent, false);
            TextView titleView = convertView.findViewById(ViewIds2.title);
            return new RowViewHolder(convertView, titleView);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Every holder comes from onCreateViewHolder above, so the cast holds.
            bindRow((RowViewHolder) holder, position);
        }
    }

    /**
     * Collects everything the fragment needs; only the layout id (through DialogFactory) and the
     * title reach the arguments. int fields left unset stay 0.
     */
    public static class Builder extends DialogFactory {
        public String titleText;
        public ItemList data;
        public int recyclerViewRowLayout;
        public String selectorRowTitleKey;
        public OnRowClickListener listener;
        public int rowBgColor;
        public int rowBgAlternateColor;
        public int rowIconTintColor;
        public int rowIcon;

        public Builder(int layoutResourceId) {
            super(layoutResourceId);
        }

        @Override
        public SelectorDialogFragment create() {
            // Each call makes a new fragment from the builder's current values.
            return newInstance(this);
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setData(ItemList data) {
            this.data = data;
            return this;
        }

        public Builder setRecyclerViewRowLayout(int recyclerViewRowLayout) {
            this.recyclerViewRowLayout = recyclerViewRowLayout;
            return this;
        }

        public Builder setSelectorRowTitleKey(String selectorRowTitleKey) {
            this.selectorRowTitleKey = selectorRowTitleKey;
            return this;
        }

        public Builder setListener(OnRowClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setRowBgColor(int rowBgColor) {
            this.rowBgColor = rowBgColor;
            return this;
        }

        public Builder setRowBgAlternateColor(int rowBgAlternateColor) {
            this.rowBgAlternateColor = rowBgAlternateColor;
            return this;
        }

        public Builder setRowIconTintColor(int rowIconTintColor) {
            this.rowIconTintColor = rowIconTintColor;
            return this;
        }

        public Builder setRowIcon(int rowIcon) {
            this.rowIcon = rowIcon;
            return this;
        }

        /**
         * Read by newInstance; each simply returns the matching field.
         */
        private static int getRowBgColor(Builder builder) {
            return builder.rowBgColor;
        }

        private static int getRowBgAlternateColor(Builder builder) {
            return builder.rowBgAlternateColor;
        }

        private static int getRowIconTintColor(Builder builder) {
            return builder.rowIconTintColor;
        }

        private static int getRowIcon(Builder builder) {
            return builder.rowIcon;
        }
    }

    public static class RowViewHolder extends RecyclerView.ViewHolder {
        /**
         * Kept so binding does not search the row view again.
         */
        public TextView titleView;

        public RowViewHolder(View itemView, TextView titleView) {
            super(itemView);
            this.titleView = titleView;
        }
    }
}
