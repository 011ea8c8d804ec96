/*
 * Lets the user fill one formation slot by tapping a player, either from the team's roster grid or
 * from a name search, and reports that choice to a listener. onStart asks for the roster by
 * request tag, and onResponse routes each reply to the matching adapter by that tag. Typing feeds
 * a timer that waits for a pause before sending a search, and short or cleared input hides and
 * empties the results list. A tap in either list reports the slot tag and the tapped item's extra
 * data, then closes the dialog. The slot tag, team id and listener live only in fields set by
 * newInstance.
 */
package net.caldalor.maksapp.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

import net.caldalor.maksapp.adapter.recycler.FirstElevenPlayerSearchResultsRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.FirstElevenTeamPlayersRecyclerAdapter;
import net.caldalor.maksapp.fragment.dialog.transparent.TransparentDialogFragment;
import net.caldalor.mframework.base.dialog.BaseCustomLayoutDialogFragment;
import net.caldalor.mframework.widget.recycler.RecyclerTouchProcessor;

import unnamed.FirstElevenPlayerSelectionListener;
import unnamed.RequestManager;
import unnamed.Request;
import unnamed.RequestQueue;
import unnamed.StyleResources;
import unnamed.RecyclerViewTouchListener;
import unnamed.SectionConfig;
import unnamed.ContentClickTracker;
import unnamed.ViewIds2;

public class FirstElevenPlayerSelectorDialogFragment extends TransparentDialogFragment {
    /**
     * Request tags: each one names the request when it is created and picks the adapter in
     * onResponse, so a tag must match in both places.
     */
    private static final String GetFirstElevenFormationBuilderPlayerSearch =
            "GetFirstElevenFormationBuilderPlayerSearch";
    private static final String GetFirstElevenFormationBuilderTeamPlayers =
            "GetFirstElevenFormationBuilderTeamPlayers";
    /**
     * Typed text shorter than this after trimming never starts a search timer. For example, " ab "
     * trims to two characters, so the results list is hidden instead.
     */
    private static final int PLAYER_SEARCH_MIN_CHARS_THRESHOLD = 3;
    /**
     * Milliseconds the search timer waits after the last qualifying edit before it sends a
     * request.
     */
    private static final long PLAYER_SEARCH_DELAY = 500L;

    /**
     * Team whose roster is requested; null, empty or "0" sends the roster request with no post
     * data.
     */
    private String teamId;
    /**
     * Opaque slot identifier handed back unchanged to the listener with the selection.
     */
    private Object formationItemTag;

    /**
     * May be null, in which case a tap still closes the dialog but reports nothing.
     */
    private FirstElevenPlayerSelectionListener listener;
    private RecyclerView teamPlayersRecyclerView;
    private RecyclerView playerSearchResultsRecyclerView;
    private EditText playerSearch;
    /**
     * Holds at most one pending search; each qualifying edit cancels it and creates a new Timer,
     * and short input sets it to null.
     */
    private Timer playerSearchTimer;
    private PlayerSearchTimerTask playerSearchTimerTask;

    /**
     * Hiding the list also empties its adapter, so stale results do not reappear when the next
     * search response makes it visible again.
     */
    private void changePlayerSearchResultsRecyclerView(final int visibility) {
        playerSearchResultsRecyclerView.setVisibility(visibility);
        if (visibility == View.GONE) {
            FirstElevenPlayerSearchResultsRecyclerAdapter adapter =
                    (FirstElevenPlayerSearchResultsRecyclerAdapter) playerSearchResultsRecyclerView.getAdapter();
            if (adapter != null) {
                adapter.clearData();
            }
        }
    }

