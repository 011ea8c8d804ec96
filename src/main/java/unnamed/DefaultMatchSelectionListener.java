/*
 * Passes a match switch's new state to ObsalioManager when the switch is clicked.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/**
 * The click listener of a match's toggle switch: the switch's tag is the match, and its checked
 * state tells whether the member now follows it.
 */
public class DefaultMatchSelectionListener implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        // CompoundButton toggles before its click listener runs, so isChecked is already the new
        // state. Other views, and tags that are not ItemMap, are ignored.
        if (view instanceof CompoundButton && view.getTag() instanceof ItemMap) {
            ObsalioManager.getInstance().setMatchSelected((ItemMap) view.getTag(), ((CompoundButton) view).isChecked());
        }
    }
}
