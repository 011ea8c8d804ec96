/*
 * Front screen that shows only the frg_corona_warning layout and otherwise keeps FrontFragment's
 * behaviour.
 */
package net.caldalor.maksapp.fragment.front;

import net.caldalor.maksapp.fragment.dedicated.front.FrontFragment;

import unnamed.LayoutResIds;

public class CoronaWarningFragment extends FrontFragment {
    @Override
    public int getContentViewResId() {
        return LayoutResIds.frg_corona_warning;
    }
}
