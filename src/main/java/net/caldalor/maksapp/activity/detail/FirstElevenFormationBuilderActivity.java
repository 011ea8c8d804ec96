/*
 * Lets the user build a starting eleven on a pitch and post it as an image. fetchActivityData
 * sends three requests (formations, fields, team detail), and onResponse routes each reply by its
 * String tag, filling the two selector tabbar lists or the team name. Picking a formation rebuilds
 * the position items on the field FrameLayout, and picking a field loads its background image.
 * Each position item's change-player button opens a player selector dialog carrying the item's
 * tag, and onPlayerSelectionComplete uses that tag to find the item and set its player. Save
 * validates the form, posts the create-image request and shows the resulting image in a dialog
 * from which it can be shared.
 */
package net.caldalor.maksapp.activity.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import net.caldalor.maksapp.activity.dedicated.DetailActivity;
import net.caldalor.maksapp.fragment.dialog.FirstElevenCreatedFormationDialogFragment;
import net.caldalor.maksapp.fragment.dialog.FirstElevenPlayerSelectorDialogFragment;
import net.caldalor.maksapp.widgets.custom.FirstElevenFormationItem;
import net.caldalor.mframework.manager.dialog.custom.NotificationDialogFragment;
import net.caldalor.mframework.widget.SelectorTabbar;

import unnamed.Request;
import unnamed.RequestManager;
import unnamed.RequestQueue;
import unnamed.ContentClickTracker;
import unnamed.CreatedFormationListener;
import unnamed.DialogShower;
import unnamed.DrawableResources;
import unnamed.FirstElevenPlayerSelectionListener;
import unnamed.ItemList;
import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ListUtils;
import unnamed.SelectorTabbarItem;
import unnamed.SelectorTabbarListener;
import unnamed.SelectorTabbarVisualListener;
import unnamed.ViewIds2;

/**
 * Serves as the data source and listener for the selector tabbar, and as the callback target
 * handed to the player selector and created-formation dialogs.
 */
public class FirstElevenFormationBuilderActivity extends DetailActivity implements SelectorTabbarListener, SelectorTabbarVisualListener, FirstElevenPlayerSelectionListener, CreatedFormationListener {

    /**
     * Each request name is also the tag its reply carries, so onResponse and onErrorResponse
     * switch on these strings to route replies.
     */
    private static final String GetFirstElevenFormationBuilderFormations = "GetFirstElevenFormationBuilderFormations";
    private static final String GetFirstElevenFormationBuilderFields = "GetFirstElevenFormationBuilderFields";
    private static final String PostFirstElevenCreateImage = "PostFirstElevenCreateImage";
    private static final String GetFirstElevenFormationBuilderTeamDetail = "GetFirstElevenFormationBuilderTeamDetail";

    private static final int SELECTOR_POSITION_FORMATION = 0;
    private static final int SELECTOR_POSITION_FIELD = 1;
    /**
     * Gap between position items as a fraction of one item's size; updateFieldFormation uses the
     * same factors both to size the items and to place them, so items and gaps fit the field
     * together.
     */
    private static final Double HORIZONTAL_PLAYER_ITEM_SPACING_MULTIPLIER = 0.25;
    private static final Double VERTICAL_PLAYER_ITEM_SPACING_MULTIPLIER = 0.2;
    /**
     * First tag given to position items; every rebuild counts up again from here, so a tag picks
     * out one item within the current formation.
     */
    private static final Integer FORMATION_ITEM_TAG_OFFSET = 1000;
    /**
     * Splits formation names such as "4-4-2" into row sizes, and also joins the selected player
     * IDs for the create-image request.
     */
    private static final String FORMATION_PATTERN_SEPARATE_CHARACTER = "-";
    private static final int PLAYER_IDS_TOTAL_COUNT = 11;
    private static final int[] SELECTOR_ITEMS = {SELECTOR_POSITION_FORMATION, SELECTOR_POSITION_FIELD};

    private SelectorTabbar selectorTabbar;

