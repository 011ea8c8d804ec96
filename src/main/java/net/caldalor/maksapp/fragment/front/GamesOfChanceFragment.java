/*
 * Shows games-of-chance results for a date chosen in a single-item selector tab. fetchFragmentData
 * first requests results without frm_date, and that response also supplies the "dates" list behind
 * the date tab. Choosing a date sends the same request again with frm_date. Each response goes to
 * the GameOfChanceRecyclerAdapter together with its response parameters. A 42-column grid lets
 * number rows show six or seven cells per line, while other rows span the full width.
 */
package net.caldalor.maksapp.fragment.front;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.GameOfChanceRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.SelectorTabbarListingFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.PrinerelDataUtils;
import unnamed.DrawableResources;
import unnamed.ItemList;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SelectorTabbarItem;

/**
 * Şans Oyunları
 */
public class GamesOfChanceFragment extends SelectorTabbarListingFragment {

    private static final int SELECTOR_POSITION_DATE = 0;
    private static final int[] SELECTOR_ITEMS = {
            SELECTOR_POSITION_DATE,
    };

    /**
     * This stays null until a response without frm_date arrives, and selectorTabbarItemData
     * returns it for the date item.
     */
    private ItemList SELECTOR_DATE_DATA;
    private GridLayoutManager gridLayoutManager;

    private void GetGamesOfChanceResult(String frm_date) {
        final TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());

        // With null, no frm_date is sent, which is how fetchFragmentData asks for the default
        // results.
        if(frm_date != null) {
            queryParameters.put("frm_date", frm_date);
        }

        final Request request = RequestManager.getInstance().createRequest("GetGamesOfChanceResult", queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    // fetchFragmentData
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // The first request carries no date. onResponse refreshes the date list only from
        // responses whose parameters lack frm_date.
        GetGamesOfChanceResult(null);
    }

    // getLayoutManager
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // 42 divides evenly by both 6 and 7, so number cells can split a row exactly either way.
        final int numberOfColumns = 42;
        gridLayoutManager = new GridLayoutManager(getContext(), numberOfColumns);
        gridLayoutManager.setSpanSizeLookup(new GamesOfChanceSpanSizeLookup());

        return gridLayoutManager;
    }

    public class GamesOfChanceSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        @Override
        public int getSpanSize(int position) {
            final RecyclerView.Adapter recyclerAdapter = recyclerView.getAdapter();
            if (recyclerAdapter instanceof GameOfChanceRecyclerAdapter) {
                final GameOfChanceRecyclerAdapter gameOfChanceRecyclerAdapter = (GameOfChanceRecyclerAdapter) recyclerAdapter;
                final String viewTypeString = gameOfChanceRecyclerAdapter.getItemViewTypeStringWithPosition(position);
                if (viewTypeString.equalsIgnoreCase("numbers")) {
                    // With 7 numbers, each cell spans 42 / 7 = 6 columns, so seven fit on a row.
                    // Any other count gives 42 / 6 = 7 columns, so six fit on a row.
                    return 42 / ((gameOfChanceRecyclerAdapter.getNumbersSize() == 7) ? 7 : 6) ;
                } else {
                    // Rows that are not "numbers" take all 42 columns, and so does every row
                    // before this adapter is attached.
                    return 42;
                }
            } else {
                return 42;
            }
        }
    }

    // getRecyclerViewAdapter
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new GameOfChanceRecyclerAdapter(this);

    }

    // onResponse
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> request_parameters, Map<String, String> response_parameters) {
        super.onResponse(response, tag, request_parameters, response_parameters);

        // The tag is compared with the request name through toString, with case ignored.
        if (tag.toString().equalsIgnoreCase("GetGamesOfChanceResult")) {

            // Only responses whose parameters have no frm_date replace the date list and refresh
            // the date tab. Dated responses keep the list already shown.
            if (!response_parameters.containsKey("frm_date")) {
                SELECTOR_DATE_DATA = PrinerelDataUtils.getList("dates", response);
                selectorTabbar.refreshItem(SELECTOR_POSITION_DATE);
            }

            final GameOfChanceRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(GameOfChanceRecyclerAdapter.class);
            if (recyclerAdapter != null) {
                // The response parameters go to the adapter along with the data, and then the
                // whole list is redrawn.
                recyclerAdapter.setData(response, response_parameters);
                recyclerAdapter.notifyDataSetChanged();
            }
        }

    }

    // isSelectorTabbarEnabled
    @Override
    public boolean isSelectorTabbarEnabled() {
        return true;
    }

    // numberOfSelectorTabbarItems
    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return SELECTOR_ITEMS.length;
    }

    // selectorTabbarItemData
    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_DATE: {
                return SELECTOR_DATE_DATA;
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarItemPreSelectedPosition
    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int at) {
        // Returns Integer.MIN_VALUE for every position, the same value the icon method gives for
        // an unknown position.
        return Integer.MIN_VALUE;
    }

    // selectorTabbarItemSelectorDialogTitleIcon
    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_DATE: {
                return DrawableResources.frg_selector_dialog_date_icon;
            }

            default: {
                return Integer.MIN_VALUE;
            }
        }
    }

    // selectorTabbarItemSelectorDialogTitleText
    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_DATE: {
                return "Tarih Seçiniz";
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarItemTitleTextKey
    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_DATE: {
                // This key is read from each date entry for the item's title text.
                return "formated";
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarItemValueKey
    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            case SELECTOR_POSITION_DATE: {
                // This key names each date entry's value, and the selected value is what gets sent
                // as frm_date.
                return "date";
            }

            default: {
                return null;
            }
        }
    }

    // selectorTabbarSelectionChanged
    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int at) {
        switch (at) {
            // The selected value is cast straight to String; with no date chosen yet nothing is
            // fetched, as the default result is already shown.
            case SELECTOR_POSITION_DATE: {
                final SelectorTabbarItem select_item = selectorTabbar.getItemAt(SELECTOR_POSITION_DATE);
                final Object select_item_value = select_item.getSelectedValue();
                String select_item_string = (String) select_item_value;
                if (select_item_string != null) {
                    // Requests the results again with the chosen date as frm_date, and the
                    // adapter's data is replaced when the response returns.
                    GetGamesOfChanceResult(select_item_string);
                }
                break;
            }

            default: {
            }
        }
    }

}
