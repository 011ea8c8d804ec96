/*
 * Shows a competition summary list built from two server requests, general data and the member's
 * tickets. The requests are tagged "GetCompetitionGeneral" and "GetCompetitionTickets", and
 * onResponse uses the tag to route each reply to its own setter on the CompetitionRecyclerAdapter.
 * Request parameters come from the CompetitionManager singleton, or are null when it has no
 * instance. Member-profile and competition events refetch one or both data sets while the fragment
 * is registered as a listener. Taps on list rows go through CompetitionItemTouchListener, which
 * opens a URL or starts sign-in depending on the row's section key.
 */
package net.caldalor.maksapp.fragment.front;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;

import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.LoginActivity;
import net.caldalor.maksapp.adapter.recycler.CompetitionRecyclerAdapter;
import net.caldalor.maksapp.fragment.dedicated.front.LinearListingFragment;

import unnamed.CompetitionChangeListener;
import unnamed.RequestQueue;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.UrlOpener;
import unnamed.MemberProfileData;
import unnamed.RecyclerViewTouchListener;
import unnamed.MemberStatusListener;
import unnamed.PrinerelDataUtils;
import unnamed.SectionConfig;
import unnamed.LayoutResIds;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;
import unnamed.CompetitionManager;
import unnamed.ViewIds2;

public class CompetitionFragment extends LinearListingFragment implements MemberStatusListener, CompetitionChangeListener {

    public CompetitionFragment() {
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_competition_summary;
    }

    @Override
    public void addFragmentPersistantListeners() {
        // Registration here must be mirrored in removeFragmentPersistantListeners, so the fragment
        // is never left subscribed to either singleton. CompetitionManager.getInstance can return
        // null and is checked; MemberProfileData.getInstance is used directly.
        super.addFragmentPersistantListeners();

        MemberProfileData.getInstance().addListener(this);

        CompetitionManager competitionManager = CompetitionManager.getInstance();
        if (competitionManager != null) {
            competitionManager.addListener(this);
        }
    }

    @Override
    public void removeFragmentPersistantListeners() {
        // Unregisters from the same two sources, with the same null check on CompetitionManager,
        // so no callback reaches a detached fragment.
        super.removeFragmentPersistantListeners();

        MemberProfileData.getInstance().removeListener(this);

        CompetitionManager competitionManager = CompetitionManager.getInstance();
        if (competitionManager != null) {
            competitionManager.removeListener(this);
        }
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        // getView is null before the view exists or after it is destroyed, so no listeners are
        // attached in that case.
        View view = getView();
        if(view != null) {
            // The same variable is reused for both buttons. A button whose id is missing from the
            // layout gives null and is skipped.
            View button = (Button) view.findViewById(ViewIds2.conditionsOfParticipationButton);
            if (button != null) {
                button.setOnClickListener(new ConditionsOfParticipationClickListener());
            }
            button = (Button) view.findViewById(ViewIds2.whenResultsWillBeAnnouncedButton);
            if (button != null) {
                button.setOnClickListener(new ResultsAnnouncementClickListener());
            }
        }
    }

    @Override
    public void fetchFragmentData() {
        // The two requests are independent and may answer in either order. Each reply updates only
        // its own part of the adapter.
        fetchCompetitionTickets();
        fetchCompetitionGeneral();
    }

