/*
 * Lets the user pick a month, a year and a sort order for winning vouchers on three selector tabs.
 * Each tab is pre-selected from the static betVoucherFilter on BetWinningVoucherFragment, and
 * Apply writes the selections back to it. The month and order lists come from raw resources
 * through ResourceManager, and the year list is built from the current year. Selection changes
 * trigger nothing, and Cancel and Apply set the activity result and finish.
 */
package net.caldalor.maksapp.activity.filter;

import android.app.Activity;
import unnamed.ResourceIds;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import java.util.Calendar;

import net.caldalor.maksapp.activity.transparent.TransparentActivity;
import net.caldalor.maksapp.fragment.front.BetWinningVoucherFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.SelectorTabbarItem;
import unnamed.LayoutResIds;
import unnamed.ResourceManager;
import unnamed.ContentClickTracker;
import unnamed.SelectorTabbarListener;
import unnamed.DrawableResources;
import unnamed.SelectorTabbarVisualListener;
import unnamed.ViewIds2;

public class BetVoucherFilterActivity extends TransparentActivity implements SelectorTabbarListener, SelectorTabbarVisualListener {
    public final static int REQUEST_CODE = 2311;

    private final static int SELECTOR_POSITION_MONTH = 0;
    private final static int SELECTOR_POSITION_YEAR = 1;
    private final static int SELECTOR_POSITION_ORDER = 2;
    private final static int[] SELECTOR_ITEMS = {SELECTOR_POSITION_MONTH, SELECTOR_POSITION_YEAR, SELECTOR_POSITION_ORDER};

    private SelectorTabbar selectorTabbar;
    private Button negativeButton;
    private Button positiveButton;

    /**
     * The raw resource object is cast to ItemList; each call reads it again through
     * ResourceManager.
     */
    private ItemList getSelectorMonthData() {
        return (ItemList) ResourceManager.getInstance().getRawResourceObject(ResourceIds.selector_bet_voucher_months);
    }

    private ItemList getSelectorOrderData() {
        return (ItemList) ResourceManager.getInstance().getRawResourceObject(ResourceIds.selector_bet_voucher_order);
    }

