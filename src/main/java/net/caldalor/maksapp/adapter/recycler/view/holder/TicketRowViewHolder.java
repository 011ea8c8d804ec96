/*
 * Holds the views of a ticket and points row and switches which ones are visible by membership
 * state. ANONYMOUS shows only the anonymous notice and the sign-in button among the switched
 * views, and hides nickname, points label, points, convert button and ticket total. MEMBER shows
 * exactly the reverse. The avatar and the tickets-information button are never changed by
 * setViewState, so they keep whatever visibility the layout or the caller gave them.
 */
package net.caldalor.maksapp.adapter.recycler.view.holder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class TicketRowViewHolder extends RecyclerView.ViewHolder {

    public ImageView avatar;
    public TextView staticAnonymousTicketNotificationStaticTextView, staticCurrentPointsNotificationTextView;
    public TextView nickname, points;
    public Button signInAndUpButton, convertToTickets;
    public TextView totalTickets;
    public Button ticketsInformation;

    /**
     * Selects one of the two visibility sets applied in setViewState.
     */
    public enum TicketMemberState {ANONYMOUS, MEMBER}

    public TicketRowViewHolder(@NonNull View itemView, ImageView avatar, TextView staticAnonymousTicketNotificationStaticTextView, TextView nickname, TextView staticCurrentPointsNotificationTextView,
                               TextView points, Button signInAndUpButton, Button convertToTickets, TextView totalTickets, Button ticketsInformation) {
        super(itemView);
        this.avatar = avatar;
        this.staticAnonymousTicketNotificationStaticTextView = staticAnonymousTicketNotificationStaticTextView;
        this.nickname = nickname;
        this.staticCurrentPointsNotificationTextView = staticCurrentPointsNotificationTextView;
        this.points = points;
        this.signInAndUpButton = signInAndUpButton;
        this.convertToTickets = convertToTickets;
        this.totalTickets = totalTickets;
        this.ticketsInformation = ticketsInformation;
    }

    /**
     * Each branch sets all seven switched views, so calling this again after a login or logout
     * fully replaces the previous state. A null state throws a NullPointerException at the switch.
     */
    public void setViewState(TicketMemberState ticketMemberState) {
        switch (ticketMemberState) {
            case ANONYMOUS:
                staticAnonymousTicketNotificationStaticTextView.setVisibility(View.VISIBLE);
                nickname.setVisibility(View.GONE);
                staticCurrentPointsNotificationTextView.setVisibility(View.GONE);
                points.setVisibility(View.GONE);
                signInAndUpButton.setVisibility(View.VISIBLE);
                convertToTickets.setVisibility(View.GONE);
                totalTickets.setVisibility(View.GONE);
                break;
            case MEMBER:
                staticAnonymousTicketNotificationStaticTextView.setVisibility(View.GONE);
                nickname.setVisibility(View.VISIBLE);
                staticCurrentPointsNotificationTextView.setVisibility(View.VISIBLE);
                points.setVisibility(View.VISIBLE);
                signInAndUpButton.setVisibility(View.GONE);
                convertToTickets.setVisibility(View.VISIBLE);
                totalTickets.setVisibility(View.VISIBLE);
                break;
        }
    }
}