    /**
     * Sends the query as post field "q" under the search tag, with this fragment as the response
     * receiver; the reply arrives in onResponse.
     */
    private void fetchPlayerSearch(@NonNull final String query) {
        TreeMap<String, String> postData = new TreeMap<>();
        postData.put("q", query);
        Request request =
                RequestManager.getInstance()
                        .createRequest(GetFirstElevenFormationBuilderPlayerSearch, postData, this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Sends the roster request under the team players tag, with this fragment as the response
     * receiver.
     */
    private void fetchTeamPlayers() {
        TreeMap<String, String> postData = null;
        // The "0" comparison ignores case, and any of the three cases leaves postData null rather
        // than an empty map.
        if (teamId != null && !teamId.isEmpty() && !teamId.equalsIgnoreCase("0")) {
            postData = new TreeMap<>();
            postData.put("teamId", teamId);
        }
        Request request =
                RequestManager.getInstance()
                        .createRequest(GetFirstElevenFormationBuilderTeamPlayers, postData, this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Sets up the search results as a vertical single-column list whose single taps go to
     * PlayerSearchResultsTouchListener.
     */
    private void initPlayerSearchResultsRecyclerView() {
        playerSearchResultsRecyclerView.setAdapter(
                new FirstElevenPlayerSearchResultsRecyclerAdapter(this));

        LinearLayoutManager gridLayoutManager =
                new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        playerSearchResultsRecyclerView.setLayoutManager(gridLayoutManager);

        RecyclerTouchProcessor recyclerTouchProcessor =
                new RecyclerTouchProcessor(getContext(), playerSearchResultsRecyclerView);
        recyclerTouchProcessor.setSingleTapUpListener(new PlayerSearchResultsTouchListener());
        playerSearchResultsRecyclerView.addOnItemTouchListener(recyclerTouchProcessor);
    }

    /**
     * Sets up the roster as a five-column grid whose single taps go to TeamPlayersTouchListener.
     */
    private void initTeamPlayersRecyclerView() {
        teamPlayersRecyclerView.setAdapter(new FirstElevenTeamPlayersRecyclerAdapter(this));

        // The column count 5 must match the full-row span that TeamPlayersSpanSizeLookup returns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 5);
        gridLayoutManager.setSpanSizeLookup(new TeamPlayersSpanSizeLookup());
        teamPlayersRecyclerView.setLayoutManager(gridLayoutManager);

        RecyclerTouchProcessor recyclerTouchProcessor =
                new RecyclerTouchProcessor(getContext(), teamPlayersRecyclerView);
        recyclerTouchProcessor.setSingleTapUpListener(new TeamPlayersTouchListener());
        teamPlayersRecyclerView.addOnItemTouchListener(recyclerTouchProcessor);
    }

    /**
     * Only the layout id goes into the arguments bundle; the other three values are copied
     * straight into fields, which is why closesWhenRecreated returns true.
     */
    public static FirstElevenPlayerSelectorDialogFragment newInstance(final Builder builder) {
        Bundle bundle = new Bundle();
        bundle.putInt("CustomLayoutResourceId", builder.layoutResourceId);
        FirstElevenPlayerSelectorDialogFragment fragment = new FirstElevenPlayerSelectorDialogFragment();
        fragment.setArguments(bundle);
        fragment.formationItemTag = builder.formationItemTag;
        fragment.teamId = builder.teamId;
        fragment.listener = builder.listener;
        // Back press and outside touches do not close the dialog; it closes through the cancel
        // button or a player tap.
        fragment.setCancelable(false);
        return fragment;
    }

    /**
     * A fragment that the system recreates lacks the team, slot and listener fields, so it closes;
     * a tap on the slot opens a new one.
     */
    @Override
    public boolean closesWhenRecreated() {
        return true;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), StyleResources.MaksApp_Theme_Diaglog_Wide);
    }

    /**
     * Views and adapters are set up here, before onStart sends the roster request, so the adapter
     * exists when its response is handled.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        playerSearch = view.findViewById(ViewIds2.playerSearch);
        playerSearch.addTextChangedListener(new PlayerSearchTextWatcher());
        playerSearchResultsRecyclerView = view.findViewById(ViewIds2.playerSearchResultsRecyclerView);
        teamPlayersRecyclerView = view.findViewById(ViewIds2.teamPlayersRecyclerView);

        Button negativeButton = view.findViewById(ViewIds2.negativeButton);
        negativeButton.setOnClickListener(new CancelButtonClickListener());

        initPlayerSearchResultsRecyclerView();
        initTeamPlayersRecyclerView();
    }

    @Override
    public void onResponse(
            Object response,
            Object requestTag,
            Map<String, String> postData,
            Map<String, String> queryParams) {
        super.onResponse(response, requestTag, postData, queryParams);
        // Replies with a non-String tag, or a String tag matching neither constant, are ignored
        // after the superclass has handled them.
        if (requestTag instanceof String) {
            String tag = (String) requestTag;
            switch (tag) {
                case GetFirstElevenFormationBuilderTeamPlayers:
                    FirstElevenTeamPlayersRecyclerAdapter adapter =
                            (FirstElevenTeamPlayersRecyclerAdapter) teamPlayersRecyclerView.getAdapter();
                    if (adapter != null) {
                        adapter.setTeamPlayersData(response);
                    }
                    break;
                case GetFirstElevenFormationBuilderPlayerSearch:
                    // The list is made visible before the new data is set; a list hidden by short
                    // input is shown again by any search response.
                    changePlayerSearchResultsRecyclerView(View.VISIBLE);
                    FirstElevenPlayerSearchResultsRecyclerAdapter adapter2 =
                            (FirstElevenPlayerSearchResultsRecyclerAdapter) playerSearchResultsRecyclerView.getAdapter();
                    if (adapter2 != null) {
                        adapter2.setPlayerSearchResultsData(response);
                    }
                    break;
            }
        }
    }

    /**
     * The roster is requested on every start, so it is fetched again each time the dialog returns
     * to the foreground.
     */
    @Override
    public void onStart() {
        super.onStart();
        fetchTeamPlayers();
    }

    /**
     * Builds the dialog from a layout id and a listener; the slot tag and team id are optional and
     * chainable, and create passes everything to newInstance.
     */
    public static class Builder extends BaseCustomLayoutDialogFragment.DialogFactory {
        public FirstElevenPlayerSelectionListener listener;
        public Object formationItemTag;
        public String teamId;

        public Builder(
                int customLayoutResourceId, FirstElevenPlayerSelectionListener listener) {
            super(customLayoutResourceId);
            this.listener = listener;
        }

        public Builder setFormationItemTag(Object formationItemTag) {
            this.formationItemTag = formationItemTag;
            return this;
        }

        public Builder setTeamId(String teamId) {
            this.teamId = teamId;
            return this;
        }

        @Override
        public FirstElevenPlayerSelectorDialogFragment create() {
            return FirstElevenPlayerSelectorDialogFragment.newInstance(this);
        }
    }

    /**
     * Supplies the name, event and parameters for the cancel click, then closes the dialog without
     * calling the listener, so the slot gets no selection.
     */
    public class CancelButtonClickListener extends ContentClickTracker {
        @Override
        public String getItemName(View view) {
            return "Cancel";
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_FirstElevenPlayerSelectorDialog";
        }

        @Override
        public Bundle getEventParams(View view) {
            Bundle bundle = new Bundle();
            bundle.putString("item_name", "Cancel");
            bundle.putString("item_category", "FirstElevenPlayerSelectorDialog");
            return bundle;
        }

        @Override
        public void onClick(View view) {
            super.onClick(view);
            dismiss();
        }
    }

    public class PlayerSearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        /**
         * Debounces the search: every edit of three or more trimmed characters restarts a 500 ms
         * wait. For example, typing "abc" then "d" within 500 ms cancels the first timer, so only
         * one search runs, for "abcd".
         */
        @Override
        public void afterTextChanged(Editable s) {
            if (s != null) {
                String query = s.toString().trim();
                if (query.length() >= PLAYER_SEARCH_MIN_CHARS_THRESHOLD) {
                    // cancel timer if there was one previously, and start a new one
                    if (playerSearchTimer != null) {
                        playerSearchTimer.cancel();
                    }
                    playerSearchTimer = new Timer();
                    playerSearchTimer.schedule(new PlayerSearchTimerTask(), PLAYER_SEARCH_DELAY);
                } else {
                    // Dropping below the threshold hides and clears results and drops any pending
                    // search, so a query typed earlier cannot fire after the text was shortened.
                    changePlayerSearchResultsRecyclerView(View.GONE);
                    if (playerSearchTimer != null) {
                        playerSearchTimer.cancel();
                    }
                    playerSearchTimer = null;
                }
            } else {
                changePlayerSearchResultsRecyclerView(View.GONE);
                if (playerSearchTimer != null) {
                    playerSearchTimer.cancel();
                }
                playerSearchTimer = null;
            }
        }
    }

    /**
     * Handles taps in the search results; the event label uses the item's key and the item_name
     * parameter uses its name, each followed by the position.
     */
    public class PlayerSearchResultsTouchListener extends RecyclerViewTouchListener {
        @Override
        public String getEventLabel(
                int recyclerViewId,
                boolean clickable,
                SectionConfig itemInfo,
                int newPosition,
                Object extraData) {
            return itemInfo.getKey() + "_" + newPosition;
        }

        @Override
        public String getEventName(
                int recyclerViewId,
                boolean clickable,
                SectionConfig itemInfo,
                int newPosition,
                Object extraData) {
            return "RecyclerViewTouch_FirstElevenPlayerSelectorDialogPlayerSearchResults";
        }

        @Override
        public Bundle getEventParams(
                int recyclerViewId,
                boolean clickable,
                SectionConfig itemInfo,
                int newPosition,
                Object extraData) {
            final Bundle bundle = new Bundle();
            bundle.putString(
                    "item_name", itemInfo.getName() + "_" + newPosition);
            bundle.putString(
                    "item_category",
                    "FirstElevenPlayerSelectorDialogPlayerSearchResults");
            return bundle;
        }

        @Override
        public void onSingleTapUp(
                RecyclerView view,
                boolean clickable,
                View clickedView,
                int touchedPosition,
                SectionConfig clickedItemInfo,
                int newPosition,
                Object extraData) {
            super.onSingleTapUp(
                    view, clickable, clickedView, touchedPosition, clickedItemInfo, newPosition,
                    extraData);
            // Selection is reported as complete with the slot tag and the tapped item's extra
            // data when a listener is set, then the dialog closes.
            if (listener != null) {
                listener.onPlayerSelectionComplete(true, formationItemTag, extraData);
            }
            dismiss();
        }
    }

    /**
     * Reads the field's current text when it fires, not the text present when it was scheduled, so
     * the latest edit is what gets searched.
     */
    public class PlayerSearchTimerTask extends TimerTask {
        @Override
        public void run() {
            String query = playerSearch.getText().toString().trim();
            // The threshold is not checked again here; only an empty trimmed query is skipped.
            if (!query.isEmpty()) {
                fetchPlayerSearch(query);
            }
        }
    }

    /**
     * Handles taps in the roster grid the same way as search results: it reports the slot tag and
     * the tapped item's extra data, then dismisses.
     */
    public class TeamPlayersTouchListener extends RecyclerViewTouchListener {
        @Override
        public String getEventLabel(
                int recyclerViewId,
                boolean clickable,
                SectionConfig itemInfo,
                int newPosition,
                Object extraData) {
            return itemInfo.getKey() + "_" + newPosition;
        }

        @Override
        public String getEventName(
                int recyclerViewId,
                boolean clickable,
                SectionConfig itemInfo,
                int newPosition,
                Object extraData) {
            return "RecyclerViewTouch_FirstElevenPlayerSelectorDialogTeamPlayers";
        }

        @Override
        public Bundle getEventParams(
                int recyclerViewId,
                boolean clickable,
                SectionConfig itemInfo,
                int newPosition,
                Object extraData) {
            final Bundle bundle = new Bundle();
            bundle.putString(
                    "item_name", itemInfo.getName() + "_" + newPosition);
            bundle.putString(
                    "item_category",
                    "FirstElevenPlayerSelectorDialogTeamPlayers");
            return bundle;
        }

        @Override
        public void onSingleTapUp(
                RecyclerView view,
                boolean clickable,
                View clickedView,
                int touchedPosition,
                SectionConfig clickedItemInfo,
                int newPosition,
                Object extraData) {
            super.onSingleTapUp(
                    view, clickable, clickedView, touchedPosition, clickedItemInfo, newPosition,
                    extraData);
            if (listener != null) {
                listener.onPlayerSelectionComplete(true, formationItemTag, extraData);
            }
            dismiss();
        }
    }

    /**
     * Sizes grid cells by view type so that player cells sit five to a row and every other item
     * takes a full row.
     */
    public class TeamPlayersSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        @Override
        public int getSpanSize(int position) {
            RecyclerView.Adapter adapter = teamPlayersRecyclerView.getAdapter();
            if (adapter instanceof FirstElevenTeamPlayersRecyclerAdapter) {
                String data =
                        ((FirstElevenTeamPlayersRecyclerAdapter) adapter).getItemViewTypeStringWithPosition(
                                position);
                // With five columns, a "team_player" item (the match ignores case) takes one span.
                // For example, a non-player item at position 0 takes all five, and players at
                // positions 1 to 5 share the next row.
                if (data.equalsIgnoreCase("team_player")) {
                    return 1;
                }
            }
            // Also the result when the adapter is missing or of another type, so every such item
            // spans the full width.
            return 5;
        }
    }
}
