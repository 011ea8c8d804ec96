/*
 * Lets the user narrow the bet bulletin by league, date and game type on three selector tabs, plus
 * an odds range on a slider, and writes the choices into the static betBulletinFilter on
 * BetBulletinFragment. On create it requests GetBetBulletinFilters, and onResponse fills the three
 * tab lists and refreshes the tabs. When the date or game type changes and a game type is set, it
 * requests GetBetBulletinFilterBoundaries with the current selections, and the returned min and
 * max reset the slider range. The slider container is shown only while a game type is chosen and
 * the range is not a single point. Cancel and Apply set the activity result and finish.
 */
package net.caldalor.maksapp.activity.filter;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.slider.RangeSlider;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.transparent.TransparentActivity;
import net.caldalor.maksapp.fragment.front.BetBulletinFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.LayoutResIds;
import unnamed.ContentClickTracker;
import unnamed.SelectorTabbarItem;
import unnamed.SelectorTabbarListener;
import unnamed.DrawableResources;
import unnamed.SelectorTabbarVisualListener;
import unnamed.ViewIds2;

public class BetBulletinFilterActivity extends TransparentActivity implements SelectorTabbarListener, SelectorTabbarVisualListener {
    public final static int REQUEST_CODE = 2310;

    private final static int SELECTOR_POSITION_LEAGUE = 0;
    private final static int SELECTOR_POSITION_DATE = 1;
    private final static int SELECTOR_POSITION_GAME_TYPE = 2;
    /**
     * Its length gives the tab count of three; the same positions index getItemAt and the switch
     * statements below.
     */
    private final static int[] SELECTOR_ITEMS = {SELECTOR_POSITION_LEAGUE, SELECTOR_POSITION_DATE, SELECTOR_POSITION_GAME_TYPE};

    private SelectorTabbar selectorTabbar;
    private RangeSlider rangeSeekBar;
    private LinearLayout rangeSeekBarContainer;
    private TextView rangeSeekBarMinValue;
    private TextView rangeSeekBarMaxValue;
    private TextView rangeSeekBarLeftSeekBarValue;
    private TextView rangeSeekBarRightSeekBarValue;
    private Button negativeButton;
    private Button positiveButton;

    /**
     * Stay null until the GetBetBulletinFilters response arrives; selectorTabbarItemData hands
     * these lists to the tabbar.
     */
    private ItemList leagueSelectorData;
    private ItemList datesSelectorData;
    private ItemList gameTypeSelectoData;

    /**
     * Called only when no game type is selected, so the visibility check in
     * updateRangeSeekBarRange hides the container. The thumbs are also reset to the -1 and 1 ends.
     */
    private void clearRangeSeekBar() {
        updateRangeSeekBarRange(-1f, 1f);
    }

