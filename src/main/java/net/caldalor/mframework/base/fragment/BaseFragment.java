/*
 * Empty class; fragments extend it to inherit the whole base chain.
 */
package net.caldalor.mframework.base.fragment;

public abstract class BaseFragment extends BaseTransactionFragment {
}
