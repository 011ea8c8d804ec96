/*
 * Shows one match's summary (logos, date, score, status, favourite switch, team names and
 * recent-form rows) from the hosting activity's "GetLiveCommentaryDetail" data. fetchFragmentData
 * fetches that object and passes it to updateUI, which writes every view field.
 * makeContentViewConnections must bind those fields first, because updateUI uses them without null
 * checks. The floating action button and ad zones are turned off for this screen.
 */
package net.caldalor.maksapp.fragment.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import net.caldalor.maksapp.activity.dedicated.FloatingActionButtonActivity;
import net.caldalor.maksapp.activity.detail.LiveCommentaryDetailActivity;
import net.caldalor.maksapp.adapter.recycler.LiveScoresRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.DetailFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.ItemList;
import unnamed.LayoutResIds;
import unnamed.ObsalioManager;
import androidx.core.content.ContextCompat;
import unnamed.DefaultMatchSelectionListener;
import unnamed.ViewIds2;

public class LiveCommentarySummaryFragment extends DetailFragment{
    private ImageView team1Logo;

    private ImageView team2Logo;

    private TextView date;

    private TextView score;

    private TextView status;

    private Switch toggleSwitch;

    private TextView team1Name;

    private TextView team2Name;

    private LinearLayout team1LastFiveMatchesContainer;

    private LinearLayout team2LastFiveMatchesContainer;

    /**
     * Returns null under any other activity; fetchFragmentData then leaves the views untouched.
     */
    private Object getGetLiveCommentaryDetailResponse(){
        if(getActivity() instanceof LiveCommentaryDetailActivity){
            return ((LiveCommentaryDetailActivity)getActivity()).getFetchedDetailData("GetLiveCommentaryDetail");
        }
        return null;
    }

