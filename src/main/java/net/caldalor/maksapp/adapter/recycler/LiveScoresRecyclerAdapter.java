/*
 * Builds a two-section live scores list on top of an ad-capable sectioned adapter: a premium ad
 * banner section comes first, then a section where each tournament becomes a header item followed
 * by its match rows. processData flattens the incoming data into items tagged with an
 * "ItemViewType", and onCreateViewHolder and onBindViewHolder dispatch on that type. Match rows
 * reuse the simple fixture row holder and add a favourite toggle switch. The switch's state comes
 * from ObsalioManager, and its visibility depends on the mode read from the adapter params and on
 * the signed-in user. The click listener is passed to switches only when their holders are
 * created, so setListener must run before rows are first inflated.
 */
package net.caldalor.maksapp.adapter.recycler;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.caldalor.maksapp.adapter.recycler.dedicated.GoogleMobileAdsPremiumAdRecyclerAdapter;
import net.caldalor.maksapp.adapter.recycler.view.holder.PremiumBannerRowViewHolder;

import unnamed.PrinerelDataUtils;
import unnamed.ObsalioManager;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.LayoutResIds;
import unnamed.SectionConfig;
import unnamed.MemberProfileData;
import unnamed.ViewIds2;

public class LiveScoresRecyclerAdapter extends GoogleMobileAdsPremiumAdRecyclerAdapter {

  private static final String LIVE_SCORES_PREMIUM_BANNER_ITEM_VIEW_TYPE = "LiveScoresPremiumBanner";
  /**
   * Match rows carry this value under "ItemViewType" in processData, and onCreateViewHolder
   * switches on it.
   */
  private static final String LIVE_SCORES_ITEM_VIEW_TYPE = "live_score";

  /**
   * These section keys also set the display order in getOrderedSections; the banner section comes
   * first.
   */
  public static final int SECTION_LIVE_SCORES_PREMIUM_BANNER = 0;
  public static final int SECTION_LIVE_SCORES = 1;

  /**
   * Row binding checks only for DISABLED, so ENABLED and AUTOMATIC produce the same behaviour.
   */
  public static final int LIVE_SCORE_RECYCLER_ADAPTER_TOGGLE_SWITCH_ENABLE_TYPE_ENABLED = 0;
  public static final int LIVE_SCORE_RECYCLER_ADAPTER_TOGGLE_SWITCH_ENABLE_TYPE_DISABLED = 1;
  public static final int LIVE_SCORE_RECYCLER_ADAPTER_TOGGLE_SWITCH_ENABLE_TYPE_AUTOMATIC = 2;
  /**
   * Index of the toggle mode within the constructor's varargs params.
   */
  public static final int TOGGLE_SWITCH_ENABLE_TYPE_PARAM_ORDER = 0;

  /**
   * Stays 0 (ENABLED) when no adapter params are given.
   */
  private int toggleSwitchEnableType;
  /**
   * Attached only to switches of row holders created after setListener; switches that already
   * exist keep what they had.
   */
  private View.OnClickListener listener;

  public LiveScoresRecyclerAdapter(Fragment fragment, Object... params) {
    super(fragment, params);
  }

  public static void onBindLiveScoresHeaderViewHolder(@NonNull HeaderViewHolder holder, Object itemMap) {
    // Glide loads the tournament image from the string stored under "flag".
    com.bumptech.glide.Glide.with(holder.itemView).load(PrinerelDataUtils.getString("flag", itemMap)).into(holder.tournamentLogo);
    holder.tournamentName.setText(PrinerelDataUtils.getString("tournamentName", itemMap));
  }

  public static RecyclerView.ViewHolder onCreateLiveScoresHeaderViewHolder(View viewItem) {
    ImageView tournamentLogo = viewItem.findViewById(ViewIds2.tournamentLogo);
    TextView tournamentName = viewItem.findViewById(ViewIds2.tournamentName);
    return new HeaderViewHolder(viewItem, tournamentLogo, tournamentName);
  }

  public static RowViewHolder onCreateLiveScoresRowViewHolder(View viewItem, View.OnClickListener listener) {
    SimpleFixtureRecyclerAdapter.RowViewHolder simpleFixtureRowViewHolder = SimpleFixtureRecyclerAdapter.onCreateSimpleFixtureRowViewHolder(viewItem);
    Switch toggleSwitch = viewItem.findViewById(ViewIds2.toggleSwitch);
    // With a null listener, the switch gets no click handler but still shows its checked state.
    if (listener != null) {
      toggleSwitch.setOnClickListener(listener);
    }
    return new RowViewHolder(viewItem, simpleFixtureRowViewHolder, toggleSwitch);

  }

  @Override
  public boolean alternateBackgroundColors(Class viewHolderClass) {
    // Only match rows get alternating backgrounds; headers and the banner keep their own.
    return viewHolderClass.equals(RowViewHolder.class);
  }

  @Override
  public String getGoogleMobileAdsPremiumAdContextName() {
    return "canliskorlar";
  }

