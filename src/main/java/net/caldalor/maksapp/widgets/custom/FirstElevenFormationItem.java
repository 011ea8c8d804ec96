/*
 * Layout cell that shows one player slot: an add icon when the slot is empty, or the player's name
 * and photo when it is filled. The constructors inflate the layout and cache its child views.
 * setPlayerData then stores the data, switches State to match, and refreshes the name and photo
 * from the map through PrinerelDataUtils. Click handling for the change button is supplied by the
 * caller.
 */
package net.caldalor.maksapp.widgets.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;

import unnamed.ItemMap;
import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class FirstElevenFormationItem extends ConstraintLayout {

    public enum State {
        SELECTED,
        NOT_SELECTED
    }

    //region Fields

    private Button changePlayer;
    private ImageView iconAddStatic;
    private ImageView iconAddChange;
    /**
     * Holds either a non-empty ItemMap or null; setPlayerData never stores anything else.
     */
    private Object playerData;
    private TextView playerName;
    private ImageView playerPhoto;
    /**
     * Null until setPlayerData or setState is first called.
     */
    private State state;

    //endregion

    //region Constructors
    public FirstElevenFormationItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        inflateLayoutAndGetCustomAttributes(context, attrs);
    }

    public FirstElevenFormationItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayoutAndGetCustomAttributes(context, attrs);
    }
    //endregion

    //region Util
    private void inflateLayoutAndGetCustomAttributes(Context context, AttributeSet attrs) {
        // The layout must be inflated into this view before the lookups, because
        // makeContentViewConnections and every setter use the cached child views.
        LayoutInflater.from(context).inflate(getContentViewResId(), this);
        makeContentViewConnections();
    }

    private void updatePlayerName() {
        // Falls back to an empty string when the map has no name, which also clears the text of an
        // emptied slot.
        playerName.setText(PrinerelDataUtils.getStringOr("name", playerData, ""));
    }

    private void updatePlayerPhoto() {
        Glide.with(getContext()).load(PrinerelDataUtils.getString("photoUrl", playerData)).into(playerPhoto);
    }
    //endregion

    //region Getters / Setters
    public int getContentViewResId() {
        // Whatever layout this returns must contain all five ids looked up in
        // makeContentViewConnections.
        return LayoutResIds.widget_first_eleven_formation_item;
    }

    public String getPlayerId() {
        return PrinerelDataUtils.getString("id", playerData);
    }

    public State getState() {
        return state;
    }

    public void invalidateView() {
    }

    public void makeContentViewConnections() {
        iconAddStatic = findViewById(ViewIds2.iconAddStatic);
        playerName = findViewById(ViewIds2.playerName);
        playerPhoto = findViewById(ViewIds2.playerPhoto);
        iconAddChange = findViewById(ViewIds2.iconAddChange);
        changePlayer = findViewById(ViewIds2.changePlayer);
    }

    public void setChangePlayerButtonOnClickListener(OnClickListener l) {
        changePlayer.setOnClickListener(l);
    }

    public void setPlayerData(Object playerData) {
        // An empty ItemMap counts as no player; for example, passing an empty map yields
        // NOT_SELECTED with null data.
        if (playerData instanceof ItemMap && !((ItemMap) playerData).isEmpty()) {
            this.playerData = playerData;
            setState(State.SELECTED);
        } else {
            this.playerData = null;
            setState(State.NOT_SELECTED);
        }
        // The name and photo are refreshed in both branches, so an unselected slot does not keep
        // the previous player's text.
        updatePlayerName();
        updatePlayerPhoto();
    }

    public void setState(State state) {
        this.state = state;
        switch (state) {
            case SELECTED:
                // INVISIBLE rather than GONE keeps each hidden view's space, so the cell's layout
                // does not shift between states.
                iconAddStatic.setVisibility(INVISIBLE);
                playerName.setVisibility(VISIBLE);
                playerPhoto.setVisibility(VISIBLE);
                iconAddChange.setVisibility(VISIBLE);
                break;
            case NOT_SELECTED:
                iconAddStatic.setVisibility(VISIBLE);
                playerName.setVisibility(INVISIBLE);
                playerPhoto.setVisibility(INVISIBLE);
                iconAddChange.setVisibility(INVISIBLE);
                break;
        }
    }
    //endregion
}