    /**
     * Fills one cell per child view from formTable in order. Cells past the end of the list, or
     * with a null entry, are blanked and made INVISIBLE. Invisible keeps the row width. A null
     * formTable blanks every cell.
     */
    private void updateLastFiveMatchesIcons(LinearLayout container, ItemList formTable){
        for(int i = 0; i < container.getChildCount(); ++i){
            // The cast requires every child of the container to be a TextView.
            TextView view = (TextView)container.getChildAt(i);
            if(view != null){
                String tag = null;
                if(formTable != null && i < formTable.size()){
                    tag = (String)formTable.get(i);
                }

                if(tag != null){
                    // The codes W, D and L become the letters G, B and M on their own background
                    // colours. Any other code falls to the empty default branch and leaves the
                    // cell's previous text and colour in place.
                    switch (tag){
                        case "W":{
                            view.setText("G");
                            view.setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.frg_live_commentary_detail_summary_v2_last_five_win_bg_color));
                            break;
                        }
                        case "D":{
                            view.setText("B");
                            view.setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.frg_live_commentary_detail_summary_v2_last_five_draw_bg_color));
                            break;
                        }
                        case "L":{
                            view.setText("M");
                            view.setBackgroundColor(ContextCompat.getColor(getContext(), ColorResources.frg_live_commentary_detail_summary_v2_last_five_loose_bg_color));
                            break;
                        }
                        default:{
                        }
                    }
                }else{
                    // Blanking uses INVISIBLE, not GONE, so the remaining cells keep their
                    // positions in the row.
                    view.setText(null);
                    view.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.transparent));
                    view.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    private void updateUI(Object json){
        com.bumptech.glide.Glide.with(getContext()).load(PrinerelDataUtils.getString("team1Logo", json)).into(team1Logo);
        com.bumptech.glide.Glide.with(getContext()).load(PrinerelDataUtils.getString("team2Logo", json)).into(team2Logo);

        // The date is shown only when it parses. The read pattern turns year-month-day with
        // seconds into day.month.year without seconds. A parse failure is swallowed, and the date
        // view keeps whatever text it had.
        String matchDate2 = PrinerelDataUtils.getString("matchDate2", json);
        if(matchDate2 != null && !matchDate2.isEmpty()){
            try {
                Date parsedDate = matchDateReadFormatter.parse(matchDate2);
                date.setText(matchDateWriteFormatter.format(parsedDate));
            }catch (Exception e){
            }
        }

        // Each missing or empty score becomes "-". For example, team1Score "2" and an empty
        // team2Score display "2  -  -".
        String score2 = PrinerelDataUtils.getString("team1Score", json);
        if(score2 == null || score2.isEmpty()){
            score2 = "-";
        }
        String score3 = PrinerelDataUtils.getString("team2Score", json);
        if(score3 == null || score3.isEmpty()){
            score3 = "-";
        }
        score.setText(score2 + "  -  " + score3);

        String status2 = PrinerelDataUtils.getString("matchStatus", json);
        // When there is no match status, the minute is shown with an apostrophe, e.g. matchMinute
        // "67" gives "67'".
        if(status2 == null || status2.isEmpty()){
            status2 = (PrinerelDataUtils.getString("matchMinute", json) + "'");
        }
        status.setText(status2);

        String[] teamIds = { PrinerelDataUtils.getString("team1Id", json), PrinerelDataUtils.getString("team2Id", json) };
        // The team ids decide whether the switch appears at all. When it is GONE, its checked
        // state, tag and listener are not touched.
        toggleSwitch.setVisibility(LiveScoresRecyclerAdapter.RowViewHolder.isToggleSwitchEnabled(teamIds) ? View.VISIBLE : View.GONE);
        if(toggleSwitch.getVisibility() == View.VISIBLE){
            String matchId = PrinerelDataUtils.getString("matchId", json);
            // Without a matchId, the switch keeps whatever checked state it already had.
            if(matchId != null){
                toggleSwitch.setChecked(ObsalioManager.getInstance().isFavorite(matchId));
            }
            // The whole response object is attached as the switch's tag, and a new listener is
            // installed on each update.
            toggleSwitch.setTag(json);
            toggleSwitch.setOnClickListener(new DefaultMatchSelectionListener());
        }

        team1Name.setText(PrinerelDataUtils.getString("team1Name", json));
        team2Name.setText(PrinerelDataUtils.getString("team2Name", json));

        // Each form list fills its own container. A missing list blanks every cell through the
        // null formTable path.
        updateLastFiveMatchesIcons(team1LastFiveMatchesContainer, PrinerelDataUtils.getList("team1FormTable", json));
        updateLastFiveMatchesIcons(team2LastFiveMatchesContainer, PrinerelDataUtils.getList("team2FormTable", json));
    }

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        Object o = getGetLiveCommentaryDetailResponse();
        if(o != null){
            updateUI(o);
        }
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_live_commentary_detail_summary_v2;
    }

    @Override
    public View.OnClickListener getFloatingActionButtonOnClickListener() {
        return null;
    }

    @Override
    public FloatingActionButtonActivity.FloatingActionButtonType getFloatingActionButtonType() {
        return FloatingActionButtonActivity.FloatingActionButtonType.NONE;
    }

    @Override
    public boolean isAdZoneEnabledForPrinerelViews(String prineRelZoneId) {
        return false;
    }

    @Override
    public void makeContentViewConnections() {
        // The base connection step runs first. getView() must already be non-null here, and these
        // lookups bind all the fields that updateUI later writes.
        super.makeContentViewConnections();

        team1Logo = getView().findViewById(ViewIds2.team1Logo);

        team2Logo = getView().findViewById(ViewIds2.team2Logo);

        date = getView().findViewById(ViewIds2.date);

        score = getView().findViewById(ViewIds2.score);

        status = getView().findViewById(ViewIds2.status);

        toggleSwitch = getView().findViewById(ViewIds2.toggleSwitch);

        team1Name  = getView().findViewById(ViewIds2.team1Name);

        team2Name = getView().findViewById(ViewIds2.team2Name);

        team1LastFiveMatchesContainer = getView().findViewById(ViewIds2.team1LastFiveMatchesContainer);

        team2LastFiveMatchesContainer = getView().findViewById(ViewIds2.team2LastFiveMatchesContainer);
    }

    /**
     * Both formatters use a Turkish locale and are shared by every instance. Text that does not
     * match the read pattern makes parse throw, and updateUI catches that.
     */
    private static final SimpleDateFormat matchDateReadFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", new Locale("tr", "TR"));

    private static final SimpleDateFormat matchDateWriteFormatter = new SimpleDateFormat("dd.MM.yyyy HH:mm", new Locale("tr", "TR"));
}