  @Override
  public List<String> getItemViewTypes() {
    super.getItemViewTypes();

    return Arrays.asList("GoogleMobileAdsPremiumAd", LIVE_SCORES_ITEM_VIEW_TYPE);
  }

  @Override
  public List<SectionConfig> getOrderedSections() {
    // The banner section has no header; the match section is keyed by "matchId" and shows headers.
    return Arrays.asList(
        new SectionConfig.SectionConfigBuilder(SECTION_LIVE_SCORES_PREMIUM_BANNER)
            .setHeaderVisible(false).build(),
        new SectionConfig.SectionConfigBuilder(SECTION_LIVE_SCORES).setHeaderVisible(true).setIdKey("matchId").build()
    );
  }

  @Override
  public void onBindHeaderViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    super.onBindHeaderViewHolder(holder, position);

    Object itemData = getItemData(position);

    if (holder instanceof HeaderViewHolder) {
      LiveScoresRecyclerAdapter.onBindLiveScoresHeaderViewHolder((HeaderViewHolder) holder, itemData);
    }
  }

  public void onBindSimpleFixtureRowViewHolder(@NonNull RowViewHolder holder, Object itemMap) {
    SimpleFixtureRecyclerAdapter.onBindSimpleFixtureRowViewHolder(holder.subViewHolder, itemMap);

    // DISABLED hides the switch with GONE, which removes its layout space; in the other modes, a
    // blocked row uses INVISIBLE, which keeps the space so rows stay aligned.
    if (toggleSwitchEnableType != LIVE_SCORE_RECYCLER_ADAPTER_TOGGLE_SWITCH_ENABLE_TYPE_DISABLED) {

      if (RowViewHolder.isToggleSwitchEnabled(PrinerelDataUtils.getString("team1Id", itemMap), PrinerelDataUtils.getString("team2Id", itemMap))) {

        // The tag hands the match's item map to the click listener, and it is cleared wherever the
        // switch is turned off.
        holder.toggleSwitch.setTag(itemMap);

        String matchId = PrinerelDataUtils.getString("matchId", itemMap);
        // The checked state is updated only when the match has an id.
        if (matchId != null) {
          holder.toggleSwitch.setChecked(ObsalioManager.getInstance().isFavorite(matchId));
        }

        holder.toggleSwitch.setEnabled(true);
        holder.toggleSwitch.setVisibility(View.VISIBLE);
      } else {
        holder.toggleSwitch.setEnabled(false);
        holder.toggleSwitch.setVisibility(View.INVISIBLE);
        holder.toggleSwitch.setTag(null);
      }
    } else {
      holder.toggleSwitch.setEnabled(false);
      holder.toggleSwitch.setVisibility(View.GONE);
      holder.toggleSwitch.setTag(null);
    }
  }

  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    super.onBindViewHolder(holder, position);

    Object itemData = getItemData(position);

    if (holder instanceof PremiumBannerRowViewHolder) {
      PremiumBannerRowViewHolder.onBindViewHolder(holder, itemData);
    } else if (holder instanceof RowViewHolder) {
      onBindSimpleFixtureRowViewHolder((RowViewHolder) holder, itemData);
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType, String viewTypeString) {
    View viewItem = LayoutInflater.from(parent.getContext()).inflate(LayoutResIds.recycler_header_live_scores, parent, false);

    return onCreateLiveScoresHeaderViewHolder(viewItem);
  }

  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);

    LayoutInflater inflater = LayoutInflater.from(parent.getContext());

    // Views the base class predefines are returned as super built them.
    if (isPreDefinedViewWithViewType(viewType)) {
      return viewHolder;
    }

    switch (getItemViewTypeStringWithViewType(viewType)) {
      case LIVE_SCORES_PREMIUM_BANNER_ITEM_VIEW_TYPE:
        // The banner holder is created with the BET_BULLETIN placement.
        return PremiumBannerRowViewHolder.onCreate(inflater, parent, getFragmentActivity(), PremiumBannerRowViewHolder.PremiumBannerPlacement.BET_BULLETIN);
      case LIVE_SCORES_ITEM_VIEW_TYPE:
        View viewItem = inflater.inflate(LayoutResIds.recycler_row_live_scores, parent, false);
        return onCreateLiveScoresRowViewHolder(viewItem, listener);
      default:
        return viewHolder;
    }
  }

  @Override
  public void processAdapterParams(Object... adapterParams) {
    super.processAdapterParams(adapterParams);
    if (adapterParams != null && adapterParams.length > 0) {
      // Unboxes the first param; a value that is not an Integer throws ClassCastException.
      toggleSwitchEnableType = (int) adapterParams[TOGGLE_SWITCH_ENABLE_TYPE_PARAM_ORDER];
    }
  }

  @Override
  public ItemList processData(Object data, SectionConfig sectionConfig, boolean append, Object... params) {
    // With null data the section produces no items.
    if (data == null) {
      return null;
    }
    final int viewType = sectionConfig.getKey();

    if (viewType == SECTION_LIVE_SCORES_PREMIUM_BANNER) {
      // The banner section always yields exactly one ad item, whatever the data contains.
      ItemMap adItem = new ItemMap();
      adItem.put("ItemViewType", "GoogleMobileAdsPremiumAd");
      ItemList adItemList = new ItemList();
      adItemList.add(adItem);
      return adItemList;
    } else if (viewType == SECTION_LIVE_SCORES) {

      ItemList itemList = new ItemList();

      // The list of tournaments is read from data with a null key.
      ArrayList tournaments = PrinerelDataUtils.getList(null, data);
      if (tournaments != null) {
        for (Object o : tournaments) {

          ItemMap tournament = new ItemMap();

          // The header gets a copy of the tournament without its "matches" list, so the header
          // item holds only tournament fields.
          tournament.copyFrom(o);
          tournament.remove("matches");
          String header = "HEADER_0";
          tournament.put("ItemViewType", header);

          itemList.add(tournament);

          ArrayList matches = PrinerelDataUtils.getList("matches", o);
          // Match maps are changed in place: each is tagged and linked to its header. For example,
          // tournaments with 3 and 2 matches give 7 items: H, M, M, M, H, M, M.
          for (Object o1 : matches) {
            // The cast expects each match element to be an ItemMap.
            ItemMap match = (ItemMap) o1;
            match.put("ItemViewType", LIVE_SCORES_ITEM_VIEW_TYPE);
            match.put("tournamentData", tournament);
            itemList.add(match);
          }
        }
      }

      return itemList;
    }
    return null;
  }

  public void setListener(View.OnClickListener listener) {
    this.listener = listener;
  }

  public void setLiveScoresData(Object data) {
    // Replaces the section's data and then refreshes only that section.
    setData(data, SECTION_LIVE_SCORES);
    notifyDataSetChangedForSection(SECTION_LIVE_SCORES);
  }

  public void setLiveScoresPremiumBannerData(Object data) {
    setData(data, SECTION_LIVE_SCORES_PREMIUM_BANNER);
    notifyDataSetChangedForSection(SECTION_LIVE_SCORES_PREMIUM_BANNER);
  }

  /**
   * Scans the match section in order and refreshes the first row whose "matchId" equals the given
   * one, ignoring case.
   */
  public void updateItem(ItemMap match) {

    int section = SECTION_LIVE_SCORES;

    String matchId = PrinerelDataUtils.getString("matchId", match);

    for (int i = 0; i < getSectionData(section).size(); i++) {
      // Positions of predefined views are skipped.
      if (!isPreDefinedViewWithViewPosition(section, i)) {
        Object item = getItemDataWithinSection(SECTION_LIVE_SCORES, i);
        if (PrinerelDataUtils.getString("matchId", item).equalsIgnoreCase((matchId))) {
          // Adapter position is offset by the premium banner section's items
          notifyItemChanged(getSectionData(SECTION_LIVE_SCORES_PREMIUM_BANNER).size() + i);
          break;
        }
      }
    }
  }

  /**
   * Holds the logo and name views for a tournament header.
   */
  public static class HeaderViewHolder extends RecyclerView.ViewHolder {

    public ImageView tournamentLogo;
    public TextView tournamentName;

    public HeaderViewHolder(View itemView, ImageView tournamentLogo, TextView tournamentName) {
      super(itemView);

      this.tournamentLogo = tournamentLogo;
      this.tournamentName = tournamentName;
    }
  }

  /**
   * Wraps the simple fixture row holder and adds the favourite switch.
   */
  public static class RowViewHolder extends RecyclerView.ViewHolder {
    public SimpleFixtureRecyclerAdapter.RowViewHolder subViewHolder;
    public Switch toggleSwitch;

    public RowViewHolder(View itemView, SimpleFixtureRecyclerAdapter.RowViewHolder subViewHolder, Switch toggleSwitch) {
      super(itemView);
      this.subViewHolder = subViewHolder;
      this.toggleSwitch = toggleSwitch;
    }

    /**
     * Returns false only when a signed-in user with a non-empty uID matches one of the team ids,
     * ignoring case. For example, uID "abc" with teams "ABC" and "x" blocks the switch; null or
     * empty ids are skipped.
     */
    public static boolean isToggleSwitchEnabled(String... teamIds) {

      // Signed-out users can always use the switch.
      if (!MemberProfileData.getInstance().isSignedIn()) {
        return true;
      }

      if (teamIds == null || teamIds.length == 0) {
        return true;
      }

      String userId = (String) MemberProfileData.getInstance().getUserField(MemberProfileData.ProfileField.uID, String.class);

      if (userId == null || userId.isEmpty()) {
        return true;
      }

      for (String teamId : teamIds) {

        if (teamId == null || teamId.isEmpty()) {
          continue;
        }
        if (userId.equalsIgnoreCase(teamId)) {
          return false;
        }
      }
      return true;
    }
  }
}
