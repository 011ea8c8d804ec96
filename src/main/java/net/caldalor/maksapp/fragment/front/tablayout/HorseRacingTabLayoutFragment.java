/*
 * Empty ParameterTabLayoutFragment subclass, so every behaviour comes from the parent class.
 */
package net.caldalor.maksapp.fragment.front.tablayout;

import net.caldalor.maksapp.fragment.dedicated.front.ParameterTabLayoutFragment;

public class HorseRacingTabLayoutFragment extends ParameterTabLayoutFragment
{

}
