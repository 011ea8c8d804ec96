/*
 * Adds dated live-score pages to whatever pager data the superclass builds, and keeps auto refresh
 * switched on. tabLayoutFragmentPagerAdapterData takes the superclass data and appends pages for
 * the two days before and the two days after today, leaving today out. It builds each page with
 * getPagerItem, which needs the API name that a subclass supplies through getPagerItemApiName.
 * Each page opens LiveScoresFragment with the date as a query parameter.
 */
package net.caldalor.maksapp.fragment.front.tablayout;

import java.text.SimpleDateFormat;
import java.util.AbstractCollection;
import java.util.Calendar;
import java.util.Locale;

import net.caldalor.maksapp.fragment.dedicated.front.AutoRefreshTabLayoutFragment;
import net.caldalor.maksapp.fragment.transparent.JsonRequestFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ItemMap;

public abstract class BaseLiveScoresTabLayoutFragment extends AutoRefreshTabLayoutFragment
{
    /**
     * Parameter key for the page type. The three values below are the types that can be stored
     * under it, and date pages use LIVE_SCORE_FRAGMENT_TYPE_DATE.
     */
    public static final String LIVE_SCORE_FRAGMENT_TYPE_KEY = "FragmentType";
    public static final int LIVE_SCORE_FRAGMENT_TYPE_STANDART = 0;
    public static final int LIVE_SCORE_FRAGMENT_TYPE_SELECTED_MATCHES = 1;
    public static final int LIVE_SCORE_FRAGMENT_TYPE_DATE = 2;

    /**
     * Gives the query value as year-month-day with hyphens. The title formatter adds the weekday
     * name, and because both use the Turkish locale the day names come out in Turkish.
     */
    final SimpleDateFormat valueFormatter = new SimpleDateFormat("yyyy-MM-dd", new Locale("tr", "TR"));
    final SimpleDateFormat titleTextFormatter = new SimpleDateFormat("dd.MM.yyyy EEEE", new Locale("tr", "TR"));

    @Override
    public Boolean isAutoRefreshEnabled() {
        return true;
    }

    @Override
    public Object tabLayoutFragmentPagerAdapterData() {
        Object superObj = super.tabLayoutFragmentPagerAdapterData();

        // When no list can be taken from the superclass data, no pages are added and superObj is
        // returned unchanged. Otherwise the pages are added into that same collection, so the
        // returned object carries them.
        AbstractCollection collection = PrinerelDataUtils.getList(null, superObj);

        if(collection != null){
            // Adds pages for the two days before and the two days after today
            for(int i = -2 ; i <= 2 ; ++i){
                if(i != 0){
                    Calendar tempCal = Calendar.getInstance();
                    // The offset is negated, so i = -2, -1, 1, 2 gives +2, +1, -1, -2 days. The
                    // pages are therefore appended latest first: the day after tomorrow, tomorrow,
                    // yesterday, then the day before yesterday.
                    tempCal.add(Calendar.DATE, i * (-1));
                    String title = titleTextFormatter.format(tempCal.getTime());

                    ItemMap tempData = new ItemMap();
                    tempData.put("date", valueFormatter.format(tempCal.getTime()));

                    ItemMap item = getPagerItem(title, tempData);
                    collection.add(item);
                }
            }
        }

        return superObj;
    }

    /**
     * Returns null when getPagerItemApiName gives null or an empty string. Otherwise it returns a
     * map holding the title, the target fragment class and a nested Parameters map.
     */
    private ItemMap getPagerItem(String title , ItemMap queryParas){
        String apiName = getPagerItemApiName();
        if(apiName != null && !apiName.isEmpty()){
            ItemMap item = new ItemMap();
            item.put("Title", title);
            item.put("FragmentClass", "net.caldalor.maksapp.fragment.front.LiveScoresFragment");

            ItemMap parameters = new ItemMap();
            // JsonRequestFragment.parametersChanged looks for this key and calls fetchFragmentData
            // when it is present, so the page loads its data once these parameters arrive.
            parameters.put(JsonRequestFragment.TRIGGER_FETCH_FRAGMENT_DATA_ON_PARAMETER_CHANGE_KEY, true);
            parameters.put(LIVE_SCORE_FRAGMENT_TYPE_KEY, LIVE_SCORE_FRAGMENT_TYPE_DATE);
            parameters.put("ApiName", apiName);
            parameters.put("QueryParameters", queryParas);
            parameters.put("GoogleAnalyticsScreenName", title);
            parameters.put("FireBaseScreenName", title);

            item.put("Parameters", parameters);

            return item;
        }

        return null;
    }

    /**
     * Subclasses override this to name the API. With the default null, getPagerItem builds no
     * page.
     */
    public String getPagerItemApiName(){
        return null;
    }
}
