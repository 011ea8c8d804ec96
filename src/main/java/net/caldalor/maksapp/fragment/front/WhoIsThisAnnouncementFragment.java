/*
 * Shows the "announcement" text from the fragment's parameters in a single text view.
 */
package net.caldalor.maksapp.fragment.front;

import android.view.View;
import android.widget.TextView;

import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;

import unnamed.PrinerelDataUtils;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class WhoIsThisAnnouncementFragment extends FrontFragment {

    private TextView announcementTextView;

    @Override
    public void fetchFragmentData() {
        super.fetchFragmentData();
        // Relies on makeContentViewConnections having found the text view, because that field
        // stays null when the view was missing. A missing "announcement" value is passed to
        // setText unchanged.
        this.announcementTextView.setText(PrinerelDataUtils.getString("announcement", this.getParameters()));
    }

    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_who_is_this_announcement;
    }

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();
        View fragmentView = this.getView();
        if (fragmentView != null) {
            this.announcementTextView = fragmentView.findViewById(ViewIds2.announcementTextView);
        }
    }
}