    /**
     * Null until the matching response arrives; selectorTabbarItemData hands these lists to the
     * tabbar.
     */
    private ItemList selectorFormationsJsonArray;
    private ItemList selectorFieldsJsonArray;

    private EditText givenFormationName;
    private TextView teamName;
    private ImageView fieldImage;
    private FrameLayout field;
    private Button saveButton;
    /**
     * Gathers validation messages, one per line; clearFormErrors resets it at the start of each
     * validateForm.
     */
    private String errorMessage;

    @Override
    public int getContentViewResId() {
        return LayoutResIds.act_first_eleven_formation_builder_detail;
    }

    @Override
    public void fetchActivityData() {
        super.fetchActivityData();

        // The three requests are sent independently, so their replies, and the tabbar items they
        // fill, can arrive in any order.
        fetchFormations();
        fetchFields();
        fetchTeamDetail();
    }

    @Override
    public boolean isShareActionEnabled() {
        return true;
    }

    @Override
    public String getShareActionUrl() {
        // Reads share_url from detail data stored under the create-image request name, the name
        // listed by getDetailJsonRequestApiNames; returns null until that value is non-empty.
        String shareUrl = PrinerelDataUtils.getString("share_url", getFetchedDetailData(PostFirstElevenCreateImage));
        if (shareUrl != null && !shareUrl.isEmpty()) {
            return "Öyle bir 11 kurdum ki. https://www.portal.example/ilk11 @portal Sen de 15 saniyede buradan kur yarışalım :) " + shareUrl;
        }
        return null;
    }

    @Override
    public List<String> getDetailJsonRequestApiNames() {
        return ListUtils.listOf(PostFirstElevenCreateImage);
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        initSelectorTabbar();
    }

    @Override
    public int numberOfSelectorTabbarItems(SelectorTabbar tabbar) {
        return SELECTOR_ITEMS.length;
    }

    @Override
    public int selectorTabbarItemPreSelectedPosition(SelectorTabbar tabbar, int itemPosition) {
        return Integer.MIN_VALUE;
    }

    @Override
    public int selectorTabbarItemSelectorDialogTitleIcon(SelectorTabbar tabbar, int itemPosition) {
        // This method and the following title, key and data methods map only positions 0 and 1,
        // returning MIN_VALUE or null for any other position.
        switch (itemPosition) {
            case SELECTOR_POSITION_FORMATION:
                return DrawableResources.frg_selector_dialog_turf_icon;
            case SELECTOR_POSITION_FIELD:
                return DrawableResources.frg_selector_dialog_turf_icon;
        }
        return Integer.MIN_VALUE;
    }

    @Override
    public String selectorTabbarItemSelectorDialogTitleText(SelectorTabbar tabbar, int itemPosition) {
        switch (itemPosition) {
            case SELECTOR_POSITION_FORMATION:
                return "Formasyon";
            case SELECTOR_POSITION_FIELD:
                return "Saha";
        }
        return null;
    }

    @Override
    public String selectorTabbarItemTitleTextKey(SelectorTabbar tabbar, int itemPosition) {
        // Items show their "name" entry; updateFieldFormation parses the same "name" as the
        // formation pattern.
        switch (itemPosition) {
            case SELECTOR_POSITION_FORMATION:
                return "name";
            case SELECTOR_POSITION_FIELD:
                return "name";
        }
        return null;
    }

    @Override
    public String selectorTabbarItemValueKey(SelectorTabbar tabbar, int itemPosition) {
        switch (itemPosition) {
            case SELECTOR_POSITION_FORMATION:
                return "id";
            case SELECTOR_POSITION_FIELD:
                return "id";
        }
        return null;
    }

    @Override
    public ItemList selectorTabbarItemData(SelectorTabbar tabbar, int itemPosition) {
        switch (itemPosition) {
            case SELECTOR_POSITION_FORMATION:
                return selectorFormationsJsonArray;
            case SELECTOR_POSITION_FIELD:
                return selectorFieldsJsonArray;
        }
        return null;
    }

