/*
 * Shows a bulletin with one row per entry in the response's "matches" list. Each row shows the
 * kickoff time, which is parsed and formatted with SimpleFixtureRecyclerAdapter's date formats,
 * and a comment icon that is visible only when the match has a contentId. It also shows both team
 * names, the three match-result odds and the two odds for the 2.5 line. Both kinds of odds are
 * read from the match's "bets" map under fixed bet ids.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.util.Date;

import net.caldalor.maksapp.adapter.recycler.dedicated.PrinerelRecyclerAdapter;

import unnamed.PrinerelDataUtils;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.ViewIds2;

public class BetBulletinRecyclerAdapter extends PrinerelRecyclerAdapter {

    /**
     * Keys into each match's "bets" map: one for the match-result market and one for the
     * under/over market.
     */
    private static String BET_MATCH_RESULT_ID = "1";
    private static String BET_UP_OR_DOWN_ID = "141";


    public BetBulletinRecyclerAdapter(Fragment fragment, Object... fragmentExtras) {
        super(fragment, fragmentExtras);
    }

    /**
     * Holds every view of a bulletin row, looked up once when the holder is created.
     */
    public class BulletinMatchViewHolder extends RecyclerView.ViewHolder {
        public TextView hour;
        public ImageView commentImageView;
        public TextView teamNames;
        public TextView ms1, ms0, ms2;
        public TextView lower, upper;

        public BulletinMatchViewHolder(View view, TextView hour,ImageView commentIvm, TextView teamNames, TextView ms1, TextView ms0, TextView ms2, TextView lower, TextView upper) {
            super(view);
            this.hour = hour;
            commentImageView=commentIvm;
            this.teamNames = teamNames;
            this.ms1 = ms1;
            this.ms0 = ms0;
            this.ms2 = ms2;
            this.lower = lower;
            this.upper = upper;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder defaultViewHolder = super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Every non-predefined view type gets the same bulletin row layout.
        if (!isPreDefinedViewWithViewType(viewType)) {
            View view = inflater.inflate(LayoutResIds.recycler_row_bet_bulletin, parent, false);
            TextView hour = view.findViewById(ViewIds2.hour);
            ImageView commentIvm=(ImageView) view.findViewById(ViewIds2.commentImageView);
            TextView teamNames = view.findViewById(ViewIds2.teamNames);
            TextView ms1 = view.findViewById(ViewIds2.ms1);
            TextView ms0 = view.findViewById(ViewIds2.ms0);
            TextView ms2 = view.findViewById(ViewIds2.ms2);
            TextView lower = view.findViewById(ViewIds2.lower);
            TextView upper = view.findViewById(ViewIds2.upper);

            return new BulletinMatchViewHolder(view, hour, commentIvm,teamNames, ms1, ms0, ms2, lower, upper);
        }

        return defaultViewHolder;
    }

    @Override
    public ItemList processData(Object response, SectionConfig sectionConfig, boolean append, Object... adapterExtras) {

        // The "matches" list is passed on as the adapter's rows, with no ItemViewType tagging.
        return PrinerelDataUtils.getList("matches", response);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);

        Object data = getItemData(position);

        if (holder instanceof BulletinMatchViewHolder) {
            BulletinMatchViewHolder bulletinMatchViewHolder = (BulletinMatchViewHolder) holder;
            String date=PrinerelDataUtils.getString("date",data);
            // This placeholder stays in place when the date cannot be parsed.
            String matchTimeText="??:??";
            try {
                Date dateObj = SimpleFixtureRecyclerAdapter.readFormat.parse(date);
                matchTimeText=SimpleFixtureRecyclerAdapter.matchTimeFormat.format(dateObj);
            } catch (ParseException e) {
                // Unparsable dates keep the placeholder time
            } catch (Throwable e) {
                // On any other error, the hour is cleared before the error is rethrown.
                bulletinMatchViewHolder.hour.setText(null);
                throw e;
            }
            bulletinMatchViewHolder.hour.setText(matchTimeText);

            String contentId=PrinerelDataUtils.getString("contentId",data);
            // A null or empty contentId hides the icon; INVISIBLE rather than GONE keeps its
            // space, so rows stay aligned.
            if(contentId!=null && !contentId.isEmpty()){
                // The contentId is stored as the icon's tag so it can be read back from the view.
                bulletinMatchViewHolder.commentImageView.setTag(contentId);
                bulletinMatchViewHolder.commentImageView.setVisibility(View.VISIBLE);
            } else{
                bulletinMatchViewHolder.commentImageView.setTag(null);
                bulletinMatchViewHolder.commentImageView.setVisibility(View.INVISIBLE);
            }

            // The two team names are joined with a single space.
            bulletinMatchViewHolder.teamNames.setText(PrinerelDataUtils.getString("team1", data) + " " + PrinerelDataUtils.getString("team2", data));

            ItemMap bets = PrinerelDataUtils.getMap("bets", data);


            ItemMap matchResultBets = PrinerelDataUtils.getMap(BET_MATCH_RESULT_ID, bets);
            ItemMap upDownBets = PrinerelDataUtils.getMap(BET_UP_OR_DOWN_ID, bets);

            // The match-result market must have a non-empty "odd" list, or this line throws. Its
            // first map holds outcome keys "1", "2" and "3", which feed ms1, ms0 and ms2; for
            // example, ms0 shows the value under key "2".
            ItemMap matchResultOdds = (ItemMap) PrinerelDataUtils.getList("odd", matchResultBets).get(0);

            // MS Bets
            bulletinMatchViewHolder.ms1.setText(PrinerelDataUtils.getString("value", PrinerelDataUtils.getMap("1", matchResultOdds)));
            bulletinMatchViewHolder.ms0.setText(PrinerelDataUtils.getString("value", PrinerelDataUtils.getMap("2", matchResultOdds)));
            bulletinMatchViewHolder.ms2.setText(PrinerelDataUtils.getString("value", PrinerelDataUtils.getMap("3", matchResultOdds)));

            // Lower Upper
            ItemMap upDownBets25 = PrinerelDataUtils.getMap("odd", upDownBets);
            // The under/over market's "odd" map is read at the "2.5" line; its key "1" feeds lower
            // and key "2" feeds upper.
            ItemMap upDownBets25_2 = PrinerelDataUtils.getMap("2.5", upDownBets25);

            bulletinMatchViewHolder.lower.setText(PrinerelDataUtils.getString("value", PrinerelDataUtils.getMap("1", upDownBets25_2)));
            bulletinMatchViewHolder.upper.setText(PrinerelDataUtils.getString("value", PrinerelDataUtils.getMap("2", upDownBets25_2)));
        }
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String adZone) {
        // Ad zones are turned off for every zone in this list.
        return false;
    }
}