    /**
     * A tab whose selected value is null or empty, such as the "all" entry, adds no parameter, so
     * only real choices narrow the boundaries. The selected values must be Strings or the casts
     * throw ClassCastException.
     */
    private void fetchGetBetBulletinFilterBoundaries() {
        SelectorTabbarItem leaguesTabbarItem = selectorTabbar.getItemAt(SELECTOR_POSITION_LEAGUE);
        SelectorTabbarItem datesTabbarItem = selectorTabbar.getItemAt(SELECTOR_POSITION_DATE);
        SelectorTabbarItem gameTypeTabbarItem = selectorTabbar.getItemAt(SELECTOR_POSITION_GAME_TYPE);

        Map params = new TreeMap<>();
        String league = (String) leaguesTabbarItem.getSelectedValue();
        if (league != null && !league.isEmpty()) {
            params.put("league", league);
        }
        String date = (String) datesTabbarItem.getSelectedValue();
        if (date != null && !date.isEmpty()) {
            params.put("date", date);
        }
        String gameType = (String) gameTypeTabbarItem.getSelectedValue();
        if (gameType != null && !gameType.isEmpty()) {
            params.put("val", gameType);
        }

        // The request name also serves as the tag that onResponse uses to tell the two responses
        // apart.
        Request request = RequestManager.getInstance().createRequest("GetBetBulletinFilterBoundaries", params, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchGetBetBulletinFilters() {
        Request request = RequestManager.getInstance().createRequest("GetBetBulletinFilters", null, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void fetchActivityData() {
        super.fetchActivityData();

        // Runs once from onCreate; the tabs have no data until the response comes back.
        fetchGetBetBulletinFilters();
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_bet_bulletin_filter;
    }

    /**
     * Builds the leading "all" entry: its value under the "key" field is empty, which
     * fetchGetBetBulletinFilterBoundaries and isRangeSeekBarEnabled both treat as no filter. Its
     * title is the same prompt the selector dialog uses; any other position leaves the title null.
     */
    private ItemMap generateAllOption(@NonNull SelectorTabbar selectorTabbar, int position) {
        ItemMap itemMap = new ItemMap();
        itemMap.put(selectorTabbarItemValueKey(selectorTabbar, position), "");
        String titleText = null;
        switch (position) {
            case SELECTOR_POSITION_LEAGUE:
                titleText = "Lig Seçiniz";
                break;
            case SELECTOR_POSITION_DATE:
                titleText = "Tarih Seçiniz";
                break;
            case SELECTOR_POSITION_GAME_TYPE:
                titleText = "Oyun Tipi Seçiniz";
                break;
        }
        itemMap.put(selectorTabbarItemTitleTextKey(selectorTabbar, position), titleText);
        return itemMap;
    }

    /**
     * Linear search for the first item whose "key" value equals the given value. For example, a
     * stored league matching the item at index 3 gives 3. A null value, a missing tabbar, an empty
     * or null list, or no match all give 0, which is the "all" entry once a non-empty list has
     * loaded.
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

    /**
     * Nulling the lists makes every tab start without data, so stale lists never show before the
     * filters response.
     */
    private void initializeAllSelectorTabbarItemData() {
        leagueSelectorData = null;
        datesSelectorData = null;
        gameTypeSelectoData = null;
    }

    private void initializeButtons() {
        negativeButton = findViewById(ViewIds2.negativeButton);
        negativeButton.setOnClickListener(new CancelClickListener());
        positiveButton = findViewById(ViewIds2.positiveButton);
        positiveButton.setOnClickListener(new ApplyClickListener());
    }

    /**
     * The info views are looked up first because the change listener and updateRangeSeekBarValues
     * write their text.
     */
    private void initializeRangeSeekBar() {
        rangeSeekBar = findViewById(ViewIds2.rangeSeekBar);

        initializeRangeSeekBarInfoContainer();
        rangeSeekBar.addOnChangeListener((RangeSlider.OnChangeListener) (slider, value, fromUser) -> {
            List<Float> values = slider.getValues();
            // Rounds each thumb to two decimals for the labels only; passing false keeps the
            // listener from setting the slider values from inside its own change callback.
            updateRangeSeekBarValues(round(values.get(0), 2), round(values.get(1), 2), false);
        });

        float globalLeftValue = BetBulletinFragment.betBulletinFilter.oddRangeFilter.getLeftValue();
        float globalRightValue = BetBulletinFragment.betBulletinFilter.oddRangeFilter.getRightValue();
        float repositoryMin = BetBulletinFragment.betBulletinFilter.oddRangeFilter.getMin();
        float repositoryMax = BetBulletinFragment.betBulletinFilter.oddRangeFilter.getMax();

        // The previous range and thumbs are restored only if none of the four stored values equals
        // its Float.MIN_VALUE or Float.MAX_VALUE marker; otherwise the slider keeps its layout
        // defaults.
        boolean changeSeekBarValues = globalLeftValue != Float.MIN_VALUE && globalRightValue != Float.MAX_VALUE && repositoryMin != Float.MIN_VALUE && repositoryMax != Float.MAX_VALUE;
        if (changeSeekBarValues) {
            updateRangeSeekBarRange(repositoryMin, repositoryMax);
            updateRangeSeekBarValues(globalLeftValue, globalRightValue, true);
        }
    }

    private void initializeRangeSeekBarInfoContainer() {
        rangeSeekBarContainer = findViewById(ViewIds2.rangeSeekBarContainer);
        rangeSeekBarMinValue = findViewById(ViewIds2.rangeSeekBarMinValue);
        rangeSeekBarMaxValue = findViewById(ViewIds2.rangeSeekBarMaxValue);
        rangeSeekBarLeftSeekBarValue = findViewById(ViewIds2.rangeSeekBarLeftSeekBarValue);
        rangeSeekBarRightSeekBarValue = findViewById(ViewIds2.rangeSeekBarRightSeekBarValue);
    }

    private void initializeSelectorTabbar() {
        initializeAllSelectorTabbarItemData();

        selectorTabbar = findViewById(ViewIds2.selectorTabbar);
        selectorTabbar.setListener(this);
        selectorTabbar.setVisualListener(this);
    }

    /**
     * True only when the game type tab's selected value is a non-empty String, so the "all" entry
     * (empty value) disables the slider.
     */
    private boolean isRangeSeekBarEnabled() {
        if (selectorTabbar != null) {
            SelectorTabbarItem gameTypeTabbarItem = selectorTabbar.getItemAt(SELECTOR_POSITION_GAME_TYPE);
            if (gameTypeTabbarItem != null) {
                Object gameTypeValue = gameTypeTabbarItem.getSelectedValue();
                if (gameTypeValue instanceof String && !((String) gameTypeValue).isEmpty()) {
                    return true;
                }
            }
        }
        return false;
    }

    private boolean isRangeSeekBarVisible() {
        // A range whose two ends are equal counts as no range, so the container stays hidden even
        // with a game type chosen.
        return isRangeSeekBarEnabled() && (rangeSeekBar.getValueFrom() != rangeSeekBar.getValueTo());
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        // The tabbar is set up first because the slider setup can reach
        // updateRangeSeekBarVisibility, which reads the game type tab.
        initializeSelectorTabbar();
        initializeRangeSeekBar();
        initializeButtons();
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar selectorTabbar) {
        return SELECTOR_ITEMS.length;
    }

    /**
     * Going through Float.toString rounds the decimal text the float prints as, not its binary
     * value. For example, 1.235f becomes "1.235", which rounds HALF_UP to 1.24, while 2.5f becomes
     * 2.50 and returns 2.5.
     */
    public static float round(float d, int decimal) {
        BigDecimal bigDecimal = new BigDecimal(Float.toString(d));
        bigDecimal = bigDecimal.setScale(decimal, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.floatValue();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fetchActivityData();
    }

    @Override
    public void onResponse(Object responseData, Object requestTag, Map<String, String> requestHeaders, Map<String, String> requestParameters) {
        String requestName = (String) requestTag;

        // Tags are compared ignoring case. Each list gets its "all" entry only when it holds
        // items, so a null or empty list stays as it is. refreshItem makes the tabbar pull the new
        // list through selectorTabbarItemData.
        if (requestName.equalsIgnoreCase("GetBetBulletinFilters")) {
            // Lig
            leagueSelectorData = PrinerelDataUtils.getList("leagues", responseData);
            if (leagueSelectorData != null && !leagueSelectorData.isEmpty()) {
                leagueSelectorData.add(0, generateAllOption(selectorTabbar, SELECTOR_POSITION_LEAGUE));
            }
            selectorTabbar.refreshItem(SELECTOR_POSITION_LEAGUE);

            // Tarih
            datesSelectorData = PrinerelDataUtils.getList("dates", responseData);
            if (datesSelectorData != null && !datesSelectorData.isEmpty()) {
                datesSelectorData.add(0, generateAllOption(selectorTabbar, SELECTOR_POSITION_DATE));
            }
            selectorTabbar.refreshItem(SELECTOR_POSITION_DATE);

            // Oyun Tipi
            gameTypeSelectoData = PrinerelDataUtils.getList("filter", responseData);
            if (gameTypeSelectoData != null && !gameTypeSelectoData.isEmpty()) {
                gameTypeSelectoData.add(0, generateAllOption(selectorTabbar, SELECTOR_POSITION_GAME_TYPE));
            }
            selectorTabbar.refreshItem(SELECTOR_POSITION_GAME_TYPE);
        } else if (requestName.equalsIgnoreCase("GetBetBulletinFilterBoundaries")) {
            ItemMap value = PrinerelDataUtils.getMap("value", responseData);
            String minText = PrinerelDataUtils.getString("min", value);
            String maxText = PrinerelDataUtils.getString("max", value);

            // A missing or empty min or max falls back to 1, and non-numeric text makes
            // Float.valueOf throw NumberFormatException. For example, min "1.5" and max "1.5"
            // become the range -1.5 to 1.5, and two missing values become -1 to 1.
            float min = minText != null && !minText.isEmpty() ? Float.valueOf(minText) : 1;
            float max = maxText != null && !maxText.isEmpty() ? Float.valueOf(maxText) : 1;
            // Equal bounds are spread to [-max, max] so the slider keeps a range
            if (min == max) {
                min = max * -1;
            }
            // This resets both thumbs to the new ends, so any earlier thumb positions are dropped.
            updateRangeSeekBarRange(min, max);
        }
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar selectorTabbar, int position) {
        switch (position) {
            case SELECTOR_POSITION_LEAGUE:
                return leagueSelectorData;
            case SELECTOR_POSITION_DATE:
                return datesSelectorData;
            case SELECTOR_POSITION_GAME_TYPE:
                return gameTypeSelectoData;
        }
        return null;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar selectorTabbar, int position) {
        // Each tab opens on the entry matching the value last stored in the shared filter, or on
        // index 0 when it is not found.
        switch (position) {
            case SELECTOR_POSITION_LEAGUE:
                return getValuePosition(SELECTOR_POSITION_LEAGUE, BetBulletinFragment.betBulletinFilter.leagueFilter.getValue());
            case SELECTOR_POSITION_DATE:
                return getValuePosition(SELECTOR_POSITION_DATE, BetBulletinFragment.betBulletinFilter.dateFilter.getValue());
            case SELECTOR_POSITION_GAME_TYPE:
                return getValuePosition(SELECTOR_POSITION_GAME_TYPE, BetBulletinFragment.betBulletinFilter.gameTypeFilter.getValue());
        }
        return 0;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar selectorTabbar, int position) {
        // Every tab uses the same dialog icon, whatever the position.
        return DrawableResources.frg_selector_dialog_date_icon;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar selectorTabbar, int position) {
        switch (position) {
            case SELECTOR_POSITION_LEAGUE:
                return "Lig Seçiniz";
            case SELECTOR_POSITION_DATE:
                return "Tarih Seçiniz";
            case SELECTOR_POSITION_GAME_TYPE:
                return "Oyun Tipi Seçiniz";
        }
        return null;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar selectorTabbar, int position) {
        // Both keys are fixed strings for all tabs; they must match the fields of the server list
        // items and of generateAllOption.
        return "title";
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar selectorTabbar, int position) {
        return "key";
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar selectorTabbar, int position) {
        switch (position) {
            // A league change never refetches the boundaries; it only recomputes slider
            // visibility, and only when the game type tab's data status equals 4.
            case SELECTOR_POSITION_LEAGUE:
                final SelectorTabbarItem gameTypeTabbarItem = selectorTabbar.getItemAt(SELECTOR_POSITION_GAME_TYPE);
                if (gameTypeTabbarItem.getDataStatus() == 4) {
                    updateRangeSeekBarVisibility();
                }
                break;
            // Changing the date or game type refetches the boundaries when a game type is set, and
            // otherwise collapses the slider.
            case SELECTOR_POSITION_DATE:
            case SELECTOR_POSITION_GAME_TYPE:
                if (isRangeSeekBarEnabled()) {
                    fetchGetBetBulletinFilterBoundaries();
                } else {
                    clearRangeSeekBar();
                }
                break;
        }
    }

    /**
     * valueFrom is set before valueTo, then the thumbs move to the two ends, then the min and max
     * labels update, and visibility is recomputed last so it sees the new range.
     */
    private void updateRangeSeekBarRange(float min, float max) {
        if (rangeSeekBar != null) {
            rangeSeekBar.setValueFrom(min);
            rangeSeekBar.setValueTo(max);

            updateRangeSeekBarValues(min, max, true);

            rangeSeekBarMinValue.setText(String.valueOf(min));
            rangeSeekBarMaxValue.setText(String.valueOf(max));

            updateRangeSeekBarVisibility();
        }
    }

    /**
     * With updateDecorator true the thumbs move; with false only the two thumb labels change,
     * which is what the change listener needs.
     */
    private void updateRangeSeekBarValues(float leftSeekValue, float rightSeekValue, boolean updateDecorator) {
        if (rangeSeekBar != null) {
            if (updateDecorator) {
                rangeSeekBar.setValues(leftSeekValue, rightSeekValue);
            }
            rangeSeekBarLeftSeekBarValue.setText(String.valueOf(leftSeekValue));
            rangeSeekBarRightSeekBarValue.setText(String.valueOf(rightSeekValue));
        }
    }

    private void updateRangeSeekBarVisibility() {
        // Hidden views use GONE, so the container takes no layout space while the slider is
        // disabled.
        int visibility = isRangeSeekBarVisible() ? View.VISIBLE : View.GONE;
        if (rangeSeekBarContainer != null) {
            rangeSeekBarContainer.setVisibility(visibility);
        }
    }

    /**
     * Returns the event name, item name and params for a Cancel tap in the BetBulletin category.
     * Its click leaves the shared filter untouched.
     */
    public class CancelClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View v) {
            return "ButtonTouch_BetBulletin";
        }

        @Override
        public String getItemName(View v) {
            return "Cancel";
        }

        @Override
        public Bundle getEventParams(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Cancel");
            bundle.putString("item_category", "BetBulletin");
            return bundle;
        }

        @Override
        public void onClick(View v) {
            // The base click handling runs before the result is set and the activity finishes.
            super.onClick(v);

            setResult(Activity.RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Copies every tab selection and the slider state into the shared filter before returning
     * RESULT_OK.
     */
    public class ApplyClickListener extends ContentClickTracker {
        @Override
        public String getEventName(View v) {
            return "ButtonTouch_BetBulletin";
        }

        @Override
        public String getItemName(View v) {
            return "Apply";
        }

        @Override
        public Bundle getEventParams(View v) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Apply");
            bundle.putString("item_category", "BetBulletin");
            return bundle;
        }

        @Override
        public void onClick(View v) {
            super.onClick(v);

            SelectorTabbarItem leagueItem = BetBulletinFilterActivity.getSelectorTabbar(BetBulletinFilterActivity.this).getItemAt(0);
            SelectorTabbarItem datesItem = BetBulletinFilterActivity.getSelectorTabbar(BetBulletinFilterActivity.this).getItemAt(1);
            SelectorTabbarItem gameTypeItem = BetBulletinFilterActivity.getSelectorTabbar(BetBulletinFilterActivity.this).getItemAt(2);

            // Each tab must have a selected value here, since toString is called on it directly;
            // the "all" entry stores an empty string.
            BetBulletinFragment.betBulletinFilter.leagueFilter.setValue(leagueItem.getSelectedValue().toString());
            BetBulletinFragment.betBulletinFilter.dateFilter.setValue(datesItem.getSelectedValue().toString());
            BetBulletinFragment.betBulletinFilter.gameTypeFilter.setValue(gameTypeItem.getSelectedValue().toString());
            // The slider's bounds and thumbs go into the same oddRangeFilter that
            // initializeRangeSeekBar reads when this screen opens again.
            BetBulletinFragment.betBulletinFilter.oddRangeFilter.setRange(BetBulletinFilterActivity.getRangeSeekBar(BetBulletinFilterActivity.this).getValueFrom(), BetBulletinFilterActivity.getRangeSeekBar(BetBulletinFilterActivity.this).getValueTo());
            try {
                BetBulletinFragment.betBulletinFilter.oddRangeFilter.setLeftValue(BetBulletinFilterActivity.getRangeSeekBar(BetBulletinFilterActivity.this).getValues().get(0));
                BetBulletinFragment.betBulletinFilter.oddRangeFilter.setRightValue(BetBulletinFilterActivity.getRangeSeekBar(BetBulletinFilterActivity.this).getValues().get(1));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    /**
     * Static accessors let the inner listeners reach the private views through a given activity
     * instance.
     */
    public static RangeSlider getRangeSeekBar(BetBulletinFilterActivity betBulletinFilterActivity) {
        return betBulletinFilterActivity.rangeSeekBar;
    }

    public static SelectorTabbar getSelectorTabbar(BetBulletinFilterActivity betBulletinFilterActivity) {
        return betBulletinFilterActivity.selectorTabbar;
    }
}