    @Override
    public void selectorTabbarSelectionChanged(SelectorTabbar tabbar, int itemPosition) {
        // The field is reapplied whichever item changed. Rebuilding the formation removes every
        // position item, so it is applied only when the formation item reports the change.
        final SelectorTabbarItem item0 = tabbar.getItemAt(SELECTOR_POSITION_FORMATION);
        final SelectorTabbarItem item1 = tabbar.getItemAt(SELECTOR_POSITION_FIELD);

        // Only a data status of 4 with a non-null selection is acted on; any other status leaves
        // the field as it is.
        switch (item0.getDataStatus()) {
            case 4:
                ItemMap selectedData = item0.getSelectedData();
                if (selectedData != null && itemPosition == SELECTOR_POSITION_FORMATION) {
                    updateFieldFormation(selectedData);
                }
                break;
        }

        switch (item1.getDataStatus()) {
            case 4:
                ItemMap selectedData = item1.getSelectedData();
                if (selectedData != null) {
                    updateFieldImage(selectedData);
                }
                break;
        }
    }

    @Override
    public void onResponse(Object response, Object tag, Map<String, String> requestHeaders, Map<String, String> requestParams) {
        // The superclass handles the reply first, before the tag-specific handling below.
        super.onResponse(response, tag, requestHeaders, requestParams);

        if (tag instanceof String) {
            switch ((String) tag) {
                case GetFirstElevenFormationBuilderFormations:
                    // The list is stored before refreshItem so that selectorTabbarItemData returns
                    // the new data.
                    selectorFormationsJsonArray = PrinerelDataUtils.getList(null, response);
                    selectorTabbar.refreshItem(SELECTOR_POSITION_FORMATION);

                    break;
                case GetFirstElevenFormationBuilderFields:
                    selectorFieldsJsonArray = PrinerelDataUtils.getList(null, response);
                    selectorTabbar.refreshItem(SELECTOR_POSITION_FIELD);

                    break;
                case PostFirstElevenCreateImage:
                    // Re-enabled on each reply to the create-image request, success here or
                    // failure in onErrorResponse, because postFirstElevenCreateImage disables it
                    // before sending.
                    saveButton.setEnabled(true);

                    String imageUrl = PrinerelDataUtils.getString("image_url", response);
                    // The created-formation dialog opens only for a non-empty image URL; otherwise
                    // the reply just re-enables the button.
                    if (imageUrl != null && !imageUrl.isEmpty()) {
                        FirstElevenCreatedFormationDialogFragment.FormationBuilder formationBuilder = new FirstElevenCreatedFormationDialogFragment.FormationBuilder(LayoutResIds.frg_first_eleven_created_formation_dialog, this);
                        formationBuilder.setImageUrl(imageUrl);

                        DialogShower.show(this, formationBuilder);
                    }
                    break;
                case GetFirstElevenFormationBuilderTeamDetail:
                    // Shows the fallback text when the reply has no teamName.
                    teamName.setText(PrinerelDataUtils.getStringOr("teamName", response, "Kendin Yarat"));
                    break;
            }
        }
    }

