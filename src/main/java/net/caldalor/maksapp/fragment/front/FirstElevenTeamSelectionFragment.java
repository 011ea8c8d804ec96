/*
 * Shows a team picker below a field image and promotional text, and opens a web page for the
 * chosen team. fetchFragmentData sends one GetFirstElevenTeamSelect request. Its response fills
 * the header views bound in makeContentViewConnections and also gives the
 * FirstElevenTeamSelectionRecyclerAdapter its team list. Tapping a team opens a page whose address
 * contains that team's id. The separate button opens a fixed page instead. Both listeners supply
 * event names and parameter bundles to their base classes. A Flexbox layout manager lays the team
 * cells out in centred, wrapping columns.
 */
package net.caldalor.maksapp.fragment.front;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.FirstElevenTeamSelectionRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ColorResources;
import unnamed.ContentClickTracker;
import unnamed.LayoutResIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.RecyclerViewTouchListener;
import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.SectionConfig;
import unnamed.UrlOpener;
import unnamed.ViewIds2;

/**
 * İlk 11 > Takım Seçimi
 */
public class FirstElevenTeamSelectionFragment extends LinearListingFragment {

    private static final String GetFirstElevenTeamSelect = "GetFirstElevenTeamSelect";

    /**
     * These views are bound in makeContentViewConnections, and updateFieldImageAndAdvertising
     * writes to both, so they must be set before a response is handled.
     */
    private ImageView fieldImage;
    private TextView fieldAdvertising;

    private void fetchTeams() {
        final TreeMap queryParameters = PrinerelDataUtils.getSortedStringMap("QueryParameters", getParameters());
        queryParameters.put("app", requireContext().getPackageName());

        // This fixed request name is also the tag that onResponse matches.
        final Request request = RequestManager.getInstance().createRequest(GetFirstElevenTeamSelect, queryParameters, this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Fills the header from the response's "field", "description" and "totalSquad" strings. An
     * empty or missing image URL leaves any image already shown. An empty or null description
     * clears the text.
     */
    private void updateFieldImageAndAdvertising(Object jsonObject) {
        // image
        final String fieldUrlString = PrinerelDataUtils.getString("field", jsonObject);
        if ((fieldUrlString != null) && (!fieldUrlString.isEmpty())) {
            // Glide is bound to this fragment, so the image load follows the fragment's lifecycle.
            com.bumptech.glide.Glide.with(this).load(fieldUrlString).into(fieldImage);
        }
        // text
        final String fieldAdvertisingText = PrinerelDataUtils.getString("description", jsonObject);
        if ((fieldAdvertisingText != null) && (!fieldAdvertisingText.isEmpty())) {
            final SpannableString fieldAdvertisingSpannableText = new SpannableString(fieldAdvertisingText);
            // For example, the description "Kadro 11 kişi" with totalSquad "11" gives position 6.
            // Characters 6 and 7 then get the accent colour, because the span end of 8 is
            // exclusive.
            final String totalSquadString = PrinerelDataUtils.getString("totalSquad", jsonObject);
            if ((totalSquadString != null) && (!totalSquadString.isEmpty())) {
                final Context context = getContext();
                if (context != null) {
                    final ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(
                            context.getResources().getColor(ColorResources.colorAccent, null)
                    );
                    // The first "totalSquad" match in the text is coloured with the accent colour.
                    // If the text does not contain it, indexOf returns -1 and no span is set.
                    final int position = fieldAdvertisingText.indexOf(totalSquadString);
                    if (position >= 0) {
                        fieldAdvertisingSpannableText.setSpan(
                                foregroundColorSpan,
                                position,
                                position + totalSquadString.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    this.fieldAdvertising.setText(fieldAdvertisingSpannableText);
                    // Returning here keeps the plain setText below from overwriting the styled
                    // text. The spannable is set even when no match was found.
                    return;
                }
            }

            // This line is reached when totalSquad is missing or empty, or when no context is
            // attached, so the description is shown without colour.
            this.fieldAdvertising.setText(fieldAdvertisingText);
        } else {
            this.fieldAdvertising.setText(null);
        }
    }

    // fetchFragmentData
    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();

        fetchTeams();
    }

    // getContentViewResId
    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_first_eleven_team_selection;
    }

    // getLayoutManager
    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Column direction with wrapping fills each column from the top and starts a new column
        // when one is full. The items are centred along the main axis.
        final FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setJustifyContent(JustifyContent.CENTER);
        flexboxLayoutManager.setFlexDirection(FlexDirection.COLUMN);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        return flexboxLayoutManager;
    }

    // getRecyclerViewAdapter
    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        return new FirstElevenTeamSelectionRecyclerAdapter(this);
    }