    @Override
    public void onMemberCustomInfoChangedListener(MemberProfileData.LoginStatus notificationEvent) {
        fetchCompetitionTickets();
        // The ticket row shows the member (or the guest's sign-in button) from MemberProfileData,
        // not from its data: it is bound again even when the refetched tickets are the same.
        CompetitionRecyclerAdapter adapter = getRecyclerAdapterAs(CompetitionRecyclerAdapter.class);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onLoginStatusChangedListener(MemberProfileData.LoginStatus notificationEvent) {

    }

    @Override
    public void onCompetitionUserPointsChanged(@Nullable String userId) {
        // The user id is not used. Any points change reloads both data sets, since general data
        // and tickets can both show points.
        fetchCompetitionTickets();
        fetchCompetitionGeneral();
    }

    @Override
    public void onCompetitionMemberTicketsNumberChanged() {
        // A ticket-count change reloads only the tickets, not the general data.
        fetchCompetitionTickets();
    }

    @Override
    public RecyclerView.Adapter getRecyclerViewAdapter() {
        // The results listener is the same type used for the results button, so both show the same
        // toast. The third listener has no action.
        return new CompetitionRecyclerAdapter(this, new ResultsAnnouncementClickListener(), new EmptyClickListener());
    }

    @Override
    public RecyclerTouchProcessor.SingleTapUpListener getRecyclerViewOnItemSingleTapUpListener() {
        return new CompetitionItemTouchListener();
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> resultHeaders, Map<String, String> sentParams) {
        // The superclass is called first. Tags are then matched exactly, and they must equal the
        // names passed to createRequest in the fetch methods. Replies with other tags, non-String
        // tags, or no adapter are ignored.
        super.onResponse(response, tag, resultHeaders, sentParams);

        if(tag instanceof String) {
            CompetitionRecyclerAdapter adapter = getRecyclerAdapterAs(CompetitionRecyclerAdapter.class);
            if(adapter!= null) {
                switch ((String) tag) {
                    case "GetCompetitionGeneral":
                        adapter.setCompetitionGeneralData(response);
                        break;

                    case "GetCompetitionTickets":
                        adapter.setCompetitionTicketsData(response);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Object tag, Map<String, String> resultHeaders, Map<String, String> sentParams) {
        super.onErrorResponse(error, tag, resultHeaders, sentParams);

    }

    private void fetchCompetitionGeneral() {
        CompetitionManager competitionManager = CompetitionManager.getInstance();
        // A null parameter map is passed straight to createRequest when there is no
        // CompetitionManager instance.
        TreeMap<String, String> params = competitionManager != null ? competitionManager.getRequestParameters() : null;

        Request request = RequestManager.getInstance().createRequest("GetCompetitionGeneral", params, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchCompetitionTickets() {
        CompetitionManager competitionManager = CompetitionManager.getInstance();
        TreeMap<String, String> params = competitionManager != null ? competitionManager.getRequestParameters() : null;

        Request request = RequestManager.getInstance().createRequest("GetCompetitionTickets", params, this);
        RequestQueue.getInstance().add(request);
    }

    @Override
    public void startLoginProcessWithRequestCode(int requestCode) {
        Intent loginIntent = new Intent(getActivity(), LoginActivity.class);
        // Started from the fragment, so the result is delivered to this fragment's
        // onActivityResult with the same request code.
        startActivityForResult(loginIntent, requestCode);
    }

    /**
     * Maps the section key of a tapped row to an action. Key 1 opens "clickUrl" and key 2 opens
     * "url" from the row data. Key 3 is the add-more action. Any other key only gets the
     * superclass handling.
     */
    public class CompetitionItemTouchListener extends RecyclerViewTouchListener {
        @Override
        public void onSingleTapUp(RecyclerView rv, boolean touchingInsideRect, View touchedView, int adapterPosition, SectionConfig itemInfo, int type, Object data) {
            super.onSingleTapUp(rv, touchingInsideRect, touchedView, adapterPosition, itemInfo, type, data);

            switch (itemInfo.getKey()) {
                case 1: {
                    String url = PrinerelDataUtils.getString("clickUrl", data);
                    // A null or empty URL leaves the tap with no action.
                    if(url != null && !url.isEmpty()) {
                        UrlOpener.openUrl(CompetitionFragment.this, url);
                    }
                }
                break;

                case 2:
                {
                    String url = PrinerelDataUtils.getString("url", data);
                    if(url != null && !url.isEmpty()) {
                        UrlOpener.openUrl(CompetitionFragment.this, url);
                    }
                }
                break;

                case 3: {
                    MemberProfileData memberProfileData = MemberProfileData.getInstance();
                    if(memberProfileData != null) {
                        // A signed-out member is sent to sign-in with request code 2311, and the
                        // early return skips handleAddMore. A signed-in member goes straight to
                        // handleAddMore. Nothing happens when MemberProfileData has no instance.
                        if(!memberProfileData.isSignedIn()) {
                            startLoginProcessWithRequestCode(2311);
                            return;
                        }

                        CompetitionManager competitionManager = CompetitionManager.getInstance();
                        if (competitionManager != null) {
                            competitionManager.handleAddMore();
                        }
                    }
                }
                break;

                default:
                    break;
            }
        }

        @Override
        public String getEventName(int adapterPosition, boolean touchingInsideRect, SectionConfig itemInfo, int type, Object data) {
            return "RecyclerViewTouch_CompetitionSummary";
        }

        @Override
        public String getEventLabel(int adapterPosition, boolean touchingInsideRect, SectionConfig itemInfo, int type, Object data) {
            // For example, tracking name "tickets" and view type 2 give the label "tickets_2".
            return itemInfo.getTrackingName() + "_" + type;
        }

        @Override
        public Bundle getEventParams(int adapterPosition, boolean touchingInsideRect, SectionConfig itemInfo, int type, Object data) {
            Bundle bundle = new Bundle();
            // Uses getName, not getTrackingName as the label does. For example, name "summary" and
            // type 1 give "summary_1".
            bundle.putString("item_name", itemInfo.getName() + "_" + type);
            bundle.putString("item_category", "CompetitionSummary");
            return bundle;
        }
    }

    public class EmptyClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {

        }
    }

    public class ResultsAnnouncementClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Shows a fixed short toast; this listener has no other effect.
            Toast.makeText(getContext(), "SONUÇLAR NE ZAMAN AÇIKLANACAK", Toast.LENGTH_SHORT).show();
        }
    }

    public class ConditionsOfParticipationClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            Toast.makeText(getContext(), "KATILIM KOŞULLARI", Toast.LENGTH_SHORT).show();
        }
    }
}
