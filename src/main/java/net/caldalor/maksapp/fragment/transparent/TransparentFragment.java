/*
 * Declares an abstract fragment base with no members of its own, extending AdFragment.
 */
package net.caldalor.maksapp.fragment.transparent;

public abstract class TransparentFragment extends AdFragment {}
