/*
 * Empty class joining the transaction, parameter, cache and listener base chain.
 */
package net.caldalor.maksapp.fragment.base;

public abstract class BaseFragment extends BaseTransactionFragment {

}