    // getRecyclerViewOnItemSingleTapUpListener
    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new TeamItemTapListener();
    }

    // makeContentViewConnections
    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        final View contentView = getView();
        // getView is null before the view exists, and in that case nothing is bound.
        if (contentView != null) {
            fieldImage = contentView.findViewById(ViewIds2.fieldImage);
            fieldAdvertising = contentView.findViewById(ViewIds2.fieldAdvertising);

            // Continue With Out Team Select > Button
            final Button continueWithOutTeamSelectionButton = contentView.findViewById(ViewIds2.continueWithOutTeamSelection);
            // The layout from getContentViewResId must contain this button, because its result is
            // used directly.
            continueWithOutTeamSelectionButton.setOnClickListener(new NoTeamSelectionClickListener());
        }
    }

    // onResponse
    @Override
    public void onResponse(Object response, Object tag, Map<String, String> request_parameters, Map<String, String> response_parameters) {
        super.onResponse(response, tag, request_parameters, response_parameters);

        if (tag instanceof String) {
            final String tagString = (String) tag;
            if (tagString.equals(GetFirstElevenTeamSelect)) {
                // The same response feeds both the header and the adapter's team list.
                updateFieldImageAndAdvertising(response);
                final FirstElevenTeamSelectionRecyclerAdapter recyclerAdapter = getRecyclerAdapterAs(FirstElevenTeamSelectionRecyclerAdapter.class);
                if (recyclerAdapter != null) {
                    recyclerAdapter.setTeamsData(response);
                }
            }
        }
    }

    // Clicks
    public class NoTeamSelectionClickListener extends ContentClickTracker {

        // getAnalyticsBundle
        @Override
        public Bundle getEventParams(View view) {
            final Bundle bundle = new Bundle();
            bundle.putString("item_name", "No_Team");
            bundle.putString("item_category", "İlk_11_Kadro_Kur_Takım");
            return bundle;
        }

        // getEventName
        @Override
        public String getEventName(View view) {
            return "ButtonTouch_İlk_11_Kadro_Kur_Takım No_Team";
        }

        // getButtonName
        @Override
        public String getItemName(View view) {
            // The clicked view's tag is appended to a prefix, so a view with no tag gives
            // "SurveyButton_null".
            return "SurveyButton_" + view.getTag();
        }

        // onClick
        @Override
        public void onClick(View view) {
            super.onClick(view);

            // Opens a fixed page with no team id, unlike TeamItemTapListener.
            UrlOpener.openUrl(getActivityAs(FragmentActivity.class), "https://www.sports-portal.example/ilk11/takım_kur/detay/SXFEFB0SXQ");
        }
    }

    /**
     * An inner class, so it can reach the fragment's getActivityAs when a team is tapped.
     */
    public class TeamItemTapListener extends RecyclerViewTouchListener {

        // getEventName
        @Override
        public String getEventName(int type, boolean selected, SectionConfig sectionConfig, int adapterPosition, Object rowData) {
            // getStringOr is given "-" as the fallback for a row with no teamName, and the
            // analytics bundle below uses the same fallback.
            return "RecyclerViewTouch_İlk_11_Kadro_Kur_Takım " + PrinerelDataUtils.getStringOr("teamName", rowData, "-");
        }

        // getPositionString
        @Override
        public String getEventLabel(int type, boolean selected, SectionConfig sectionConfig, int adapterPosition, Object rowData) {
            // The label is the tapped row's adapter position as text, for example "3" for the
            // fourth row.
            return String.valueOf(adapterPosition);
        }

        // getAnalyticsBundle
        @Override
        public Bundle getEventParams(int type, boolean selected, SectionConfig sectionConfig, int adapterPosition, Object rowData) {
            final Bundle bundle = new Bundle();
            bundle.putString("item_name", PrinerelDataUtils.getStringOr("teamName", rowData, "-"));
            bundle.putString("item_category", "İlk_11_Kadro_Kur_Takım");
            return bundle;
        }

        // onSingleTapUp
        @Override
        public void onSingleTapUp(RecyclerView recyclerView, boolean selected, View view, int rowType, SectionConfig sectionConfig, int adapterPosition, Object rowData) {
            super.onSingleTapUp(recyclerView, selected, view, rowType, sectionConfig, adapterPosition, rowData);

            // If the row has no teamId, nothing is opened, though the superclass call above has
            // already run.
            final String team_id = PrinerelDataUtils.getString("teamId", rowData);
            if (team_id != null) {
                // The team id is placed between a fixed prefix and a fixed suffix. For example, id
                // 42 gives the prefix, then 42, then the suffix.
                final String url = "https://www.sports-portal.example/ilk11/takım_kur/detay/SXFEFB" + team_id + "SXQ";
                UrlOpener.openUrl(getActivityAs(FragmentActivity.class), url);
            }
        }
    }
}
