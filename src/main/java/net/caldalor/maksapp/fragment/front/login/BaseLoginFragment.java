/*
 * Shared base for the login-screen fragments. Once the content view is connected it keeps the
 * title view, and on every parameter change it copies a "Title" value into that view, leaving the
 * current text when none is given.
 */
package net.caldalor.maksapp.fragment.front.login;

import android.widget.TextView;

import net.caldalor.maksapp.fragment.transparent.TransparentFragment;

import unnamed.PrinerelDataUtils;
import unnamed.ViewIds2;

public abstract class BaseLoginFragment extends TransparentFragment {
    private TextView titleTextView;

    @Override
    public void makeContentViewConnections() {
        super.makeContentViewConnections();

        this.titleTextView = getView().findViewById(ViewIds2.title);
    }

    @Override
    public void parametersChanged(Object parameters) {
        super.parametersChanged(parameters);

        String title = PrinerelDataUtils.getString("Title", parameters);

        if (title != null) {
            this.titleTextView.setText(title);
        }
    }
}