    /**
     * Lists the years from the current one down to 2010 inclusive, newest first, with title and
     * key both holding the year string, so there are (current year - 2009) entries. A clock set
     * before 2010 gives an empty list.
     */
    private ItemList getSelectorYearData() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        ItemList list = new ItemList();
        for (; currentYear >= 2010; currentYear--) {
            ItemMap map = new ItemMap();
            map.put("title", String.valueOf(currentYear));
            map.put("key", String.valueOf(currentYear));

            list.add(map);
        }
        return list;
    }

    /**
     * Returns the index of the first item whose "key" value equals the given value, or 0 when the
     * value is null, the list is empty or nothing matches. For the year tab, 0 is the current
     * year.
     */
    private int getValuePosition(int position, Object value) {
        if (selectorTabbar != null && value != null) {
            String valueKey = selectorTabbarItemValueKey(selectorTabbar, position);

            ItemList itemList = selectorTabbarItemData(selectorTabbar, position);
            if (itemList != null && !itemList.isEmpty()) {
                for (int i = 0; i < itemList.size(); i++) {
                    if (PrinerelDataUtils.getValue(valueKey, itemList.get(i)).equals(value)) {
                        return i;
                    }
                }
            }
        }
        return 0;
    }

    private void initializeButtons() {
        negativeButton = findViewById(ViewIds2.negativeButton);
        negativeButton.setOnClickListener(new CancelClickListener());
        positiveButton = findViewById(ViewIds2.positiveButton);
        positiveButton.setOnClickListener(new ApplyClickListener());
    }

    private void initializeSelectorTabbar() {
        selectorTabbar = findViewById(ViewIds2.selectorTabbar);
        selectorTabbar.setListener(this);
        selectorTabbar.setVisualListener(this);
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_bet_voucher_filter;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        initializeSelectorTabbar();
        initializeButtons();
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return SELECTOR_ITEMS.length;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int position) {
        switch (position) {
            case SELECTOR_POSITION_MONTH:
                return getSelectorMonthData();
            case SELECTOR_POSITION_YEAR:
                return getSelectorYearData();
            case SELECTOR_POSITION_ORDER:
                return getSelectorOrderData();
        }
        return null;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int position) {
        switch (position) {
            case SELECTOR_POSITION_MONTH:
                String month = BetWinningVoucherFragment.betVoucherFilter.monthFilter.getValue();
                // An empty stored month defaults to the current one; Calendar.MONTH counts from 0,
                // so March gives 2 and becomes "3". This matches only if the month list's keys use
                // the same unpadded numbers.
                if (month.isEmpty()) {
                    month = String.valueOf(Calendar.getInstance().get(Calendar.MONTH) + 1);
                }
                return getValuePosition(SELECTOR_POSITION_MONTH, month);
            case SELECTOR_POSITION_YEAR:
                String year = BetWinningVoucherFragment.betVoucherFilter.yearFilter.getValue();
                // An empty stored year defaults to the current year, which the year list always
                // holds at index 0 once the clock reads 2010 or later.
                if (year.isEmpty()) {
                    year = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                }
                return getValuePosition(SELECTOR_POSITION_YEAR, year);
            case SELECTOR_POSITION_ORDER:
                // The order value is used as stored; an unmatched value falls back to the first
                // order option.
                return getValuePosition(SELECTOR_POSITION_ORDER, BetWinningVoucherFragment.betVoucherFilter.orderFilter.getValue());
        }
        return 0;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int position) {
        return DrawableResources.frg_selector_dialog_date_icon;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int position) {
        switch (position) {
            case SELECTOR_POSITION_MONTH:
                return "Ay Seçiniz";
            case SELECTOR_POSITION_YEAR:
                return "Yıl Seçiniz";
            case SELECTOR_POSITION_ORDER:
                return "Sıralama Tipi Seçiniz";
        }
        return null;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int position) {
        return "title";
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int position) {
        return "key";
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int position) {
    }

    /**
     * Supplies the event name, item name and params for a Cancel tap in the BetVoucher category
     * and leaves the filter unchanged.
     */
    public class CancelClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View v) {
            return "ButtonTouch_BetVoucher";
        }

        @Override
        public String getItemName(View v) {
            return "Cancel";
        }

        @Override
        public Bundle getEventParams(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Cancel");
            bundle.putString("item_category", "BetVoucher");
            return bundle;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    public class ApplyClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View v) {
            return "ButtonTouch_BetVoucher";
        }

        @Override
        public String getItemName(View v) {
            return "Apply";
        }

        @Override
        public Bundle getEventParams(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Apply");
            bundle.putString("item_category", "BetVoucher");
            return bundle;
        }

        /**
         * Tab positions 0, 1 and 2 are month, year and order. Each needs a selected value, because
         * toString is called on it directly before RESULT_OK is returned.
         */
        @Override
        public void onClick(View v) {
            super.onClick(v);

            SelectorTabbarItem monthItem = BetVoucherFilterActivity.getSelectorTabbar(BetVoucherFilterActivity.this).getItemAt(0);
            SelectorTabbarItem yearItem = BetVoucherFilterActivity.getSelectorTabbar(BetVoucherFilterActivity.this).getItemAt(1);
            SelectorTabbarItem orderItem = BetVoucherFilterActivity.getSelectorTabbar(BetVoucherFilterActivity.this).getItemAt(2);

            BetWinningVoucherFragment.betVoucherFilter.monthFilter.setValue(monthItem.getSelectedValue().toString());
            BetWinningVoucherFragment.betVoucherFilter.yearFilter.setValue(yearItem.getSelectedValue().toString());
            BetWinningVoucherFragment.betVoucherFilter.orderFilter.setValue(orderItem.getSelectedValue().toString());

            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * A static accessor the inner Apply listener uses to reach the private tabbar of a given
     * activity instance.
     */
    public static SelectorTabbar getSelectorTabbar(BetVoucherFilterActivity betVoucherFilterActivity) {
        return betVoucherFilterActivity.selectorTabbar;
    }
}
