/*
 * Abstract BaseFragment subclass that adds only a no-argument constructor.
 */
package net.caldalor.maksapp.fragment.transparent;

import net.caldalor.mframework.base.fragment.BaseFragment;

public abstract class EmptyTransparentFragment extends BaseFragment
{
    public EmptyTransparentFragment(){

    }
}
