/*
 * Shows a placeholder screen whose error text is built from a string resource, with the
 * "NotImplementedTitle" parameter as its argument. The text is refreshed on each parametersChanged
 * call.
 */
package net.caldalor.maksapp.fragment.front;

import android.widget.TextView;

import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;

import unnamed.PrinerelDataUtils;
import unnamed.StringResources;
import unnamed.LayoutResIds;
import unnamed.ViewIds2;

public class NotImplementedFragment extends FrontFragment
{
    private final static String NOT_IMPLEMENTED_TITLE_KEY = "NotImplementedTitle";

    private TextView textView;

    /**
     * Leaves the text unchanged when the title parameter is missing. It needs textView to have
     * been bound by makeContentViewConnections first.
     */
    private void updateErrorText()
    {
        String title = PrinerelDataUtils.getString(NOT_IMPLEMENTED_TITLE_KEY, getParameters());

        if (title == null)
        {
            return;
        }

        // The title fills the resource's format argument.
        String errorText = getContext().getString(StringResources.not_implemented_fragment_error, title);
        textView.setText(errorText);
    }

    @Override
    public int getContentViewResId()
    {
        return LayoutResIds.frg_not_implemented;
    }

    @Override
    public void makeContentViewConnections()
    {
        super.makeContentViewConnections();

        textView = getView().findViewById(ViewIds2.errorTextView);
    }

    @Override
    public void parametersChanged(Object parameters)
    {
        super.parametersChanged(parameters);
        updateErrorText();
    }
}