    @Override
    public void onErrorResponse(VolleyError error, Object tag, Map<String, String> requestHeaders, Map<String, String> requestParams) {
        super.onErrorResponse(error, tag, requestHeaders, requestParams);

        if (tag instanceof String) {
            switch ((String) tag) {
                case PostFirstElevenCreateImage:
                    saveButton.setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Runs from makeContentViewConnections after the superclass, once the layout views can be
     * found; tabbar listeners are set only when the tabbar exists, while both buttons are wired
     * unconditionally.
     */
    private void initSelectorTabbar() {
        selectorTabbar = findViewById(ViewIds2.selectorTabbar);
        if (selectorTabbar != null) {
            selectorTabbar.setListener(this);
            selectorTabbar.setVisualListener(this);
        }

        givenFormationName = findViewById(ViewIds2.givenFormationName);
        teamName = findViewById(ViewIds2.teamName);
        fieldImage = findViewById(ViewIds2.fieldImage);
        field = findViewById(ViewIds2.field);

        Button restartButton = findViewById(ViewIds2.restartButton);
        restartButton.setOnClickListener(new RestartClickListener());
        saveButton = findViewById(ViewIds2.saveButton);
        saveButton.setOnClickListener(new SaveClickListener());
    }

    private void fetchFormations() {
        Request request = RequestManager.getInstance().createRequest(GetFirstElevenFormationBuilderFormations, null, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchFields() {
        Request request = RequestManager.getInstance().createRequest(GetFirstElevenFormationBuilderFields, null, this);
        RequestQueue.getInstance().add(request);
    }

    private void fetchTeamDetail() {
        TreeMap<String, String> params = new TreeMap<>();
        // The team comes from the screen's content detail value, the same value the player
        // selector dialog and the create-image request use.
        params.put("team_id", getContentDetail().value);
        final Request request = RequestManager.getInstance().createRequest(GetFirstElevenFormationBuilderTeamDetail, params, this);
        RequestQueue.getInstance().add(request);
    }

    private void updateFieldImage(final Object itemObject) {
        // Glide loads the selected field's field_img URL into the background image view.
        final String fieldImageUrl = PrinerelDataUtils.getString("field_img", itemObject);

        com.bumptech.glide.Glide.with(this)
                .load(fieldImageUrl)
                .into(fieldImage);
    }

    /**
     * Replaces every position item with a new layout derived from the formation name; returns
     * without touching the field when the name is null or empty.
     */
    private void updateFieldFormation(final Object object) {
        String formation = PrinerelDataUtils.getString("name", object);

        if (formation == null || formation.isEmpty()) {
            return;
        }

        Collection<String> formationArray = ListUtils.listOf(formation.split(FORMATION_PATTERN_SEPARATE_CHARACTER));
        // Copied into an ArrayList because the stream's toList result cannot be modified, and the
        // goalkeeper row is inserted into it next.
        final List<Integer> columns = new ArrayList<>(formationArray.stream().map(Integer::parseInt).toList());
        // Prepend a one-player row (goalkeeper)
        columns.add(0, 1);

        // Counts the goalkeeper row too: "4-4-2" becomes [1, 4, 4, 2], giving four rows.
        final int rows = columns.size();

        // Example with a 1000 x 1200 field and [1, 4, 4, 2]: maxColumn is 4, the width bound is
        // 1000 / (4 + 5 × 0.25) ≈ 190.5 and the height bound 1200 / (4 + 5 × 0.2) = 240, so
        // playerSize rounds to 190. Measured sizes are used, so the field must already be laid
        // out; at zero size the items get zero size.
        final int maxColumn = Collections.max(columns);

        // Item size that fits both the widest row and all rows
        final long playerSize = Math.round(Double.min(
                field.getMeasuredWidth() / ((double) maxColumn + ((double) maxColumn + 1) * HORIZONTAL_PLAYER_ITEM_SPACING_MULTIPLIER),
                field.getMeasuredHeight() / ((double) rows + ((double) rows + 1) * VERTICAL_PLAYER_ITEM_SPACING_MULTIPLIER)
        ));

        // Old items go first so their tags cannot collide with the new ones, which restart at the
        // offset.
        clearFieldFormation();

        int row = 0;
        int columnTotal;
        int column;
        FirstElevenFormationItem formationItem;
        double left;
        double top;
        double initialSpacingX;
        Integer tag = FORMATION_ITEM_TAG_OFFSET;

        for (int playerCount : columns) {
            columnTotal = playerCount;

            double totalPlayerWidth = columnTotal * playerSize + (columnTotal - 1) * (playerSize * HORIZONTAL_PLAYER_ITEM_SPACING_MULTIPLIER);
            // Centres each row horizontally: four players of 190 span 4 × 190 + 3 × 47.5 = 902.5,
            // so the row starts at 500 − 451.25 = 48.75; the lone goalkeeper starts at 405.
            initialSpacingX = (field.getMeasuredWidth() / 2.0) - (totalPlayerWidth / 2.0);

            for (column = 0; column < columnTotal; column++) {
                // Tags follow creation order, goalkeeper first: for 4-4-2 they run from 1000 to
                // 1010.
                formationItem = createFormationItem(tag++);
                left = initialSpacingX + playerSize * column + (playerSize * HORIZONTAL_PLAYER_ITEM_SPACING_MULTIPLIER * column);
                // Each step adds one item size plus one gap: the third defender sits at 48.75 +
                // 380 + 95 = 523.75, cast to 523; rows step the same way, so row 0 sits at 38 and
                // row 1 at 190 + 76 = 266.
                top = playerSize * row + playerSize * (VERTICAL_PLAYER_ITEM_SPACING_MULTIPLIER * (row + 1));

                // Math.toIntExact throws if playerSize does not fit in an int.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(Math.toIntExact(playerSize), Math.toIntExact(playerSize));
                layoutParams.setMargins((int) left, (int) top, 0, 0);

                field.addView(formationItem, layoutParams);
            }

            row++;
        }
    }

    private void clearFieldFormation() {
        // Walks backwards so that removing a child does not shift the children still to be
        // visited; views that are not position items, such as the field image, are kept.
        for (int i = field.getChildCount() - 1; i >= 0; i--) {
            View child = field.getChildAt(i);
            if (child instanceof FirstElevenFormationItem) {
                field.removeViewAt(i);
            }
        }
    }

    private FirstElevenFormationItem createFormationItem(Object tag) {
        // Each item starts NOT_SELECTED, and its change-player button gets a listener that finds
        // the item through the button's parent.
        FirstElevenFormationItem formationItem = new FirstElevenFormationItem(this, null);
        formationItem.setTag(tag);
        formationItem.setState(FirstElevenFormationItem.State.NOT_SELECTED);
        formationItem.setChangePlayerButtonOnClickListener(new ChangePlayerClickListener());

        return formationItem;
    }

    /**
     * Keeps the items and their tags and only clears their player data, so the layout stays while
     * every position is emptied.
     */
    private void restartFieldFormation() {
        for (int i = field.getChildCount() - 1; i >= 0; i--) {
            View child = field.getChildAt(i);
            if (child instanceof FirstElevenFormationItem) {
                ((FirstElevenFormationItem) child).setPlayerData(null);
            }
        }
    }

    /**
     * Repeats the checks validateForm already made and returns silently if any fails, so nothing
     * is sent without a formation, a field, a name and eleven players.
     */
    private void postFirstElevenCreateImage() {
        final SelectorTabbarItem formationItem = selectorTabbar.getItemAt(SELECTOR_POSITION_FORMATION);
        final SelectorTabbarItem fieldItem = selectorTabbar.getItemAt(SELECTOR_POSITION_FIELD);

        // The name is trimmed here, while validateCreatorOrTeamNameEditText checks the untrimmed
        // text.
        final String formationName = givenFormationName.getText().toString().trim();
        final List<String> selectedPlayerIds = selectedPlayerIds();

        final Object selectedFormationId = formationItem.getSelectedValue();
        final Object selectedFieldId;

        if (selectedFormationId instanceof String) {
            if (selectedFormationId.toString().isEmpty()) {
                return;
            }
        } else {
            return;
        }

        selectedFieldId = fieldItem.getSelectedValue();

        if (selectedFieldId instanceof String) {
            if (selectedFieldId.toString().isEmpty()) {
                return;
            }
        } else {
            return;
        }
        if (formationName.isEmpty()) {
            return;
        }

        if (selectedPlayerIds.size() != PLAYER_IDS_TOTAL_COUNT) {
            return;
        }

        // Disabled until a reply or an error for this request re-enables it, so repeated taps
        // cannot send duplicate posts.
        saveButton.setEnabled(false);

        TreeMap<String, String> params = new TreeMap<>();
        params.put("formation_id", (String) selectedFormationId);
        params.put("field_id", (String) selectedFieldId);
        // IDs are joined in the order selectedPlayerIds returns them, for example "p11-p10-…-p1",
        // with the last row's last item first.
        params.put("player_ids", String.join(FORMATION_PATTERN_SEPARATE_CHARACTER, selectedPlayerIds));
        params.put("name", formationName);

        String teamId = getContentDetail().value;

        // team_id is sent only for a non-empty value other than "0"; otherwise the request carries
        // no team.
        if (teamId != null && !teamId.isEmpty() && !teamId.equalsIgnoreCase("0")) {
            params.put("team_id", teamId);
        }

        final Request request = RequestManager.getInstance().createRequest(PostFirstElevenCreateImage, params, this);
        RequestQueue.getInstance().add(request);
    }

    /**
     * Collects IDs from SELECTED items that have a non-empty player ID, walking children from last
     * to first, so the goalkeeper, added first, ends up last; returns null rather than an empty
     * list when none qualify.
     */
    private List<String> selectedPlayerIds() {
        List<String> playerIds = null;

        for (int i = field.getChildCount() - 1; i >= 0; i--) {
            View child = field.getChildAt(i);
            if (child instanceof FirstElevenFormationItem) {
                FirstElevenFormationItem formationItem = (FirstElevenFormationItem) child;
                if (formationItem.getState() == FirstElevenFormationItem.State.SELECTED) {
                    String playerId = formationItem.getPlayerId();
                    if (playerId != null && !playerId.isEmpty()) {
                        if (playerIds == null) {
                            playerIds = new ArrayList<>();
                        }

                        playerIds.add(playerId);
                    }
                }
            }
        }

        return playerIds;
    }

    public void createdFormationSavedToGallery() {
    }

    @Override
    public void onPlayerSelectionComplete(final boolean success, Object formationItemTag, Object selectedPlayerData) {
        // Tags are unique within one build, so at most one item matches; the loop still visits
        // every child.
        if (success && formationItemTag != null && selectedPlayerData != null) {
            FirstElevenFormationItem formationItem;
            for (int i = 0; i < field.getChildCount(); i++) {
                View view = field.getChildAt(i);
                if (view instanceof FirstElevenFormationItem) {
                    formationItem = (FirstElevenFormationItem) view;
                    if (formationItem.getTag().equals(formationItemTag)) {
                        formationItem.setPlayerData(selectedPlayerData);
                    }
                }
            }
        }
    }

    /**
     * Called from the created-formation dialog; unlike the Restart button, it also clears the
     * formation name.
     */
    @Override
    public void restartFormation() {
        clearGivenFormationName();
        restartFieldFormation();
    }

    @Override
    public void shareCreatedFormationUrl() {
        share();
    }

    public class RestartClickListener extends ContentClickTracker {

        @Override
        public void onClick(View v) {
            // The superclass call comes first, then only player data is cleared; the typed name
            // stays.
            super.onClick(v);

            restartFieldFormation();
        }

        @Override
        public Bundle getEventParams(View view) {
            // Fixed analytics parameters naming the button and screen; the view argument is not
            // used.
            final Bundle params = new Bundle();

            params.putString("item_name", "Restart");
            params.putString("item_category", "FirstElevenFormationBuilder");

            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_FirstElevenFormationBuilder";
        }

        @Override
        public String getItemName(View view) {
            return "Restart";
        }
    }

    public class SaveClickListener extends ContentClickTracker {

        @Override
        public void onClick(View v) {
            super.onClick(v);

            // On failure the dialog shows every collected message at once, one per line.
            if (validateForm()) {
                postFirstElevenCreateImage();
            } else {
                NotificationDialogFragment.Builder dialogBuilder = new NotificationDialogFragment.Builder(LayoutResIds.frg_notification_dialog);
                dialogBuilder
                        .setNotificationIconDrawable(DrawableResources.ic_alert)
                        .setTitleText("Hata")
                        .setMessageText(errorMessage)
                        .setPositiveButtonText("Tamam");

                DialogShower.show(FirstElevenFormationBuilderActivity.this, dialogBuilder);
            }
        }

        @Override
        public Bundle getEventParams(View view) {
            final Bundle params = new Bundle();

            params.putString("item_name", "Save");
            params.putString("item_category", "FirstElevenFormationBuilder");

            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_FirstElevenFormationBuilder";
        }

        @Override
        public String getItemName(View view) {
            return "Save";
        }
    }

    /**
     * Each validator appends its own message to errorMessage, so the form is valid only when none
     * appended anything and the message is still empty.
     */
    private Boolean validateForm() {
        clearFormErrors();

        validateFormationId();
        validateFieldId();
        validateCreatorOrTeamNameEditText();
        validateSelectedPlayerIds();

        return errorMessage.equalsIgnoreCase("");
    }

    private void validateFormationId() {
        final SelectorTabbarItem item = selectorTabbar.getItemAt(SELECTOR_POSITION_FORMATION);
        final Object selectedFormationId = item.getSelectedValue();

        // Passes only for a non-empty String selection; null or any other type counts as missing.
        if (selectedFormationId instanceof String) {
            if (!selectedFormationId.toString().isEmpty()) {
                return;
            }
        }

        errorMessage += "Formasyon hatası.\n";
    }

    private void validateFieldId() {
        final SelectorTabbarItem item = selectorTabbar.getItemAt(SELECTOR_POSITION_FIELD);
        final Object selectedFieldId = item.getSelectedValue();

        if (selectedFieldId instanceof String) {
            if (!selectedFieldId.toString().isEmpty()) {
                return;
            }
        }

        errorMessage += "Saha tipi hatası.\n";
    }

    private void validateSelectedPlayerIds() {
        List<String> selectedPlayerIds = selectedPlayerIds();

        // A null result, meaning no filled positions, and any count other than eleven both fail.
        if (selectedPlayerIds == null || selectedPlayerIds.size() != PLAYER_IDS_TOTAL_COUNT) {
            errorMessage += "Tüm mevkiler dolu olmalıdır.\n";
        }
    }

    private void validateCreatorOrTeamNameEditText() {
        // Only an empty string fails here; a name of spaces passes, then is trimmed to empty in
        // postFirstElevenCreateImage.
        String formationName = givenFormationName.getText().toString();

        if (formationName.isEmpty()) {
            errorMessage += "Kadro ismi veya kuranın ismi boş geçilemez.\n";
        }
    }

    private void clearFormErrors() {
        errorMessage = "";
    }

    private void clearGivenFormationName() {
        givenFormationName.setText(null);
    }

    public class ChangePlayerClickListener extends ContentClickTracker {

        @Override
        public void onClick(View v) {
            super.onClick(v);

            // The button must sit directly inside a FirstElevenFormationItem; a deeper or
            // different parent opens no dialog.
            final ViewParent viewParent = v.getParent();
            if (viewParent instanceof FirstElevenFormationItem) {
                final Object formationItemTag = ((FirstElevenFormationItem) viewParent).getTag();

                if (formationItemTag != null) {
                    FirstElevenPlayerSelectorDialogFragment.Builder playerSelectorBuilder = new FirstElevenPlayerSelectorDialogFragment.Builder(LayoutResIds.frg_first_eleven_player_selector_dialog, FirstElevenFormationBuilderActivity.this);
                    // The item's tag travels with the dialog and comes back in
                    // onPlayerSelectionComplete, which uses it to find the item to fill.
                    playerSelectorBuilder.setFormationItemTag(formationItemTag);
                    playerSelectorBuilder.setTeamId(getContentDetail().value);

                    DialogShower.show(FirstElevenFormationBuilderActivity.this, playerSelectorBuilder);
                }
            }
        }

        @Override
        public Bundle getEventParams(View view) {
            final Bundle params = new Bundle();

            params.putString("item_name", "FormationItem");
            params.putString("item_category", "FirstElevenFormationBuilder");

            return params;
        }

        @Override
        public String getEventName(View view) {
            return "ButtonTouch_FirstElevenFormationBuilder";
        }

        @Override
        public String getItemName(View view) {
            return "FormationItem";
        }
    }
}
